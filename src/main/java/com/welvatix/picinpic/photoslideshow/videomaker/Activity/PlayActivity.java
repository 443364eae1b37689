package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.video.RateClickListener;
import app.video.LaterClickListener;

import ads.manager.AdsManager;

import com.ero.magicvideo.welvatix.R;

import androidx.appcompat.app.AppCompatActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import com.bumptech.glide.Glide;

import java.io.File;

public class PlayActivity extends AppCompatActivity {

    /**
     * The player is set up with videoPath, and Glide loads the thumbnail from that same path.
     */
    public JCVideoPlayerStandard videoPlayer;
    public Context context;
    public ImageView backButton;

    /**
     * Comes from the "path" extra and feeds the player, the thumbnail and videoFile. If the extra
     * is absent, the value is null and new File(null) throws NullPointerException.
     */
    public String videoPath;

    public RelativeLayout facebookLayout, whatsappLayout, instagramLayout, moreLayout;
    public File videoFile;
    /**
     * Read from the "craetion" extra, spelled as it stands. When true, the rate dialog is skipped
     * and Back returns to the calling screen instead of home.
     */
    public boolean fromCreation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_play);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= 23)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AdsManager.getInstance(PlayActivity.this).populateNativeAd(PlayActivity.this, (ViewGroup) findViewById(R.id.banner_container),(TextView) findViewById(R.id.txtNoSpace));
        fromCreation = getIntent().getBooleanExtra("craetion",false);
        this.context = this;
        this.backButton = this.findViewById(R.id.ivback);
        this.backButton.setVisibility(View.VISIBLE);

        this.videoPath = this.getIntent().getStringExtra("path");
        Log.e("abcdef", "vidoutpath =---- " + this.videoPath);
        // Shows the dialog when "checkRateas" in the "Rate_As" preferences is true and the screen
        // was not opened from creation. The default of true means a fresh install sees it;
        // setRateChecked(false) turns it off for later visits.
        if (Boolean.valueOf(this.getSharedPreferences("Rate_As", MODE_PRIVATE).getBoolean("checkRateas", true)) && !fromCreation) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_save_rate);
            dialog.findViewById(R.id.bt_rate).setOnClickListener(new RateClickListener(this, dialog));
            dialog.findViewById(R.id.bt_later).setOnClickListener(new LaterClickListener(this, dialog));
            dialog.show();
        }
        this.videoPlayer = this.findViewById(R.id.video_view_lib);
        this.videoPlayer.setUp(this.videoPath, 0, "");
        Glide.with(this).load(this.videoPath).into(this.videoPlayer.thumbImageView);

        // The policy is built before any detection is enabled, so file:// URIs can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        facebookLayout = (RelativeLayout) findViewById(R.id.lv_facebook);
        whatsappLayout = (RelativeLayout) findViewById(R.id.lv_whatsapp);
        instagramLayout = (RelativeLayout) findViewById(R.id.lv_instagram);
        moreLayout = (RelativeLayout) findViewById(R.id.lv_more);


        // One File object is shared by all four share listeners, so they all send the same video.
        videoFile = new File(videoPath);

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp(videoFile, "com.facebook.katana");
            }
        });

        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWhatsApp(videoFile);
            }
        });

        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp(videoFile, "com.instagram.android");
            }
        });


        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        Intent shareSingleIntent = new Intent(Intent.ACTION_SEND);
                        shareSingleIntent.setType("video/*");
                        shareSingleIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
                        shareSingleIntent.putExtra(Intent.EXTRA_TEXT, "Download App :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                        startActivity(Intent.createChooser(shareSingleIntent, "Share Video using"));
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        // The authority must match a provider declared for this app. getUriForFile
                        // throws IllegalArgumentException for a file outside that provider's
                        // configured paths, and the catch below does not handle it.
                        Uri vv = FileProvider.getUriForFile(PlayActivity.this, "com.ero.magicvideo.welvatix.fileprovider", videoFile);
                        Intent shareSingleIntent = new Intent(Intent.ACTION_SEND);
                        shareSingleIntent.setType("video/*");
                        shareSingleIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareSingleIntent.putExtra(Intent.EXTRA_STREAM, vv);
                        // On this branch the app name and a tagline go before the store link; the
                        // pre-N branch sends only the link.
                        final String Apptitle = "\n" + getResources().getString(R.string.app_name) + ", Present Your Creativity\n\n ";
                        shareSingleIntent.putExtra(Intent.EXTRA_TEXT, Apptitle + "Download Now :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                        startActivity(Intent.createChooser(shareSingleIntent, "Share Video using"));
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Writes the flag that onCreate reads to decide on the rate dialog; false suppresses it from
     * then on. A null Boolean fails on unboxing with NullPointerException.
     */
    public static void setRateChecked(Activity activity, Boolean str) {
        activity.getSharedPreferences("Rate_As", MODE_PRIVATE).edit().putBoolean("checkRateas", str).apply();
    }

    /**
     * Takes a View so it can serve as a click handler, and goes through onBackPressed so the same
     * release and navigation rules apply.
     */
    public void back(View v) {
        this.onBackPressed();
    }

    /**
     * setPackage limits the intent to the given package, so no chooser appears. If that app is
     * absent, startActivity throws ActivityNotFoundException, which becomes the "not installed"
     * toast.
     */
    public void shareToApp(File videoFile, String app) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.setPackage(app);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Downlaod App :" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "This App is not installed ", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        } else {
            // The URI is built before the try, so any FileProvider exception escapes this method
            // rather than reaching the catch.
            Uri photoURI = FileProvider.getUriForFile(PlayActivity.this, "com.ero.magicvideo.welvatix.fileprovider", videoFile);

            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.setPackage(app);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Downlaod App :" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "This App is not installed ", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
    }


    /**
     * Works like shareToApp with a fixed target package and a fixed message, but shows its toast
     * through the application context.
     */
    void shareToWhatsApp(File videoFile) {
        // The store link uses a fixed package id, not getPackageName() as the other share paths
        // do.
        String shareMessage = "I Created This Amazing Video With PIP Video Maker :" + "https://play.google.com/store/apps/details?id=" + "com.ero.magicvideo.welvatix";
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            try {
                Intent vvv = new Intent(Intent.ACTION_SEND);
                vvv.putExtra(Intent.EXTRA_TEXT, shareMessage);

                vvv.setType("video/*");

                vvv.setPackage("com.whatsapp");
                vvv.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
                startActivity(vvv);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(),
                        "Whatsapp Not installed..", Toast.LENGTH_SHORT).show();

                ex.printStackTrace();
            }
        } else {
            try {
                // Unlike shareToApp, the URI is built inside the try, but only
                // ActivityNotFoundException is caught.
                Uri photoURI = FileProvider.getUriForFile(PlayActivity.this, "com.ero.magicvideo.welvatix.fileprovider", videoFile);
                Intent vvv = new Intent(android.content.Intent.ACTION_SEND);
                vvv.putExtra(Intent.EXTRA_TEXT, shareMessage);

                vvv.setType("video/*");

                vvv.setPackage("com.whatsapp");
                vvv.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                vvv.putExtra(Intent.EXTRA_STREAM, photoURI);
                startActivity(vvv);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(),
                        "Whatsapp Not installed..", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled only when JCVideoPlayer.backPress() is false; else the press is ignored.
        if (!JCVideoPlayer.backPress()) {
            // Every player is released before the screen leaves, so nothing keeps playing.
            JCVideoPlayer.releaseAllVideos();
            // From creation, the normal back handling returns to the screen that launched this
            // one.
            if (fromCreation == true) {
                super.onBackPressed();
                finish();
            } else {
                // Otherwise it opens the home screen, and finishAffinity also finishes every
                // activity below this one in the task that has the same affinity, so Back cannot
                // return to them.
                this.startActivity(new Intent(this.context, EROHomeActivity.class));
                this.finish();
                this.finishAffinity();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // JCVideoPlayer.releaseAllVideos runs on every pause as well as on Back.
        JCVideoPlayer.releaseAllVideos();

    }
}
