/*
 * Loads a local image file into an ImageView through Picasso, scaled to a target size and
 * center-cropped. A width or height of 0 becomes 300, and with allow set any height over 2160
 * halves both sides.
 */
package com.renrivik.jo3.core.selectimage;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoUtils {
    public static void picasso(Activity activity ,String path,int width,int  hight,ImageView imageView ){
        picasso(activity,path,width,hight,imageView,false);
    }
    public static void picasso(Activity activity ,String path,int width,int  hight,ImageView imageView,boolean allow){
        if(width==0){
            width=300;
        }
        if(hight==0) {
            hight=300;
        }


        //过高的图片尺寸减半
        if(allow&&hight>2160){
            hight=hight/2;
            width=width/2;
        }

        // centerCrop fills the exact resized box and trims the overflow instead of distorting the
        // picture.
        Picasso
                .get()
                .load(new File(path))
                .resize(width,hight)
                .centerCrop()
                .into(imageView);
    }
}
