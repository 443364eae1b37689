/*
 * Handles a tap on a sticker row: it records the row in the adapter's selection fields and asks
 * for confirmation in a dialog. On confirmation it builds the download dialog and starts a
 * StickerAdapter.DownloadTask. The download dialog's views are stored back into the adapter
 * (downloadDialog, progressBar, progressText) so the task and DownloadCancelListener can reach
 * them. The archive is written into a folder under external storage named by the
 * download_directory string. Its file name is the sticker's name with spaces removed.
 */
package solleto;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ero.magicvideo.welvatix.R;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import text.TextHelper;

import java.io.File;
import java.io.IOException;

public class PremiumClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public PremiumClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Store the clicked sticker position and sticker
        adapter.selectedIndex = position;
        // The download task reads selectedIndex again when it unpacks the archive, so both fields
        // must be set before the task runs.
        adapter.selectedSticker = adapter.stickers.get(adapter.selectedIndex);

        // Show the premium dialog
        Dialog dialog = new Dialog(adapter.activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.sticker_premium_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither outside touches nor the back key close this dialog; only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Show loading animation
                adapter.downloadDialog = new Dialog(adapter.activity);
                adapter.downloadDialog.requestWindowFeature(1);
                adapter.downloadDialog.setContentView(R.layout.download_dialog_sticker);
                adapter.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                adapter.downloadDialog.setCanceledOnTouchOutside(false);

                LottieAnimationView animationView = (LottieAnimationView) adapter.downloadDialog.findViewById(R.id.iv_Loading);
                animationView.setAnimation("loading.json");
                animationView.playAnimation();
                // The download dialog likewise closes only through its cancel button or when the
                // task dismisses it.
                adapter.downloadDialog.setCancelable(false);

                TextView effectText = (TextView) adapter.downloadDialog.findViewById(R.id.tv_effect_name);
                effectText.setText(adapter.stickers.get(adapter.selectedIndex).getName());

                adapter.progressBar = (RoundedHorizontalProgressBar) adapter.downloadDialog.findViewById(R.id.rh_progress_bar);
                adapter.progressText = (TextView) adapter.downloadDialog.findViewById(R.id.download_progress);
                adapter.downloadDialog.findViewById(R.id.bt_cancel).setOnClickListener(new DownloadCancelListener(adapter));

                // Create directory in external storage
                File file = new File(TextHelper.create(Environment.getExternalStorageDirectory().toString()).append(File.separator).append(adapter.activity.getResources().getString(R.string.download_directory)).toString());
                if (!file.exists()) {
                    file.mkdir();
                }

                // For "My Sticker" the target is <folder>/MySticker, which must resolve under the
                // download folder after canonicalisation. A name that escapes it, such as one
                // containing "../", ends the click without downloading. Otherwise the task is
                // built with the zip URL, this path and the zip size it uses for percentages; the
                // URL and path travel through the constructor, not through execute's arguments.
                if (!isInsideFolder(file, new File(file, adapter.selectedSticker.getName().replaceAll(" ","")))) {
                    return;
                }

                // Download the zip file
                adapter.new DownloadTask(adapter.selectedSticker.getZip(),
                        (new StringBuilder().append(file.getAbsolutePath() + File.separator).append(adapter.selectedSticker.getName().replaceAll(" ",""))).toString(),
                        adapter.progressText,
                        adapter.selectedSticker.getZipSize(),
                        adapter.progressBar,
                        adapter.downloadDialog).execute(new String[0]);
            }
        });

        dialog.show();
    }

    /**
     * Adding the separator to the base keeps a sibling such as /dl/stickers2 from matching
     * /dl/stickers. An I/O error while resolving either path counts as outside.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
