/*
 * Records one picked file as a folder index, a file index and its path, all three set together by
 * the constructor. Nothing here checks the two indices against any list, so their meaning depends
 * entirely on the lists the caller took them from.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Model;

public class SelectionData {

    public int folderIndex;
    public int fileIndex;
    public String filepath;

    public SelectionData(int folderIndex,int fileIndex,String filepath) {
        this.folderIndex = folderIndex;
        this.fileIndex = fileIndex;
        this.filepath = filepath;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public String getFilepath() {
        return filepath;
    }

    public int getFolderIndex() {
        return folderIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFolderIndex(int folderIndex) {
        this.folderIndex = folderIndex;
    }
}
