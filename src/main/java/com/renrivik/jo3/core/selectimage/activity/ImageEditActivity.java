/*
 * Shows the image passed in the "bean" extra inside a ClipImageLayout, and on a tap of the finish
 * view clips it, saves the bitmap under a new millisecond-based name and reports the saved Image
 * to a static CameraListener. onCreate first finishes any recorded CameraActivity instance.
 * initLayout then binds the views, and initView, which needs mImage bound, loads the picture.
 */
package com.renrivik.jo3.core.selectimage.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renrivik.jo3.core.R;
import com.renrivik.jo3.core.selectimage.FileUtils;
import com.renrivik.jo3.core.selectimage.PicassoUtils;
import com.renrivik.jo3.core.selectimage.bean.Image;
import com.renrivik.jo3.core.selectimage.clipimage.ClipImageLayout;
import com.renrivik.jo3.core.selectimage.listener.CameraListener;

public class ImageEditActivity extends FragmentActivity
{
	private Image mImageBean;
	/**
	 * Static and shared by every instance; setOnCameraListener replaces it.
	 */
	private static CameraListener mCameraListener;
	private TextView mFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_edit);
		// Closes the camera screen still held in CameraActivity's static field, if one is
		// recorded.
		if (CameraActivity.mActivity != null) {
			CameraActivity.mActivity.finish();
		}
		initLayout();
		initView();
	}

	public static void setOnCameraListener(CameraListener m)
	{
		mCameraListener = m;
	}


	private void initLayout()
	{
		mImage = (ClipImageLayout) findViewById(R.id.m_image);
		mFinish = (TextView) findViewById(R.id.m_finish);

		mFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// clip() returns the part of the image inside the clip frame as a bitmap.
				Bitmap m = mImage.clip();
				String name = System.currentTimeMillis() + ".jpg";
				String filePath = FileUtils.saveNativePath(m, name);
				// When saving gives no path, the screen stays open and the listener is not called.
				if (filePath == null) return;
				Image b = FileUtils.getImage(ImageEditActivity.this, filePath, name);
				if (mCameraListener != null) {
					mCameraListener.cameraListener(b);
				}
				// Finishes only after the listener has received the saved image.
				finish();
			}
		});
	}

	private ClipImageLayout mImage;

	private void initView()
	{
		// The image arrives as a Serializable under the "bean" key; without it the activity
		// closes.
		mImageBean = (Image) getIntent().getSerializableExtra("bean");
		if (mImageBean == null) {
			new RuntimeException("mImageBean == null");
			finish();
			return;
		}
		// The default display's dimensions are passed as the target size when Picasso loads the
		// image into the clip layout's image view.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int h = wm.getDefaultDisplay().getWidth();
		int w = wm.getDefaultDisplay().getHeight();
		PicassoUtils.picasso(this, mImageBean.path, w, h, mImage.getImage());
	}
}
