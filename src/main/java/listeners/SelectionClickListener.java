package listeners;

import android.view.View;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROGalleryActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.SelectionData;

// A tap on a pick in the gallery's strip removes that pick: the image is unmarked in its folder
// grid, and the counter and the strip show the remaining picks.
public class SelectionClickListener implements View.OnClickListener {
    public final EROGalleryActivity.ImageRecyclerAdapter adapter;
    public final int position;

    public SelectionClickListener(EROGalleryActivity.ImageRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EROGalleryActivity activity = (EROGalleryActivity) EROGalleryActivity.instance;
        // position was fixed when the listener was made; the strip's full refresh below rebinds
        // every pick with its new position.
        SelectionData selection = activity.selections.remove(position);
        // A count of 0 is what unmarks the image in its folder grid.
        activity.folders.get(selection.getFolderIndex()).getImageData().get(selection.getFileIndex()).setCount(0);
        activity.countText.setText("(" + activity.selections.size() + ")");
        adapter.notifyDataSetChanged();
        activity.imageGridAdapter.notifyDataSetChanged();
    }
}
