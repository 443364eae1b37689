package com.welvatix.picinpic.photoslideshow.videomaker.Model;

// A sticker category: the path of its icon and whether it is the selected one.
public class StickerCategoryModel {
    public String path;
    public boolean selected;

    public StickerCategoryModel(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only this row's flag changes; clearing the previously selected category is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
