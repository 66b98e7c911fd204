/*
 * Runs a profile screen. Each time it becomes visible or is pulled to refresh, it reloads the
 * user's profile from the server, fills in the header, avatar review status and member button, and
 * sends taps to other pages. requestData fills the fields userid, username, isMember, is_face and
 * hi_close, and onViewClicked reads them. A new avatar goes from showPicDialog to onUploadResult
 * and then setAvatar, which caches the address and reloads. The banner bitmaps are decoded once in
 * onBindView and recycled in onDestroy.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivik.common.imagepicker.util.Utils;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.selectimage.BitmapUtils;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.hyphenate.chat.EMClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的
 */
public class MineDelegate extends LeftDelegate implements OnRefreshListener, LeftDelegate.IImageUploadListener {
    @BindView(R.id.iv_photo)
    YLCircleImageView ivPhoto;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_name)
    TextView ivName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_online)
    ImageView iv_online;
    @BindView(R.id.ll_name)
    RelativeLayout llName;
    @BindView(R.id.iv_id)
    TextView ivId;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;
    @BindView(R.id.iv_idea)
    ImageView ivIdea;
    @BindView(R.id.vip_banner)
    Banner vipBanner;
    @BindView(R.id.btn_next_x)
    TextView btnNext;
    @BindView(R.id.tv_status)
    TextView photo_status;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    /**
     * These stay null until requestData's first successful response. A tap before then sees null:
     * the photo tap opens the picker, the VIP button does nothing, and settings gets a null
     * hi_close.
     */
    private String userid, username, isMember, is_face, hi_close;
    /**
     * Owned by this fragment. initBanner fills it with six decoded bitmaps, and onDestroy recycles
     * them.
     */
    private ArrayList<Bitmap> vipBanners = new ArrayList<>();
    /**
     * The status label's own text colors, saved so the "0" review state can restore them after the
     * "3" state has painted the label with R.color.rad.
     */
    private ColorStateList statusColors;

    /**
     * Attaches an empty arguments bundle. The delegate reads no arguments from it.
     */
    public static MineDelegate newInstance() {
        Bundle bundle = new Bundle();
        MineDelegate delegate = new MineDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    /**
     * Reloads on every return to this screen, so changes made on settings, certification or VIP
     * pages show up without a manual refresh.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        requestData();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_mine;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        refreshLayout.setOnRefreshListener(this);
        // Pull-down refresh only. Each refresh calls onRefresh, which calls requestData.
        refreshLayout.setEnableLoadMore(false);
        // Saved before any response can recolor the label, so it holds the layout's original
        // colors.
        statusColors = photo_status.getTextColors();
        initBanner();
    }

    @OnClick({R.id.iv_photo, R.id.iv_set, R.id.iv_xiangce, R.id.iv_write, R.id.iv_renzheng, R.id.iv_idea, R.id.btn_next_x, R.id.iv_name, R.id.iv_vip, R.id.iv_id})
    public void onViewClicked(View v) {
        // When ClickUtil.check returns true for this id, the click is dropped before the switch.
        // This runs on top of the binding's debouncing listener.
        if (ClickUtil.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_photo://拍照
                // While the current avatar is still under review ("0"), a new one is refused.
                // Otherwise the picker opens with a 1000 by 1000 size and this fragment as
                // listener, and the upload result comes back in onUploadResult.
                if ("0".equals(is_face)) {
                    toast(R.string.daishenhe);
                } else {
                    showPicDialog(1000, 1000, true, true, this);
                }
                break;
            // The name, VIP and ID views are bound for clicks, but these cases do nothing.
            case R.id.iv_name://昵称
                break;
            case R.id.iv_vip://vip
                break;
            case R.id.iv_id://账号
                break;
            case R.id.iv_set://设置
                // Passes hi_close from the last successful response, which is null before the
                // first one.
                IntentUtils.gotoSettingPage(_mActivity, hi_close);
                break;
            case R.id.iv_write://约会
                IntentUtils.gotoDatedelegate(_mActivity, userid, username, 0);
                break;
            case R.id.iv_renzheng://认证
                IntentUtils.gotoAuthdelegate(_mActivity);
                break;
            case R.id.iv_idea://帮助条款
                IntentUtils.gotohelpdelegate(_mActivity);
                break;
            case R.id.iv_xiangce//秀场
                    :
                IntentUtils.gotoMyXiangCe(_mActivity, "mine");
                break;
            case R.id.btn_next_x:
                // "0" goes to certification with "1", while "1" and "2" both go to the VIP price
                // page. Any other value, including null, does nothing.
                if ("0".equals(isMember)) {
                    IntentUtils.gotoCertificationDelegate(_mActivity,"1");
                } else if ("1".equals(isMember)) {
                    IntentUtils.gotoSelectVipPriceDelegate(_mActivity);
                } else if ("2".equals(isMember)) {
                    IntentUtils.gotoSelectVipPriceDelegate(_mActivity);
                }
                break;
        }
    }

    /**
     * Decodes six drawables toward a 300 by 65 dp target, converted to pixels by Utils.dp2px. The
     * banner then loops through them every 5 * 1000 = 5000 ms with a circle indicator.
     */
    private void initBanner() {
        int w = Utils.dp2px(_mActivity, 300);
        int h = Utils.dp2px(_mActivity, 65);
        vipBanners.add(BitmapUtils.compressBitmapFromPath(getResources(), R.drawable.ic_v_z1, w, h));
        vipBanners.add(BitmapUtils.compressBitmapFromPath(getResources(), R.drawable.ic_v_z2, w, h));
        vipBanners.add(BitmapUtils.compressBitmapFromPath(getResources(), R.drawable.ic_v_z3, w, h));
        vipBanners.add(BitmapUtils.compressBitmapFromPath(getResources(), R.drawable.ic_v_z4, w, h));
        vipBanners.add(BitmapUtils.compressBitmapFromPath(getResources(), R.drawable.ic_v_z5, w, h));
        vipBanners.add(BitmapUtils.compressBitmapFromPath(getResources(), R.drawable.ic_v_z6, w, h));
        vipBanner.setAdapter(new BannerImageAdapter<Bitmap>(vipBanners) {
            @Override
            public void onBindView(BannerImageHolder holder, Bitmap data, int position, int size) {
                // CENTER draws the bitmap unscaled in the middle of the view, cropping it if it is
                // larger.
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
                holder.imageView.setImageBitmap(data);
            }
        }).setIndicator(new CircleIndicator(_mActivity)).isAutoLoop(true).setLoopTime(5 * 1000).start();
    }

    /**
     * Sends the uploaded address as the new face. A response whose code is not 200 changes nothing
     * and shows no message.
     */
    private void setAvatar(String face) {
        RestClient.builder()
                .url("my/user_register_edit")
                .params("token", TOKEN)
                .params("face", face)
                .success(response -> {
                    JSONObject json = JSONObject.parseObject(response);
                    // The address is cached locally only once the server accepts it.
                    // requestData shows this cached value in preference to the server's.
                    if (json.getString("code").equals("200")) {
                        LeftPreference.addCustomAppProfile("face", face);
                        requestData();
                        toast(R.string.update_success);
                    }
                })
                .build()
                .post();
    }

    /**
     * The online dot reflects the EMClient connection at the moment of the call, not the server
     * response. It only updates on the next visible or refresh.
     */
    private void requestData() {
        HashMap params = new HashMap<>();
        if (EMClient.getInstance().isConnected()) {
            iv_online.setBackground(_mActivity.getResources().getDrawable(R.drawable.bg_point_greeen));
        } else {
            iv_online.setBackground(_mActivity.getResources().getDrawable(R.drawable.bg_point_gray));
        }
        // These five entries are the input to getsignature.
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        // Whole seconds since the epoch, as a string. For example, 1700000000123 ms becomes
        // "1700000000".
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // The signature is computed before __sig is added, so __sig is not part of its own input.
        // Any parameter put after this line would go unsigned.
        String sig = getsignature(params);
        params.put("__sig", sig);
        RestClient.builder()
                .url("my/user_index")
                .loader(_mActivity)
                .params(params)
                .success(response -> {
                    JSONObject json = JSONObject.parseObject(response);
                    if (json.getString("code").equals("200")) {
                        JSONObject data = json.getJSONObject("data");
                        String face = data.getString("face");
                        // A locally cached face takes precedence over the server's. With an empty
                        // cache, the server's value is stored and shown. After setAvatar succeeds,
                        // the cached address is shown even if the server reports another.
                        String face_avatar = LeftPreference.getCustomAppProfile("face");
                        if (TextUtils.isEmpty(face_avatar)) {
                            LeftPreference.addCustomAppProfile("face", face);
                        } else {
                            face = face_avatar;
                        }
                        // The same placeholder is used while loading and on failure, including
                        // when face is null.
                        Glide.with(_mActivity)
                                .load(face)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.dazhanwei)
                                        .error(R.mipmap.dazhanwei))
                                .into(ivPhoto);
                        // "0" shows daishenhe in the original color, "1" or "2" hides the label,
                        // "3" shows yijujue in rad, and any other value hides it.
                        is_face = data.getString("is_face");
                        if ("0".equals(is_face)) {
                            photo_status.setVisibility(View.VISIBLE);
                            photo_status.setText(R.string.daishenhe);
                            photo_status.setTextColor(statusColors);
                        } else if ("1".equals(is_face) || "2".equals(is_face)) {
                            photo_status.setVisibility(View.GONE);
                        } else if ("3".equals(is_face)) {
                            photo_status.setVisibility(View.VISIBLE);
                            photo_status.setText(R.string.yijujue);
                            photo_status.setTextColor(_mActivity.getResources().getColor(R.color.rad));
                        } else {
                            photo_status.setVisibility(View.GONE);
                        }
                        // Reached for every is_face value. These fields feed the click handler
                        // for settings, dating and the VIP button.
                        hi_close = data.getString("hi_close");
                        username = data.getString("username");
                        userid = data.getString("userid");
                        ivId.setText("ID:" + data.getString("userid"));
                        ivName.setText(data.getString("username"));
                        isMember = data.getString("is_member");
                        // Only "2" gets the p_vip_l icon. Every other value, including null, gets
                        // p_vip.
                        if ("2".equals(isMember)) {
                            ivVip.setImageResource(R.drawable.p_vip_l);
                        } else {
                            ivVip.setImageResource(R.drawable.p_vip);
                        }
                        // "0" and "1" look the same. "2" shows edit_time in main_gold. Any other
                        // value leaves the button as the previous response set it.
                        if ("0".equals(isMember)) {
                            btnNext.setText(R.string.lijikaitong);
                            btnNext.setTextColor(_mActivity.getResources().getColor(R.color.bbbbbb));
                        } else if ("1".equals(isMember)) {
                            btnNext.setText(R.string.lijikaitong);
                            btnNext.setTextColor(_mActivity.getResources().getColor(R.color.bbbbbb));
                        } else if ("2".equals(isMember)) {
                            btnNext.setText(data.getString("edit_time"));
                            btnNext.setTextColor(_mActivity.getResources().getColor(R.color.main_gold));
                        }

                    }
                    // Runs whatever the code was, so the info block appears even on a non-200
                    // reply. Every outcome (success, failure, error) calls finishRefresh, so the
                    // pull spinner always stops.
                    mLayoutInfo.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                })
                .failure(() -> {
                    toast("网络错误");
                    refreshLayout.finishRefresh();
                })
                .error((code, msg) -> {
                    refreshLayout.finishRefresh();
                })
                .build()
                .post();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData();
    }

    /**
     * Left empty. The avatar flow only reacts to onUploadResult.
     */
    @Override
    public void onTakePictureResult(String photoPath) {

    }

    @Override
    public void onTakePictureUriResult(Uri imageUri) {

    }

    @Override
    public void onUploadResult(String result) {
        // The upload result string is sent unchanged as the face parameter.
        setAvatar(result);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips null entries and bitmaps already recycled, since recycling the same bitmap twice
        // is pointless.
        for (int i = 0; i < vipBanners.size(); i++) {
            Bitmap b = vipBanners.get(i);
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
    }
}
