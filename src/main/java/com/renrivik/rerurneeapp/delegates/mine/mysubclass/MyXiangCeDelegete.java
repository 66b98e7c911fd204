/*
 * Loads the user's photo list from the server, pads it to nine slots and shows it in a
 * three-column grid. A tap on a slot either opens a view/delete dialog or starts an image pick and
 * upload. Two lists are kept slot for slot: remoteLists feeds the adapter, while localLists starts
 * as nine placeholders and gains only the beans built from uploads, so getPhone can collect just
 * the new images. onUploadResult writes each uploaded URL into the slot chosen through
 * mSelectorPosition, delete shifts both lists after a server removal, and save sends the collected
 * URLs and then leaves the screen. A full-screen PhotoView covers the grid and is closed by the
 * back key.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.MyAlbumAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.AlbumBean;
import com.renrivik.rerurneeapp.bean.RefreshHomeInfoEvent;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片
 */
public class MyXiangCeDelegete extends LeftDelegate implements LeftDelegate.IImageUploadListener {


    /**
     * Value of the "formPage" argument; only "home" changes behaviour, making a successful save
     * post RefreshHomeInfoEvent.
     */
    private String mFromPage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Grid data handed to the adapter; replaced by the server's list on load, then edited in place
     * by delete and onUploadResult.
     */
    private List<AlbumBean.DataBean.ListsBean> remoteLists = new ArrayList<>();
    /**
     * Holds only placeholders and uploaded beans; it must keep the same length and order as
     * remoteLists because both are edited at the same index.
     */
    private final List<AlbumBean.DataBean.ListsBean> localLists = new ArrayList<>();
    /**
     * Last URL passed to onUploadResult, copied into the new slot bean.
     */
    String mImageUploadUrl = "";
    private MyAlbumAdapter albumAdapter;
    /**
     * Index of the tapped grid slot; -1 means none, and onUploadResult places no image while it is
     * -1.
     */
    private int mSelectorPosition = -1;
    /**
     * Set by any upload result, even an empty one; save sends nothing until it is true.
     */
    private boolean isNewPhone = false;
    /**
     * False only while a save request is in flight, so further taps on save do nothing until
     * success, failure or error resets it.
     */
    private boolean isNetSuccess = true;
    /**
     * One bean instance, made anew on each load, reused for every padding slot in both lists.
     */
    private AlbumBean.DataBean.ListsBean LocaListsBean;//空位
    @BindView(R.id.photoView)
    PhotoView mPhotoView;

    /**
     * Stores the page under the "formPage" key that onBindView reads back; onBindView calls
     * getArguments without a null check, so create the fragment through this method.
     */
    public static MyXiangCeDelegete newInstance(String formPage) {
        Bundle bundle = new Bundle();
        bundle.putString("formPage", formPage);
        MyXiangCeDelegete fragment = new MyXiangCeDelegete();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegete_my_xiangce;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mFromPage = getArguments().getString("formPage");
        // Clearing first keeps localLists at exactly nine entries once initRecy's success adds its
        // nine placeholders.
        localLists.clear();
        initRecy();
    }

