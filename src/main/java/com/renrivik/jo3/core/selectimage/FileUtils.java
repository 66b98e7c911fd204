/*
 * Stores and removes the picture files of the image picker in one private directory and builds
 * Image records from saved files. The directory path is computed once, when the class is first
 * loaded, from the application context returned by Left. On Android 10 and newer it is inside the
 * app's external Pictures folder when storage is mounted, or else inside internal files; before
 * that it sits on external storage. saveNativePath writes JPEGs there, deleteFile() clears it, and
 * getImage reads each file's size from its EXIF data.
 */
package com.renrivik.jo3.core.selectimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;

import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.selectimage.bean.Image;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 *一些文件处理
 */
public class FileUtils {
    //图片存放目录
    private static final String mFile = getPrivateFilePath(Left.getApplicationContext(),"/imageselect/");

    /**
     * 兼容 Android 10 分区存储方案
     * @param applicationContext 上下文
     * @param name 路径包名
     */
    public static  String getPrivateFilePath(Context applicationContext,String name) {
        String path;
        // For a name of "/imageselect/" on Android 10 or later with storage mounted, the result is
        // the Pictures files directory plus "/imageselect/".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 应用专属的外部存储图片目录
            File filesDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && filesDir != null) {
                path = filesDir.getAbsolutePath() + name;
            } else {
                path = applicationContext.getFilesDir() + File.separator + name;
            }
        } else {
            //sd卡存放目录
            path = Environment.getExternalStorageDirectory() + name;
        }
        return path;
    }


    //删除文件
    public static void deleteFile(File f) {
        // Directories are emptied depth-first by recursion before the directory itself is deleted,
        // since a non-empty directory cannot be removed.
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                File files[] = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Deletes the directory after its contents; for a plain file this runs a second delete
            // that has nothing left to remove.
            f.delete();
        }
    }
    public static void deleteFile() {
        deleteFile(new File(mFile));
    }

    //把图片存到本地
    public static String saveNativePath(Bitmap imageToSave, String filename) {
        File file = new File(mFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Plain string joining works because the directory path ends with a separator, so "a.jpg"
        // becomes the directory plus "a.jpg".
        String path= mFile + filename ;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // JPEG at quality 100 keeps the most detail the format allows.
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The finally block still runs after this return, but fos is null there because
            // opening the stream failed.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    public static Image getImage(Activity activity,String path,String name) {
        Image image;

        try {
            int length;
            int width;
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing EXIF size tag falls back to the screen height and width.
            length = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, BitmapUtils.getScreenHight(activity));
            width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, BitmapUtils.getScreenWidth(activity));

            image = new Image(path, name, System.currentTimeMillis(), width, length);
        } catch (IOException e) {
            // If the file cannot be read for EXIF, the name is left empty and the screen size is
            // used.
            image = new Image(path, "", System.currentTimeMillis(), BitmapUtils.getScreenWidth(activity), BitmapUtils.getScreenHight(activity));
        }
        return image;
    }
}
