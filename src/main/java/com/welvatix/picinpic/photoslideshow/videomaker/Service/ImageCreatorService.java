package com.welvatix.picinpic.photoslideshow.videomaker.Service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROProgressActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import helpers.AppUtils;

import theme.ThemeConfig;
import theme.ThemeType;

import utils.MusicListLoader;
import utils.ScreenSize;

/**
 * Renders the transition frames between consecutive selected pictures for the theme named in the
 * intent, into the theme's folder, one zero-padded folder per transition. Each frame is a square of
 * ScreenSize.width pixels with the pictures placed in the frame window AppUtils.frame*. Every
 * written frame is appended to MyApplication.renderFiles so the editor can preview it at once.
 */
public class ImageCreatorService extends IntentService {
    /**
     * The most recently created instance; aborted() compares against it, so a render running in an
     * older instance stops once a newer one exists.
     */
    public static ImageCreatorService instance;
    /**
     * Set only after every transition of the render has been written.
     */
    public static boolean isReady;
    /**
     * Read and cleared once when a render completes, so createVideo is called at most once per
     * waiting screen.
     */
    public static EROProgressActivity progressScreen;
    public static String lastStatus = "";

    public ImageCreatorService() {
        super("ImageCreatorService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isReady = false;
    }

    @Override
    public void onDestroy() {
        // Cleared only when still this one, so a newer instance already set is kept.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    // A newer render or a reset asked for by the editor ends this one.
    public final boolean aborted() {
        return instance != this || MyApplication.clearRequested || MyApplication.reloadRequested;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        MyApplication app = MyApplication.instance;
        String themeName = intent.getStringExtra("selected_theme");
        ThemeType theme = ThemeType.valueOf(themeName);
        // Flags set before this render started are cleared here, so only a request made during the
        // render stops it.
        MyApplication.clearRequested = false;
        MyApplication.reloadRequested = false;
        isReady = false;
        lastStatus = "rendering " + themeName;
        // A copy of the selection, so the transitions rendered stay fixed however the editor's
        // selection changes meanwhile.
        ArrayList<ImageData> images = new ArrayList<>(app.selectedImages);
        int size = ScreenSize.width;
        Rect window = new Rect(AppUtils.frameLeftMargin, AppUtils.frameTopMargin,
                AppUtils.frameLeftMargin + AppUtils.frameWidth, AppUtils.frameTopMargin + AppUtils.frameHeight);
        // Frames of motion per transition, the fraction of progressUnit dropped.
        int transitionFrames = (int) ThemeConfig.progressUnit;
        // The editor's seek bar maximum counts progressUnit × 1.35 frames a transition and returns
        // to the start only there, so the incoming picture is held still for the frames past it.
        int frames = (int) Math.ceil(transitionFrames * 1.35);
        // Example: progressUnit 30 gives 41 frames, the last 11 drawn at progress 1.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Each picture is decoded once: the incoming picture of one transition is the outgoing one
        // of the next. With one picture no frames are written and the render still ends ready.
        Bitmap from = BitmapFactory.decodeFile(images.get(0).getImagePath());
        for (int i = 0; i + 1 < images.size(); i++) {
            Bitmap to = BitmapFactory.decodeFile(images.get(i + 1).getImagePath());
            // Folders 000, 001 and so on sort in transition order, as do the frame files inside
            // them.
            File folder = new File(MusicListLoader.getThemeDir(themeName), String.format(Locale.US, "%03d", i));
            folder.mkdirs();
            for (int j = 0; j < frames; j++) {
                if (aborted()) {
                    lastStatus = "stopped " + themeName;
                    return;
                }
                Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(frame);
                canvas.drawColor(Color.BLACK);
                // Keeps sliding pictures from drawing outside the frame window.
                canvas.clipRect(window);
                drawTransition(theme, canvas, from, to, window, Math.min(1f, j / (float) transitionFrames), paint);
                File out = new File(folder, String.format(Locale.US, "%03d.jpg", j));
                try (OutputStream stream = new FileOutputStream(out)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                } catch (IOException e) {
                    e.printStackTrace();
                    lastStatus = "failed " + themeName;
                    return;
                }
                // Only the file path is kept once the frame is written.
                frame.recycle();
                // Added after the stream is closed, so a listed path names a complete file.
                app.renderFiles.add(out.getAbsolutePath());
            }
            from = to;
        }
        isReady = true;
        lastStatus = "ready " + themeName;
        // Read once and cleared before the call, so a screen set during the call is not called
        // again.
        EROProgressActivity screen = progressScreen;
        if (screen != null) {
            progressScreen = null;
            screen.createVideo();
        }
    }

    /**
     * ALL_SPD fades the next picture in over the current one; SLIDE pushes the current picture out
     * to the left while the next comes in from the right.
     */
    public static void drawTransition(ThemeType theme, Canvas canvas, Bitmap from, Bitmap to, Rect window, float progress, Paint paint) {
        if (theme == ThemeType.SLIDE) {
            // Example: window width 600 at progress 0.25 gives shift 150, the outgoing picture 150
            // pixels off the left and the incoming one starting 450 pixels in.
            int shift = Math.round(window.width() * progress);
            Rect left = new Rect(window);
            left.offset(-shift, 0);
            Rect right = new Rect(window);
            right.offset(window.width() - shift, 0);
            drawCropped(canvas, from, left, paint, 255);
            drawCropped(canvas, to, right, paint, 255);
        } else {
            drawCropped(canvas, from, window, paint, 255);
            // Example: progress 0.5 gives alpha 128.
            drawCropped(canvas, to, window, paint, Math.round(255 * progress));
        }
    }

    // Draws the picture centre-cropped to fill the target rectangle.
    public static void drawCropped(Canvas canvas, Bitmap picture, Rect target, Paint paint, int alpha) {
        // The larger ratio makes the picture cover the target, and the excess is cut evenly from
        // both sides. Example: a 1000×500 picture into 600×600 gives scale 1.2 and the middle
        // 500×500 source, left 250, top 0.
        float scale = Math.max(target.width() / (float) picture.getWidth(), target.height() / (float) picture.getHeight());
        int srcWidth = Math.round(target.width() / scale);
        int srcHeight = Math.round(target.height() / scale);
        int left = (picture.getWidth() - srcWidth) / 2;
        int top = (picture.getHeight() - srcHeight) / 2;
        // The paint is shared, so alpha is set on every draw.
        paint.setAlpha(alpha);
        canvas.drawBitmap(picture, new Rect(left, top, left + srcWidth, top + srcHeight), target, paint);
    }
}
