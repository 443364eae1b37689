/*
 * Lists image files by path and, when a row is tapped, turns that image into a new sticker in the
 * video editor. Binding decodes each file to a bitmap for the thumbnail and stores the path as the
 * row view's tag. onClick reads that tag back, which is the only link between a tapped view and
 * its file. The listener must be a VideoEditorPresenter, because onClick casts it to reach the
 * editor activity; with no listener set, taps do nothing. New stickers are appended to the shared
 * MusicListLoader.stickerItems list.
 */
package solleto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoEditorPresenter;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Sticker.ClgSingleFingerView;

import stickermodel.StickerItem;
import stickermodel.StickerTag;

import utils.MusicListLoader;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public ArrayList<String> paths;


    public GalleryAdapter.GalleryListener listener = null;

    public GalleryAdapter(ArrayList<String> arrayList, Context context2) {
        paths = arrayList;
    }

    public interface GalleryListener {
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery, viewGroup, false);
        // One adapter instance handles clicks for every row, so the clicked file is found through
        // the tag set in onBindViewHolder rather than through a position.
        itemview.setOnClickListener(this);
        return new GalleryAdapter.
                GalleryViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder,
            int i2) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;

        File imgFile = new File(paths.get(i2));

        Bitmap bitmap_img = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        holder.thumbnail.setImageBitmap(bitmap_img);
        holder.itemView.setTag(paths.get(i2));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onClick(View v) {
        GalleryListener galleryListener = this.listener;
        if (galleryListener != null) {
            String path = (String) v.getTag();

            VideoEditorPresenter presenter = (VideoEditorPresenter) galleryListener;
            File imgFile1 = new File(path);

            Bitmap bitmap1 = BitmapFactory.decodeFile(imgFile1.getAbsolutePath());
            presenter.activity.playbackController.pausePlayback();

            // Inflating with a root attaches the new layout to stickerContainer and returns that
            // container, so the new sticker view is its last child.
            FrameLayout stickerItemLayout = (FrameLayout) presenter.activity.inflater.inflate(R.layout.raw_image_sticker, presenter.activity.stickerContainer);
            presenter.activity.selectedSticker = (ClgSingleFingerView) stickerItemLayout.getChildAt(stickerItemLayout.getChildCount() - 1);

            // The tag's index is taken before the item is added, so it matches the position the
            // new StickerItem gets in stickerItems. selectedIndex below then points at that same
            // item.
            presenter.activity.selectedSticker.setTag(new StickerTag(MusicListLoader.stickerItems.size(), ""));

            ArrayList<StickerItem> stickerItems2 = MusicListLoader.stickerItems;
            stickerItems2.add(new StickerItem(presenter.activity.selectedSticker, stickerItems2.size()));
            MusicListLoader.selectedIndex = MusicListLoader.stickerItems.size() - 1;

            BitmapDrawable bitmap = new BitmapDrawable(presenter.activity.getResources(), bitmap1);

            presenter.activity.selectedSticker.setDrawable(bitmap);

            presenter.activity.selectedSticker.rotateButton.setVisibility(View.VISIBLE);
            presenter.activity.selectedSticker.deleteButton.setVisibility(View.VISIBLE);
            // Every sticker view in the list is refreshed, not only the new one, once the
            // selection has moved to the new sticker.
            for (int i = 0; i < MusicListLoader.stickerItems.size(); i++) {
                MusicListLoader.stickerItems.get(i).stickerView.refresh();
            }

        }
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public GalleryViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.item_sticker);
        }
    }

}
