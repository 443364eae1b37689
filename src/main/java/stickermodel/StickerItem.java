package stickermodel;

import com.welvatix.picinpic.photoslideshow.videomaker.Sticker.ClgSingleFingerView;

// A sticker placed on the editor canvas and its index in the sticker list.
public class StickerItem {
    public ClgSingleFingerView stickerView;
    /**
     * Kept equal to the item's position in MusicListLoader.stickerItems and to its view's tag
     * index.
     */
    public int index;

    public StickerItem(ClgSingleFingerView stickerView, int index) {
        this.stickerView = stickerView;
        this.index = index;
    }
}