    private void initRecy() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", TOKEN);
        data.put("__lang", getLanguage());
        data.put("__source", "android");
        data.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        data.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // __sig is computed from the map as filled so far, so it must be put after every other
        // parameter; save and delete keep the same order.
        data.put("__sig", getsignature(data));
        RestClient.builder().
                url("photo/photo-lists").
                params(data).
                success(response -> {
                    // A list that arrives after the screen has gone is dropped: its views are
                    // unbound.
                    if (!isAdded()) {
                        return;
                    }
                    Log.e("onSuccess", response);
                    final AlbumBean bean = new Gson().fromJson(response, AlbumBean.class);
                    // Any code but "200" leaves the grid unbuilt.
                    if (bean.getCode().equals("200")) {
                        LocaListsBean = new AlbumBean.DataBean.ListsBean();
                        remoteLists = bean.getData().getLists();
                        // Pads the server list up to nine slots; e.g. four photos gain five
                        // placeholder entries at indices 4 to 8, while a list of nine or more is
                        // left as is.
                        for (int i = remoteLists.size(); i < 9; i++) {
                            remoteLists.add(LocaListsBean);
                        }
                        // localLists gets nine placeholders however many photos the server
                        // returned.
                        for (int i = 0; i < 9; i++) {
                            localLists.add(LocaListsBean);
                        }
                        // The adapter is made only here, after a list arrives, and delete and
                        // onUploadResult use it.
                        initAdapter();
                    }
                }).build().post();
    }

    private void initAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // The adapter wraps remoteLists itself, so later edits to that list are what setNewData
        // shows again.
        albumAdapter = new MyAlbumAdapter(R.layout.item_my_album, remoteLists);
        recyclerView.setLayoutManager(layoutManager);
        albumAdapter.setOnItemClickListener((adapter, view, position) -> {
            final AlbumBean.DataBean.ListsBean bean = (AlbumBean.DataBean.ListsBean) adapter.getData().get(position);
            // Remembered for onUploadResult, which runs once the picked image has been uploaded.
            mSelectorPosition = position;
            // Status 1 opens the look/delete/cancel dialog, status 2 or 3 opens the image picker
            // with this fragment as listener, and any other status does nothing.
            if (bean.getStatus() == 1) {
                new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_look) {
                    @Override
                    protected boolean convert(Holder params) {
                        TextView look = (TextView) params.getView(R.id.m_look);
                        TextView delete = (TextView) params.getView(R.id.m_delete);
                        TextView cancleText = (TextView) params.getView(R.id.m_cancle);
                        look.setOnClickListener(v -> {
                            dismiss();
                            // The image is loaded before the thumb is checked, but the viewer is
                            // made visible and zoomable only for a non-empty thumb.
                            Glide.with(_mActivity).load(bean.getThumb()).into(mPhotoView);
                            if (!bean.getThumb().isEmpty()) {
                                mPhotoView.setVisibility(View.VISIBLE);
                                mPhotoView.enable();
                                mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                mPhotoView.setInterpolator(new AccelerateDecelerateInterpolator());
                            }
                        });
                        delete.setOnClickListener(v -> {
                            dismiss();
                            // Passes the tapped index so the success callback removes that same
                            // slot.
                            MyXiangCeDelegete.this.delete(bean.getPhotoid(), position);
                        });
                        cancleText.setOnClickListener(v -> dismiss());
                        return false;
                    }
                };
            } else if (bean.getStatus() == 2 || bean.getStatus() == 3) {
                showPicDialog(1000, 1000, true, true, this);
            }
        });
        recyclerView.setAdapter(albumAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        // A click for which ClickUtil.check returns true is dropped before dispatch.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the full-screen photo is showing, back closes it and returns true so the fragment
        // stays; otherwise the default back handling runs.
        if (mPhotoView.getVisibility() == View.VISIBLE) {
            mPhotoView.setVisibility(View.GONE);
            mPhotoView.disenable();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    private void save() {
        if (!isNetSuccess) {
            return;
        }
        isNetSuccess = false;
        // Needs both an upload result and at least one non-empty thumb in localLists.
        if (isNewPhone && getPhone().length() > 0) {
            // Drops the "|" that getPhone adds after each URL; e.g. "a|b|" becomes "a|b".
            final String photos = getPhone().substring(0, getPhone().length() - 1);
            HashMap<String, Object> data = new HashMap<>();
            data.put("token", TOKEN);
            data.put("__lang", getLanguage());
            data.put("__source", "android");
            data.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
            data.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("photo", photos);
            data.put("__sig", getsignature(data));
            RestClient.builder().
                    url("photo/photo-add").
                    params(data).
                    success(response -> {
                        // Reset before the code check so a refused save can be sent again.
                        isNetSuccess = true;
                        // A refusal (any code but 200) keeps the screen and its photos; the
                        // server's message is shown for it.
                        if (!JSONObject.parseObject(response).getString("code").equals("200")) {
                            return;
                        }
                        toast("上传成功");
                        if (mFromPage.equals("home")) {
                            EventBus.getDefault().post(new RefreshHomeInfoEvent());
                        }
                        // Goes back only while the activity is still running.
                        if (!_mActivity.isFinishing()) {
                            _mActivity.onBackPressed();
                        }
                    }).failure(() -> isNetSuccess = true).error((code, msg) -> isNetSuccess = true).build().post();
        } else {
            // Reached when nothing new is ready to send; the guard is released at once because no
            // request went out.
            toast("请上传新照片");
            isNetSuccess = true;
        }
    }

    /**
     * Joins the thumbs of localLists in slot order, skipping null or empty ones, each followed by
     * "|"; e.g. uploads "a" in slot 0 and "b" in slot 3 give "a|b|", and no uploads give "".
     */
    private String getPhone() {
        String s = "";
        for (int i = 0; i < localLists.size(); i++) {
            if (!TextUtils.isEmpty(localLists.get(i).getThumb())) {
                s = s + localLists.get(i).getThumb() + "|";
            }
        }
        return s;
    }

    //删除
    final void delete(int photoId, int position) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", TOKEN);
        data.put("__lang", getLanguage());
        data.put("__source", "android");
        data.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        data.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // Id of the tapped bean, read when the delete button was pressed.
        data.put("photoid", photoId);
        data.put("__sig", getsignature(data));
        RestClient.builder().
                url("photo/photo-del").
                params(data).
                success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Clears the selection so a later upload result cannot land in a slot that
                        // has just shifted.
                        mSelectorPosition = -1;
                        // Removes the slot and appends LocaListsBean at the end, so the grid keeps
                        // its length. For example, deleting slot 2 shifts slots 3 to 8 left by
                        // one. localLists is shifted the same way, so it stays slot for slot.
                        remoteLists.remove(position);
                        remoteLists.add(LocaListsBean);
                        localLists.remove(position);
                        localLists.add(LocaListsBean);
                        // Passes the same edited list back to the adapter so the grid redraws.
                        albumAdapter.setNewData(remoteLists);
                        toast("删除成功");
                    }
                }).failure(() -> {
            // On failure only a toast is shown; both lists are unchanged, so the slot stays.
            toast("网络错误");
        }).error((code, msg) -> Log.e("LoginDelegate", code + msg)).build().post();
    }

    @Override
    public void onUploadResult(String url) {
        // Upload results are handled on the UI thread because they touch the lists, the adapter
        // and the progress dialog.
        _mActivity.runOnUiThread(() -> {
            MProgressDialog.dismissProgress();
            isNewPhone = true;
            mImageUploadUrl = url;
            // An empty URL ends the pick without changing any slot, though isNewPhone is already
            // set.
            if (TextUtils.isEmpty(url)) {
                mSelectorPosition = -1;
            } else if (mSelectorPosition != -1) {
                // For a status-3 slot, the image goes into the first slot with an empty thumb, not
                // the tapped one. The same bean replaces that slot in both lists so getPhone sees
                // it.
                if (remoteLists.get(mSelectorPosition).getStatus() == 3) {
                    // Only the first nine slots are searched; if none has an empty thumb, the
                    // image is not placed.
                    for (int i = 0; i < 9; i++) {
                        if (TextUtils.isEmpty(remoteLists.get(i).getThumb())) {
                            remoteLists.remove(i);
                            localLists.remove(i);
                            AlbumBean.DataBean.ListsBean uploaded = new AlbumBean.DataBean.ListsBean();
                            uploaded.setStatus(2);
                            uploaded.setThumb(mImageUploadUrl);
                            remoteLists.add(i, uploaded);
                            localLists.add(i, uploaded);
                            break;
                        }
                    }
                } else {
                    // Any other status replaces the tapped slot; e.g. tapping slot 4 puts a new
                    // bean with the URL at index 4 in both lists.
                    remoteLists.remove(mSelectorPosition);
                    localLists.remove(mSelectorPosition);
                    AlbumBean.DataBean.ListsBean uploaded = new AlbumBean.DataBean.ListsBean();
                    // Status 2 makes the new slot open the picker again when tapped, so it can be
                    // replaced.
                    uploaded.setStatus(2);
                    uploaded.setThumb(mImageUploadUrl);
                    remoteLists.add(mSelectorPosition, uploaded);
                    localLists.add(mSelectorPosition, uploaded);
                }
                albumAdapter.setNewData(remoteLists);
                // Reset so the next tap chooses the target slot afresh.
                mSelectorPosition = -1;
            }
        });
    }

    /**
     * Camera results are not used here; only onUploadResult changes the grid.
     */
    @Override
    public void onTakePictureResult(String uril) {

    }

    @Override
    public void onTakePictureUriResult(Uri url) {

    }

}
