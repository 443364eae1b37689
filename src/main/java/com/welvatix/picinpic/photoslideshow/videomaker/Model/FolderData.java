/*
 * Pairs a folder name with a list of ImageData entries. No constructor sets either field, so both
 * start null until the setters run, and getImageData hands back the stored list reference itself.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Model;

import java.util.ArrayList;

public class FolderData {
    public String folderName;
    public ArrayList<ImageData> imageData;

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<ImageData> getImageData() {
        return imageData;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageData(ArrayList<ImageData> imageData) {
        this.imageData = imageData;
    }
}
