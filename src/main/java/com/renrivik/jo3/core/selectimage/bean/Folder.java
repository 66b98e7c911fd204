package com.renrivik.jo3.core.selectimage.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of images; two folders with the same path are the same folder.
 */
public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Folder)) {
            return false;
        }
        return TextUtils.equals(path, ((Folder) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
