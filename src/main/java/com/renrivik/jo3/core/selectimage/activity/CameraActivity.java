/*
 * Takes one photo with the system camera into a JPEG named by the current milliseconds at the
 * external storage root, then either sends it to a crop step or reports it straight to a static
 * CameraListener. onCreate stores the instance in the static mActivity, and initView reads the
 * launch extras and starts the camera at once. onActivityResult handles the camera return (request
 * 0) and the crop return (UCrop.REQUEST_CROP). Each path ends by finishing the activity, and the
 * listener is read only when a result arrives.
 */
package com.renrivik.jo3.core.selectimage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.renrivik.jo3.core.R;
import com.renrivik.jo3.core.selectimage.FileUtils;
import com.renrivik.jo3.core.selectimage.PhotoZoomUtils;
import com.renrivik.jo3.core.selectimage.bean.Image;
import com.renrivik.jo3.core.selectimage.listener.CameraListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CameraActivity extends FragmentActivity
{
	private final int CAMERA = 0;
	private final int ZOOM = 1000;
	/**
	 * Static, so one listener is shared by every instance, and each call to setOnCameraListener
	 * replaces the previous one.
	 */
	private static CameraListener mCameraListener;
	private File mPhotoFile;
	private String mImageName;
	private Uri mUri;
	private boolean mIsCut = false;
	/**
	 * Points at the most recently created instance; takePhoto launches the camera through it, and
	 * ImageEditActivity finishes it.
	 */
	public static CameraActivity mActivity;
	private int mCutWidth = 300;
	private int mCutHight = 300;
	private boolean mShowControls;
	public static boolean mIsCameraFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		// Reset on every creation so a new session starts as not finished.
		mIsCameraFinish = false;
		mActivity = this;
		initView();
	}

	/***
	 * 拍照、裁剪、结束监听
	 */
	public static void setOnCameraListener(CameraListener m)
	{
		mCameraListener = m;
	}

	private void initView()
	{
		mIsCut = getIntent().getBooleanExtra("isCut", false);
		// The extra keys are spelled "cut_width" and "cut_hight"; a missing extra gives a 300 by
		// 300 crop.
		mCutWidth = getIntent().getIntExtra("cut_width", 300);
		mCutHight = getIntent().getIntExtra("cut_hight", 300);
		mShowControls = getIntent().getBooleanExtra("show_controls", false);
		// A millisecond value of 1234 gives "1234.jpg", so two launches in the same millisecond
		// would share a file.
		mImageName = System.currentTimeMillis() + ".jpg";

		mPhotoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), mImageName);
		takePhoto();
	}

	public void takePhoto()
	{
		try {
			// 启动相机程序
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				//7.0以上
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The package name is used as the FileProvider authority; getUriForFile throws
				// when no provider matches it, which lands in the catch below.
				mUri = FileProvider.getUriForFile(mActivity, getPackageName(), mPhotoFile);
				// Lets the camera app read the content URI it is given.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				mActivity.startActivityForResult(intent, CAMERA);
			} else {
				//7.0以下
				mUri = Uri.fromFile(mPhotoFile);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("return-data", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("noFaceDetection", true);
				mActivity.startActivityForResult(intent, CAMERA);
			}
		} catch (Exception e) {
			// On any failure it logs and closes without calling the listener.
			e.printStackTrace();
			Log.e("Gc", "error camera" + e.getMessage());
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == CAMERA) {
			// 相机获取图片返回
			Uri source = Uri.fromFile(mPhotoFile);
			if (source != null) {
				// The image is read back from the file the camera was told to write.
				Image b = FileUtils.getImage(this, mPhotoFile.getPath(), mImageName);
				// A width and height of zero mean no usable image was written, so the activity
				// closes without calling the listener.
				if (b.width == 0 && b.height == 0) {
					finish();
					return;
				}
				if (mIsCut) {
					// The listener is not called here; it runs when the crop returns as
					// UCrop.REQUEST_CROP below.
					PhotoZoomUtils.startPhotoZoom(mActivity, Uri.fromFile(mPhotoFile), mPhotoFile, mCutWidth, mCutHight, mShowControls);
				} else {
					if (mCameraListener != null) {
						mCameraListener.cameraListener(b);
					}
					finish();
				}
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
			// 裁剪图片返回
			Image b = FileUtils.getImage(this, mPhotoFile.getPath(), mImageName);
			if (mCameraListener != null) {
				mCameraListener.cameraListener(b);
			}
			finish();
		} else {
			// A cancelled or failed camera or crop closes the activity without notifying the
			// listener.
			finish();
		}
	}
}
