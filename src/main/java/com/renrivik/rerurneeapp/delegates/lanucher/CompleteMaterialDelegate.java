/*
 * Collects a new account's profile (nickname, sex, birthday, expected marriage time, address,
 * income, height and avatar) and submits it, with the credentials passed in the fragment
 * arguments, to one of two registration endpoints. On binding, it parses a bundled country/region
 * JSON into parallel picker lists and asks the server for a region guess to prefill the address.
 * Pickers and the avatar dialog fill the text views and fields. The avatar is uploaded to Aliyun
 * OSS, and its object URL in ImagPath is required before submitting. On code 200 the returned
 * token and account flags are stored in preferences, sign state is set, and
 * VideoCertificationDelegate is started.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.selectimage.CameraUtils;
import com.renrivik.jo3.core.selectimage.ImageSelectUtils;
import com.renrivik.jo3.core.selectimage.bean.Image;
import com.renrivik.jo3.core.selectimage.listener.CameraListener;
import com.renrivik.jo3.core.ui.utils.mypicker.MyPickerBuilder;
import com.renrivik.jo3.core.ui.utils.mypicker.PickerViewUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.DateUitl;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.util.GetJsonDataUtil;
import com.renrivik.rerurneeapp.util.VlueToPram;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.umeng.analytics.MobclickAgent;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expects the arguments built by newInstance; both submit paths read "mobile" and "passWord" from
 * them, and enNext also reads "fbid", so creating the fragment another way leaves these requests
 * without credentials.
 */
public class CompleteMaterialDelegate extends LeftDelegate {
    @BindView(R.id.tv_nikename)
   EditText tvNikename;
    @BindView(R.id.ck_man)
   RadioButton ckMan;
    @BindView(R.id.ck_woman)
   RadioButton ckWoman;
    @BindView(R.id.tv_birthday)
   TextView tvBirthday;
    @BindView(R.id.tv_address)
   TextView tvAddress;
    @BindView(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @BindView(R.id.iv_shangchuan)
    ImageView ivShangchuan;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_jiehunshijian)
    TextView tv_jiehunshijian;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Holds "1" or "2" once selectSex has run; it stays empty until a radio button is clicked, and
     * the submit checks refuse an empty value.
     */
    private String sex = "";
    private String mNikeName = "";
    /**
     * Set only by a successful upload callback in setOssManager. Until then it is empty and both
     * submit paths stop at the avatar check.
     */
    private String ImagPath = "";
    private String mBirthday = "";
    private String mHight = "";
    private String mAddress = "";
    /**
     * Filled first from the region-ip response and later overwritten by the first level of the
     * address picker; it is sent as "country" with either registration request.
     */
    private String country = ""; // 所在国家
    private String mqidaijiehunshijian = "";
    private  String mIncome = "";
    /**
     * Holds the index of the chosen expected-marriage option as a decimal string ("0", "1" or
     * "2"). The shown label in tv_jiehunshijian is only used for the emptiness check.
     */
    private  String marry_time = "";
    private BaseDialogUtils baseDialogUtils;

    @Override
    public Object setLayout() {
        return R.layout.delegate_complete_material;
    }

