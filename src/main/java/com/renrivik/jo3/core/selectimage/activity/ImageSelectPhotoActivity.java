/*
 * Lets the user pick photos from the device's image folders and return them through one of two
 * static listeners. SystemPhotoUtils delivers folders and images to a callback, which prepends an
 * "all images" folder and builds the grid adapter. The bottom bar slides a folder list up or down,
 * and the grid's check marks add or remove images in imageMap, keyed by path, up to
 * mSelectImageCount. Finish either passes the selection to SelectImageFinishListener, or, when
 * exactly one image is chosen in single-clip mode with a CameraListener set, starts a crop into
 * mPhotoFile and reports it from onActivityResult. Tapping an image opens a full PhotoView
 * preview, and Back closes that preview before it closes the activity.
 */
package com.renrivik.jo3.core.selectimage.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.renrivik.jo3.core.R;
import com.renrivik.jo3.core.selectimage.BitmapUtils;
import com.renrivik.jo3.core.selectimage.FileUtils;
import com.renrivik.jo3.core.selectimage.PhotoZoomUtils;
import com.renrivik.jo3.core.selectimage.PicassoUtils;
import com.renrivik.jo3.core.selectimage.SystemPhotoUtils;
import com.renrivik.jo3.core.selectimage.adapter.ZhyCommonAdapter;
import com.renrivik.jo3.core.selectimage.adapter.ZhyViewHolder;
import com.renrivik.jo3.core.selectimage.bean.Folder;
import com.renrivik.jo3.core.selectimage.bean.Image;
import com.renrivik.jo3.core.selectimage.listener.CameraListener;
import com.renrivik.jo3.core.selectimage.listener.SelectImageFinishListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSelectPhotoActivity extends FragmentActivity {
    private Activity mActivity;
    private TextView mFinish;
    private GridView mGrid;
    private ImageView mReturn;
    private LinearLayout mClassify, mBottom;
    private View mHideClassify;
    private TextView mBottomName;
    private RelativeLayout mPerview;
    private PhotoView mPerviewImage;
    private ListView mListClassify;
    private boolean mIsClassifyShow = false;
    /**
     * Static and shared by every instance; each setter call replaces the previous listener.
     */
    private static SelectImageFinishListener mSelectImageFinishListener;
    private static CameraListener mCameraListener;
    private Uri mUri;
    private File mPhotoFile;
    private String mImageName;
    private boolean mShowControls;

    /***
     * 描述：所有分类数据集合
     */
    private final List<Folder> mFolderList = new ArrayList<>();
    /**
     * The list the grid shows; it is replaced on each data update and refilled when a folder is
     * picked.
     */
    private List<Image> mImageList = new ArrayList<>();
    private ZhyCommonAdapter<Image> mAdapter = null;
    /**
     * Keyed by image path, so the same path is held once; iterating it gives HashMap order, not
     * the order of selection.
     */
    private final Map<String, Image> imageMap = new HashMap<>();
    private ZhyCommonAdapter<Folder> mFolderAdapter = null;
    private final ViewPager viewPager = null;
    /**
     * Maximum number of selections, from the "count" extra, default 9.
     */
    private int mSelectImageCount;
    /***
     * 描述 : 是否单张裁剪
     */
    private boolean mIsSingleClip = false;
    /**
     * Path of the folder chosen in the list; its starting value "" matches the "all images" folder
     * built in initView.
     */
    private String mSelectClassifyIndex = "";
    private int mCutWidth = 0;
    private int mCutHight = 0;
    private final int ZOOM = 1000;
    /**
     * True once the selection count equals the maximum; showData then hides the check marks of
     * unselected images.
     */
    private boolean mIsSelectFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select_photo);
        initLayout();
        initView();
    }

    /***
     * 描述 : 选择图片返回
     */
    public static void setSelectImageFinishListener(SelectImageFinishListener s) {
        mSelectImageFinishListener = s;
    }

    /***
     * 描述 : 拍照返回
     */
    public static void setCameraListener(CameraListener mm) {
        mCameraListener = mm;
    }

    private void initLayout() {
        mActivity = this;
        mImageName = System.currentTimeMillis() + ".jpg";
        // Target file for the single-image crop, named by the current milliseconds, e.g.
        // "1234.jpg".
        mPhotoFile = new File(Environment.getExternalStorageDirectory(), mImageName);
        mSelectImageCount = getIntent().getIntExtra("count", 9);//设置选择图片数量
        mIsSingleClip = getIntent().getBooleanExtra("is_clip", false);//是否单张裁剪
        //裁剪图片宽高
        mCutWidth = getIntent().getIntExtra("cut_width", 300);
        mCutHight = getIntent().getIntExtra("cut_hight", 300);
        mShowControls = getIntent().getBooleanExtra("show_controls", false);
        mGrid = (GridView) findViewById(R.id.m_grid);
        mPerviewImage = (PhotoView) findViewById(R.id.m_perview_image);
        mPerview = (RelativeLayout) findViewById(R.id.m_perview);
        mReturn = (ImageView) findViewById(R.id.m_return);
        mFinish = (TextView) findViewById(R.id.m_finish);
        mClassify = (LinearLayout) findViewById(R.id.m_classify);
        mListClassify = (ListView) findViewById(R.id.m_list_classify);
        mBottom = (LinearLayout) findViewById(R.id.m_bottom);
        mHideClassify = findViewById(R.id.m_hide_classify);
        mBottomName = (TextView) findViewById(R.id.m_bottom_name);
        mHideClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClassify();
            }
        });
        mBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is made visible before it slides, from the bottom bar's window y to 0.
                mClassify.setVisibility(View.VISIBLE);
                int[] bottomLocation = new int[2];
                mBottom.getLocationInWindow(bottomLocation);
                if (!mIsClassifyShow) {
                    ObjectAnimator.ofFloat(mClassify, "translationY", bottomLocation[1], 0).setDuration(500).start();
                    mIsClassifyShow = true;
                    // The folder adapter is built lazily on the first opening and only refreshed
                    // after that.
                    if (mFolderAdapter != null) {
                        mFolderAdapter.notifyDataSetChanged();
                    } else {
                        showFolderData();
                    }
                } else {
                    closeClassify();
                }
            }
        });
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The selection is copied from the map into a new list on every tap.
                    List<Image> imageList = new ArrayList<>();
                    for (String key : imageMap.keySet()) {
                        imageList.add(imageMap.get(key));
                    }
                    //如果单张裁剪
                    if (imageList.size() == 1 && mIsSingleClip && mCameraListener != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //7.0以上
                            mUri = FileProvider.getUriForFile(mActivity, getPackageName(), new File(imageList.get(0).path));
                        } else {
                            //7.0以下
                            mUri = Uri.fromFile(new File(imageList.get(0).path));
                        }
                        // The crop result comes back in onActivityResult as UCrop.REQUEST_CROP and
                        // is read from mPhotoFile there.
                        PhotoZoomUtils.startPhotoZoom(ImageSelectPhotoActivity.this, mUri, mPhotoFile, mCutWidth, mCutHight, mShowControls);
                    } else {
                        // Without a selection listener the tap does nothing and the activity stays
                        // open.
                        if (mSelectImageFinishListener != null) {
                            mSelectImageFinishListener.selectImageFinish(imageList);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    // Failures, such as a FileProvider lookup that throws, are only printed, and
                    // the screen stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showFolderData() {
        mFolderAdapter = new ZhyCommonAdapter<Folder>(mActivity, mFolderList, R.layout.item_classify_photo) {
            @Override
            public void convert(ZhyViewHolder holder, final Folder item, int position) {
                // A folder with no cover image loads an empty path.
                String path = "";
                if (item.cover != null) {
                    path = item.cover.path;
                }
                PicassoUtils.picasso(mActivity, path, 300, 300, (ImageView) holder.getView(R.id.m_image));
                holder.setText(R.id.m_name, item.name);
                // The check mark marks the folder whose path equals the current choice.
                holder.getView(R.id.m_select).setVisibility(mSelectClassifyIndex.equals(item.path) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.m_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomName.setText(item.name);
                        mSelectClassifyIndex = item.path;
                        // The grid list is cleared and refilled with the folder's images, both
                        // adapters are refreshed and the panel slides away; this needs mAdapter
                        // from showData.
                        mImageList.clear();
                        mImageList.addAll(item.images);
                        mAdapter.notifyDataSetChanged();
                        mFolderAdapter.notifyDataSetChanged();
                        closeClassify();
                    }
                });
            }
        };
        mListClassify.setAdapter(mFolderAdapter);
    }

    private void closeClassify() {
        int[] bottomLocation = new int[2];
        mBottom.getLocationInWindow(bottomLocation);
        // Slides the panel down by the bottom bar's window y; its visibility is left as it is.
        ObjectAnimator.ofFloat(mClassify, "translationY", 0, bottomLocation[1]).setDuration(500).start();
        mIsClassifyShow = false;
    }

    public void initView() {
        SystemPhotoUtils systemPhotoUtils = new SystemPhotoUtils(mActivity);
        // Each callback rebuilds the folder list and the grid adapter from scratch.
        systemPhotoUtils.setOnUpdataDataListener(new SystemPhotoUtils.OnUpdataDataListener() {
            @Override
            public void updateData(List<Folder> folderList, List<Image> imageList) {
                mImageList.clear();
                mFolderList.clear();
                // After clearing, the field is pointed at the list that came in the callback.
                mImageList = imageList;
                // A synthetic "all images" folder with path "" comes first, holds every image and
                // takes the first image as its cover when there is one.
                Folder folder = new Folder();
                folder.name = "所有图片";
                folder.path = "";
                if (imageList.size() != 0) folder.cover = imageList.get(0);
                folder.images.addAll(imageList);
                mFolderList.add(folder);
                mFolderList.addAll(folderList);
                showData();
            }
        });
    }

    private void showData() {
        // A new adapter is made on each data update; folder picks mutate mImageList and notify it
        // instead.
        mAdapter = new ZhyCommonAdapter<Image>(mActivity, mImageList, R.layout.item_select_photo) {
            @Override
            public void convert(ZhyViewHolder holder, final Image ii, int position) {
                final ImageView m_image = (ImageView) holder.getView(R.id.m_image);
                final ImageView m_select = (ImageView) holder.getView(R.id.m_select);
                PicassoUtils.picasso(mActivity, ii.path, 300, 300, m_image);
                m_select.setImageResource(ii.isSelect ? R.mipmap.btn_selected : R.mipmap.btn_unselected);
                // With a maximum of 1, after one pick every other check mark is hidden, so only
                // the selected image can still be tapped to unselect it.
                if (mIsSelectFinish) {
                    m_select.setVisibility(ii.isSelect ? View.VISIBLE : View.GONE);
                } else {
                    m_select.setVisibility(View.VISIBLE);
                }
                m_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Image object itself holds the flag, so the state follows it across
                        // folders that share the instance.
                        ii.isSelect = !ii.isSelect;
                        if (ii.isSelect) {
                            imageMap.put(ii.path, ii);
                        } else {
                            imageMap.remove(ii.path);
                        }
                        // Updates the finish label and limit before the grid redraws with the new
                        // state.
                        finishListener();
                        mAdapter.notifyDataSetChanged();
                    }
                });
                m_image.setOnClickListener(new View.OnClickListener() {
                    int width;
                    int height;

                    @Override
                    public void onClick(View v) {
                        // The preview opens for the tapped image.
                        if (mAdapter.getCount() > 0) {
                            mPerview.setVisibility(View.VISIBLE);
                            mBottom.setVisibility(View.GONE);
                            // A width or height of 0 means the size is unknown, and the screen
                            // size is used instead.
                            width = ii.width != 0 ? ii.width : BitmapUtils.getScreenWidth(mActivity);
                            height = ii.height != 0 ? ii.height : BitmapUtils.getScreenHight(mActivity);
                            // Preview load errors are swallowed and the preview stays open.
                            try {
                                mPerviewImage.enable();
                                mPerviewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                mPerviewImage.setInterpolator(new AccelerateDecelerateInterpolator());
                                PicassoUtils.picasso(mActivity, ii.path, width, height, mPerviewImage);
                            } catch (Exception mE) {
                            }
                        }
                    }
                });
            }
        };
        mGrid.setAdapter(mAdapter);
    }

    private void finishListener() {
        // With 2 of 9 chosen the label reads "完成(2/9)", and finish is disabled at 0.
        mFinish.setText("完成(" + imageMap.size() + "/" + mSelectImageCount + ")");
        mFinish.setEnabled(imageMap.size() > 0);
        mIsSelectFinish = imageMap.size() == mSelectImageCount;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // 裁剪图片返回
            Image b = FileUtils.getImage(mActivity, mPhotoFile.getPath(), mImageName);
            if (mCameraListener != null) {
                mCameraListener.cameraListener(b);
            }
            finish();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first closes an open preview and shows the bottom bar again, and only closes
            // the activity when no preview is open.
            if (mPerview.getVisibility() == View.VISIBLE) {
                mPerview.setVisibility(View.GONE);
                mBottom.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
