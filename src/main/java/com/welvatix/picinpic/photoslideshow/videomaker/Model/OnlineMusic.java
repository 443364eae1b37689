/*
 * Bare public fields describing one online music entry, with no constructor or methods.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Model;

public class OnlineMusic {

    public int id;
    public String duration;
    public String title;
    public int assets_size;
    public String assets;
    public String type;

}