    /**
     * initJsonData runs first so the address picker lists are ready before any click can open
     * selectAddress.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {

        initJsonData();
        HashMap<String,Object> map = new HashMap<>();
        map.put("__source","android");
        map.put("__version", AppUpdateUtils.getVersionName(getActivity()));
        map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
        // __sig is put last so that getsignature receives the map with the three other fields
        // already in place.
        map.put("__sig",getsignature(map));

        RestClient.builder()
                .url("basic/region-ip")
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // Reads data.guojia and data.city; the city becomes mAddress and is shown
                        // in tvAddress, and the country name is kept only in the country field.
                        JSONObject mJson =JSONObject.parseObject(response);

                        JSONObject mJsonData = mJson.getJSONObject("data");
                        String guojia = mJsonData.getString("guojia");
                        String city = mJsonData.getString("city");
                        mAddress = city;
                        country = guojia;
                        tvAddress.setText(mAddress);

                    }
                })
                .build()
                .post();


    }

    /**
     * The mobile value is sent as "mobile" by Next but as "email" by enNext; fbid is only read by
     * enNext. The values are stored as Serializable and read back with getString.
     */
    public static CompleteMaterialDelegate newInstance(String ss,String smm,String fbid){
        Bundle arg = new Bundle();
        arg.putSerializable("mobile",ss);
        arg.putSerializable("passWord",smm);
        arg.putSerializable("fbid",fbid);
        CompleteMaterialDelegate completeMaterialDelegate = new CompleteMaterialDelegate();
        completeMaterialDelegate.setArguments(arg);
        return completeMaterialDelegate;
    }


    /**
     * Reads every field trimmed and checks them in a fixed order (nickname, marriage time,
     * birthday, address, height, avatar, sex). The first empty one shows its toast and nothing is
     * sent. Income is not among these checks, so an empty label reaches VlueToPram.setParmIncome.
     */
    public void Next(){


            /*判断*/
            mNikeName = tvNikename.getText().toString().trim();
            mqidaijiehunshijian = tv_jiehunshijian.getText().toString().trim();
            mBirthday = tvBirthday.getText().toString().trim();
            // The address is taken from the visible text, so a value chosen in selectAddress
            // ("country-city") replaces the city that came from the region-ip request.
            mAddress = tvAddress.getText().toString().trim();
            mIncome = tvIncome.getText().toString().trim();
            mHight = tvHight.getText().toString().trim();

            if(mNikeName.isEmpty()){

                toast(R.string.qtxnc);
            }

            else if (mqidaijiehunshijian.isEmpty()){
                toast(R.string.qtxshijian);
            }
            else if (mBirthday.isEmpty()){
                toast(R.string.qtxshengri);
            }else if (mAddress.isEmpty()){
                toast(R.string.qtxdizhi);
            }else if (mHight.isEmpty()){
                toast(R.string.qtxshenggao);
            }else if (ImagPath.isEmpty()){
                toast(R.string.qtxtouxiang);
            }else if (sex.isEmpty()){
                toast(R.string.qtxxingbie);
            }else {


                // The request carries the stored TOKEN plus source, app version and a Unix
                // timestamp in seconds, followed by the profile fields.
                HashMap<String,Object> map = new HashMap<>();
                map.put("token", TOKEN);
                map.put("__source","android");
                map.put("__version",AppUpdateUtils.getVersionName(getActivity()));
                map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));

