/*
 * Reads all images in the device's external media store and groups them into folders for a gallery
 * picker. Creating an instance restarts loader 0 on the activity's LoaderManager, whose callback
 * runs a MediaStore query, newest first. When the query finishes, the callback rebuilds the image
 * and folder lists together and hands both to the registered OnUpdataDataListener. The lists are
 * owned by this object, cleared and refilled on each load, and passed to the listener as the same
 * objects.
 */
package com.renrivik.jo3.core.selectimage;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.renrivik.jo3.core.selectimage.bean.Folder;
import com.renrivik.jo3.core.selectimage.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemPhotoUtils {
    private static final int LOADER_ALL = 0;

    private  SystemPhotoUtils.OnUpdataDataListener mListener;
    private final Activity mActivity;
    /**
     * Reset to false at the start of each load and set to true after the listener is notified.
     */
    private boolean hasFolderGened = false;

    private   final List<Folder> mFolderList = new ArrayList<>();
    private  final List<Image> mImageList = new ArrayList<>();

    public SystemPhotoUtils(Activity activity) {
        mImageList.clear();
        mFolderList.clear();
        this.mActivity = activity;
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        final FragmentActivity fragmentActivity = (FragmentActivity) activity;
        //重启加载器，重新读取相册
        LoaderManager loaderManager = fragmentActivity.getSupportLoaderManager();
        // restartLoader drops any earlier load with the same id and starts fresh; mLoaderCallback
        // is already set here because field initializers run before the constructor body.
        loaderManager.restartLoader(LOADER_ALL, null, mLoaderCallback);
    }

    /**
     * The listener is read only when a load finishes, so it has to be set before then to get that
     * result.
     */
    public void setOnUpdataDataListener(SystemPhotoUtils.OnUpdataDataListener listener){
        this.mListener =listener;
    }

    public interface OnUpdataDataListener {
        void updateData(List<Folder> folders, List<Image> images);
    }

    private final LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        // Column order matters: the code reads data, name, date, width and height by index 0, 1,
        // 2, 4 and 5; the id at index 3 is queried but not read.
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader = new CursorLoader(mActivity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[2] + " DESC");
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // An empty or null cursor leaves the lists unchanged and does not notify the listener.
            if (data != null && !data.isAfterLast() && data.getCount() > 0) {
                data.moveToFirst();
                mImageList.clear();
                mFolderList.clear();
                hasFolderGened = false;
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                    int width =data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                    int hight =data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));


                    Image image = new Image(path, name, dateTime,width,hight);
                    mImageList.add(image);

                    // Folders are rebuilt on every load that finishes, because
                    // hasFolderGened is reset at the start of each load.
                    if (!hasFolderGened) {
                        // 获取文件夹名称
                        File imageFile = new File(path);
                        File folderFile = imageFile.getParentFile();
                        // A path with no parent folder stops the whole load at this point, so the
                        // listener is not called for it.
                        if (folderFile == null) return;
                        Folder folder = new Folder();
                        folder.name = folderFile.getName();
                        folder.path = folderFile.getAbsolutePath();
                        // The cover is kept only when the folder is new; for an existing folder
                        // this object is used just to look up the stored one.
                        folder.cover = image;
                        // contains and indexOf match folders through Folder's equals, so images
                        // join the same folder only when equals treats them as one.
                        if (!mFolderList.contains(folder)) {
                            List<Image> imageList = new ArrayList<>();
                            imageList.add(image);
                            folder.images = imageList;
                            mFolderList.add(folder);
                        } else {
                            // 更新
                            Folder f = mFolderList.get(mFolderList.indexOf(folder));
                            f.images.add(image);
                        }
                    }

                } while (data.moveToNext());
                // The listener gets the same list objects that later loads clear and refill.
                if(mListener!=null){
                    mListener.updateData(mFolderList,mImageList);
                }
                hasFolderGened = true;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

    };

}
