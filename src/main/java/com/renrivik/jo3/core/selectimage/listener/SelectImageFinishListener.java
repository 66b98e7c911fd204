package com.renrivik.jo3.core.selectimage.listener;

import com.renrivik.jo3.core.selectimage.bean.Image;

import java.util.List;

/**
 * Receives the images picked in the picker grid.
 */
public interface SelectImageFinishListener {

    void selectImageFinish(List<Image> images);
}
