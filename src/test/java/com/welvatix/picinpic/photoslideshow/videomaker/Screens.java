package com.welvatix.picinpic.photoslideshow.videomaker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.karumi.dexter.Dexter;
import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: the launcher activity from the manifest, then each screen that
 * the app itself starts, built from the intent it sent.
 */
public final class Screens {
    /**
     * Holds only static helpers.
     */
    private Screens() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // A new process starts Dexter afresh; Robolectric keeps library statics between tests.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch);
    }

    // Builds and resumes the activity the intent names, as Android would after startActivity.
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent; one without a component cannot be started here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume to visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    // The activity that `from` started last, built and resumed.
    public static ActivityController<? extends Activity> next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with a message when from started nothing.
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    // Idles the main looper until the condition holds or the time is up; other threads post there.
    public static boolean waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
        // Returns the last check so the caller can assert on it.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        return condition.getAsBoolean();
    }

    // One picture of each colour in MyApplication.selectedImages, as the crop step leaves them,
    // then the editor as the arrange screen opens it.
    public static EROEditVideoActivity openEditor(int... colours) throws Exception {
        // Each colour becomes a 200×200 JPEG in the cache dir, added to the static selectedImages,
        // which is never cleared here.
        for (int i = 0; i < colours.length; i++) {
            Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            new Canvas(picture).drawColor(colours[i]);
            File file = new File(app().getCacheDir(), "img" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageData image = new ImageData();
            image.setImagePath(file.getAbsolutePath());
            MyApplication.instance.selectedImages.add(image);
        }
        return (EROEditVideoActivity) start(new Intent(app(), EROEditVideoActivity.class)).get();
    }
}
