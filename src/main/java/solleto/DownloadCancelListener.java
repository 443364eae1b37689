/*
 * Cancel button handler for the download dialog: clearing downloading makes a running
 * StickerAdapter.DownloadTask stop reading and discard its file.
 */
package solleto;

import android.view.View;

public class DownloadCancelListener implements View.OnClickListener {
    public final StickerAdapter adapter;

    public DownloadCancelListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.downloading = false;
        adapter.downloadDialog.cancel();
    }
}
