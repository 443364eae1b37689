/*
 * Shows a downloadable music catalogue, read as JSON through MusicListLoader, in a RecyclerView
 * with ad rows mixed in. It downloads a chosen track into the audio directory, then hands the file
 * path to the hosting AudioActivity. onCreateView parses the list, inserts ad placeholders and
 * installs OnlineMusicAdapter. Tapping a row either hands over an existing file at once or opens a
 * confirm dialog whose yes button builds the progress dialog and starts DownloadTask. The adapter
 * fields fileName, selectedPosition, selectedQuality, downloadActive and the dialog views carry
 * state from the click listeners to the running task and describe the most recent selection.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.OnlineMusic;
import com.welvatix.picinpic.photoslideshow.videomaker.Music.AudioActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.manager.InterstitialAdManager;
import ads.manager.AdsManager;
import app.util.LoadingDialog;
import utils.MusicListLoader;
import utils.StoragePaths;

public class OnlineMusicFragment extends Fragment {
    public Activity activity;
    /**
     * Rows shown by the adapter. After onCreateView it holds music items interleaved with entries
     * whose type is "ad", so a position may point at either.
     */
    public ArrayList<OnlineMusic> musicList = new ArrayList<>();
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView noInternetView;

    public interface AudioCallback {

    }

    /**
     * Receiver of the chosen file. onCreateView overwrites it with the host activity, and the
     * listeners cast it to AudioActivity before calling onFileSelected.
     */
    public AudioCallback callback;

    // The framework re-creates the fragment with this after a rotation or process restore.
    public OnlineMusicFragment() {
    }

    /**
     * Keeps the given callback only until onCreateView replaces it with the host activity.
     */
    @SuppressLint({"ValidFragment"})
    public OnlineMusicFragment(AudioCallback callback) {
        this.callback = callback;
    }

    public class OnlineMusicAdapter extends RecyclerView.Adapter {
        /**
         * Row last tapped through ItemPlayClickListener. PremiumDownloadListener acts only when
         * its own row equals this value, which starts at row 0.
         */
        public int activePosition = 0;
        /**
         * Cleared by the download dialog's cancel button. DownloadTask stops reading once it is
         * false, and onPostExecute sets it back to true when discarding the file.
         */
        public boolean downloadActive = true;
        /**
         * File name for the selected row, built by buildFileName. The dialog title, the task's
         * output path and onPostExecute all read it later.
         */
        public String fileName;

        public Dialog downloadDialog;
        public RoundedHorizontalProgressBar downloadProgressBar;
        public TextView downloadProgressText;
        public LoadingDialog loadingDialog;

        /**
         * Row and quality flag handed to onFileSelected when a download finishes.
         * ItemPlayClickListener sets quality 0 and PremiumDownloadListener sets quality 1.
         */
        public int selectedPosition;
        public int selectedQuality;

        // View type 0 is an ad slot, 1 is a music item
        @Override
        public int getItemViewType(int position) {
            // The type is compared case-insensitively, so any casing of "ad" gives the ad slot.
            return !OnlineMusicFragment.this.musicList.get(position).type.equalsIgnoreCase("ad") ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return OnlineMusicFragment.this.musicList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both view types use MusicViewHolder. A holder's fields stay null for ids its layout
            // does not contain, because findViewById returns null when nothing matches.
            if (viewType == 0) {
                return new MusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout_list_native_banner_container, parent, false));
            }
            if (viewType != 1) {
                return null;
            }
            return new MusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_audio, parent, false));
        }

        public class MusicViewHolder extends RecyclerView.ViewHolder {
            public TextView durationText;
            public ImageView musicIcon;
            public ImageView pauseIcon;
            public ImageView playButton;
            public RelativeLayout playPauseLayout;
            public TextView titleText;
            public LinearLayout itemLayout, bannerContainer;
            public TextView noSpaceText;

            public MusicViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.rl_main);
                playButton = itemView.findViewById(R.id.iv_play);
                musicIcon = itemView.findViewById(R.id.iv_music);
                playPauseLayout = itemView.findViewById(R.id.playpauese);
                pauseIcon = itemView.findViewById(R.id.iv_music_pause);
                titleText = itemView.findViewById(R.id.tv_musicname);
                durationText = itemView.findViewById(R.id.tv_musicduaration);
                bannerContainer = itemView.findViewById(R.id.banner_container);
                noSpaceText = itemView.findViewById(R.id.txtNoSpace);
            }
        }

        /**
         * Drops every space and turns slashes and backslashes into underscores, so the title forms
         * a single path segment: "Rock / Roll" gives "Rock_Roll.mp3".
         */
        private String buildFileName(String title) {
            return title.replaceAll(" ", "").replace('/', '_').replace('\\', '_') + ".mp3";
        }

        /**
         * Creates one non-cancelable LoadingDialog per adapter.
         */
        public OnlineMusicAdapter() {
            LoadingDialog loadingDialog2 = new LoadingDialog();
            this.loadingDialog = loadingDialog2;
            loadingDialog2.setCancelable(false);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Ad rows get a banner placed in their container. Music rows show the title with
            // ".mp3" and the duration in parentheses, and get two click listeners bound to this
            // position.
            if (getItemViewType(position) == 0) {
                MusicViewHolder viewHolder = (MusicViewHolder) holder;
                AdsManager.getInstance(getActivity()).showBanner(getActivity(), viewHolder.bannerContainer, viewHolder.noSpaceText);
            } else {
                MusicViewHolder viewHolder = (MusicViewHolder) holder;
                viewHolder.titleText.setText(OnlineMusicFragment.this.musicList.get(position).title + ".mp3");
                viewHolder.durationText.setText("( " + OnlineMusicFragment.this.musicList.get(position).duration + " )");

                // The whole item view goes to PremiumDownloadListener and the inner rl_main layout
                // to ItemPlayClickListener. Taps inside rl_main are handled by its own listener,
                // so PremiumDownloadListener only receives taps that land outside it.
                viewHolder.itemView.setOnClickListener(new PremiumDownloadListener(this, position));

                viewHolder.itemLayout.setOnClickListener(new ItemPlayClickListener(this, position));
            }
        }

        /**
         * Handles a tap on a row's inner layout. It marks the row active, then either passes the
         * downloaded file on with quality 0 or asks to download it.
         */
        public class ItemPlayClickListener implements View.OnClickListener {
            public final OnlineMusicAdapter adapter;
            public final int position;

            public ItemPlayClickListener(OnlineMusicAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                this.adapter.activePosition = position;
                // mkdirs creates the audio directory if needed and does nothing when it already
                // exists. The existence check and the later FileOutputStream both rely on the
                // directory being there.
                File folder = new File(StoragePaths.getAudioDirectory(OnlineMusicFragment.this.activity));
                folder.mkdirs();

                this.adapter.fileName = this.adapter.buildFileName(OnlineMusicFragment.this.musicList.get(position).title);
                File toFile = new File(folder, this.adapter.fileName);

                // An already-downloaded file goes straight to the host with quality 0, with no
                // dialog and no download.
                if (toFile.exists()) {
                    ((AudioActivity) OnlineMusicFragment.this.callback).onFileSelected(toFile.getAbsolutePath(), position, 0);
                } else {
                    // Each download request first loads and shows an interstitial ad, then shows
                    // the confirm dialog.
                    InterstitialAdManager.getInstance(OnlineMusicFragment.this.activity).loadAd(OnlineMusicFragment.this.activity);
                    InterstitialAdManager.getInstance(OnlineMusicFragment.this.activity).showAd(null, OnlineMusicFragment.this.activity);
                    this.adapter.selectedPosition = position;
                    this.adapter.selectedQuality = 0;
                    final Dialog dialog = new Dialog(OnlineMusicFragment.this.activity);
                    // Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is fully
                    // transparent, so only the layout's own drawing is visible.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.theme_premium_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // With both cancel paths off, the dialog can only be closed through its cancel
                    // or yes button.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    ((RelativeLayout) dialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    ((RelativeLayout) dialog.findViewById(R.id.bt_yes)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ItemPlayClickListener.this.adapter.showDownloadDialog();
                            // Starts downloading the row's assets URL with its declared size.
                            // showDownloadDialog must run first, because the task takes the
                            // progress bar, progress text and dialog it creates from the adapter
                            // fields.
                            ItemPlayClickListener.this.adapter.new DownloadTask(OnlineMusicFragment.this.musicList.get(ItemPlayClickListener.this.position).assets, StoragePaths.getAudioDirectory(OnlineMusicFragment.this.activity) + ItemPlayClickListener.this.adapter.fileName.replaceAll(" ", ""), ItemPlayClickListener.this.adapter.downloadProgressText, OnlineMusicFragment.this.musicList.get(ItemPlayClickListener.this.position).assets_size, ItemPlayClickListener.this.adapter.downloadProgressBar, ItemPlayClickListener.this.adapter.downloadDialog).execute(new String[0]);
                        }
                    });
                    dialog.show();
                }
                // Rebinds every row, so each row's listeners are rebuilt with the current
                // positions.
                this.adapter.notifyDataSetChanged();
            }
        }

        /**
         * Handles a tap on the item view outside the inner layout. It acts only on the row
         * ItemPlayClickListener last marked active, then follows the same exists-or-download path
         * with quality 1.
         */
        public class PremiumDownloadListener implements View.OnClickListener {
            public final OnlineMusicAdapter adapter;
            public final int position;

            public PremiumDownloadListener(OnlineMusicAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                if (this.adapter.activePosition == position) {
                    File folder = new File(StoragePaths.getAudioDirectory(OnlineMusicFragment.this.activity));
                    folder.mkdirs();

                    this.adapter.fileName = this.adapter.buildFileName(OnlineMusicFragment.this.musicList.get(position).title);

                    final File toFile = new File(folder, this.adapter.fileName);
                    // An existing file is handed over with quality 1. The method then returns
                    // without rebinding the list.
                    if (toFile.exists()) {
                        AudioCallback callback = OnlineMusicFragment.this.callback;
                        String absolutePath = toFile.getAbsolutePath();
                        ((AudioActivity) callback).onFileSelected(absolutePath, position, 1);
                        return;
                    }
                    InterstitialAdManager.getInstance(OnlineMusicFragment.this.activity).loadAd(OnlineMusicFragment.this.activity);
                    InterstitialAdManager.getInstance(OnlineMusicFragment.this.activity).showAd(null, OnlineMusicFragment.this.activity);
                    this.adapter.selectedPosition = position;
                    // The quality-1 flag reaches onFileSelected only through the adapter field,
                    // which onPostExecute reads when the download ends.
                    this.adapter.selectedQuality = 1;
                    final Dialog dialog = new Dialog(OnlineMusicFragment.this.activity);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.theme_premium_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    ((RelativeLayout) dialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    ((RelativeLayout) dialog.findViewById(R.id.bt_yes)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            PremiumDownloadListener.this.adapter.showDownloadDialog();
                            PremiumDownloadListener.this.adapter.new DownloadTask(OnlineMusicFragment.this.musicList.get(PremiumDownloadListener.this.position).assets, StoragePaths.getAudioDirectory(OnlineMusicFragment.this.activity) + PremiumDownloadListener.this.adapter.fileName.replaceAll(" ", ""), PremiumDownloadListener.this.adapter.downloadProgressText, OnlineMusicFragment.this.musicList.get(PremiumDownloadListener.this.position).assets_size, PremiumDownloadListener.this.adapter.downloadProgressBar, PremiumDownloadListener.this.adapter.downloadDialog).execute(new String[0]);
                        }
                    });
                    dialog.show();
                }
            }
        }

        /**
         * Builds a fresh non-cancelable progress dialog and stores its progress bar and text in
         * the adapter, where the yes handlers pick them up for DownloadTask. The dialog is not
         * shown here; DownloadTask.onPreExecute shows it.
         */
        public void showDownloadDialog() {
            this.downloadDialog = new Dialog(OnlineMusicFragment.this.activity);
            this.downloadDialog.requestWindowFeature(1);
            this.downloadDialog.setContentView(R.layout.download_dialog);
            this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.downloadDialog.setCanceledOnTouchOutside(false);
            this.downloadDialog.setCancelable(false);

            LottieAnimationView loadingView = this.downloadDialog.findViewById(R.id.iv_Loading);
            // Lottie plays the bundled loading.json animation while the download runs.
            loadingView.setAnimation("loading.json");
            loadingView.playAnimation();

            ViewGroup bannerContainer = (ViewGroup) this.downloadDialog.findViewById(R.id.banner_container);
            // A native ad is placed in the dialog's banner container, with txtNoSpace passed along
            // for the ad manager to use.
            AdsManager.getInstance(OnlineMusicFragment.this.getActivity()).populateNativeAd(OnlineMusicFragment.this.getActivity(), bannerContainer, (TextView) this.downloadDialog.findViewById(R.id.txtNoSpace));

            ((TextView) this.downloadDialog.findViewById(R.id.tv_effect_name)).setText(this.fileName);

            this.downloadProgressBar = this.downloadDialog.findViewById(R.id.rh_progress_bar);
            this.downloadProgressText = (TextView) this.downloadDialog.findViewById(R.id.download_progress);
            // Cancel only clears downloadActive and closes the dialog. The background loop sees
            // the flag after its next read and stops, and onPostExecute then deletes the partial
            // file.
            this.downloadDialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadActive = false;
                    downloadDialog.cancel();
                }
            });
        }

        /**
         * Streams sourceUrl into outputPath on a background thread and reports percentage progress
         * to the dialog. Back on the main thread it either hands the file to the host or deletes
         * it. A download counts as complete only when the last read returned -1, meaning the
         * stream reached its end.
         */
        public class DownloadTask extends AsyncTask {
            public Dialog dialog;
            public int fileSize;
            /**
             * Result of the latest read. It is -1 only after end of stream, and stays at a byte
             * count when the loop stops on cancel or an exception interrupts it.
             */
            public int lastReadCount;
            public String outputPath;
            public RoundedHorizontalProgressBar progressBar;
            public TextView progressText;
            public String sourceUrl;

            public DownloadTask(String sourceUrl, String outPutPath, TextView progressText, int fileSize, RoundedHorizontalProgressBar progressBar, Dialog dialog) {
                this.outputPath = outPutPath;
                this.sourceUrl = sourceUrl;
                this.progressText = progressText;
                this.fileSize = fileSize;
                this.progressBar = progressBar;
                this.dialog = dialog;
            }

            /**
             * Runs on the main thread before the background work and shows the dialog that
             * showDownloadDialog built.
             */
            public void onPreExecute() {
                super.onPreExecute();
                this.dialog.show();
            }

            public Object doInBackground(Object[] objArr) {
                String[] strArr = (String[]) objArr;
                long i = 0;
                InputStream bufferedInputStream = null;
                OutputStream fileOutputStream = null;
                try {
                    URL url = new URL(this.sourceUrl);
                    // connect() only checks that the URL can be reached, and a failure lands in
                    // the catch. openStream() then opens its own connection for the data.
                    url.openConnection().connect();
                    // Data is read in 1 KB chunks through an 8 KB buffer.
                    bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                    fileOutputStream = new FileOutputStream(this.outputPath);
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = bufferedInputStream.read(bArr);
                        this.lastReadCount = read;
                        // Stop at end of stream or when the user cancelled the download
                        if (read == -1 || !downloadActive) {
                            // On cancel this path returns with lastReadCount still holding a byte
                            // count, so onPostExecute discards the file.
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            bufferedInputStream.close();
                            return null;
                        }
                        i += (long) this.lastReadCount;
                        // Bytes read so far times 100, divided by the declared size, using long
                        // arithmetic so large files do not overflow: 512000 of 1024000 bytes gives
                        // 50. A declared size smaller than the real file yields values above 100,
                        // which onProgressUpdate caps. A fileSize of 0 throws ArithmeticException
                        // into the catch.
                        publishProgress(new String[]{"" + ((int) ((i * 100) / ((long) this.fileSize)))});
                        fileOutputStream.write(bArr, 0, this.lastReadCount);
                    }
                } catch (Exception e) {
                    // On any failure the streams are closed and lastReadCount is not -1, so
                    // onPostExecute deletes whatever was written.
                    Log.e("Error: ", e.getMessage());
                    // Either stream may still be null if the failure came before it was opened.
                    // Each close has its own catch, so one failing close does not skip the other.
                    try { fileOutputStream.close(); } catch (Exception ignored) { }
                    try { bufferedInputStream.close(); } catch (Exception ignored) { }
                }
                return null;
            }

            /**
             * Runs on the main thread with the percentage string; any value above 100 is shown as
             * 100.
             */
            public void onProgressUpdate(Object[] objArr) {
                String[] strArr = (String[]) objArr;
                try {
                    if (Integer.parseInt(strArr[0]) <= 100) {
                        this.progressBar.setProgress(Integer.parseInt(strArr[0]));
                        this.progressText.setText(Integer.parseInt(strArr[0]) + "%");
                    } else {
                        this.progressBar.setProgress(100);
                        this.progressText.setText("100%");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder sb = new StringBuilder();
                sb.append("===>>>>");
                sb.append(Integer.parseInt(strArr[0]));
                Log.d("Downloading Progress", sb.toString());
            }

            /**
             * Hands the file over only when it exists, the user did not cancel and the last read
             * hit end of stream. The path given to the host is rebuilt from the audio directory
             * and fileName with spaces removed.
             */
            public void onPostExecute(Object obj) {
                if (new File(this.outputPath).exists() && downloadActive && this.lastReadCount == -1) {
                    try {
                        dialog.dismiss();
                        File file = new File(StoragePaths.getAudioDirectory(OnlineMusicFragment.this.activity));
                        file.mkdirs();
                        ((AudioActivity) callback).onFileSelected(new File(file, fileName.replaceAll(" ", "")).getAbsolutePath(), selectedPosition, selectedQuality);
                    } catch (Error e) {
                        Log.e("IOEXCEPTION: ", e.toString());
                    }
                } else {
                    // Cancelled, failed or incomplete download: reset progress and discard any
                    // partial file
                    downloadActive = true;
                    this.progressBar.setProgress(0);
                    this.progressText.setText("0 %");
                    // Deletion runs whether or not anything was written; File.delete just returns
                    // false when there is no file.
                    new File(this.outputPath).delete();
                    this.dialog.dismiss();
                }
            }
        }
    }

    /**
     * Builds the list synchronously from the JSON that MusicListLoader returns. A null or empty
     * result shows the no-internet message instead of the list.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_online_music, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.gridview);
        this.noInternetView = (TextView) inflate.findViewById(R.id.noInternet);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.onlinProgressbar);
        this.activity = getActivity();
        // The host activity must implement AudioCallback, or this cast throws ClassCastException.
        this.callback = (AudioCallback) this.activity;
        String json = MusicListLoader.loadMusicJson(this.activity);
        this.progressBar.setVisibility(View.GONE);
        if (json == null || json.equals("")) {

            this.noInternetView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            try {
                int i = 0;
                JSONObject jSONObject = new JSONObject(json);
                this.musicList = new ArrayList<>();
                // Each entry of "data" needs id, title, assets, assets_size and duration. A
                // missing or mistyped key throws JSONException, which the outer catch prints, and
                // the list is then left without an adapter.
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                for (int index = 0; index < jSONArray.length(); index++) {
                    JSONObject item = jSONArray.getJSONObject(index);
                    OnlineMusic onlineMusic = new OnlineMusic();
                    onlineMusic.id = item.getInt("id");
                    onlineMusic.title = item.getString("title");
                    onlineMusic.assets = item.getString("assets");
                    onlineMusic.assets_size = item.getInt("assets_size");
                    onlineMusic.duration = item.getString("duration");
                    // Every parsed entry gets type "audio", so getItemViewType treats it as a
                    // music row.
                    onlineMusic.type = "audio";
                    this.musicList.add(onlineMusic);
                }
                Log.e("dsahdjksahdnja", " --- " + this.musicList.size());

                // Insert an ad placeholder every adInterval items, or one at the end of a short list
                ArrayList arrayList = new ArrayList();
                // An ad goes before each index that is a nonzero multiple of adInterval. With
                // adInterval 3 and seven tracks, the loop emits t0 t1 t2 ad t3 t4 t5 ad t6.
                if (this.musicList.size() > MyApplication.adInterval) {
                    while (i < this.musicList.size()) {
                        if (!(arrayList.size() == 0 || i % MyApplication.adInterval != 0)) {
                            OnlineMusic adItem = new OnlineMusic();
                            adItem.type = "ad";
                            arrayList.add(adItem);
                        }
                        arrayList.add(this.musicList.get(i));
                        i++;
                    }


                } else {
                    // A list of at most adInterval tracks gets a single ad row after its last
                    // track.
                    arrayList.addAll(this.musicList);
                    OnlineMusic adItem = new OnlineMusic();
                    adItem.type = "ad";
                    arrayList.add(adItem);
                }
                // musicList is refilled in place with the mixed list, so adapter positions index
                // ads and tracks alike.
                this.musicList.clear();
                this.musicList.addAll(arrayList);
                this.progressBar.setVisibility(View.GONE);
                this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
                // A new adapter is made on each onCreateView, so selection and download state do
                // not outlive the view.
                this.recyclerView.setAdapter(new OnlineMusicAdapter());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return inflate;
    }
}
