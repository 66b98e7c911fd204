/*
 * Subclasses FileProvider without changes, inheriting all its file-sharing behavior.
 */
package com.renrivik.common.imagepicker;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
  //此处不需要任何代码

}
