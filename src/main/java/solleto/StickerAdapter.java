/*
 * Shows downloadable stickers in a RecyclerView with native ad rows mixed in, and downloads and
 * unpacks the sticker the user picks. The constructor builds the row list once, inserting
 * placeholder stickers of type "ad". getItemViewType maps those rows to view type 0 and all others
 * to 1, which selects the layout and binding path. Row taps go to PremiumClickListener, which
 * fills selectedIndex, selectedSticker and the dialog fields here, then starts DownloadTask. The
 * downloading flag is shared: DownloadCancelListener clears it, DownloadTask stops reading once it
 * is false, and onPostExecute sets it back to true.
 */
package solleto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.manager.AdsManager;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.DownlaodSticker;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import text.TextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import utils.FileUtils;
import app.util.LoadingDialog;
import o6.PathUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class StickerAdapter extends RecyclerView.Adapter {

    /**
     * Holds the rows as displayed, ad placeholders included, so positions here differ from
     * positions in the list passed to the constructor.
     */
    public List<DownlaodSticker> stickers = new ArrayList();
    public Activity activity;
    public LoadingDialog loadingDialog;

    public int selectedIndex;
    public DownlaodSticker selectedSticker;
    public Dialog downloadDialog;
    public RoundedHorizontalProgressBar progressBar;
    public TextView progressText;
    /**
     * Starts true. DownloadCancelListener clears it to stop a running download, and onPostExecute
     * restores it whenever a download does not complete.
     */
    public boolean downloading = true;


    @Override
    public int getItemViewType(int position) {
        // Only a type equal to "ad", in any letter case, gives view type 0, so every sticker must
        // carry a non-null type.
        if (stickers.get(position).getType().equalsIgnoreCase("ad"))
            return 0;
        else
            return 1;
    }

    public StickerAdapter(Activity activity2, List<DownlaodSticker> list) {
        this.activity = activity2;

        ArrayList<DownlaodSticker> stickerArrayList = new ArrayList<>();
        // With more stickers than adInterval, an ad is inserted before each item whose source
        // index is a nonzero multiple of adInterval. For example, interval 3 and 7 stickers give
        // s0 s1 s2 ad s3 s4 s5 ad s6. With adInterval stickers or fewer, a single ad goes at the
        // end.
        if (list.size() > MyApplication.adInterval) {
            for (int i = 0; i < list.size(); i++) {
                if (stickerArrayList.size() != 0 && i % MyApplication.adInterval == 0) {
                    DownlaodSticker stickers = new DownlaodSticker();
                    stickers.setType("ad");
                    stickerArrayList.add(stickers);
                }
                stickerArrayList.add(list.get(i));
            }
        } else {
            stickerArrayList.addAll(list);
            DownlaodSticker stickers = new DownlaodSticker();
            stickers.setType("ad");
            stickerArrayList.add(stickers);
        }

        this.stickers.clear();
        this.stickers.addAll(stickerArrayList);

        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new StickerViewHolder(TextHelper.inflate(parent, R.layout.ad_layout_list_native_container, parent, false));
            case 1:
                return new StickerViewHolder(TextHelper.inflate(parent, R.layout.download_sticker, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            AdsManager.getInstance(activity).populateNativeAd(activity, stickerViewHolder.bannerContainer, stickerViewHolder.noSpaceText);
        } else {

            ((RequestBuilder) Glide.with(activity).load(stickers.get(position).getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(stickerViewHolder.icon);
            stickerViewHolder.nameText.setText(stickers.get(position).getName());
            // A new listener is attached on each bind so the tap carries this row's current
            // position.
            stickerViewHolder.itemView.setOnClickListener(new PremiumClickListener(this, position));

        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * Same containment test as in PremiumClickListener: the target's canonical path must start
     * with the base's canonical path plus a separator. An I/O error counts as outside.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }


    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public LinearLayout bannerContainer;
        public TextView noSpaceText;

        public StickerViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.effectItem);
            nameText = view.findViewById(R.id.stickerName);

            bannerContainer = view.findViewById(R.id.banner_container);
            noSpaceText = view.findViewById(R.id.txtNoSpace);
        }
    }


    /**
     * Downloads one sticker archive on a background thread and reports percentages to the dialog's
     * progress bar and text. Back on the main thread it unpacks the archive and returns the
     * sticker name to the activity.
     */
    public class DownloadTask extends AsyncTask<String, String, Object> {
        public String outputPath;
        public String downloadUrl;
        public TextView percentText;
        public int totalBytes;
        public RoundedHorizontalProgressBar progressBar;
        public Dialog dialog;

        /**
         * read returns -1 only at the end of the stream, so onPostExecute uses this value to tell
         * a finished download from a cancelled or failed one.
         */
        public int lastRead;

        public DownloadTask(String downloadUrl,
                            String outputPath,
                            TextView percentText,
                            int totalBytes,
                            RoundedHorizontalProgressBar progressBar,
                            Dialog dialog) {
            this.outputPath = outputPath;
            this.downloadUrl = downloadUrl;
            this.percentText = percentText;
            this.totalBytes = totalBytes;
            this.progressBar = progressBar;
            this.dialog = dialog;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }


        @Override
        public Object doInBackground(String... f_url) {
            Object obj = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(this.downloadUrl);
                URLConnection conection = url.openConnection();
                conection.connect();
                conection.getContentLength();

                long total = 0L;

                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(this.outputPath);
                byte data[] = new byte[1024];
                while ((this.lastRead = input.read(data)) != -1) {
                    // Checked after each read, so a cancel stops before the next chunk is written.
                    // The chunk just read is dropped, and lastRead keeps a non-negative value.
                    if (!downloading) {
                        break;
                    }
                    total += (long) this.lastRead;
                    // Percent of the expected size taken from the sticker data: 51200 of 204800
                    // bytes gives 25. The value can exceed 100 when the real file is larger, and
                    // onProgressUpdate shows such values as 100%.
                    publishProgress("" + (int) ((100L * total) / ((long) totalBytes)));
                    output.write(data, 0, this.lastRead);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception ex) {
                // Any failure is logged and the streams are closed.
                Log.e("Error: ", ex.getMessage());
                try { output.close(); } catch (Exception ignored) { }
                try { input.close(); } catch (Exception ignored) { }
            }
            return obj;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            try {
                // Set progress percentage
                if (Integer.parseInt(progress[0]) <= 100) {
                    progressBar.setProgress(Integer.parseInt(progress[0]));
                    percentText.setText(Integer.parseInt(progress[0]) + "%");
                } else {
                    progressBar.setProgress(100);
                    percentText.setText("100%");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Downloading Progress", TextHelper.create("===>>>>").append(Integer.parseInt(progress[0])).toString());
        }

        @Override
        public void onPostExecute(Object obj) {
            // Unpacking happens only if the file exists, the user did not cancel and the loop
            // reached the end of the stream. Any other outcome takes the reset branch below.
            if (new File(this.outputPath).exists() && downloading && this.lastRead == -1) {
                String basePath = String.valueOf(PathUtils.getBasePath(StickerAdapter.this.activity));
                // The sticker name, spaces removed, is appended to the base path and must still
                // resolve inside it. Otherwise the archive is deleted and nothing is unpacked.
                if (!isInsideFolder(new File(basePath), new File(basePath + stickers.get(selectedIndex).getName().replaceAll(" ", "")))) {
                    new File(outputPath).delete();
                    dialog.dismiss();
                    return;
                }
                try {
                    // The archive unpacks into a folder named after the sticker under the base
                    // path, and is deleted once unpacking returns.
                    FileUtils.unzip(this.outputPath, PathUtils.getBasePath(StickerAdapter.this.activity) + stickers.get(selectedIndex).getName().replaceAll(" ", "") + File.separator);
                    Log.d("DELETED ", " " + new File(outputPath).delete());

                    dialog.dismiss();

                    Intent intent = new Intent();
                    // The activity finishes with RESULT_OK and the space-free sticker name under
                    // "result", the same name used for the folder.
                    intent.putExtra("result", stickers.get(selectedIndex).getName().replaceAll(" ",""));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();

                } catch (IOException e) {
                    Log.e("IOEXCEPTION: ", e.toString());
                }

            } else {
                // Setting downloading back to true re-arms the flag after a cancel, and deleting
                // the partial file lets a later attempt start from nothing.
                StickerAdapter.this.downloading = true;
                this.progressBar.setProgress(0);
                this.percentText.setText("0 %");
                new File(outputPath).delete();
                dialog.dismiss();
            }
        }
    }
}
