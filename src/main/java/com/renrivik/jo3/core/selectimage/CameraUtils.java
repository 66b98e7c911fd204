/*
 * Starts CameraActivity to take a photo, optionally asking it to crop the result to a given size.
 * Options are set by chaining setOnCameraListener and setCut on an instance, then start() checks
 * the camera permission and launches the activity. The listener is handed over through a static
 * setter on CameraActivity rather than the intent, so it must be set before start().
 */
package com.renrivik.jo3.core.selectimage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.renrivik.jo3.core.R;
import com.renrivik.jo3.core.selectimage.activity.CameraActivity;
import com.renrivik.jo3.core.selectimage.listener.CameraListener;

public class CameraUtils {
    private final Activity mActivity;
    private CameraListener mCameraListener;
    /**
     * Crop settings apply only once setCut has been called, which sets this flag.
     */
    private boolean mIsCut = false;
    private boolean mShowControls;
    private int mCutWidth=0;

    private int  mCutHight=0;

    public CameraUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 设置剪切回调监听器
     */
    public CameraUtils setOnCameraListener(CameraListener listener) {
        this.mCameraListener = listener;
        return this;
    }

    //启动拍照
    public  void start() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};

        PermissionsUtils permissionsUtils = new PermissionsUtils(mActivity);
        // The activity is launched only when getPermissionLisr returns false; a true result shows
        // the camera permission tip instead.
        boolean getPermission =permissionsUtils.getPermissionLisr(permissions);

        if (!getPermission) {
            if (this.mCameraListener != null) {
                // The listener goes into a static slot on CameraActivity, so it stays there for
                // later launches until replaced.
                CameraActivity.setOnCameraListener(this.mCameraListener);
            }

            Intent intent = new Intent(mActivity, CameraActivity.class);
            // Crop extras are added only in crop mode; otherwise the intent carries no extras and
            // CameraActivity gets its own defaults.
            if(mIsCut){
                intent.putExtra("isCut",mIsCut);
                intent.putExtra("show_controls",mShowControls);
                intent.putExtra("cut_width",mCutWidth);
                intent.putExtra("cut_hight",mCutHight);

            }

            mActivity.startActivity(intent);
        }else{
            Toast.makeText(mActivity, R.string.tip_set_camera, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 设置裁剪
     */
    public CameraUtils  setCut(int width ,int  hight){
        // The two-argument form always hides the control buttons.
        return setCut(width,hight,false);
    }

    /**
     * 设置裁剪，并指定是否显示控制按钮
     */
    public CameraUtils  setCut(int width ,int  hight,boolean show_controls){
        this.mCutWidth=width;
        this.mCutHight=hight;
        this.mIsCut=true;
        this.mShowControls=show_controls;

        return  this;
    }
}
