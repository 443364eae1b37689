package com.welvatix.picinpic.photoslideshow.videomaker.Model;

/**
 * One picture: its path, whether it is selected, and how many times it is picked (0 means not
 * picked).
 */
public class ImageData {
    public String imagePath;
    public boolean isSelected;
    public int imageCount;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int getCount() {
        return imageCount;
    }

    /**
     * setCount(0) returns the picture to the unpicked state; isSelected is kept separately and is
     * not changed.
     */
    public void setCount(int count) {
        this.imageCount = count;
    }

    public void countadd() {
        imageCount++;
    }
}
