/*
 * Launches ImageSelectPhotoActivity to pick one or more images from the gallery, with an optional
 * single-image crop mode. The settings are chained on an instance and sent as intent extras by
 * start() once the storage permission check passes. Listeners go to static setters on
 * ImageSelectPhotoActivity, so they outlive this object and apply to later launches too. In crop
 * mode the finish listener is cleared and a CameraListener is used instead.
 */
package com.renrivik.jo3.core.selectimage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.renrivik.jo3.core.R;
import com.renrivik.jo3.core.selectimage.activity.ImageSelectPhotoActivity;
import com.renrivik.jo3.core.selectimage.listener.CameraListener;
import com.renrivik.jo3.core.selectimage.listener.SelectImageFinishListener;

/*
 *一次选择多张图片
 */
public class ImageSelectUtils {
    private final Activity mActivity;
    /**
     * Defaults to one image; setSingleImageClip forces it back to one.
     */
    private int mSelectImageCount =1;
    private boolean mIsSingleClip = false;
    private int mCutWidth=0;
    private int  mCutHight=0;
    private boolean mShowControls;

    public ImageSelectUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 设置回调监听器，单张剪切模式下不生效
     */
    public ImageSelectUtils setOnSelectImageFinishListener(SelectImageFinishListener listener) {
        // Once single-clip mode is set, this call is ignored, so crop mode keeps its cleared
        // finish listener; called before setSingleImageClip, the listener is still cleared by it.
        if(mIsSingleClip){
            return this;
        }else {
            ImageSelectPhotoActivity.setSelectImageFinishListener(listener);
            return this;
        }

    }

    /**
     * 选择图片张数
     */
    public ImageSelectUtils setSelectImageNum(int mCount) {
        this.mSelectImageCount = mCount;
        return this;
    }

    /**
     * 设置单张剪切
     */
    public ImageSelectUtils setSingleImageClip(int cutWidth ,int  cutHight, boolean show_controls, CameraListener listener){
        this.mSelectImageCount =1;
        this.mIsSingleClip=true;
        this.mCutWidth=cutWidth;
        this.mCutHight=cutHight;
        this.mShowControls=show_controls;

        // Crop results come through the CameraListener, so the multi-select finish listener is set
        // to null to keep it from also firing.
        ImageSelectPhotoActivity.setCameraListener(listener);
        ImageSelectPhotoActivity.setSelectImageFinishListener(null);

        return  this;
    }

    /**
     * 设置单张剪切
     */
    public ImageSelectUtils setSingleImageClip(int width ,int  hight,CameraListener listener){
        // This shorter form always hides the control buttons.
        return setSingleImageClip(width,hight,false,listener);
    }

    //启动选择图片
    public  void start() {
        // Both read and write storage permissions are checked together, since the picker lists
        // stored pictures.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsUtils permissionsUtils = new PermissionsUtils(mActivity);
        boolean getPermission =permissionsUtils.getPermissionLisr(permissions);
        // The picker opens only when getPermissionLisr returns false; otherwise the storage
        // permission tip is shown.
        if (!getPermission) {
            Intent intent = new Intent(mActivity, ImageSelectPhotoActivity.class);
            // All five extras are always sent; outside crop mode the crop size stays 0 and is_clip
            // false.
            intent.putExtra("count", mSelectImageCount);
            intent.putExtra("show_controls",mShowControls);
            intent.putExtra("is_clip",mIsSingleClip);
            intent.putExtra("cut_width",mCutWidth);
            intent.putExtra("cut_hight",mCutHight);
            mActivity.startActivity(intent);
        } else {
            Toast.makeText(mActivity, R.string.tip_set_store, Toast.LENGTH_LONG).show();
        }

    }
}
