/*
 * Handles a tap on an audio row. It marks that row as the adapter's selected position and points
 * the hosting AudioActivity at the row's file, asking it to load that audio. It then redraws the
 * list so only the new row shows the selected icons.
 */
package app.audio;

import android.view.View;

import com.welvatix.picinpic.photoslideshow.videomaker.Music.AudioActivity;

import java.io.File;

public class AudioItemClickListener implements View.OnClickListener {
        public final AudioListFragment.AudioAdapter adapter;
        public final int position;
        public final AudioListFragment.AudioAdapter.AudioViewHolder holder;

        public AudioItemClickListener(AudioListFragment.AudioAdapter adapter, int position,AudioListFragment.AudioAdapter.AudioViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            adapter.selectedPosition = position;

            // Icons are set on this holder; notifyDataSetChanged then rebinds every row from
            // selectedPosition.
            holder.musicIcon.setVisibility(View.GONE);
            holder.pauseIcon.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.VISIBLE);

            File file = new File(adapter.items.get(position).path);
            // The fragment's listener is reassigned to the hosting activity in onCreateView, so
            // this cast holds while the fragment is attached.
            AudioActivity activity = (AudioActivity) adapter.fragment.listener;
            activity.audioPath = file.getAbsolutePath();
            activity.loadAudio(file.getAbsolutePath());

            adapter.notifyDataSetChanged();
        }
    }
