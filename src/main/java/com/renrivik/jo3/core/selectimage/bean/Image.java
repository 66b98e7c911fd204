package com.renrivik.jo3.core.selectimage.bean;

import java.io.Serializable;

/**
 * An image on the device, as the picker and the camera report it.
 */
public class Image implements Serializable {
    public String path;
    public String name;
    public long time;
    public int width;
    public int height;
    /**
     * Whether the image is ticked in the picker grid.
     */
    public boolean isSelect;

    public Image(String path, String name, long time, int width, int height) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.width = width;
        this.height = height;
    }
}
