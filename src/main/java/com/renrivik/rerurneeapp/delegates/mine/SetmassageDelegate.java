/*
 * Runs the message settings screen: a local notification switch, a server-backed switch for
 * hi_close and a language picker. onBindView starts initData, which fetches my/user_index
 * asynchronously and later sets the hi_close switch, then chooses the flag icon and attaches the
 * switch listeners. Toggling the hi_close switch posts the new value to index/hiclose, while the
 * notification switch is stored through SPUtil from onViewClicked. The flag icon opens a popup
 * whose six items save a language index and restart the app through MainActivity.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.IFailure;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.util.LocalManageUtil;
import com.renrivik.rerurneeapp.util.SPUtil;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.HashMap;

public class SetmassageDelegate extends LeftDelegate {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.sw_is)
    Switch swIs;
    @BindView(R.id.close_massage)
    Switch closeMassage;
    private String hi_close;


    private CustomPopWindow popWindow;
    Unbinder unbinder;
    private String  hicloses;
    /**
     * True only while initData's reply sets closeMassage, so the change listener skips that
     * programmatic change and nothing is posted back.
     */
    private boolean syncingHiClose;

    @Override
    public Object setLayout() {
        return R.layout.delegate_setting_message;
    }

    /**
     * The value is stored in the arguments under the key "hiclose".
     */
    public static SetmassageDelegate newInstance(String hi_close) {
        Bundle args = new Bundle();
        args.putString("hiclose", hi_close);
        SetmassageDelegate fragment = new SetmassageDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initData();

        // Shows R.mipmap.en when the system language is "en" or selectLanguage equals en, and
        // R.drawable.zn otherwise.
        if (currentSystemLanguage.equals("en")|| selectLanguage.equals(en)){
            ivRight.setImageResource(R.mipmap.en);
        }else {
            ivRight.setImageResource(R.drawable.zn);
        }
        // Set before the change listener below is attached, so restoring the saved value shows no
        // toast.
        swIs.setChecked(SPUtil.getInstance(getContext()).isMsgNotifyAllowed());

        // Checked sends hi_close "2" and unchecked sends "1", the same mapping initData reads
        // back.
        closeMassage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (syncingHiClose) return;
            if (isChecked){
                hicloses="2";
                hiclose("2");
                toast(getResources().getString(R.string.hizhendongc));

            }else {
                hicloses="1";
                hiclose("1");
                toast(getResources().getString(R.string.hizhendongk));

            }
        });


        // Only toasts; the new value is saved in onViewClicked, which receives the same tap.
        swIs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                toast(getResources().getString(R.string.xiaoxizhendongc));
            }else {
                toast(getResources().getString(R.string.xiaoxizhendongk));

            }
        });
     
    }
    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
        // getsignature sees the map without __sig, which is added only afterward.
        String sign = getsignature(params);
        params.put("__sig",sign);
        RestClient.builder()
                .url("my/user_index")
                .loader(getContext())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("个人中心", response);
                        JSONObject object = JSONObject.parseObject(response);
                        if (object.getString("code").equals("200")) {
                            JSONObject data = object.getJSONObject("data");
                            hi_close = data.getString("hi_close");
                            // 1 关闭  2 打开
                            syncingHiClose = true;
                            // Any value but "1" checks the switch; e.g. a missing hi_close gives
                            // null, TextUtils.equals(null, "1") is false, so the switch shows
                            // checked.
                            closeMassage.setChecked(!TextUtils.equals(hi_close, "1"));
                            syncingHiClose = false;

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

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.sw_is,R.id.close_massage})
    public void onViewClicked(View view) {
        // A tap is ignored when ClickUtil.check returns true for its id; close_massage matches no
        // case here, its changes go through the listener set in onBindView.
        if (ClickUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.iv_right:
                showPopBottom();
                break;
            case R.id.sw_is:
                // the switch has already toggled when the click arrives
                SPUtil.getInstance(getContext()).setMsgNotifyAllowed(swIs.isChecked());
                break;


        }
    }
    private void hiclose(String msg) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
        // Put before signing, so hi_close is among the parameters getsignature receives.
        params.put("hi_close", msg);
        String sign = getsignature(params);
        params.put("__sig",sign);

        // Only a success callback is attached; it logs the reply and reads its code.
        RestClient.builder()
                .url("index/hiclose")
                .loader(getContext())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSONObject.parseObject(response);
                        Log.e("关闭HI消息", response);
                        String code = object.getString("code");
                        if (code.equals("200")) {

                        }
                    }
                })
                .build()
                .post();

    }
    /**
     * Click the right picture switch language
     */
    private void showPopBottom() {
        // The item listeners are attached before popWindow is assigned, but they read it only when
        // clicked, after create has run.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_layout1, null);
        handleLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)//显示的布局
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .create();//创建PopupWindow
        // The popup opens below ivRight, with no horizontal shift and a vertical offset of 10.
        popWindow.showAsDropDown(ivRight, 0, 10);
    }
    private void handleLogic(View contentView){
        // One listener serves all six items: it dismisses the popup, then maps item_0 to item_5
        // onto positions 0 to 5. selectLanguage saves that index before calling reStart, so the
        // choice is already stored when the restart begins.
        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(popWindow != null){
                    popWindow.dissmiss();
                }
                switch (v.getId()){
                    case R.id.item_0:
                        selectLanguage(0);
                        break;
                    case R.id.item_1:
                        selectLanguage(1);
                        break;
                    case R.id.item_2:
                        selectLanguage(2);
                        break;
                    case R.id.item_3:
                        selectLanguage(3);
                        break;
                    case R.id.item_4:
                        selectLanguage(4);
                        break;
                    case R.id.item_5:
                        selectLanguage(5);
                        break;
                        default:break;
                }
            }
        };
        /**
         * Each item corresponds to the handler
         */
        contentView.findViewById(R.id.item_0).setOnClickListener(listener);
        contentView.findViewById(R.id.item_1).setOnClickListener(listener);
        contentView.findViewById(R.id.item_2).setOnClickListener(listener);
        contentView.findViewById(R.id.item_3).setOnClickListener(listener);
        contentView.findViewById(R.id.item_4).setOnClickListener(listener);
        contentView.findViewById(R.id.item_5).setOnClickListener(listener);
    }
    /**
     * Language switch
     * @param position index of the selected language
     */
    private void selectLanguage(int position){
        //Save the selected language type
        LocalManageUtil.saveSelectLanguage(getContext(), position);
        //Just call restart to restart the app
        MainActivity.reStart(getContext());
    }

}
