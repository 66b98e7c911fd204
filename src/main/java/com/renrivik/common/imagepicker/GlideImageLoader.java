/*
 * Loads picker images into ImageViews with Glide, either from a file path or from a media-store id
 * appended to the external images content URI. Every request uses the same placeholder, shows that
 * same image on error, and caches all versions on disk. The width and height arguments are not
 * used in any request.
 */
package com.renrivik.common.imagepicker;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renrivik.common.R;
import com.renrivik.common.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

  @Override
  public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
    // Turns the raw path into a file URI so that Glide reads the image straight from storage.
    Glide.with(activity)                            //配置上下文
        .load(Uri.fromFile(new File(path)))      //设置图片路径
        .apply(
            new RequestOptions()
                .placeholder(R.mipmap.xiaozhanwei)
                .error(R.mipmap.xiaozhanwei)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
        .into(imageView);
  }

  @Override
  public void displayImageWithId(Activity activity,String mediaId, ImageView imageView, int width, int height) {
    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,mediaId);
    Glide.with(activity)                            //配置上下文
        .load(uri)      //设置图片路径
            .apply(
                    new RequestOptions()
                            .placeholder(R.mipmap.xiaozhanwei)
                            .error(R.mipmap.xiaozhanwei)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(imageView);
  }
  @Override
  public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
    // Sends the same request as displayImage with the same options; only the target view passed in
    // differs.
    Glide.with(activity)                            //配置上下文
            .load(Uri.fromFile(new File(path)))      //设置图片路径
            .apply(
                    new RequestOptions()
                            .placeholder(R.mipmap.xiaozhanwei)
                            .error(R.mipmap.xiaozhanwei)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(imageView);
  }

  @Override
  public void displayImagePreviewWithId(Activity activity,String mediaId, ImageView imageView, int width, int height) {
    // Builds the media-store URI in the same way as displayImageWithId and loads it with the same
    // options.
    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,mediaId);
    Glide.with(activity)                            //配置上下文
            .load(uri)      //设置图片路径
            .apply(
                    new RequestOptions()
                            .placeholder(R.mipmap.xiaozhanwei)
                            .error(R.mipmap.xiaozhanwei)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(imageView);
  }
  @Override
  public void clearMemoryCache() {
  }
}
