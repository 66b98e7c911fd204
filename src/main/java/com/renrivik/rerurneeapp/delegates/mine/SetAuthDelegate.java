/*
 * Shows the user's verification center: a looping image banner plus four status rows (video, ID
 * card, academic, membership), whose labels and colors come from the server's my/user_index reply.
 * onAttach keeps the host activity and onBindView sets the title and starts the banner.
 * onSupportVisible calls initData each time the screen becomes visible, so coming back from any
 * screen opened here fetches the statuses again. initData stores the raw status codes in fields
 * and paints the rows, and onViewClicked later reads those same fields to decide, per row, whether
 * to open a certification screen, show a toast or only relabel. Before the first successful reply
 * the codes are null, and taps on the status rows do nothing.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.IFailure;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TOKEN, getLanguage, getsignature, toast and _mActivity are not declared here and are reached
 * through LeftDelegate.
 */
public class SetAuthDelegate extends LeftDelegate {

    @BindView(R.id.topbar_back)
    TextView tvBack;
    @BindView(R.id.topbar_title)
    TextView tvTitle;
    @BindView(R.id.vip_banner)
    Banner vipBanner;
    @BindView(R.id.video_layout)
    View videoLayout;
    @BindView(R.id.tv_video_status)
    TextView tvVideo;
    @BindView(R.id.idcard_layout)
    View idcardLayout;
    @BindView(R.id.tv_idcard_status)
    TextView tvIdcard;
    @BindView(R.id.house_layout)
    View houseLayout;
    @BindView(R.id.tv_house_status)
    TextView tvHouse;
    @BindView(R.id.car_layout)
    View carLayout;
    /**
     * Bound to tv_car_status but shows the membership status; car_layout is the row whose tap is
     * handled with the membership code.
     */
    @BindView(R.id.tv_car_status)
    TextView tvmember;
    /**
     * isAuth, isAcademic, isVideo and isMember hold raw codes from the last my/user_index reply
     * whose code was "200", compared as strings such as "0" or "1"; all stay null until such a
     * reply arrives.
     */
    private String isAuth;
    private String isAcademic;
    /**
     * Saved in onAttach; setTextStatus uses it for resources and its finishing check, and
     * onViewClicked passes it to IntentUtils and onBackPressed.
     */
    private Activity mActivity;
    private String isVideo;
    private String isMember;
    /**
     * Taken from the same reply and passed on only when the video code is "2".
     */
    private String mVideoUrl;

    @Override
    public Object setLayout() {
        return R.layout.delegate_set_auth;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(getResources().getColor(R.color.common_orang_color));
        tvTitle.setText(getResources().getString(R.string.renzhengcenter));
        initBanner();
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility, not only the first, so a status changed on a certification
        // screen shows once the user returns.
        initData();
    }

