package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by Exit of the home screen's exit dialog: it closes the app by finishing itself and every
 * screen below it in the task.
 */
public class EROExitActivity_New extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set, since the screen finishes before it would be drawn.
        finishAffinity();
    }
}
