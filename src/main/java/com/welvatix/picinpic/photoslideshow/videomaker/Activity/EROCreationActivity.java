/*
 * Builds the video list once in onCreate from a folder listing, then shows it through
 * CreationAdapter in a two-column grid. The list and the tap counter live on the activity, and the
 * adapter reaches them through this$0. A tap either plays the video directly through openVideo, or
 * passes a CreationItemClickListener to the interstitial manager to act after the ad.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.manager.InterstitialAdManager;

import app.video.CreationItemClickListener;
import app.video.LastModifiedComparator;

import com.bumptech.glide.Glide;
import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My creation: the .mp4 files of MyApplication.outputDirectory, newest first, or an empty state
 * when there are none. Tapping a video plays it; once MyApplication.adInterval taps have passed
 * since the last ad, a tap goes through an interstitial when one is loaded.
 */
public class EROCreationActivity extends AppCompatActivity {
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Counts taps on videos. Each tap compares it with MyApplication.adInterval.
     */
    public int adCounter = 0;
    public RecyclerView recyclerView;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        recyclerView = findViewById(R.id.rv_creation);
        emptyText = findViewById(R.id.tv_empty);
        // listFiles returns null for a missing folder, which shows as empty.
        File[] files = MyApplication.outputDirectory.listFiles();
        if (files != null) {
            // Every entry is sorted, including folders and other files. The .mp4 filter runs
            // afterwards, so the kept entries stay in the comparator's order.
            Arrays.sort(files, new LastModifiedComparator(this));
            for (File file : files) {
                // The match is case-sensitive, so a file ending in ".MP4" is left out.
                if (file.getName().endsWith(".mp4")) {
                    videoList.add(new VideoItem(file.getAbsolutePath()));
                }
            }
        }
        // The empty text shows only when no .mp4 was found, which also covers a missing folder.
        emptyText.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new CreationAdapter(this));
    }

    // Plays the video; the "craetion" flag sends Back from the player to this list.
    public static void openVideo(EROCreationActivity activity, String path) {
        Intent intent = new Intent(activity, PlayActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("craetion", true);
        activity.startActivity(intent);
    }

    public static class VideoItem {
        public final String path;

        public VideoItem(String path) {
            this.path = path;
        }
    }

    public static class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
        // The screen this list belongs to; CreationItemClickListener reads it under this name.
        public final EROCreationActivity this$0;

        public CreationAdapter(EROCreationActivity activity) {
            this$0 = activity;
        }

        @Override
        public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return new CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_creation, parent, false));
        }

        @Override
        public void onBindViewHolder(CreationViewHolder holder, final int position) {
            String path = this$0.videoList.get(position).path;
            holder.nameText.setText(new File(path).getName());
            // Glide takes the thumbnail from the video file at this path.
            Glide.with(this$0).load(path).into(holder.thumbnail);
            // The listener is replaced on every bind and captures this row's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter rises before the check. With adInterval 3, the first two taps
                    // play directly and the third is the first that can show an ad.
                    this$0.adCounter++;
                    if (this$0.adCounter >= MyApplication.adInterval
                        && InterstitialAdManager.getInstance(this$0).isAdLoaded()) {
                        // The listener gets this adapter and the row position, so after the ad it
                        // can reach the activity through this$0 and find the row's video.
                        InterstitialAdManager.getInstance(this$0).showAd(new CreationItemClickListener(CreationAdapter.this, position), this$0);
                    } else {
                        // This path plays the video immediately, with no ad.
                        openVideo(this$0, this$0.videoList.get(position).path);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the activity's list live, so the count always matches what onBindViewHolder
            // indexes.
            return this$0.videoList.size();
        }

        public static class CreationViewHolder extends RecyclerView.ViewHolder {
            public final ImageView thumbnail;
            public final TextView nameText;

            public CreationViewHolder(View itemView) {
                super(itemView);
                // The views are looked up once per holder so binding does not search the layout
                // again.
                thumbnail = itemView.findViewById(R.id.iv_thumb);
                nameText = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
