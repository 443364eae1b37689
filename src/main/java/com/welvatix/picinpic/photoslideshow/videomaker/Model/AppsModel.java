/*
 * Holds one app listing's name, link, logo, description and rating as public strings. The
 * constructor sets them, and plain getters and setters read or replace them. Nothing here
 * validates or parses any value, so a rating stays text.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Model;

public class AppsModel {

    public String applink;
    public String logo;
    public String appname;
    public String description;
    public String rating;

    /**
     * The parameter order differs from the field order: appname comes first, then applink.
     * Swapping the first two arguments silently stores a name as the link.
     */
    public AppsModel(String appname,String applink, String logo, String description, String rating) {
        this.appname = appname;
        this.applink = applink;
        this.logo = logo;
        this.description = description;
        this.rating = rating;
    }

    public String getApplink() {
        return applink;
    }

    public String getAppname() {
        return appname;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getRating() {
        return rating;
    }

    public void setApplink(String applink) {
        this.applink = applink;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
