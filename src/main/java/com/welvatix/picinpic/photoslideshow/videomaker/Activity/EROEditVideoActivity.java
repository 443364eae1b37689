/*
 * Drives the slideshow editing screen: a preview plays by stepping through the frame image files
 * that ImageCreatorService adds to MyApplication.renderFiles, while a MediaPlayer plays either the
 * chosen track or the theme's bundled one. onCreate wires the option panels, builds a blurred
 * background and unpacks the sticker assets, then after 1 s calls applyFrameLayout, which wipes
 * earlier render output, restarts the service and 4 s later starts playback. PlaybackController
 * reposts itself on the main handler, and each tick calls updatePlayback, which shows the next
 * rendered file only when the seek bar's secondary progress (rendered count) is ahead. Music,
 * sticker-store and text panels open other activities, and onActivityResult applies their results
 * by request code.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.manager.AdsManager;
import ads.manager.InterstitialAdManager;

import app.video.EditVideoCallback;
import app.video.EditVideoProgressListener;
import presenter.PostExecuteRunnable;
import presenter.StickerCategoryClickListener;
import app.video.EditVideoClickListener;
import app.video.VideoEditorPresenter;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.StickerCategoryModel;
import com.welvatix.picinpic.photoslideshow.videomaker.Music.AudioActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.welvatix.picinpic.photoslideshow.videomaker.Service.ImageCreatorService;
import com.welvatix.picinpic.photoslideshow.videomaker.Sticker.ClgSingleFingerView;
import com.welvatix.picinpic.photoslideshow.videomaker.Text.TextnewActivity;

import solleto.EffectAssetAdapter;
import solleto.GalleryAdapter;
import solleto.ThemeAdapter;

import stickermodel.StickerItem;
import stickermodel.StickerTag;

import app.audio.MediaFileInfo;

import theme.ThemeConfig;
import theme.ThemeType;

import helpers.AppUtils;

import utils.FileUtils;
import utils.MusicListLoader;
import utils.RecyclerItemClickListener;
import utils.ScreenSize;
import utils.StoragePaths;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Acts as its own SeekBar listener, so the bar both shows playback progress and lets the user drag
 * to a rendered frame.
 */
