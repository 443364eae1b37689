package com.welvatix.picinpic.photoslideshow.videomaker.Model;

// A sticker pack offered by the store: its title, thumbnail url, zip url and zip size in bytes.
// The store list also holds rows of type "ad", made with the empty constructor.
public class DownlaodSticker {
    public String name;
    public String icon;
    public String zip;
    /**
     * Bytes as an int, so sizes above about 2 GB do not fit.
     */
    public int zipSize;
    /**
     * Rows default to "sticker"; an ad row is marked by calling setType after the empty
     * constructor.
     */
    public String type = "sticker";

    public DownlaodSticker() {
    }

    public DownlaodSticker(String name, String icon, String zip, int zipSize) {
        this.name = name;
        this.icon = icon;
        this.zip = zip;
        this.zipSize = zipSize;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getZip() {
        return zip;
    }

    public int getZipSize() {
        return zipSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
