/*
 * Handles a tap on a row's play/pause bar. When that row is already the selected one, it sets the
 * activity's audio path to the row's file without calling loadAudio. Taps on any other row do
 * nothing.
 */
package app.audio;

import android.view.View;

import com.welvatix.picinpic.photoslideshow.videomaker.Music.AudioActivity;

import java.io.File;

public class AudioSelectListener implements View.OnClickListener {
        public final AudioListFragment.AudioAdapter adapter;
        public final int position;

        public AudioSelectListener(AudioListFragment.AudioAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the currently selected row updates the chosen audio path
            if (adapter.selectedPosition == position) {
                File f = new File(adapter.items.get(position).path);
                ((AudioActivity) adapter.fragment.listener).audioPath = f.getAbsolutePath();
            }
        }
    }
