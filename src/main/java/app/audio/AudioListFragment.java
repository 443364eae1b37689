/*
 * Lists the device's music tracks from MediaStore in a single-column RecyclerView, with an ad
 * banner row mixed in. onCreateView starts a cursor loader. onLoadFinished turns each cursor row
 * into an AudioItem holding the file path, inserts the ad entry and attaches a new AudioAdapter
 * over the shared audioItems list. The adapter binds track names and durations and marks the row
 * at selectedPosition. Its row listeners move that position and hand the chosen file to the
 * hosting AudioActivity.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.manager.AdsManager;

import com.ero.magicvideo.welvatix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class AudioListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public Context context;

    /**
     * Overwritten with the hosting activity in onCreateView, whatever the constructor received;
     * the row listeners cast it to AudioActivity.
     */
    public AudioPickerCallback listener;
    /**
     * The adapter built in onLoadFinished keeps this same list instance, so clearing it here also
     * empties the adapter's items.
     */
    public ArrayList<AudioItem> audioItems = new ArrayList<>();
    public RecyclerView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_selectaudio, container, false);
        context = getActivity();
        listener = (AudioPickerCallback) getActivity();

        listView = rootView.findViewById(R.id.gridview);

        // initLoader reuses an existing loader with this id instead of starting a new query, and
        // its results arrive in onLoadFinished.
        getLoaderManager().initLoader(15, null, this);

        return rootView;
    }

    /**
     * One list row: either an audio file identified by path, or an ad slot marked by kind "ad"
     * that has no path.
     */
    public class AudioItem {
        public String path;
        public String kind = "";
    }

    // The framework re-creates the fragment with this after a rotation or process restore.
    public AudioListFragment() {
    }

    @SuppressLint("ValidFragment")
    public AudioListFragment(AudioPickerCallback listener)
    {
        this.listener = listener;
    }

    public interface AudioPickerCallback {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries external storage for entries flagged as music, with all columns, ordered by
        // date_added ascending, since SQL sorts ascending by default.
        return new CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,null,"is_music != 0",null,"date_added");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        audioItems.clear();

        // An empty cursor gives a list holding one ad entry; the loop and adapter setup below run
        // only when the cursor has at least one row.
        if (data.getCount() == 0) {
            AudioItem mi = new AudioItem();
            mi.kind = "ad";
            audioItems.add(mi);
        }

        if (data.moveToFirst()) {

            boolean status = true;

            // A second delivery of results starts again from the cleared list.
            do {
                AudioItem mi = new AudioItem();

                mi.path = data.getString(data.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));


                audioItems.add(mi);

                // The ad entry goes in once, right after the third track. For example, five tracks
                // give t1, t2, t3, ad, t4, t5, so the ad sits at position 3.
                if (audioItems.size() == 3 && status) {
                    status = false;
                    AudioItem miad = new AudioItem();
                    miad.kind = "ad";
                    audioItems.add(miad);
                }


            } while (data.moveToNext());

            // A fresh adapter is attached on every load, so selectedPosition starts over at 0.
            AudioAdapter audioAdapter = new AudioAdapter(audioItems);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);

            listView.setLayoutManager(gridLayoutManager);
            listView.setAdapter(audioAdapter);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Turns milliseconds into mm:ss, or h:mm:ss once a full hour is reached; zero, negative or
     * 24-hour-plus values give 00:00. For example, 185000 ms is 185 s, giving 03:05, and 3725000
     * ms is 3725 s, giving hours 1, minutes 2, seconds 5, so 1:02:05.
     */
    public static String formatDuration(int millis) {
        String output = "00:00";
        int seconds = millis;
        if (seconds > 0 && seconds < 24 * DateUtils.HOUR_IN_MILLIS) {
            seconds = seconds / 1000;
            int minutes = seconds / 60 % 60;
            int hours = seconds / 3600;
            seconds %= 60;

            StringBuilder stringBuilder = new StringBuilder();
            Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
            output = hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                    formatter.format("%02d:%02d", minutes, seconds).toString();
        }

        return output;
    }

    /**
     * Two view types share one holder class. Ad rows use only the banner views and audio rows use
     * only the track views, so findViewById leaves the other layout's fields null.
     */
    public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder>
    {
        /**
         * Indexes the same list as items, ad rows included; the start value 0 makes the first row
         * draw as selected.
         */
        public int selectedPosition = 0; // Track the selected item position
        public ArrayList<AudioItem> items;
        // Owning fragment, reached by the row click listeners
        public final AudioListFragment fragment = AudioListFragment.this;

        public class AudioViewHolder extends RecyclerView.ViewHolder
        {
            public LinearLayout mainRow;
            public ImageView playButton;
            public ImageView musicIcon;
            public RelativeLayout playPauseBar;
            public ImageView pauseIcon;
            public TextView nameView;
            public TextView durationView;
            public LinearLayout bannerContainer;
            public TextView noSpaceView;

            public AudioViewHolder(View view) {
                super(view);

                // LinearLayout
                mainRow = (LinearLayout) view.findViewById(R.id.rl_main);

                // ImageView
                playButton = (ImageView) view.findViewById(R.id.iv_play);
                musicIcon = view.findViewById(R.id.iv_music);
                pauseIcon = view.findViewById(R.id.iv_music_pause);

                // RelativeLayout
                playPauseBar = view.findViewById(R.id.playpauese);

                // TextView
                nameView = view.findViewById(R.id.tv_musicname);
                durationView = view.findViewById(R.id.tv_musicduaration);
                noSpaceView = view.findViewById(R.id.txtNoSpace);

                // LinearLayout
                bannerContainer = view.findViewById(R.id.banner_container);
            }
        }

        public AudioAdapter(ArrayList<AudioItem> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Audio rows keep the empty default kind, so they map to type 1, and "ad" matches
            // regardless of case.
            if (audioItems.get(position).kind.equalsIgnoreCase("ad")) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public AudioAdapter.AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AudioAdapter.AudioViewHolder viewHolder = null;
            View view;

            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout_list_native_banner_container, parent, false);
                    viewHolder = new AudioAdapter.AudioViewHolder(view);
                    break;

                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_audio, parent, false);
                    viewHolder = new AudioAdapter.AudioViewHolder(view);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(AudioViewHolder holder, int position)
        {
            switch (getItemViewType(position))
            {
                case 0:
                    // The ads singleton fills the banner container, and the no-space text view is
                    // handed over with it.
                    AdsManager.getInstance(getActivity()).showBanner(getActivity(), holder.bannerContainer,holder.noSpaceView);
                    break;

                case 1:
                    final File file = new File(items.get(position).path);

                    holder.nameView.setText(file.getName());

                    // The selected row swaps the music icon for the play button, and the pause
                    // icon stays hidden on every row.
                    boolean selected = position == selectedPosition;
                    holder.musicIcon.setVisibility(selected ? View.GONE : View.VISIBLE);
                    holder.pauseIcon.setVisibility(View.GONE);
                    holder.playButton.setVisibility(selected ? View.VISIBLE : View.GONE);

                    MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                    try
                    {
                        metaRetriever.setDataSource(items.get(position).path);
                        // Duration is read on the bind thread for each row; missing metadata
                        // throws and leaves the text empty.
                        String out = formatDuration(Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        holder.durationView.setText("( " + out + " )");
                    }
                    catch (Exception ex)
                    {
                        holder.durationView.setText("");
                        ex.printStackTrace();
                    }
                    finally
                    {
                        // Runs whether or not the duration was read; a failure of release itself
                        // is ignored.
                        try { metaRetriever.release(); } catch (Exception ignored) { }
                    }

                    // Each bind builds new listeners around the current position, so a recycled
                    // holder never keeps an old row's index.
                    holder.playPauseBar.setOnClickListener(new AudioSelectListener(this,position));

                    holder.mainRow.setOnClickListener(new AudioItemClickListener(this,position,holder));

                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
