/*
 * Shows the image paths passed in the "stringarray" extra as a two-column grid that can be
 * reordered by dragging. When OK is tapped, it crops each path in selectedPaths, one after
 * another, to a square JPEG with UCrop, named img00.jpg, img01.jpg and so on in the .SelectedImage
 * folder under MusicListLoader.baseDirectory. Each successful crop result in onActivityResult
 * moves currentIndex on and starts the next crop. After the last crop,
 * MyApplication.instance.selectedImages is rebuilt from that folder and the flow moves on to the
 * editor, either directly or through the interstitial ad listener.
 * MyApplication.instance.isProcessing is true from onCreate until that list is built.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.video.ArrangeEditClickListener;

import ads.manager.AdsManager;
import ads.manager.InterstitialAdManager;

import com.bumptech.glide.Glide;
import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import utils.MusicListLoader;

import p6.ArrangeAdapter;
import p6.ItemMoveCallback;
import p6.ItemMoveListener;

public class EROArrangeActivity extends AppCompatActivity implements ItemMoveListener {


    public static ArrayList<String> pendingPaths = new ArrayList();

    public static ArrayList<String> selectedPaths = new ArrayList();

    public RecyclerView albumRecyclerView;

    public static Activity activityInstance;

    public ArrangeAdapter adapter;
    public ItemTouchHelper itemTouchHelper;

    public ImageView okButton;

    public ProgressBar saveProgressBar;


    public int currentIndex = 0;

    // Crops the image at currentIndex into the .SelectedImage folder
    public final void startCrop(boolean deleteFile) {
        // Every call uses the same folder, but only the first call of a run (deleteFile true)
        // creates it, so the later calls depend on that first call.
        File cacheDirectory = new File(MusicListLoader.baseDirectory, ".SelectedImage");

        // Clearing the folder at the start of a run matters because the finished list is rebuilt
        // from every file in it. Without this, a run of 3 images after an earlier run of 5 would
        // also pick up the old img03.jpg and img04.jpg.
        if (deleteFile) {
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs();
            }

            File[] filesToDelete = cacheDirectory.listFiles();
            if (filesToDelete != null){
                for (File file:filesToDelete) {
                    file.delete();
                }
            }
        }


        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // For example, currentIndex 3 gives img03.jpg. The two-digit padding keeps name order
        // equal to crop order for indices 0 to 99, which the sort in onActivityResult relies on.
        File destinationFile = new File(cacheDirectory, String.format("img%02d.jpg", currentIndex));

        // With an empty list no crop screen opens. Otherwise currentIndex must be below size(),
        // which the check in onActivityResult ensures before each later call.
        if (selectedPaths.size() > 0) {
            Uri sourceUri = Uri.fromFile(new File(selectedPaths.get(currentIndex)));
            // The output is a square no larger than the screen width, so a 1080 px wide screen
            // gives at most 1080x1080. The result comes back to onActivityResult with
            // UCrop.REQUEST_CROP.
            UCrop.of(sourceUri, Uri.fromFile(destinationFile))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(screenWidth, screenWidth)
                    .start(this);
        }
    }


    public Context context;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled crop matches neither branch, so currentIndex stays put and onResume shows
        // the OK button again; tapping it restarts from index 0 with the folder cleared.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                // Each result starts the next crop, so the crops run one at a time. With 3 paths,
                // indices 0, 1 and 2 are cropped, and after the third result currentIndex is 3,
                // which is not below 3, so the list is built.
                currentIndex++;
                if (currentIndex < selectedPaths.size()) {
                    startCrop(false);
                } else {
                    // selectedImages is rebuilt from whatever files sit in .SelectedImage, not
                    // from selectedPaths; listFiles has no order, so they are sorted by name
                    // (img00, img01, ...), which is the crop order.
                    MyApplication.instance.selectedImages.clear();
                    File[] files = new File(MusicListLoader.baseDirectory, ".SelectedImage").listFiles();
                    if (files != null) {
                        Arrays.sort(files);
                        for (int index = 0; files.length > index; index++) {
                            ImageData imageData = new ImageData();
                            imageData.setImagePath(files[index].getAbsolutePath());
                            MyApplication.instance.selectedImages.add(imageData);
                            imageData.imageCount++;
                        }
                    }
                    Log.e("sadhsajdhasjdsa", " ==== " + MyApplication.instance.selectedImages.size());
                    MyApplication.instance.isProcessing = false;

                    Log.e("asdasjkdhasjdas", " ==== " + MyApplication.instance.selectedImages.size());
                    // When an interstitial is loaded, what follows is left to
                    // ArrangeEditClickListener; otherwise the editor opens straight away.
                    if (InterstitialAdManager.getInstance(this).isAdLoaded()) {
                        InterstitialAdManager.getInstance(this).showAd(new ArrangeEditClickListener(this), this);
                    } else {
                        startActivity(new Intent(context, EROEditVideoActivity.class));
                    }

                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Log.e("asdsahdjsahdjsa", " ==== " + cropError.getLocalizedMessage());

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange);

        // The light status bar flag exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // This static reference lets code outside this class reach the activity.
        activityInstance = this;

        AdsManager.getInstance(this).showBanner(this, (LinearLayout) findViewById(R.id.banner_container),(TextView) findViewById(R.id.txtNoSpace));


        context = this;

        // clearMemory() runs on the UI thread before clearDiskCache() starts on a new thread.
        Glide.get(this).clearMemory();

        // Glide requires clearDiskCache to run off the main thread, so it runs on a new thread,
        // while clearMemory has to run on the main thread.
        new Thread(new Runnable() {
            public void run() {

                Glide.get(EROArrangeActivity.this).clearDiskCache();
            }
        }).start();
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        this.okButton = (ImageView) findViewById(R.id.imgOk);
        this.saveProgressBar = (ProgressBar) findViewById(R.id.progressBarsaveData);

        this.okButton.setVisibility(View.VISIBLE);
        this.saveProgressBar.setVisibility(View.GONE);
        // A new run always starts at index 0 and clears earlier crops. The progress bar replaces
        // the button until onResume puts the button back.
        this.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                okButton.setVisibility(View.GONE);
                saveProgressBar.setVisibility(View.VISIBLE);
                currentIndex = 0;
                startCrop(true);
            }
        });
        this.albumRecyclerView = (RecyclerView) findViewById(R.id.rvVideoAlbum);
        this.albumRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        this.albumRecyclerView.addItemDecoration(new SpacingItemDecoration(8));
        this.albumRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The static field is replaced by the list from the intent, and this same object is given
        // to the adapter and later read by startCrop.
        selectedPaths = getIntent().getStringArrayListExtra("stringarray");

        adapter = new ArrangeAdapter(this, this, selectedPaths);
        adapter.setHasStableIds(false);
        this.albumRecyclerView.setAdapter(adapter);
        // Drag gestures on the grid go through ItemMoveCallback, which wraps the adapter, and
        // ItemTouchHelper drives them once it is attached.
        ItemMoveCallback touchCallback = new ItemMoveCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(touchCallback);

        // attach the touch helper to the album list
        itemTouchHelper.attachToRecyclerView(albumRecyclerView);


        MyApplication.instance.isProcessing = true;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every item gets the same pixel offset on all four sides, so two neighbouring items are 2 *
     * spacing apart; with 8 that is 16 px between items and 8 px at the edges.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 0);
            int margin = spacing;
            outRect.set(margin, margin, margin, margin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs again on return from UCrop or from the editor, so the OK button is usable again
        // after a cancelled or finished run.
        this.okButton.setVisibility(View.VISIBLE);
        this.saveProgressBar.setVisibility(View.GONE);
    }


}