    public static SetAuthDelegate newInstance(){
        Bundle args = new Bundle();
        SetAuthDelegate fragment = new SetAuthDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(mActivity));
        // Integer division turns milliseconds into whole seconds, e.g. 1700000000123 becomes
        // "1700000000".
        params.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
        // getsignature receives the map before __sig is put, so every other parameter has to be
        // added above this call.
        String sign = getsignature(params);
        params.put("__sig",sign);
        // POSTs the parameters to my/user_index with a loader on the current context; failure only
        // shows a fixed toast and error only logs the code and message.
        RestClient.builder()
                .url("my/user_index")
                .loader(getContext())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // States that arrive after the screen has gone are dropped: its views are
                        // unbound and it has no resources.
                        if (!isAdded()) {
                            return;
                        }
                        JSONObject object = JSONObject.parseObject(response);
                        // Only a code of "200" changes anything; any other code leaves the fields
                        // and rows as they were.
                        if (object.getString("code").equals("200")) {
                            JSONObject data = object.getJSONObject("data");
                            Log.e("Gc", "onSuccess: " + response);
                            isAuth = data.getString("is_auth");
                            // The ID and academic rows share setTextStatus, while the video and
                            // membership rows use their own mappings below.
                            setTextStatus(tvIdcard,isAuth);
                            isAcademic = data.getString("is_academic");
                            setTextStatus(tvHouse,isAcademic);
                            isVideo = data.getString("is_video");
                            mVideoUrl = data.getString("video_url");
                            // Video Certification state
                            if ("0".equals(isVideo)){// 0: not certified
                                tvVideo.setText(R.string.weirenzheng);
                                tvVideo.setTextColor(getResources().getColor(R.color.text_gray));
                            } else if ("1".equals(isVideo)){// 1: wait audit
                                tvVideo.setText(R.string.shenghezhong);
                                tvVideo.setTextColor(getResources().getColor(R.color.common_gray_color));
                            } else if ("2".equals(isVideo)){
                                tvVideo.setText(R.string.yirenzheng);
                                tvVideo.setTextColor(getResources().getColor(R.color.common_gray_color));
                            } else if ("3".equals(isVideo)){// 3: Certified
                                tvVideo.setText(R.string.yirenzheng);
                                tvVideo.setTextColor(getResources().getColor(R.color.common_gray_color));
                            } else if ("4".equals(isVideo)){// 4: Rejected
                                tvVideo.setText(R.string.yijujue);
                                tvVideo.setTextColor(getResources().getColor(R.color.A02B21));
                            } else {
                                // unknown video state: membership status is left untouched
                                return;
                            }
                            // Reached only when isVideo was one of "0" to "4". Membership codes
                            // "1" and "2" render the same, and any other value leaves tvmember
                            // unchanged.
                            isMember = data.getString("is_member");
                            if ("0".equals(isMember)){// 0: not certified
                                tvmember.setText(R.string.weirenzheng);
                                tvmember.setTextColor(getResources().getColor(R.color.text_gray));
                            } else if ("1".equals(isMember)){// 1: Certified
                                tvmember.setText(R.string.yirenzheng);
                                tvmember.setTextColor(getResources().getColor(R.color.common_gray_color));
                            } else if ("2".equals(isMember)){// 2: Certified
                                tvmember.setText(R.string.yirenzheng);
                                tvmember.setTextColor(getResources().getColor(R.color.common_gray_color));
                            }
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        toast("网络错误");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.e("onError: ", code + msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Each list entry is a drawable resource id that the adapter sets straight on the holder's
     * ImageView; the three images loop automatically every 2000 ms under a circle indicator built
     * on _mActivity.
     */
    private void initBanner() {
        ArrayList<Integer> bannerList = new ArrayList<>();
        bannerList.add(R.drawable.ic_r_z3);
        bannerList.add(R.drawable.ic_r_z1);
        bannerList.add(R.drawable.ic_r_z2);
        vipBanner.setAdapter(new BannerImageAdapter<Integer>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                holder.imageView.setImageResource(data);
            }
        })
                .setIndicator(new CircleIndicator(_mActivity))
                .isAutoLoop(true)
                .setLoopTime(2000)
                .start();
    }
    /**
     * Status mapping for the ID and academic rows: "0" uses text_gray, "1" and "2" use
     * common_gray_color with different labels, "3" uses A02B21, and any other value, null
     * included, leaves tv untouched. Nothing is changed while the host activity is finishing.
     */
    private void setTextStatus(TextView tv,String value){
        if (mActivity.isFinishing()) return;
        // id verification certification state
        if ("0".equals(value)) {// 0: not certified
            tv.setText(R.string.weirenzheng);
            tv.setTextColor(mActivity.getResources().getColor(R.color.text_gray));
        } else if ("1".equals(value)) {// 1: wait audit
            tv.setText(R.string.shenghezhong);
            tv.setTextColor(mActivity.getResources().getColor(R.color.common_gray_color));
        } else if ("2".equals(value)) {// 2: Pass
            tv.setText(R.string.yirenzheng);
            tv.setTextColor(mActivity.getResources().getColor(R.color.common_gray_color));
        } else if ("3".equals(value)) {// 3: Rejected
            tv.setText(R.string.yijujue);
            tv.setTextColor(mActivity.getResources().getColor(R.color.A02B21));
        }
    }
    @OnClick({R.id.idcard_layout, R.id.house_layout, R.id.car_layout,R.id.video_layout,R.id.topbar_back})
    public void onViewClicked(View view) {
        // A tap is ignored when ClickUtil.check returns true for this view id.
        if (ClickUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.topbar_back:
                mActivity.onBackPressed();
                break;
                //skip video authentication
            case R.id.video_layout:
                // Example: with isVideo "2" the tap opens video certification with mVideoUrl; "0",
                // "3" and "4" open it without a URL, "1" only toasts, and null does nothing.
                if ("0".equals(isVideo)){// 0: not certified
                    IntentUtils.gotoVideoCertification(mActivity,"隐藏");
                } else if ("1".equals(isVideo)){// 1: wait audit
                    toast(R.string.shenghezhong);
                } else if ("2".equals(isVideo)){
                    IntentUtils.gotoVideoCertification(mActivity,"隐藏",mVideoUrl);
                } else if ("3".equals(isVideo)){
                    IntentUtils.gotoVideoCertification(mActivity,"隐藏");
                } else if ("4".equals(isVideo)){
                    IntentUtils.gotoVideoCertification(mActivity,"隐藏");
                }
                break;
                //skip ID verification
            case R.id.idcard_layout:
                // The ID and academic rows act alike: "1" only toasts, "0", "2" and "3" open their
                // certification screen, and other values do nothing.
                if ("0".equals(isAuth)){// 0: not certified
                    IntentUtils.gotoAuthentication(mActivity);
                } else if ("1".equals(isAuth)){// 1: wait audit
                    toast(R.string.shenghezhong);
                } else if ("2".equals(isAuth)){
                    IntentUtils.gotoAuthentication(mActivity);
                } else if ("3".equals(isAuth)){
                    IntentUtils.gotoAuthentication(mActivity);
                }
                break;
                //skip the qualifications certification
            case R.id.house_layout:
                if ("0".equals(isAcademic)){// 0: not certified
                    IntentUtils.gotoAcademicCertificate(mActivity);
                } else if ("1".equals(isAcademic)){// 1: wait audit
                    toast(R.string.shenghezhong);
                } else if ("2".equals(isAcademic)){
                    IntentUtils.gotoAcademicCertificate(mActivity);
                } else if ("3".equals(isAcademic)){
                    IntentUtils.gotoAcademicCertificate(mActivity);
                }
                break;
                //skip membership certification
            case R.id.car_layout:
                // Only code "0" navigates, opening the certification delegate with argument "1";
                // "1" and "2" just reset the label.
                if ("0".equals(isMember)){// 0: not certified
                    tvmember.setText(R.string.weirenzheng);
                    IntentUtils.gotoCertificationDelegate(mActivity,"1");
                } else if ("1".equals(isMember)){
                    tvmember.setText(R.string.yirenzheng);
                } else if ("2".equals(isMember)){
                    tvmember.setText(R.string.yirenzheng);
                }
                break;
            default:
                break;
        }

    }
}
