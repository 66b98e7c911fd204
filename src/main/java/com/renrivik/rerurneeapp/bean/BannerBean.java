package com.renrivik.rerurneeapp.bean;

/**
 * The home page advertisement ("banner/lists" data.lists).
 */
public class BannerBean {

    /**
     * 1 when an advertisement is to be shown.
     */
    public int is_banner;
    /**
     * Image address.
     */
    public String thumb;
    /**
     * File type of the image: png, jpg, jpeg or gif.
     */
    public String type;
    /**
     * Opened on a tap when command names no page of the app.
     */
    public String url;
    /**
     * What a tap does: 1 and 2 nothing, 3 edit profile, 4 album, 5 video certification, else url.
     */
    public int command;
}
