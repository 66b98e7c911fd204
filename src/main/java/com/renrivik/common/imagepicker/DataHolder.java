/*
 * Holds lists of image items in one shared map, keyed by string id. One part of the picker saves a
 * list under an id, and another part reads it back later with the same id.
 */
package com.renrivik.common.imagepicker;

import com.renrivik.common.imagepicker.bean.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataHolder {
  private static DataHolder mInstance;

  public static final String DH_CURRENT_IMAGE_FOLDER_ITEMS = "dh_current_image_folder_items";

  /**
   * Creates the instance lazily on the first call, and checks again under the class lock before
   * building it.
   */
  public static DataHolder getInstance() {
    if (mInstance == null) {
      synchronized (DataHolder.class) {
        if (mInstance == null) {
          mInstance = new DataHolder();
        }
      }
    }
    return mInstance;
  }

  private DataHolder() {
  }

  private final Map<String, List<ImageItem>> data = new HashMap<>();

  public void save(String id, List<ImageItem> list) {
    if (data != null)
      data.put(id, list);

  }

  /**
   * Returns the list saved under id, or null if nothing was saved under it, typed as Object, so
   * callers must cast it back to a list.
   */
  public Object retrieve(String id) {
    if (data == null || mInstance == null) {
      throw new RuntimeException("");
    }
    List<ImageItem> list = data.get(id);
    return list;
  }

}