                // getArguments is assumed non-null here, which holds when the fragment was built
                // by newInstance.
                map.put("mobile",getArguments().getString("mobile"));
                map.put("password",getArguments().getString("passWord"));
                map.put("face",ImagPath);
                map.put("sex",sex);
                map.put("address",mAddress);
                map.put("country",country);
                map.put("username",mNikeName);
                map.put("birthday",mBirthday);
                map.put("height",mHight);
                // The income label shown in tvIncome is converted to the request value by
                // VlueToPram.setParmIncome.
                map.put("income",VlueToPram.setParmIncome(mIncome));
                // marry_time is the picker index, not the displayed label; it stays empty if the
                // label was filled some other way.
                map.put("marry_time",marry_time);
                // The channel comes from the manifest meta-data UMENG_CHANNEL; getAppMetaData
                // gives null when it is absent.
                map.put("channel",getAppMetaData(getContext(), "UMENG_CHANNEL"));
                // Signing happens after every other field is added, so anything put into the map
                // after this line would not be covered by __sig.
                map.put("__sig",getsignature(map));
                // loader(getContext()) shows a loading indicator for the duration of the request.
                RestClient.builder()
                        .url("register/my/detail-by-register")
                        .loader(getContext())
                        .params(map)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String s) {
                                JSONObject mJoSn = JSONObject.parseObject(s);


                                try {
                                    // "code" is compared as the string "200". On success,
                                    // data.token, face, the
                                    // is_member/is_face/is_auth/is_video/is_block flags and the IM
                                    // name and password are saved into LeftPreference one by one;
                                    // any other code only shows the server's msg.
                                    if(mJoSn.getString("code").equals("200")){
                                        //本地存储token---
                                        LeftPreference.addCustomAppProfile("token",mJoSn.getJSONObject("data").getString("token"));
                                        String mId = mJoSn.getJSONObject("data").getString("im_name");
                                        //头像 用于判断
                                        LeftPreference.addCustomAppProfile("face", mJoSn.getJSONObject("data").getString("face"));
                                        //本地存储---是否会员
                                        LeftPreference.addCustomAppProfile("is_member",mJoSn.getJSONObject("data").getString("is_member"));
                                        //本地存储--是否通过头像认证
                                        LeftPreference.addCustomAppProfile("is_face",mJoSn.getJSONObject("data").getString("is_face"));
                                        //本地存储--是否通过真实认证认证
                                        LeftPreference.addCustomAppProfile("is_auth",mJoSn.getJSONObject("data").getString("is_auth"));
                                        //本地存储--是否通过视频认证认证
                                        LeftPreference.addCustomAppProfile("is_video",mJoSn.getJSONObject("data").getString("is_video"));
                                        //本地存储--是否被屏蔽交友
                                        LeftPreference.addCustomAppProfile("is_block",mJoSn.getJSONObject("data").getString("is_block"));
                                        //本地存储--IM登录名
                                        LeftPreference.addCustomAppProfile("im_name",mJoSn.getJSONObject("data").getString("im_name"));
                                        //本地存储--IM登录密码
                                        LeftPreference.addCustomAppProfile("im_pwd",mJoSn.getJSONObject("data").getString("im_pwd"));

                                        // Sign state is set before the video-certification screen
                                        // is pushed with "login" as its third argument.
                                        AccountManager.setSignState(true);
                                        start(VideoCertificationDelegate.newInstance("显示", "", "login"));

                                        //友盟自定义事件

                                        Map<String,String> mUMMap = new HashMap<>();

                                        // The registration analytics event is keyed by the
                                        // returned im_name as "userid".
                                        mUMMap.put("userid",mId);

                                        MobclickAgent.onEvent(getContext(),"__register",mUMMap);
                                        toast(mJoSn.getString("msg"));

                                    }else {
                                        toast(mJoSn.getString("msg"));
                                    }
                                } catch (Exception e) {

                                    // Any exception in the success handling, such as a missing
                                    // "code" or "data" value, is only logged under the tag 接口; the
                                    // user sees no message.
                                    Log.e("接口",e.toString());
                                }
                            }
                        })
                        .build()
                        .post();
            }




    }

    //国际化注册
    public void enNext(){

        //最后一步点击下一步逻辑

            /*判断*/
        mNikeName = tvNikename.getText().toString().trim();
        // Same flow as Next, but for the language-based international path. It uses hard-coded
        // messages, also requires income (between address and height), and posts to the mail
        // registration endpoint.
        mqidaijiehunshijian = tv_jiehunshijian.getText().toString().trim();
        mBirthday = tvBirthday.getText().toString().trim();
        mAddress = tvAddress.getText().toString().trim();
        mIncome = tvIncome.getText().toString().trim();
        mHight = tvHight.getText().toString().trim();

        if(mNikeName.isEmpty()){

            toast("请填写昵称");
        }

        else if (mqidaijiehunshijian.isEmpty()){
            toast("请选择期待结婚时间");
        }
        else if (mBirthday.isEmpty()){
            toast("请选择生日");
        }else if (mAddress.isEmpty()){
            toast("请选择地址");
        }else if (mIncome.isEmpty()){
            toast("请选择年收入");
        }else if (mHight.isEmpty()){
            toast("请选择身高");
        }else if (ImagPath.isEmpty()){
            toast("请上传头像");
        }else if (sex.isEmpty()){
            toast("请选择性别");
        }else {


            HashMap<String,Object> map = new HashMap<>();
            map.put("token", TOKEN);
            map.put("__source","android");
            map.put("__version",AppUpdateUtils.getVersionName(getActivity()));
            map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
            // The value passed in as "mobile" is sent as "email" here, and the password is sent
            // under both "password" and "passwords".
            map.put("email",getArguments().getString("mobile"));
            map.put("password",getArguments().getString("passWord"));
            map.put("passwords",getArguments().getString("passWord"));
            map.put("face",ImagPath);
            map.put("sex",""+sex);
            map.put("address",mAddress);
            map.put("country",country);
            map.put("username",mNikeName);
            map.put("birthday",mBirthday);
            map.put("height",mHight);
            map.put("income",VlueToPram.setParmIncome(mIncome));
            map.put("marry_time",marry_time);
            // fbid from the arguments is added only on this path; it is whatever string
            // newInstance received, including null.
            map.put("fbid",getArguments().getString("fbid"));
            map.put("channel",getAppMetaData(getContext(), "UMENG_CHANNEL"));
            // As in Next, the signature must be computed after all parameters are in the map.
            map.put("__sig",getsignature(map));

            RestClient.builder()
                    .url("register/my/detail-mail-register")
                    .loader(getContext())
                    .params(map)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String s) {
                            JSONObject mJoSn = JSONObject.parseObject(s);


                            try {
                                // On "200", the same preference keys as in Next are written, sign
                                // state is set, certification starts and the analytics event is
                                // sent. Otherwise only msg is shown.
                                if(mJoSn.getString("code").equals("200")){
                                    //本地存储token---
                                    LeftPreference.addCustomAppProfile("token",mJoSn.getJSONObject("data").getString("token"));
                                    String mId = mJoSn.getJSONObject("data").getString("im_name");
                                    //头像 用于判断
                                    LeftPreference.addCustomAppProfile("face", mJoSn.getJSONObject("data").getString("face"));
                                    //本地存储---是否会员
                                    LeftPreference.addCustomAppProfile("is_member",mJoSn.getJSONObject("data").getString("is_member"));
                                    //本地存储--是否通过头像认证
                                    LeftPreference.addCustomAppProfile("is_face",mJoSn.getJSONObject("data").getString("is_face"));
                                    //本地存储--是否通过真实认证认证
                                    LeftPreference.addCustomAppProfile("is_auth",mJoSn.getJSONObject("data").getString("is_auth"));
                                    //本地存储--是否通过视频认证认证
                                    LeftPreference.addCustomAppProfile("is_video",mJoSn.getJSONObject("data").getString("is_video"));
                                    //本地存储--是否被屏蔽交友
                                    LeftPreference.addCustomAppProfile("is_block",mJoSn.getJSONObject("data").getString("is_block"));
                                    //本地存储--IM登录名
                                    LeftPreference.addCustomAppProfile("im_name",mJoSn.getJSONObject("data").getString("im_name"));
                                    //本地存储--IM登录密码
                                    LeftPreference.addCustomAppProfile("im_pwd",mJoSn.getJSONObject("data").getString("im_pwd"));

                                    AccountManager.setSignState(true);
                                    start(VideoCertificationDelegate.newInstance("显示", "", "login"));//开始认证

                                    //友盟自定义事件

                                    Map<String,String> mUMMap = new HashMap<>();

                                    mUMMap.put("userid",mId);

                                    MobclickAgent.onEvent(getContext(),"__register",mUMMap);
                                    toast(mJoSn.getString("msg"));

                                }else {
                                    toast(mJoSn.getString("msg"));
                                }
                            } catch (Exception e) {

                                // Failures while reading the response are logged and swallowed,
                                // the same as in Next.
                                Log.e("接口",e.toString());
                            }
                        }
                    })
                    .build()
                    .post();
        }

    }



    /**
     * Returns null for a null context or empty key, when the application has no meta-data bundle,
     * when the key is missing or not a string, or when the package lookup throws
     * NameNotFoundException.
     */
    public static String getAppMetaData(Context context, String key) {

        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is required; without it applicationInfo.metaData is not populated.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(key);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;

    }
    /**
     * 判断男女状态
     */
    private void selectSex() {

        sex ="1";


        if (ckMan.isChecked()){
            sex ="1";

        }else if (ckWoman.isChecked()){
            sex ="2";
        }
    }

    private void UpdatePhoto() {
        // Creating the anonymous BaseDialogUtils builds the dialog; convert binds its three text
        // views, and each handler dismisses the dialog right after launching its picker without
        // waiting for the result.
        new BaseDialogUtils(getActivity(), R.layout.dialog_image_select_top) {
            @Override
            protected boolean convert(BaseDialogUtils.Holder viewHolder) {
                TextView photo = viewHolder.getView(R.id.m_photo);
                TextView camera = viewHolder.getView(R.id.m_camera);
                TextView cancle = viewHolder.getView(R.id.m_cancle);
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      // Launches CameraUtils with a 1000×1000 crop. The resulting image starts an
                      // upload and is previewed locally at once.
                      new CameraUtils(getActivity()).setOnCameraListener(new CameraListener() {
                          @Override
                          public void cameraListener(Image s) {
                                setOssManager(s);

                              // The preview shows the local file immediately, while ImagPath is
                              // only set later if the upload succeeds, so a failed upload leaves a
                              // picture on screen but blocks submission.
                              ivTouxiang.setImageURI(Uri.parse(s.path));

                              ivShangchuan.setVisibility(View.GONE);
                          }
                      }).setCut(1000,1000).start();

                        dismiss();
                    }
                });
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Launches ImageSelectUtils for a single image clipped to 1000×1000, with
                        // the same upload-and-preview handling as the other option.
                        new ImageSelectUtils(getActivity()).setSingleImageClip(1000,1000,new CameraListener() {
                            @Override
                            public void cameraListener(Image s) {
                                setOssManager(s);
                                ivTouxiang.setImageURI(Uri.parse(s.path));
                                ivShangchuan.setVisibility(View.GONE);
                            }
                        }).start();
                        dismiss();
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                return false;
            }
        };



    }

    @OnClick({R.id.ck_man, R.id.ck_woman, R.id.tv_birthday, R.id.tv_address, R.id.iv_touxiang,R.id.tv_income,R.id.tv_hight,R.id.tv_jiehunshijian,R.id.iv_back,2131297030,2131297032})
    public void onViewClicked(View view) {
        // Each picker case calls hideSoftInput first so the keyboard does not cover the picker;
        // the radio cases only refresh sex.
        switch (view.getId()) {
            case R.id.ck_man:
                selectSex();
                break;
            case R.id.ck_woman:
                selectSex();
                break;
            case R.id.tv_birthday:
                hideSoftInput();
                PickerViewUtils.showDetePickerView(tvBirthday,getContext());
                break;
            // Chooses the submit path by language: enNext when currentSystemLanguate is "en_US" or
            // selectLanguage equals en, otherwise Next.
            case R.id.tv_next:
                //判断如果是国际化,则执行国际化逻辑
                if (currentSystemLanguate.equals("en_US") || selectLanguage.equals(en)) {
                    enNext();
                }else {
                    Next();
                }

                break;
            case R.id.tv_address:
                hideSoftInput();
                selectAddress();
                break;
            case R.id.tv_income:
                hideSoftInput();
                // Income options come from the incomes string array; the chosen label is written
                // into tvIncome and converted only at submit time.
                PickerViewUtils.showPickerSingle(Arrays.asList(getResources().getStringArray(R.array.incomes)), tvIncome, getContext());
                break;
            case R.id.iv_touxiang:
                UpdatePhoto();
                break;
            case R.id.iv_back:
                // Back is delegated to the activity's onBackPressed.
                getActivity().onBackPressed();
                break;

            case R.id.tv_hight://选择身高
                ArrayList<String> heights = new ArrayList<>();
                // The upper bound is exclusive, so the list runs from "145cm" to "209cm", 65
                // entries, and the label with its "cm" suffix is what gets sent as height.
                for (int i = 145; i < 210; i++) {
                    heights.add(i + "cm");
                }
                PickerViewUtils.showPickerSingle(heights, tvHight,getContext());
                break;
            case  R.id.tv_jiehunshijian://期待结婚时间
                hideSoftInput();
                selectJiehunshijian();
                break;
        }
    }
    /*地址选择器*/
    private void selectAddress() {

        // The first level is options1Items (country names) and the second is options2Items, the
        // per-country list built by initJsonData.
        OptionsPickerView pvOptions = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {

                country = options1Items.get(options1);
                // A country with no State or StateOnly data has its own name as the only
                // second-level entry, so country equals city_ and only the name is shown; a
                // country "A" with state "S" shows "A-S".
                String city_ = options2Items.get(options1).get(options2);
                if(country.equals(city_)){
                    tvAddress.setText(country);
                }else {
                 tvAddress.setText(country+"-"+city_);
                }
                //返回的分别是三个级别的选中位置

            }
        }).build();
        // Only two levels are passed, so options3Items is not used by this picker.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }
    //期待结婚时间
    private void selectJiehunshijian(){
        // The option order defines marry_time: the first label maps to "0", the second to "1", the
        // third to "2".
        final ArrayList<String> times = new ArrayList<>();
        times.add(getString(R.string.bannian_));
        times.add(getString(R.string.yiniannei));
        times.add(getString(R.string.liangniannei));

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                String tx = times.get(options1);
                // Resetting to "" and then appending the int builds its decimal string, so
                // choosing the second option gives "1".
                marry_time = "";
                marry_time +=options1;
                tv_jiehunshijian.setText(tx);
            }
        }).build();
        pvOptions.setPicker(times);
        pvOptions.show();
    }

    private void setOssManager(Image uri) {
        // The progress dialog is shown once without a config and again with the "上传中...." text and
        // a config that cannot be cancelled by an outside touch.
        MProgressDialog.showProgress(getActivity());
        MDialogConfig config = new MDialogConfig.Builder()
                //是否能取消,默认true
                .isCanceledOnTouchOutside(false)
                .build();
        MProgressDialog.showProgress(getActivity(), "上传中....", config);
        String timeStrings = DateUitl.stampToDate(System.currentTimeMillis()+"");
        // The object key is a date folder from DateUitl.stampToDate, then TOKEN and the current
        // milliseconds with ".png". For example, "<date>/<token>1700000000000.png" is placed under
        // the "yueyuan_image/" prefix.
        String images = timeStrings+"/"+TOKEN+System.currentTimeMillis()+".png";

        PutObjectRequest put = new PutObjectRequest("yueyuan-bucket", "yueyuan_image/" + images, uri.path);

            // 设置CRC
            put.setCRC64(OSSRequest.CRC64Config.YES);

            getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // 请求成功
                    ImagPath = "http://yueyuan-bucket.oss-cn-hangzhou.aliyuncs.com/"+request.getObjectKey();
                   if(!ImagPath.isEmpty()){
                    MProgressDialog.dismissProgress();

                   }


                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                    // On failure, client-side and service errors are logged separately, the dialog
                    // is closed and a toast shown. ImagPath keeps its previous value, which is
                    // empty on a first attempt or an earlier successful URL.
                    MProgressDialog.dismissProgress();
                    toast("上传失败");
                }
            });




    }
    /**
     * The three lists are parallel by country index: options1Items[i] is a country name,
     * options2Items[i] its second-level names and options3Items[i] the city lists. They are
     * appended to, never cleared, so they must be filled only once.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    private String  jsonData = "";

    /**
     * Loads en_country.json or zh-Hans_country.json from assets, using the same language test as
     * the submit choice, and walks Location.CountryRegion. Each country falls into one of three
     * cases: a non-empty State array, a StateOnly object, or neither.
     */
    private void initJsonData() {//解析数据

        if (currentSystemLanguate.equals("en_US") || selectLanguage.equals(en)) {
            jsonData = new GetJsonDataUtil().getJson(getContext(), "en_country.json");//获取assets目录下的json文件数据
        }else {
            jsonData = new GetJsonDataUtil().getJson(getContext(), "zh-Hans_country.json");//获取assets目录下的json文件数据
        }



        JSONObject jSOn = JSONObject.parseObject(jsonData);
        JSONObject jsonBean = jSOn.getJSONObject("Location");
        JSONArray countryRegion = jsonBean.getJSONArray("CountryRegion");

        /**
         * 添加国家
         * */
        for (int i=0;i<countryRegion.size();i++){
            List<String> country = new ArrayList<>();
            List<List<String>> city = new ArrayList<>();
            JSONObject jsonObject = countryRegion.getJSONObject(i);
            String name = jsonObject.getString("name");

            JSONArray state = null;
            JSONObject stateOnly = null;
            JSONArray city_state_array = null;
            // If reading StateOnly throws, the State read is skipped and state stays null, so the
            // country then falls into the StateOnly or single-name branch.
            try {
                stateOnly = jsonObject.getJSONObject("StateOnly");
                state = jsonObject.getJSONArray("State");
            }catch (Exception e){
                stateOnly = null;
            }

            // With states, each state's name becomes a second-level item and its City names a
            // third-level list. A state with no cities uses its own name, or the country name if
            // the state name is empty. For example, State [S1 with cities C1, C2; S2 with none]
            // gives ["S1","S2"] and [["C1","C2"],["S2"]].
            if(state!=null && state.size()!=0){
                for (int i2=0;i2<state.size();i2++){
                    List<String> city_name = new ArrayList<>();
                    JSONObject stateObj = state.getJSONObject(i2);
                    JSONArray city_state = null;
                    try {
                        city_state = stateObj.getJSONArray("City");
                    }catch (Exception e){}

                    String city_state_string = stateObj.getString("name");
                    country.add(city_state_string);
                    if(city_state==null || city_state.size()==0){
                        if(!TextUtils.isEmpty(city_state_string)){
                            city_name.add(city_state_string);
                        }else {
                            city_name.add(name);
                        }

                    }else {
                        for (int i3=0;i3<city_state.size();i3++){
                            city_name.add(city_state.getJSONObject(i3).getString("name"));
                        }

                    }
                    city.add(city_name);
                }
            }else if(stateOnly!=null){
                List<String> city_name = new ArrayList<>();
                try {
                    city_state_array = stateOnly.getJSONArray("City");
                }catch (Exception e){}

                if(city_state_array==null || city_state_array.size()==0){
                    city_name.add(name);
                    country.add(name);
                }else {
                    for (int i3=0;i3<city_state_array.size();i3++){
                        String city_state_string = city_state_array.getJSONObject(i3).getString("name");
                        city_name.add(city_state_string);
                        country.add(city_state_string);
                    }
                }
                city.add(city_name);
            }else{
                // A country with neither structure gets its own name as the single second- and
                // third-level item, which is why selectAddress then shows just the name.
                country.add(name);
                List<String> list = new ArrayList<>();
                list.add(name);
                city.add(list);
            }

            // The country name is added only after its sub-lists are built, keeping index i the
            // same across all three lists.
            options1Items.add(name);
            options2Items.add(country);
            options3Items.add(city);

        }


    }

}