public class EROEditVideoActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Folder name under the sticker root that loadStickers last listed; onActivityResult passes
     * the store's result string here.
     */
    public static String stickerCategory = null;
    /**
     * Square capture of the preview area taken by the option button just before the activity hands
     * off to EROProgressActivity.
     */
    public static Bitmap snapshot = null;
    /**
     * onCreate points this at a "blur" folder and then at a "mask" folder under the cache dir;
     * MaskLoadTask resets it to "mask" again.
     */
    public static File maskDir = null;
    /**
     * These views are static, so they always refer to the views of the most recently created
     * instance, not to a particular one.
     */
    public static ImageView frameView = null;
    public static ImageView editView = null;
    public static RelativeLayout progressLayer = null;
    public static LinearLayout loaderLayout = null;
    public static RelativeLayout previewLayer = null;
    /**
     * Selects the picture window case in applyFrameLayout and the frame bitmap loaded in onCreate;
     * onCreate resets it to 0.
     */
    public static int frameIndex = 0;
    /**
     * Running total grown by deleteRecursively; nothing in this class resets or reads it.
     */
    public static long totalBytes = 0;
    public ImageView gifView;
    public ArrayList<ImageData> images;
    public int screenWidth;
    public ArrayList<StickerCategoryModel> stickerCategories;
    public ArrayList<String> stickerFiles;
    public RelativeLayout liveLayout;
    public boolean resumed;
    public ImageView bgView;
    public LinearLayout musicLayout;
    public LinearLayout stickerLayout;
    public LinearLayout textLayout;
    public LinearLayout durationLayout;
    public LinearLayout themeLayout;
    public RecyclerView themeRecyclerView;
    public LinearLayout pipLayout;
    public ImageView stickerMoreView;
    public StickerCategoryAdapter stickerCatAdapter;
    public View pipView;
    public View musicView;
    public View stickerView;
    public View textView;
    public View durationView;
    public View themeView;
    public View blackView;
    /**
     * Choices shown by DurationAdapter, in seconds per picture.
     */
    public Float[] durations;
    /**
     * Current step of the preview in seek-bar units; updatePlayback also uses it modulo the
     * rendered file count to pick the file to show.
     */
    public int playPosition;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; while true, updatePlayback
     * leaves the seek bar's progress alone and onProgressChanged seeks the audio.
     */
    public boolean seeking;
    public LinearLayout pipPanel;
    public LinearLayout stickerPanel;
    public LinearLayout themePanel;
    public RecyclerView catRecycler;
    public RecyclerView stickerRecycler;
    public FrameLayout stickerContainer;
    public RecyclerView frameRecycler;
    public ImageView playButton;
    public MediaPlayer mediaPlayer;
    public Handler handler;
    public PlaybackController playbackController;
    public EffectAssetAdapter thumbAdapter;
    public GalleryAdapter stickerAdapter;
    public Context appContext;
    /**
     * Starts at 2.5, which is one of the durations entries, so one duration item is checked at
     * first; it sets the tick delay, the time labels and the audio seek offset.
     */
    public float secondsPerFrame;
    public SeekBar seekBar;
    public TextView endTimeText;
    public TextView timeText;
    public ImageView optionView;
    public RecyclerView durationRecycler;
    public ImageView optionButton;
    public ClgSingleFingerView selectedSticker;
    public ClgSingleFingerView newSticker;
    public LayoutInflater inflater;
    public RequestManager imageManager;

    public EROEditVideoActivity() {
        this.stickerCategories = new ArrayList<>();
        this.stickerFiles = new ArrayList<>();
        this.resumed = false;
        this.durations = (Float[]) new Float[]{Float.valueOf(1.0f), Float.valueOf(1.5f), Float.valueOf(2.0f), Float.valueOf(2.5f), Float.valueOf(3.0f), Float.valueOf(4.0f)};
        this.playbackController = new PlaybackController();
        this.secondsPerFrame = 2.5f;
        this.images = new ArrayList<>();
        // The Handler is built in the constructor, so it binds to the looper of the thread
        // creating the activity (the main thread), and PlaybackController ticks run there and may
        // touch views directly.
        this.handler = new Handler();
    }

    /**
     * Shows a loaded interstitial first, passing an EditVideoCallback; otherwise opens the sticker
     * store straight away with request code 444, which onActivityResult handles.
     */
    public static void openStickerStore(EROEditVideoActivity EROEditVideoActivity) {
        if (InterstitialAdManager.getInstance(EROEditVideoActivity).isAdLoaded()) {
            InterstitialAdManager.getInstance(EROEditVideoActivity).showAd(new EditVideoCallback(EROEditVideoActivity), EROEditVideoActivity);
        } else {
            EROEditVideoActivity.startActivityForResult(new Intent(EROEditVideoActivity, StickerStoreActivity.class), 444);
        }
    }

    /**
     * Creates the folder under MusicListLoader.rootDir if missing, so the following
     * deleteRecursively call finds it and returns the result of deleting it and its contents.
     */
    public static boolean resetFolder(String str) {
        File file = new File(MusicListLoader.rootDir, str);
        if (!file.exists()) {
            file.mkdirs();
        }
        return deleteRecursively(file);
    }

    public static void startStickerStore(EROEditVideoActivity EROEditVideoActivity) {
        EROEditVideoActivity.startActivityForResult(new Intent(EROEditVideoActivity, StickerStoreActivity.class), 444);
    }

    // Deletes the file or directory tree and adds the deleted sizes to totalBytes.
    public static boolean deleteRecursively(File file) {
        // Children are deleted before the directory itself because File.delete fails on a
        // non-empty directory; the children's return values are ignored, and only the final delete
        // decides the result. A path that does not exist returns false.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (File file2 : listFiles) {
                        totalBytes += file2.length();
                        deleteRecursively(file2);
                    }
                }
            }
            totalBytes += file.length();
            if (!file.delete()) {
                return false;
            }
            return true;
        }
        return false;
    }

    // Scans the given paths and removes their entries from the media store.
    public static void deleteMediaFiles(Context context, ArrayList<String> arrayList) {
        // Each path is scanned and the completion callback receives the path and its content Uri,
        // which is then deleted from the content resolver.
        MediaScannerConnection.scanFile(context, (String[]) arrayList.toArray(new String[arrayList.size()]), (String[]) null, (str, uri) -> {
            try {
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                // If deleting by the scanned Uri throws, a second attempt parses the file path
                // itself as a Uri; a failure there is only printed.
                try {
                    context.getContentResolver().delete(Uri.parse(str), null, null);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Only acts while the activity is resumed, so the delayed call from applyFrameLayout does
     * nothing if the screen was paused by then. A track picked in AudioActivity (audioReady) is
     * restarted from position 0 at once; otherwise AudioCopyThread copies the theme track and
     * starts playback when done.
     */
    public void loadAudioThenPlay() {
        Log.e("SDAasdsadsad", " ====2222 ");
        if (this.resumed) {
            if (MyApplication.instance.audioReady) {
                this.playPosition = 0;
                prepareMediaPlayer();
                this.playbackController.startPlayback();
                return;
            }
            new AudioCopyThread().start();
        }
    }

    public final void prepareMediaPlayer() {
        MediaFileInfo mediaFileInfo = MyApplication.instance.audioInfo;
        // With no audio info set, the current mediaPlayer field is left as it is.
        if (mediaFileInfo != null) {
            Log.e("asfdhasdkjsahd", " ==== " + mediaFileInfo.title);
            // The stored title holds a file path, not a display name. This makes a new looping
            // player each time it is called, releasing the one before.
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
            this.mediaPlayer = MediaPlayer.create(this, Uri.parse(mediaFileInfo.title));
            this.mediaPlayer.setLooping(true);
            try {
                this.mediaPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Every entry under the sticker root becomes one category whose path is that folder plus
     * "/thumb.png", all unselected; the list is cleared first so a reload does not duplicate
     * entries.
     */
    public final void loadStickerCategories() {
        this.stickerCategories.clear();
        for (File file : new File(StoragePaths.getStickerRoot(this)).listFiles()) {
            this.stickerCategories.add(new StickerCategoryModel(file.getAbsolutePath() + "/thumb.png", false));
        }
    }

    /**
     * Rebuilds the preview from scratch: stops playback, removes earlier rendered frames from disk
     * and the media store, stops the render service, records the picture window size for the
     * current frameIndex, restarts the service after 500 ms, resets playback and Glide caches, and
     * starts playback 4 s later. Called from onCreate and from DurationAdapter.setDuration.
     */
    public void applyFrameLayout() {
        PlaybackController playbackController2 = this.playbackController;
        if (playbackController2 != null) {
            playbackController2.pausePlayback();
        }
        MyApplication.clearRequested = true;
        MyApplication.reloadRequested = true;
        // Media store entries for the old frames are removed before the list is emptied, then a
        // fresh list replaces it so updatePlayback counts from 0.
        deleteMediaFiles(this, MyApplication.instance.renderFiles);
        MyApplication.instance.renderFiles.clear();
        MyApplication.instance.renderFiles = new ArrayList<>();
        // Each entry under rootDir gets its own FileDeleteThread; these threads are not joined, so
        // deletion runs alongside the steps below.
        File[] listFiles = MusicListLoader.rootDir.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                new MusicListLoader.FileDeleteThread(file).start();
            }
        }
        // Stops the running service instance so the restart posted below begins with the current
        // theme and duration.
        IntentService creatorService = ImageCreatorService.instance;
        if (creatorService != null) {
            Log.e("dsadasdsadas", " ===== ");
            creatorService.stopSelf();
        }
        int i = frameIndex;
        frameView.setImageBitmap(null);
        frameView.setVisibility(View.GONE);
        int i2 = this.screenWidth;
        RelativeLayout.LayoutParams layoutParams = null;
        // Size and position of the picture window for each frame.
        switch (i) {
            // Example with screenWidth 1080: the side is (int)(1080 × 0.61) = 658, topMargin
            // (int)(0.041 × 1080) = 44, leftMargin (int)(1080 × 0.13) = 140. Every case scales
            // from the screen width only, since the preview is square.
            case 0:
                double d = (double) i2;
                int i3 = (int) (d * 0.61d);
                layoutParams = new RelativeLayout.LayoutParams(i3, i3);
                float f0 = (float) this.screenWidth;
                layoutParams.topMargin = (int) (0.041f * f0);
                layoutParams.leftMargin = (int) (f0 * 0.13f);
                break;
            case 1:
                double d6 = (double) i2;
                double d7 = 0.45d * d6;
                double d8 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d7, (int) (d8 * 0.5d));
                float f = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f * 0.275f);
                layoutParams.topMargin = (int) (f * 0.34f);
                break;
            case 2:
                double d9 = (double) i2;
                double d10 = 0.44d * d9;
                double d11 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d10, (int) (d11 * 0.67d));
                float f2 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f2 * 0.028f);
                layoutParams.topMargin = (int) (f2 * 0.18f);
                break;
            case 3:
                double d12 = (double) i2;
                int i4 = (int) (d12 * 0.35d);
                layoutParams = new RelativeLayout.LayoutParams(i4, i4);
                double d13 = (double) this.screenWidth;
                double d14 = 0.237d * d13;
                layoutParams.leftMargin = (int) d14;
                double d15 = (double) this.screenWidth;
                double d16 = 0.423d * d15;
                layoutParams.topMargin = (int) d16;
                break;
            case 4:
                double d17 = (double) i2;
                double d18 = 0.7d * d17;
                double d19 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d18, (int) (d19 * 0.69d));
                float f3 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f3 * 0.145f);
                layoutParams.topMargin = (int) (f3 * 0.206f);
                break;
            case 5:
                double d20 = (double) i2;
                double d21 = 0.5d * d20;
                double d22 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d21, (int) (d22 * 0.55d));
                double d23 = (double) this.screenWidth;
                double d24 = 0.252d * d23;
                layoutParams.leftMargin = (int) d24;
                double d25 = (double) this.screenWidth;
                double d26 = 0.06d * d25;
                layoutParams.topMargin = (int) d26;
                break;
            case 6:
                double d27 = (double) i2;
                double d28 = 0.68d * d27;
                double d29 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d28, (int) (d29 * 0.66d));
                float f4 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f4 * 0.18f);
                layoutParams.topMargin = (int) (f4 * 0.125f);
                break;
            case 7:
                double d30 = (double) i2;
                int i5 = (int) (d30 * 0.6d);
                layoutParams = new RelativeLayout.LayoutParams(i5, i5);
                float f5 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f5 * 0.2f);
                double d31 = (double) f5;
                layoutParams.topMargin = (int) (d31 * 0.1d);
                break;
            case 8:
                double d32 = (double) i2;
                double d33 = 0.56d * d32;
                double d34 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d33, (int) (d34 * 0.48d));
                float f6 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f6 * 0.25f);
                double d35 = (double) f6;
                layoutParams.topMargin = (int) (d35 * 0.15d);
                break;
            case 9:
                double d36 = (double) i2;
                double d37 = 0.61d * d36;
                double d38 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d37, (int) (d38 * 0.57d));
                float f7 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f7 * 0.16f);
                layoutParams.topMargin = (int) (f7 * 0.28f);
                break;
            case 10:
                double d39 = (double) i2;
                double d40 = 0.457d * d39;
                double d41 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d40, (int) (d41 * 0.46d));
                float f8 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f8 * 0.065f);
                layoutParams.topMargin = (int) (f8 * 0.39f);
                break;
            case 11:
                double d42 = (double) i2;
                double d43 = 0.756d * d42;
                double d44 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d43, (int) (d44 * 0.5d));
                float f9 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f9 * 0.23f);
                layoutParams.topMargin = (int) (f9 * 0.18f);
                break;
            case 12:
                double d45 = (double) i2;
                double d46 = 0.58d * d45;
                double d47 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d46, (int) (d47 * 0.586d));
                float f10 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f10 * 0.29f);
                layoutParams.topMargin = (int) (0.299f * f10);
                break;
            case 13:
                double d48 = (double) i2;
                double d49 = 0.8d * d48;
                double d50 = (double) this.screenWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) d49, (int) (d50 * 0.69d));
                float f11 = (float) this.screenWidth;
                layoutParams.leftMargin = (int) (f11 * 0.12f);
                layoutParams.topMargin = (int) (f11 * 0.14f);
                break;
        }
        // For a frameIndex outside 0 to 13 the params stay null and the AppUtils values from the
        // last call are kept; the params are not attached to any view here, only their four
        // numbers are copied.
        if (layoutParams != null) {
            AppUtils.frameWidth = layoutParams.width;
            AppUtils.frameHeight = layoutParams.height;
            AppUtils.frameTopMargin = layoutParams.topMargin;
            AppUtils.frameLeftMargin = layoutParams.leftMargin;
        }
        frameView.setVisibility(View.VISIBLE);
        // The service is started from the application context with the current theme as the
        // "selected_theme" extra, 500 ms after the old one was stopped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MyApplication.instance, ImageCreatorService.class);
                intent.putExtra("selected_theme", MyApplication.instance.getCurrentTheme());
                MyApplication.instance.startService(intent);
            }
        }, 500);
        // The pending tick is removed before resetPlayback so the old playback loop does not keep
        // running over the new render.
        this.handler.removeCallbacks(this.playbackController);
        this.playbackController.resetPlayback();
        // Memory cache is cleared on the main thread while the disk cache is cleared on a separate
        // thread, as Glide requires clearDiskCache to run off the main thread.
        Glide.get(this).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(EROEditVideoActivity.this).clearDiskCache();
            }
        }).start();
        // A fresh RequestManager is taken after the caches are cleared; updatePlayback loads
        // frames through this field.
        this.imageManager = Glide.with(this);
        // Playback starts 4 s later through loadAudioThenPlay, which checks the resumed flag at
        // that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EROEditVideoActivity.this.loadAudioThenPlay();
            }
        }, 4000);
    }

    /**
     * Lists the files of one category folder into stickerFiles, which the sticker GalleryAdapter
     * shows; a path that is not a directory leaves the list empty.
     */
    public void loadStickers(String str) {
        stickerCategory = str;
        this.stickerFiles.clear();
        File file = new File(StoragePaths.getStickerRoot(this) + "/" + stickerCategory);
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                // Any path containing "thumb", including a category folder name with that text, is
                // left out, which keeps the category's thumb.png out of the sticker grid.
                if (!file2.getAbsolutePath().contains("thumb")) {
                    this.stickerFiles.add(file2.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        MyApplication application = MyApplication.instance;
        // isProcessing is cleared for every returned result, including cancelled ones, before the
        // result code is checked.
        application.isProcessing = false;
        Log.e("adjdkasjdklsa ", " ===  " + requestCode);
        this.inflater = LayoutInflater.from(this);
        if (resultCode == RESULT_OK) {
            // Code 101 comes from the music panel's AudioActivity: the picked track is marked
            // ready and a new player is prepared from position 0; playback itself is not started
            // here.
            if (requestCode == 101) {
                MyApplication application2 = MyApplication.instance;
                application2.audioReady = true;
                this.playPosition = 0;
                prepareMediaPlayer();
                hideAllPanels();
            } else if (requestCode == 444) {
                // Code 444 comes from the sticker store: categories are reloaded to include a new
                // download, and the category whose thumb path contains the returned name becomes
                // the only selected one and its stickers are listed.
                loadStickerCategories();
                String stringExtra = intent.getStringExtra("result");
                for (int i2 = 0; i2 < this.stickerCategories.size(); i2++) {
                    // This is a substring match, so a name contained in several category paths
                    // selects each one in turn, leaving the last match selected and listed.
                    if (this.stickerCategories.get(i2).getPath().contains(stringExtra)) {
                        for (int i3 = 0; i3 < this.stickerCategories.size(); i3++) {
                            this.stickerCategories.get(i3).setSelected(false);
                        }
                        this.stickerCategories.get(i2).setSelected(true);
                        loadStickers(stringExtra);
                        this.playbackController.startPlayback();
                        this.stickerAdapter.notifyDataSetChanged();
                        this.stickerCatAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 5555) {
                this.playbackController.pausePlayback();
                // Inflating with stickerContainer as root attaches the new layout to the container
                // and returns the container itself, so the new sticker is its last child.
                FrameLayout linearLayout = (FrameLayout) this.inflater.inflate(R.layout.raw_image_sticker, this.stickerContainer);
                this.newSticker = (ClgSingleFingerView) linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                // The tag index equals the sticker's position in MusicListLoader.stickerItems, and the
                // new sticker becomes the selected one.
                this.newSticker.setTag(new StickerTag(MusicListLoader.stickerItems.size(), ""));
                ArrayList<StickerItem> arrayList = MusicListLoader.stickerItems;
                arrayList.add(new StickerItem(this.newSticker, arrayList.size()));
                MusicListLoader.selectedIndex = MusicListLoader.stickerItems.size() - 1;
                // Code 5555 comes from TextnewActivity; its static screenshot bitmap becomes the
                // new sticker's drawable.
                this.newSticker.setDrawable(new BitmapDrawable(getResources(), TextnewActivity.screenshot));
                ClgSingleFingerView addedSticker = this.newSticker;
                addedSticker.deleteButton.setVisibility(View.VISIBLE);
                addedSticker.rotateButton.setVisibility(View.VISIBLE);
                // Runs hideControls on every listed sticker, the newly added one included.
                for (int i6 = 0; i6 < MusicListLoader.stickerItems.size(); i6++) {
                    MusicListLoader.stickerItems.get(i6).stickerView.hideControls();
                }
            }
        }
    }

    /**
     * Toggles playback from the pause flag; the loop only logs the rendered file paths.
     */
    public void play(View view) {
        for (int i = 0; i < MyApplication.instance.renderFiles.size(); i++) {
            Log.e("dasdjsahdsjda", " ==== " + MyApplication.instance.renderFiles.get(i));
        }
        if (this.playbackController.paused) {
            this.playbackController.startPlayback();
        } else {
            this.playbackController.pausePlayback();
        }
    }

    /**
     * Runs on each PlaybackController tick and when the user drags the seek bar. Reaching the
     * bar's max rewinds to 0 and resets; otherwise a frame is shown only if the current progress
     * is behind the number of rendered files, so playback waits on the loader until the service
     * has produced the next frame.
     */
    public final synchronized void updatePlayback() {
        try {
            if (this.playPosition >= this.seekBar.getMax()) {
                this.playPosition = 0;
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.stop();
                }
                this.seekBar.setProgress(0);
                this.playbackController.resetPlayback();
            } else {
                // Audio starts here only while the loader is still showing, playback is past the
                // first step and the player is idle, so sound resumes once frames catch up.
                if (this.playPosition > 0 && loaderLayout.getVisibility() == View.VISIBLE && this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.start();
                }
                // Secondary progress tracks how many frames the service has rendered so far.
                this.seekBar.setSecondaryProgress(MyApplication.instance.renderFiles.size());
                Log.e("asdhsadjhsadjas", " ===== " + this.seekBar.getProgress() + " ==== " + this.seekBar.getSecondaryProgress());
                // When progress is not below the rendered count, nothing is shown and the loader
                // stays visible; the next tick checks again.
                if (this.seekBar.getProgress() < this.seekBar.getSecondaryProgress()) {
                    Log.e("asdhsadjhsadjas", " ===== ");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EROEditVideoActivity.loaderLayout.setVisibility(View.GONE);
                        }
                    });
                    // Here the rendered count is at least 1, so the modulo cannot divide by zero
                    // and keeps the index inside renderFiles.
                    this.playPosition %= MyApplication.instance.renderFiles.size();
                    Log.e("jdsahdsakjdhsajd", " === " + (String) MyApplication.instance.renderFiles.get(this.playPosition));
                    // Each frame is loaded with both Glide caches bypassed, so a file rewritten
                    // under the same path is read again from disk.
                    this.imageManager.asBitmap()
                            .load((String) MyApplication.instance.renderFiles.get(this.playPosition))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    frameView.setImageBitmap(bitmap);
                                }
                            });
                    // Progress moves with the position unless the user is dragging, so a drag is
                    // not overridden by the tick.
                    int i = this.playPosition + 1;
                    this.playPosition = i;
                    if (!this.seeking) {
                        this.seekBar.setProgress(i);
                    }
                    int lastIndex = images.size() - 1;
                    // The max is recomputed with factor 1.35 on every shown frame, replacing the
                    // 1.2 factor set in onCreate; with ten pictures it is (int)(9 ×
                    // (int)progressUnit × 1.35).
                    this.seekBar.setMax((int) ((int) ThemeConfig.progressUnit * lastIndex * 1.35));
                    // Elapsed seconds are position / (progressUnit + 5) × secondsPerFrame; if
                    // progressUnit + 5 were 30, position 60 at 2.5 s gives 5, shown as "00:05".
                    int i2 = (int) (this.playPosition / (ThemeConfig.progressUnit + 5.0f) * this.secondsPerFrame);
                    int i3 = i2 / 60;
                    int i4 = i2 % 60;
                    TextView textView = this.timeText;
                    Object[] objArr = {Integer.valueOf(i3), Integer.valueOf(i4)};
                    textView.setText(String.format("%02d:%02d", objArr));
                    // Total length is pictures × seconds per picture; 30 pictures at 2.5 s give 75
                    // s, shown as "01:15".
                    int size = (int) (images.size() * this.secondsPerFrame);
                    this.endTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(size / 60), Integer.valueOf(size % 60)}));
                    return;
                }
                Log.e("displayImage", "displayImage");
            }
        } catch (Exception unused) {
            this.imageManager = Glide.with(this);
        }
    }

    @Override
    public void onBackPressed() {
        MyApplication.instance.isProcessing = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String str = "If you leave this page your changes will be lost.\n\nAre you sure want to Exit ?";
        builder.setMessage(str);
        builder.setTitle("Confirmation");
        builder.setCancelable(false);
        DialogInterface.OnClickListener exitListener = this::onExitConfirmed;
        builder.setPositiveButton("Yes", exitListener);
        DialogInterface.OnClickListener cancelListener = (dialogInterface, which) -> dialogInterface.cancel();
        builder.setNegativeButton("Cancel", cancelListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Button colors are set after show because AlertDialog creates its buttons only once the
        // dialog is shown.
        alertDialog.getButton(-2).setTextColor(-65536);
        alertDialog.getButton(-1).setTextColor(-12303292);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.inflater = LayoutInflater.from(this);
        frameIndex = 0;
        getWindow().getDecorView().setSystemUiVisibility(8192);
        this.appContext = this;
        this.optionView = (ImageView) findViewById(R.id.ivoption);
        editView = (ImageView) findViewById(R.id.ivedit);
        frameView = (ImageView) findViewById(R.id.ivframe);
        progressLayer = (RelativeLayout) findViewById(R.id.relpbar);
        loaderLayout = (LinearLayout) findViewById(R.id.flLoader);
        gifView = (ImageView) findViewById(R.id.iv_gifff);
        // Swallows touches while the loader is shown.
        loaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A spinning animation that repeats endlessly around its own center, started on gifView
        // once the first picture is loaded.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(-1);
        // Rendered files from an earlier session are dropped so the secondary progress starts from
        // zero.
        MyApplication.instance.renderFiles.clear();
        this.seekBar = (SeekBar) findViewById(R.id.sbPlayTime);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.bgView = (ImageView) findViewById(R.id.imgBg);
        this.durationRecycler = (RecyclerView) findViewById(R.id.rvDuration);
        this.endTimeText = (TextView) findViewById(R.id.tvEndTime);
        this.timeText = (TextView) findViewById(R.id.tvTime);
        this.images.addAll(MyApplication.instance.selectedImages);
        Log.e("sdhjsadhjsakd", " === " + this.images.size());
        int lastIndex = this.images.size() - 1;
        // With one picture lastIndex is 0, so the max is 0 and every tick meets the rewind branch
        // of updatePlayback.
        this.seekBar.setMax((int) ((int) ThemeConfig.progressUnit * lastIndex * 1.2));
        int size = (int) (this.images.size() * this.secondsPerFrame);
        this.endTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(size / 60), Integer.valueOf(size % 60)}));
        this.imageManager = Glide.with(this);
        // The first picture is shown at once so the preview is not empty while the service renders
        // frames.
        this.imageManager.load(this.images.get(0).imagePath).into(frameView);
        gifView.startAnimation(rotateAnimation);
        this.frameRecycler = (RecyclerView) findViewById(R.id.rcvframe);
        previewLayer = (RelativeLayout) findViewById(R.id.reliv);
        this.liveLayout = (RelativeLayout) findViewById(R.id.relivout);
        this.playButton = (ImageView) findViewById(R.id.ivplay);
        this.themePanel = (LinearLayout) findViewById(R.id.ll_styletheme_layout);
        this.pipPanel = (LinearLayout) findViewById(R.id.linearpip);
        this.stickerPanel = (LinearLayout) findViewById(R.id.linearSticker);
        this.blackView = findViewById(R.id.viewblack);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Both ScreenSize dimensions are set to the screen width, which makes the preview, the
        // blurred background and captureSquareBitmap output square.
        ScreenSize.height = ScreenSize.width = this.screenWidth;
        this.pipLayout = (LinearLayout) findViewById(R.id.pipLL);
        this.themeLayout = (LinearLayout) findViewById(R.id.themeLL);
        this.musicLayout = (LinearLayout) findViewById(R.id.musicLL);
        this.stickerLayout = (LinearLayout) findViewById(R.id.stickerLL);
        this.textLayout = (LinearLayout) findViewById(R.id.textLL);
        this.durationLayout = (LinearLayout) findViewById(R.id.durationLL);
        this.stickerContainer = (FrameLayout) findViewById(R.id.llContainer);
        this.pipView = findViewById(R.id.pipView);
        this.musicView = findViewById(R.id.musicView);
        this.stickerView = findViewById(R.id.stickerView);
        this.textView = findViewById(R.id.textView);
        this.durationView = findViewById(R.id.durationView);
        this.themeView = findViewById(R.id.themeView);
        this.themeRecyclerView = (RecyclerView) findViewById(R.id.rvThemes);
        this.frameRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.frameRecycler.setItemAnimator(new DefaultItemAnimator());
        this.thumbAdapter = new EffectAssetAdapter(this.appContext, "fthumb");
        this.frameRecycler.setAdapter(this.thumbAdapter);
        new ArrayList<>(EROArrangeActivity.selectedPaths);
        String cacheDir = AppUtils.getCacheDir(this.appContext);
        new File(cacheDir, "blur");
        maskDir = new File(cacheDir, "blur");
        // Taps on a frame thumbnail are handled by EditVideoProgressListener.
        this.frameRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this.appContext, this.frameRecycler, new EditVideoProgressListener(this)));
        // After all panels are hidden, the PIP panel and its marker are shown as the starting tab.
        hideAllPanels();
        this.stickerRecycler = (RecyclerView) findViewById(R.id.rvselect_strickers);
        this.stickerRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        this.pipView.setVisibility(View.VISIBLE);
        this.pipPanel.setVisibility(View.VISIBLE);
        // Each tab hides every panel through hideAllPanels before showing its own marker and
        // panel, so one panel is open at a time.
        this.pipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllPanels();
                pipView.setVisibility(View.VISIBLE);
                pipPanel.setVisibility(View.VISIBLE);
            }
        });
        this.themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllPanels();
                themeView.setVisibility(View.VISIBLE);
                themePanel.setVisibility(View.VISIBLE);
            }
        });
        // Playback is paused before AudioActivity opens; its result returns with request code 101.
        this.musicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackController.pausePlayback();
                hideAllPanels();
                musicView.setVisibility(View.VISIBLE);
                startActivityForResult(new Intent(EROEditVideoActivity.this, AudioActivity.class), 101);
            }
        });
        // A new GalleryAdapter over stickerFiles is built on every tap, so the grid reflects the
        // category last loaded.
        this.stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllPanels();
                stickerView.setVisibility(View.VISIBLE);
                stickerPanel.setVisibility(View.VISIBLE);
                stickerAdapter = new GalleryAdapter(stickerFiles, EROEditVideoActivity.this);
                stickerRecycler.setAdapter(stickerAdapter);
                stickerAdapter.listener = new VideoEditorPresenter(EROEditVideoActivity.this);
            }
        });
        // TextnewActivity returns a rendered text image with request code 5555, added as a sticker
        // in onActivityResult.
        this.textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllPanels();
                textView.setVisibility(View.VISIBLE);
                startActivityForResult(new Intent(EROEditVideoActivity.this, TextnewActivity.class), 5555);
            }
        });
        this.durationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllPanels();
                durationView.setVisibility(View.VISIBLE);
                durationRecycler.setVisibility(View.VISIBLE);
            }
        });
        this.optionButton = (ImageView) findViewById(R.id.ivoption);
        this.optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while the loader is visible, so a save cannot start before frames are
                // ready.
                if (EROEditVideoActivity.loaderLayout.getVisibility() != View.VISIBLE) {
                    // Sticker controls are hidden first so their handles are not drawn into the
                    // capture.
                    ClgSingleFingerView stickerView = EROEditVideoActivity.this.newSticker;
                    if (stickerView != null) {
                        stickerView.hideControls();
                    }
                    ClgSingleFingerView stickerView2 = EROEditVideoActivity.this.selectedSticker;
                    if (stickerView2 != null) {
                        stickerView2.hideControls();
                    }
                    EROEditVideoActivity.this.playbackController.pausePlayback();
                    EROEditVideoActivity.this.blackView.setVisibility(View.VISIBLE);
                    progressLayer.setVisibility(View.VISIBLE);
                    RelativeLayout relativeLayout = (RelativeLayout) EROEditVideoActivity.this.findViewById(R.id.ll_bitmapSF);
                    // The capture must happen before the layout is set to GONE just below, since
                    // it draws the view's current state.
                    EROEditVideoActivity.snapshot = EROEditVideoActivity.this.captureSquareBitmap(relativeLayout);
                    EROEditVideoActivity.this.handler.removeCallbacks(EROEditVideoActivity.this.playbackController);
                    Log.e("sadsakjdhsajd", " -0--- ");
                    relativeLayout.setVisibility(View.GONE);
                    frameView.setVisibility(View.GONE);
                    // The blurred background is captured square and stored as "bg1.png" before the
                    // hand-off to EROProgressActivity; this activity then finishes.
                    EROProgressActivity.saveBitmap(EROEditVideoActivity.this.captureSquareBitmap(EROEditVideoActivity.this.bgView), "bg1.png");
                    Intent intent = new Intent(EROEditVideoActivity.this, EROProgressActivity.class);
                    EROEditVideoActivity.this.startActivity(intent);
                    finish();
                }
            }
        });
        AdsManager.getInstance(this).populateNativeAd(this, (ViewGroup) findViewById(R.id.banner_container), (TextView) findViewById(R.id.txtNoSpace));
        ThemeAdapter themeAdapter = new ThemeAdapter(this);
        this.themeRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.themeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.themeRecyclerView.setAdapter(themeAdapter);
        this.durationRecycler.setHasFixedSize(true);
        this.durationRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.durationRecycler.setAdapter(new DurationAdapter());
        // The bundled sticker zip is unpacked only when its target folder is missing, so this runs
        // once per install of the assets.
        if (!new File(StoragePaths.getStickerRoot(this) + "/stiker").exists()) {
            try {
                FileUtils.unzip(getAssets().open("stiker.zip"), StoragePaths.getStickerRoot(this) + "/stiker");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Loading categories before reading index 0 matters: at least the "stiker" folder unpacked
        // above must exist for get(0) to succeed.
        loadStickerCategories();
        loadStickers("stiker");
        this.stickerCategories.get(0).setSelected(true);
        this.stickerMoreView = (ImageView) findViewById(R.id.stickerMore);
        this.catRecycler = (RecyclerView) findViewById(R.id.rvcat_strickers);
        this.catRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        StickerCategoryAdapter stickerCategoryAdapter = new StickerCategoryAdapter();
        this.stickerCatAdapter = stickerCategoryAdapter;
        this.catRecycler.setAdapter(this.stickerCatAdapter);
        // The "more" button goes through EditVideoClickListener.
        this.stickerMoreView.setOnClickListener(new EditVideoClickListener(this));
        // The frame bitmap for frameIndex, 0 here, becomes the overlay in editView; a null bitmap
        // is only logged.
        Bitmap loadFrameBitmap = AppUtils.loadFrameBitmap(this.appContext, "frames", frameIndex);
        if (loadFrameBitmap != null) {
            editView.setImageBitmap(loadFrameBitmap);
        } else {
            AppUtils.logMessage("OOO", "Bitmap is null");
        }
        maskDir = null;
        maskDir = new File(AppUtils.getCacheDir(this.appContext), "mask");
        maskDir.mkdirs();
        MyApplication.selectedPosition = frameIndex;
        Log.e("SDAasdsadsad", " ====0000 " + MyApplication.instance.selectedImages.size());
        ImageView imageView = this.bgView;
        // Blurred copy of the first picture as the background.
        Bitmap scaled = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(MyApplication.instance.selectedImages.get(0).getImagePath()), ScreenSize.width, ScreenSize.height, false);
        Bitmap blurred = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(this);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation input = Allocation.createFromBitmap(renderScript, scaled);
        Allocation output = Allocation.createFromBitmap(renderScript, blurred);
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(25.0f);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(blurred);
        // The RenderScript allocations and context are destroyed after the result is copied into
        // the bitmap.
        input.destroy();
        output.destroy();
        blur.destroy();
        renderScript.destroy();
        imageView.setImageBitmap(blurred);
        MyApplication.reloadRequested = true;
        MyApplication.instance.isProcessing = false;
        Log.e("reset: ", "111111111111200000000000000022222222222");
        // The current theme's output folder is created if missing and then deleted, so rendering
        // starts with no leftover frames for this theme.
        String themeName = MyApplication.instance.currentTheme.toString();
        File file2 = new File(MusicListLoader.rootDir, themeName);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        deleteRecursively(file2);
        MyApplication.instance.renderFiles.clear();
        // The loader covers the preview until updatePlayback finds a rendered frame.
        loaderLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EROEditVideoActivity.this.applyFrameLayout();
            }
        }, 1000);
        // Blank assets are unpacked once, the same way as the stickers.
        if (!new File(StoragePaths.getBlankRoot(this) + "/blank").exists()) {
            try {
                FileUtils.unzip(getAssets().open("blank.zip"), StoragePaths.getBlankRoot(this) + "/blank");
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Runs when the exit dialog is confirmed: playback is reset, the render service stopped,
     * rendered frames removed from the media store, MusicListLoader state cleared, and this
     * activity closed along with the arrange and gallery screens if they are still alive.
     */
    public void onExitConfirmed(DialogInterface dialogInterface, int i) {
        this.playbackController.resetPlayback();
        MyApplication.reloadRequested = true;
        MyApplication.clearRequested = true;
        stopService(new Intent(getApplicationContext(), ImageCreatorService.class));
        deleteMediaFiles(getApplicationContext(), MyApplication.instance.renderFiles);
        MusicListLoader.clearAll();
        finish();
        Activity eROArrangeActivity = EROArrangeActivity.activityInstance;
        if (eROArrangeActivity != null) {
            eROArrangeActivity.finish();
        }
        Activity eROGalleryActivity = EROGalleryActivity.instance;
        if (eROGalleryActivity != null) {
            eROGalleryActivity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        PlaybackController playbackController2 = this.playbackController;
        if (playbackController2 != null) {
            playbackController2.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar2, int i, boolean z) {
        this.playPosition = i;
        if (this.seeking) {
            // A drag past the rendered frames is pulled back to the last rendered position.
            seekBar2.setProgress(Math.min(i, seekBar2.getSecondaryProgress()));
            updatePlayback();
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                try {
                    // The offset is position / 30 × secondsPerFrame seconds, wrapped by the track
                    // length; position 60 at 2.5 s gives 5000 ms, and with a 4000 ms track that
                    // becomes 1000 ms.
                    mediaPlayer2.seekTo((int) (this.playPosition / 30.0f * this.secondsPerFrame * 1000.0f) % mediaPlayer2.getDuration());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar2) {
        this.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar2) {
        this.seeking = false;
    }

    public void back(View view) {
        onBackPressed();
    }

    public void notouch(View view) {
    }

    /**
     * Markers become INVISIBLE and keep their space in the tab row, while panels become GONE and
     * free theirs.
     */
    public void hideAllPanels() {
        this.pipView.setVisibility(View.INVISIBLE);
        this.musicView.setVisibility(View.INVISIBLE);
        this.stickerView.setVisibility(View.INVISIBLE);
        this.textView.setVisibility(View.INVISIBLE);
        this.durationView.setVisibility(View.INVISIBLE);
        this.themeView.setVisibility(View.INVISIBLE);
        this.durationRecycler.setVisibility(View.GONE);
        this.pipPanel.setVisibility(View.GONE);
        this.themePanel.setVisibility(View.GONE);
        this.stickerPanel.setVisibility(View.GONE);
    }

    // Renders the view and scales it centered into a square of the screen width.
    public Bitmap captureSquareBitmap(View view) {
        // The bitmap uses the view's measured size, so the view must already have been measured.
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        Bitmap createBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        int i = ScreenSize.width;
        int width = createBitmap.getWidth();
        int height = createBitmap.getHeight();
        // The larger scale covers the whole square and crops the overflow; with a 1080 × 1350 view
        // and width 1080, the scale is 1, the rect is (0, -135, 1080, 1215), and 135 px are cut
        // from top and bottom.
        float min = Math.max(((float) i) / ((float) width), ((float) i) / ((float) height));
        float f = ((float) width) * min;
        float f2 = min * ((float) height);
        float f5 = (((float) i) - f) / 2.0f;
        float f6 = (((float) i) - f2) / 2.0f;
        RectF rectF = new RectF(f5, f6, f + f5, f2 + f6);
        Bitmap createBitmap2 = Bitmap.createBitmap(i, i, createBitmap.getConfig());
        new Canvas(createBitmap2).drawBitmap(createBitmap, null, rectF, null);
        return createBitmap2;
    }

    // Copies the theme's bundled track to a temp file and makes it the current audio.
    public class AudioCopyThread extends Thread {
        public AudioCopyThread() {
        }

        @Override
        public void run() {
            Log.e("SDAasdsadsad", " ====3333 ");
            // The copy source is the raw resource of the current theme.
            ThemeType themeType = MyApplication.instance.currentTheme;
            try {
                MusicListLoader.audioDir.mkdirs();
                File file = new File(MusicListLoader.audioDir, "temp.mp3");
                if (file.exists()) {
                    EROEditVideoActivity.deleteRecursively(file);
                }
                InputStream openRawResource = EROEditVideoActivity.this.getResources().openRawResource(themeType.getResourceId());
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // Copies in 1 KB chunks until read returns 0 or less.
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = openRawResource.read(bArr);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                openRawResource.close();
                fileOutputStream.close();
                Log.e("SDAasdsadsad", " 4444==== ");
                // A player is prepared on the copied file and then released; the stored audio info
                // holds the file path as its title.
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.setAudioStreamType(3);
                mediaPlayer.prepare();
                Log.e("SDAasdsadsad", " 5555==== ");
                final MediaFileInfo mediaFileInfo = new MediaFileInfo();
                mediaFileInfo.title = file.getAbsolutePath();
                mediaPlayer.setOnPreparedListener(preparedPlayer -> {
                    preparedPlayer.setVolume(0.0f, 0.0f);
                    mediaFileInfo.length = preparedPlayer.getDuration();
                    preparedPlayer.stop();
                });
                mediaPlayer.release();
                Log.e("SDAasdsadsad", " 6666==== ");
                // audioReady stays false so loadAudioThenPlay keeps treating this as the theme
                // track, while audioInfo points prepareMediaPlayer at the copied file.
                MyApplication application = MyApplication.instance;
                application.audioReady = false;
                application.audioInfo = mediaFileInfo;
            } catch (Exception e) {
                Log.e("SDAasdsadsad", " 7777==== " + e.getLocalizedMessage());
                e.printStackTrace();
            }
            Log.e("SDAasdsadsad", " 8888==== ");
            // Posted even after a failure, so playback starts in either case; prepareMediaPlayer
            // skips the player when no audio info exists.
            EROEditVideoActivity.this.runOnUiThread(new AudioReadyRunnable());
        }

        /**
         * Runs on the UI thread once the copy finishes, making a new player for the file and
         * starting playback.
         */
        public class AudioReadyRunnable implements Runnable {
            public AudioReadyRunnable() {
            }

            @Override
            public void run() {
                EROEditVideoActivity.this.prepareMediaPlayer();
                Log.e("SDAasdsadsad", " 99999==== ");
                EROEditVideoActivity.this.playbackController.startPlayback();
            }
        }
    }

    /**
     * Horizontal list of seconds-per-picture choices; picking one rebuilds the whole render.
     */
    public class DurationAdapter extends RecyclerView.Adapter {
        public DurationAdapter() {
        }

        @Override
        public int getItemCount() {
            return EROEditVideoActivity.this.durations.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            DurationHolder durationHolder = (DurationHolder) holder;
            final float floatValue = EROEditVideoActivity.this.durations[i].floatValue();
            // Each value is shown with one decimal, such as "2.5 Sec.".
            durationHolder.label.setText(String.format("%.1f Sec.", new Object[]{Float.valueOf(floatValue)}));
            // The exact float comparison works because secondsPerFrame is always set from this
            // same array or its default 2.5, which is one of its entries.
            durationHolder.label.setChecked(floatValue == EROEditVideoActivity.this.secondsPerFrame);
            if (floatValue != EROEditVideoActivity.this.secondsPerFrame) {
                durationHolder.container.setBackground(EROEditVideoActivity.this.getResources().getDrawable(R.drawable.duration, EROEditVideoActivity.this.getTheme()));
            } else {
                durationHolder.container.setBackground(EROEditVideoActivity.this.getResources().getDrawable(R.drawable.duration_hover, EROEditVideoActivity.this.getTheme()));
            }
            final DurationHolder durationHolder2 = durationHolder;
            durationHolder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDuration(floatValue, durationHolder2, view);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DurationHolder(EROEditVideoActivity.this.inflater.inflate(R.layout.duration_list_item, viewGroup, false));
        }

        /**
         * Stores the chosen value in the activity and in MyApplication.defaultScale, shows the
         * loader and calls applyFrameLayout to render again at the new speed; notifyDataSetChanged
         * then rebinds every item so the check and highlight move.
         */
        public void setDuration(float f, DurationHolder durationHolder, View view) {
            EROEditVideoActivity.this.secondsPerFrame = f;
            MyApplication instance = MyApplication.getInstance();
            instance.defaultScale = EROEditVideoActivity.this.secondsPerFrame;
            durationHolder.label.setTextColor(EROEditVideoActivity.this.getResources().getColor(R.color.white));
            EROEditVideoActivity.loaderLayout.setVisibility(View.VISIBLE);
            EROEditVideoActivity.this.applyFrameLayout();
            notifyDataSetChanged();
        }

        /**
         * Holds the checkable label and its background container for one duration.
         */
        public class DurationHolder extends RecyclerView.ViewHolder {
            public CheckedTextView label;
            public LinearLayout container;

            public DurationHolder(View view) {
                super(view);
                this.label = (CheckedTextView) view.findViewById(R.id.text1_chechk);
                this.container = (LinearLayout) view.findViewById(R.id.llMain);
            }
        }
    }

    /**
     * Background task that puts a given bitmap into the overlay view and records the chosen frame
     * index, then runs a PostExecuteRunnable.
     */
    public class MaskLoadTask extends AsyncTask<Void, Void, Void> {
        public int frameIndex;
        public Bitmap sourceBitmap;
        public Context context;
        public Bitmap bitmap;

        public MaskLoadTask(Context context2, Bitmap bitmap2, int i) {
            this.sourceBitmap = bitmap2;
            this.context = context2;
            this.frameIndex = i;
            // The loader is shown when the task is constructed, on the constructing thread, before
            // it executes.
            EROEditVideoActivity.loaderLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            BitmapFactory.decodeFile(EROEditVideoActivity.this.images.get(0).getImagePath());
            // The result is the bitmap passed in at construction.
            this.bitmap = this.sourceBitmap;
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute((Void) voidR);
            if (this.bitmap != null) {
                EROEditVideoActivity.editView.setImageBitmap(this.bitmap);
            } else {
                AppUtils.logMessage("OOO", "Bitmap is null");
            }
            EROEditVideoActivity.maskDir = null;
            EROEditVideoActivity.maskDir = new File(AppUtils.getCacheDir(this.context), "mask");
            EROEditVideoActivity.maskDir.mkdirs();
            MyApplication.selectedPosition = this.frameIndex;
            EROEditVideoActivity.this.runOnUiThread(new PostExecuteRunnable(this));
        }
    }

    // Steps the preview one frame at a time while not paused.
    public class PlaybackController implements Runnable {
        public boolean paused;

        public PlaybackController() {
            this.paused = false;
        }

        /**
         * Each tick runs updatePlayback, then reschedules itself only while not paused, so pausing
         * stops the loop after the current tick.
         */
        @Override
        public void run() {
            Log.e("asdsadhsgadjsagd", " ==== calledddd");
            EROEditVideoActivity.this.updatePlayback();
            if (!this.paused) {
                // Removing before posting keeps at most one pending tick; the delay is
                // secondsPerFrame × 30 ms, 75 ms at 2.5 s.
                EROEditVideoActivity.this.handler.removeCallbacks(EROEditVideoActivity.this.playbackController);
                EROEditVideoActivity.this.handler.postDelayed(EROEditVideoActivity.this.playbackController, (long) Math.round(EROEditVideoActivity.this.secondsPerFrame * 30.0f));
            }
        }

        /**
         * Pauses, rewinds to 0 and replaces the player through prepareMediaPlayer, then shows
         * "00:00" and puts the bar back at 0.
         */
        public void resetPlayback() {
            pausePlayback();
            EROEditVideoActivity.this.playPosition = 0;
            if (EROEditVideoActivity.this.mediaPlayer != null) {
                EROEditVideoActivity.this.mediaPlayer.stop();
                EROEditVideoActivity.this.mediaPlayer.release();
            }
            EROEditVideoActivity.this.prepareMediaPlayer();
            TextView timeLabel = EROEditVideoActivity.this.timeText;
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(0);
            objArr[1] = Integer.valueOf(0);
            timeLabel.setText(String.format("%02d:%02d", objArr));
            EROEditVideoActivity.this.seekBar.setProgress(EROEditVideoActivity.this.playPosition);
        }

        /**
         * Clears the pause flag, starts idle audio and schedules the first tick with the same
         * delay the loop uses.
         */
        public void startPlayback() {
            Log.e("asdhasjdhsadkjsa", " ssssss==== " + EROEditVideoActivity.this.handler + " ==== " + EROEditVideoActivity.this.playbackController);
            this.paused = false;
            EROEditVideoActivity.this.playButton.setImageResource(R.drawable.edit_pause);
            if (!(EROEditVideoActivity.this.mediaPlayer == null || EROEditVideoActivity.this.mediaPlayer.isPlaying())) {
                EROEditVideoActivity.this.mediaPlayer.start();
            }
            EROEditVideoActivity.this.handler.removeCallbacks(EROEditVideoActivity.this.playbackController);
            EROEditVideoActivity.this.handler.postDelayed(EROEditVideoActivity.this.playbackController, (long) Math.round(EROEditVideoActivity.this.secondsPerFrame * 30.0f));
            MyApplication.instance.isProcessing = false;
            Log.e("adsahdajsdhsajd", " ==== " + ImageCreatorService.lastStatus);
        }

        /**
         * Only sets the flag and pauses audio; an already posted tick still runs once and then
         * does not reschedule.
         */
        public void pausePlayback() {
            this.paused = true;
            EROEditVideoActivity.this.playButton.setImageResource(R.drawable.edit_play);
            if (EROEditVideoActivity.this.mediaPlayer != null && EROEditVideoActivity.this.mediaPlayer.isPlaying()) {
                EROEditVideoActivity.this.mediaPlayer.pause();
            }
        }
    }

    /**
     * Horizontal list of sticker categories whose taps are handled by StickerCategoryClickListener
     * with the item position.
     */
    public class StickerCategoryAdapter extends RecyclerView.Adapter {
        public StickerCategoryAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            StickerCategoryHolder stickerCategoryHolder = (StickerCategoryHolder) holder;
            // The thumb file is decoded on the main thread on every bind.
            Bitmap decodeFile = BitmapFactory.decodeFile(new File(EROEditVideoActivity.this.stickerCategories.get(i).getPath()).getAbsolutePath());
            stickerCategoryHolder.thumbView.setImageBitmap(decodeFile);
            stickerCategoryHolder.itemView.setOnClickListener(new StickerCategoryClickListener(this, i));
            boolean isSelected = EROEditVideoActivity.this.stickerCategories.get(i).isSelected();
            ImageView imageView = stickerCategoryHolder.thumbView;
            // A selected category gets a filled background, others color 0.
            imageView.setBackgroundColor(isSelected ? -16777216 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new StickerCategoryHolder(EROEditVideoActivity.this.inflater.inflate(R.layout.stickercat_list_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return EROEditVideoActivity.this.stickerCategories.size();
        }

        /**
         * Holds the category thumbnail view.
         */
        public class StickerCategoryHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;

            public StickerCategoryHolder(View view) {
                super(view);
                this.thumbView = (ImageView) view.findViewById(R.id.item_sticker_category);
            }
        }
    }
}
