package presenter;

import android.view.View;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.StickerCategoryModel;

import java.io.File;

// A tap on a sticker category selects it and lists its stickers in the editor's sticker panel.
public class StickerCategoryClickListener implements View.OnClickListener {
    public final EROEditVideoActivity.StickerCategoryAdapter adapter;
    public final int position;

    public StickerCategoryClickListener(EROEditVideoActivity.StickerCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row was inflated by the editor's own inflater, so its context is the editor.
        EROEditVideoActivity activity = (EROEditVideoActivity) view.getContext();
        // Only one category stays selected: all are cleared before the tapped one is set.
        for (StickerCategoryModel category : activity.stickerCategories) {
            category.setSelected(false);
        }
        activity.stickerCategories.get(position).setSelected(true);
        // The category's folder is the one holding its thumb.png icon.
        activity.loadStickers(new File(activity.stickerCategories.get(position).getPath()).getParentFile().getName());
        // Both lists refresh: the stickers for the new category and the category check marks.
        activity.stickerAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }
}
