/*
 * Shows and edits two profiles on one screen: the user's own details and the partner criteria they
 * are looking for. When the view is bound, three signed POST requests fill the screen:
 * user/information gives the completeness text and avatar review state, my/user_register gives the
 * own profile, and my/mate gives the partner criteria. Each field is changed through a picker,
 * which writes both the shown text and a `param*` field that holds the value the server expects.
 * Saving runs in a fixed order: setData posts the own profile, and only when that returns code 200
 * does setDatas post the partner criteria and then leave the screen. A separate avatar path goes
 * from the picture dialog through onUploadResult to setAvatar.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.IFailure;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.mypicker.MyOptonsPickerView;
import com.renrivik.jo3.core.ui.utils.mypicker.MyPickerBuilder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.MydetailBean;
import com.renrivik.rerurneeapp.bean.area.City;
import com.renrivik.rerurneeapp.bean.area.CityStateOnly;
import com.renrivik.rerurneeapp.bean.area.CountryRegion;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.LiuXueGouJIaDelegate;
import com.renrivik.rerurneeapp.util.AreaCodeUtils;
import com.renrivik.rerurneeapp.util.EditTextFormated;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.renrivik.rerurneeapp.util.ParseHelper;
import com.renrivik.rerurneeapp.util.VlueToPram;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IImageUploadListener so the picture dialog opened from the avatar click can report
 * back. Only onUploadResult does anything; it hands the uploaded image URL to setAvatar.
 */
public class DataEditionDelegate extends LeftDelegate implements LeftDelegate.IImageUploadListener {
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.topbar_btn)
    TextView topbarBtn;
    @BindView(R.id.tv_chusheng_riqi)
    TextView tvChushengRiqi;
    @BindView(R.id.tv_tizhong)
    TextView tvTizhong;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.tv_nianshouru)
    TextView tvNianshouru;
    @BindView(R.id.tv_zinv)
    TextView tvZinv;
    @BindView(R.id.tv_xiyan)
    TextView tvXiyan;
    @BindView(R.id.tv_yinjiu)
    TextView tvYinjiu;
    @BindView(R.id.tv_zhiye)
    TextView tvZhiye;
    @BindView(R.id.tv_hunying_stutas)
    TextView tvHunyingStutas;
    @BindView(R.id.liuxueguojia)
    TextView tvLiuxueguojia;
    @BindView(R.id.tv_suozaidi)
    TextView tvSuozaidi;
    @BindView(R.id.tv_hgiht)
    TextView tvHgiht;
    @BindView(R.id.xinyang)
    TextView xinyang;
    @BindView(R.id.yingjiu)
    TextView yingjiu;
    /**
     * The views whose names end in `_z`, together with `yingjiu`, `tvXueli` and `tvJiehunshijian`,
     * show the partner criteria inside `llzeou`. The plain-named views show the user's own data
     * inside `llme`.
     */
    @BindView(R.id.tv_chusheng_riqi_z)
    TextView tvChushengRiqi_z;
    @BindView(R.id.tv_hgiht_z)
    TextView tvHgiht_z;
    @BindView(R.id.tv_tizhong_z)
    TextView tvTizhong_z;
    @BindView(R.id.tv_nianshouru_z)
    TextView tvNianshouru_z;
    @BindView(R.id.tv_zinv_z)
    TextView tvZinv_z;
    @BindView(R.id.tv_xiyan_z)
    TextView tvXiyan_z;
    @BindView(R.id.xinyang_z)
    TextView xinyang_z;
    @BindView(R.id.tv_hunying_stutas_z)
    TextView tvHunyingStutas_z;
    @BindView(R.id.tv_suozaidi_z)
    TextView tvSuozaidi_z;
    @BindView(R.id.ed_nike_name)
    NumLimitEditText edNikeName;
    /**
     * These tab headers are TextViews, not images. The iv_me and iv_zeou clicks switch the two
     * panels and swap their text colours.
     */
    @BindView(R.id.iv_me)
    TextView ivme;
    @BindView(R.id.ll_me)
    LinearLayout llme;
    @BindView(R.id.ll_zeou)
    LinearLayout llzeou;
    @BindView(R.id.iv_zeou)
    TextView ivzeou;
    @BindView(R.id.iv_wanshandu)
    TextView ivWanshandu;
    /**
     * Glide loads the `face` URL from my/user_register into this view. The avatar click opens the
     * picture dialog only when `mFaceState` is not 0.
     */
    @BindView(R.id.iv_photo)
    YLCircleImageView ivPhoto;
    @BindView(R.id.iv_ziwo)
    TextView iv_ziwo;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;  //学历
    @BindView(R.id.tv_jiehunshijian)
    TextView tvJiehunshijian;  //结婚时间
    /**
     * Education choices exist only on the partner side. The picked text is converted to a code
     * with VlueToPram.setParmXueli before it is sent.
     */
    private List<String> xuelis;  //学历
    /**
     * Marriage-time choices are sent by position, not by text. Picking the third entry sends "2".
     */
    private List<String> hunyingshijians;   //结婚time
    /**
     * Copied from `data.basic.is_face` of user/information. While it is 0, the avatar click only
     * shows the `daishenhe` toast. setAvatar sets it back to 0 after a successful upload, so a
     * second change is blocked until the screen reloads it.
     */
    private int mFaceState;
    private List<String> incomes;   //自我的年收入
    private List<String> hunyings;  //自我的婚姻状态
    private List<String> xingyangs; //自我的信仰
    /**
     * Holds the children-status choices for the user's own profile.
     */
    private List<String> is;    //自我的子女状态
    /**
     * This list and the eleven after it are the second-level occupation lists. onBindView adds
     * them to `zizhiyes` in a fixed order.
     */
    private List<String> its; //ZY
    private List<String> chuanmeis;   //传媒
    private List<String> guanggaos;  //广告
    private List<String> yunshus;         //运输
    private List<String> jiaoyus;         //教育
    private List<String> yinhangjinrongs; // 银行金融
    private List<String> lvshifawus;      //律师法务
    private List<String> yiliaos;         //医疗
    private List<String> gaojiguanlis;    //高级管理
    private List<String> fuwuyes;         //服务业
    private List<String> zhenfus;   //真府
    private List<String> dichanjianzhus; //地产与建筑
    private List<String> xiyans;    //吸烟状态
    private List<String> xinzuos;  //星座状态
    /**
     * Second column of the occupation picker. Entry i holds the sub-list for entry i of `zhiyes`,
     * so the order of the adds in onBindView must follow the order of the `industry` array. With
     * 12 sub-lists, `industry` needs at least 12 entries for every first-column position to have a
     * second column.
     */
    private List<List<String>> zizhiyes; //自置业的数组


    /**
     * The partner-side lists are loaded from the same array resources as the own-side lists. Their
     * texts and positions line up one to one.
     */
    private List<String> incomes_z;   //择偶年收入
    private List<String> hunyings_z;  //择偶婚姻状态
    private List<String> xingyangs_z; //择偶信仰
    private List<String> is_z;    //择偶子女状态
    private List<String> xiyans_z;    //择偶吸烟状态

    /**
     * The `param*` fields hold the values that setData and setDatas send. They start empty, and a
     * picker choice or the my/mate response replaces them. The TextViews hold only what the user
     * sees.
     */
    private String paramIncomes = "";
    private String hunyingparam = "";
    private String paramxinyang = "";
    private String paramyinjiu = "";
    private String parmxiyan = "";
    private String paramChild = "";
    private String paramXinzuo = "";
    private String paramXueli = "";
    private String paramJiehunshijian = "";
    /**
     * The height and weight fields start as "0" and keep that value until the matching picker is
     * used. For the partner side, dates() can also fill them from my/mate. initData writes only
     * the TextViews, so it does not change them.
     */
    private String parmage = "0";
    private String parmsheight_z = "0";
    private String parmTiZhong_z = "0";
    private String parmsheight = "0";
    private String parmTiZhong = "0";
    private String paramIncomes_z = "";
    private String hunyingparam_z = "";
    private String paramxinyang_z = "";
    private String paramyinjiu_z = "";
    private String paramChild_z = "";
    private String parmxiyan_z = "";
    private String paramZhiYe = "";
    /**
     * Request code shared between startForResult in the liuxueguojia click and the check in
     * onFragmentResult.
     */
    public static int RqCode =100;
    //级联
    private List<String> zhiyes;   //第一级

    @Override
    public Object setLayout() {
        return R.layout.delegate_data_edition;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        topbarTitle.setVisibility(View.VISIBLE);
        topbarTitle.setTextColor(getResources().getColor(R.color.common_orang_color));
        topbarTitle.setText(getResources().getString(R.string.ziliaobianji));
        topbarBtn.setVisibility(View.VISIBLE);
        // initDatas loads the completeness text and avatar state, initData loads the own profile
        // and builds the range and address lists, and dates loads the partner criteria.
        initDatas();
        initData();
        dates();

        topbarTitle.setVisibility(View.VISIBLE);
        topbarTitle.setText(getResources().getString(R.string.ziliaobianji));
        topbarBtn.setVisibility(View.VISIBLE);
        // A new list is created on every bind, so binding the view again does not add the twelve
        // sub-lists a second time.
        zizhiyes = new ArrayList<>();

        //自我
        incomes = Arrays
                .asList(getResources().getStringArray(R.array.incomes_scope));

        hunyings = Arrays
                .asList(getResources()
                        .getStringArray(R.array.marital_status));
        xingyangs = Arrays
                .asList(getResources()
                        .getStringArray(R.array.faith));
        is = Arrays.asList(getResources()
                .getStringArray(R.array.is));

        zhiyes = Arrays
                .asList(getResources().getStringArray(R.array.industry));
        its = Arrays
                .asList(getResources().getStringArray(R.array.internet));
        chuanmeis = Arrays.asList(getResources()
                .getStringArray(R.array.media_industry));
        guanggaos = Arrays.asList(getResources()
                .getStringArray(R.array.advertising));
        yunshus = Arrays.asList(getResources()
                .getStringArray(R.array.carrying_trade));
        jiaoyus = Arrays.asList(getResources()
                .getStringArray(R.array.education_industry));
        yinhangjinrongs = Arrays.asList(getResources()
                .getStringArray(R.array.financial_industry));
        lvshifawus = Arrays
                .asList(getResources().getStringArray(R.array.legal));
        yiliaos = Arrays.asList(getResources()
                .getStringArray(R.array.medical_industry));
        gaojiguanlis = Arrays
                .asList(getResources().getStringArray(R.array.management));
        fuwuyes = Arrays.asList(getResources()
                .getStringArray(R.array.service));
        zhenfus = Arrays.asList(getResources()
                .getStringArray(R.array.government));
        dichanjianzhus = Arrays.asList(getResources()
                .getStringArray(R.array.properties_construction));
        xiyans = Arrays.asList(getResources().getStringArray(R.array.smoking));

        xinzuos = Arrays.asList(
                getResources().getStringArray(R.array.constellation));

        // Position here is position in `zhiyes`. For example, `zhiyes` entry 1 shows the
        // `chuanmeis` options in the second column, because `chuanmeis` is added second.
        zizhiyes.add(its);
        zizhiyes.add(chuanmeis);
        zizhiyes.add(guanggaos);
        zizhiyes.add(yunshus);
        zizhiyes.add(jiaoyus);
        zizhiyes.add(yinhangjinrongs);
        zizhiyes.add(lvshifawus);
        zizhiyes.add(yiliaos);
        zizhiyes.add(gaojiguanlis);
        zizhiyes.add(fuwuyes);
        zizhiyes.add(zhenfus);
        zizhiyes.add(dichanjianzhus);


        // Built from the same `incomes_scope` array as `incomes`, so index n names the same
        // bracket in both lists.
        incomes_z = Arrays
                .asList(getResources().getStringArray(R.array.incomes_scope));
        xuelis = Arrays
                .asList(getResources().getStringArray(R.array.education));
        hunyings_z = Arrays
                .asList(getResources().getStringArray(R.array.marital_status));
        xingyangs_z = Arrays
                .asList(getResources().getStringArray(R.array.faith));
        is_z = Arrays.asList(getResources()
                .getStringArray(R.array.is));

        // Marriage-time options. The tv_jiehunshijian picker sends only the index of the chosen
        // entry, not its text.
        hunyingshijians = Arrays.asList(getResources()
                .getStringArray(R.array.time_horizon));
        xiyans_z = Arrays.asList(getResources().getStringArray(R.array.smoking));
    }

    /**
     * 创建fragment
     *
     * @return
     */
    public static DataEditionDelegate newInstance() {
        // Creates an empty arguments bundle. The screen gets all its data from its own requests,
        // not from arguments.
        final Bundle args = new Bundle();
        final DataEditionDelegate fragment = new DataEditionDelegate();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Two-level range data for the age picker. `minAgeList.get(i)` is a lower bound, and
     * `maxAgeList.get(i)` lists the upper bounds offered with it. ParseHelper fills both lists in
     * initData. They are created here so they exist before that call.
     */
    private List<String> minAgeList = new ArrayList<String>(1);
    private List<List<String>> maxAgeList = new ArrayList<List<String>>(1);

    //初始化身高范围数据
    private List<String> minHeightList = new ArrayList<String>(1);
    /**
     * Height-range pair for the partner criteria. It has the same shape as the age lists and is
     * filled by ParseHelper.initTwoLevelHeightRangList.
     */
    private List<List<String>> maxHeightList = new ArrayList<List<String>>(1);

    //初始化体重范围数据
    private List<String> minWeightList = new ArrayList<String>(1);
    /**
     * Weight-range pair for the partner criteria. It is filled by
     * ParseHelper.initTwoLevelWeightRangList.
     */
    private List<List<String>> maxWeightList = new ArrayList<List<String>>(1);

    /**
     * 我的详情
     */
    private void initData() {
        // Loads the user's own profile from my/user_register. It also builds the address lists and
        // the age, height and weight range lists that the pickers need.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        // Here `type` is "1", as it is in dates(). initDatas does not send a type.
        map.put("type", "1");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // The timestamp is whole seconds. For example, 1234567 ms becomes "1234".
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // The signature is computed from the map as filled so far, so it must be the last entry. A
        // key put in after this line would not be in the map the signature was computed from.
        map.put("__sig", getsignature(map));
        RestClient.builder()
                .url("my/user_register")
                .params(map)
                .success(response -> {
                    Log.e("资料编辑: ", response);
                    JSONObject jb = JSONObject.parseObject(response);
                    // The response body carries its own `code` field. Only "200" fills the views;
                    // any other code leaves the views as they were, with no message.
                    if (jb.getString("code").equals("200")) {
                        JSONObject data = jb.getJSONObject("data");

                        Glide.with(_mActivity).load(data.getString("face")).into(ivPhoto);
                        edNikeName.setText(data.getString("username"));
                        tvChushengRiqi.setText(data.getString("birthday"));
                        // Height always gets the "cm" suffix, even when the field is empty. Weight
                        // gets "kg" only when the weight text is non-empty.
                        tvHgiht.setText(data.getString("height") + "cm");
                        if (!TextUtils.isEmpty(data.getString("weight")))
                            tvTizhong.setText(data.getString("weight") + "kg");
                        tvXingzuo.setText(data.getString("constell"));
                        // The server sends coded values for income, marital status, faith,
                        // smoking, drinking and children. The VlueToPram.set* helpers turn each
                        // code into display text, and the pickers use the matching setParm*
                        // helpers to go back the other way.
                        tvNianshouru.setText(VlueToPram.setIncome(getContext(), data.getString("income")));
                        tvSuozaidi.setText(data.getString("address"));
                        tvLiuxueguojia.setText(data.getString("household"));
                        tvHunyingStutas.setText(VlueToPram.setHunyins(_mActivity, data.getString("marital")));
                        tvZhiye.setText(data.getString("job"));
                        xinyang.setText(VlueToPram.setXingyang(getContext(), data.getString("faith")));
                        tvXiyan.setText(VlueToPram.setXiyan(getContext(), data.getString("is_smoke")));
                        // Drinking status is turned into text with the same helper as smoking,
                        // setXiyan.
                        tvYinjiu.setText(VlueToPram.setXiyan(getContext(), data.getString("is_drink")));
                        tvZinv.setText(VlueToPram.setStatus(getContext(), data.getString("is_child")));
                    }
                })
                .build()
                .post();

        // These run right after the request is issued and do not wait for its response. The picker
        // data therefore does not depend on whether the profile request succeeds.
        initJsonData(false);
        //初始化年龄范围数据
        ParseHelper.initTwoLevelAgeRangList(minAgeList, maxAgeList);

        //初始化身高范围数据
        ParseHelper.initTwoLevelHeightRangList(minHeightList, maxHeightList);

        //初始化体重范围数据
        ParseHelper.initTwoLevelWeightRangList(minWeightList, maxWeightList);

    }

    /**
     * Loads the saved partner criteria from my/mate. It puts both the display text and the
     * matching `param*` value in place, so setDatas sends back unchanged criteria as they were
     * loaded.
     */
    private void dates() {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("type", "1");
        map.put("__sig", getsignature(map));

        RestClient.builder()
                .url("my/mate")
                .params(map).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                Log.e("择偶标准回显", response);
                JSONObject jb = JSONObject.parseObject(response);
                if (jb.getString("code").equals("200")) {
                    JSONObject data = jb.getJSONObject("data");
                    // `age` is stored as the server sends it and shown with the localized `year`
                    // suffix. The age picker replaces it with a "min-max" string.
                    parmage = data.getString("age");
                    String year = getResources().getString(R.string.year);
                    if (!parmage.isEmpty()) {
                        tvChushengRiqi_z.setText(parmage + year);
                    }
                    parmsheight_z = data.getString("hight");

                    // The literal text "null" counts as empty here, so neither it nor an empty
                    // value ever sets the height view.
                    if (!TextUtils.isEmpty(parmsheight_z) && !parmsheight_z.equals("null")) {
                        tvHgiht_z.setText(parmsheight_z + "cm");
                    }
                    parmTiZhong_z = data.getString("weight");

                    if (!parmTiZhong_z.isEmpty()) {
                        tvTizhong_z.setText(parmTiZhong_z + "kg");
                    }
                    // `paramIncomes_z` keeps the server's code, and only the TextView gets the
                    // converted text. An empty code leaves both the view and the field as they
                    // were.
                    paramIncomes_z = data.getString("income");//年收入
                    if (!TextUtils.isEmpty(paramIncomes_z)) {
                        tvNianshouru_z.setText(VlueToPram.setIncome(getContext(), paramIncomes_z));
                    }

                    paramXueli = data.getString("education");
                    if (!TextUtils.isEmpty(paramXueli)) {
                        tvXueli.setText(VlueToPram.setXueli(getContext(), paramXueli));
                    }

                    //所在地
                    if (!TextUtils.isEmpty(data.getString("household"))) {
                        tvSuozaidi_z.setText(data.getString("household"));
                    }
                    // The server sends the index that the tv_jiehunshijian picker produced.
                    // VlueToPram.setjihunshijian turns that index into the text shown.
                    paramJiehunshijian = data.getString("marry_time");
                    if (!TextUtils.isEmpty(paramJiehunshijian)) {
                        tvJiehunshijian.setText(VlueToPram.setjihunshijian(getContext(), paramJiehunshijian));
                    }

                    hunyingparam_z = data.getString("marital");
                    if (!TextUtils.isEmpty(hunyingparam_z)) {
                        tvHunyingStutas_z.setText(VlueToPram.setHunyins(_mActivity, hunyingparam_z));
                    }
                    paramxinyang_z = data.getString("faith");

                    if (!TextUtils.isEmpty(paramxinyang_z)) {
                        xinyang_z.setText(VlueToPram.setXingyang(getContext(), paramxinyang_z));
                    }
                    parmxiyan_z = data.getString("is_smoke");

                    if (!TextUtils.isEmpty(parmxiyan_z)) {
                        tvXiyan_z.setText(VlueToPram.setXiyan(getContext(), parmxiyan_z));
                    }
                    // The partner drinking value goes to the `yingjiu` view and uses the smoking
                    // helper for its text.
                    paramyinjiu_z = data.getString("is_drink");

                    if (!TextUtils.isEmpty(paramyinjiu_z)) {
                        yingjiu.setText(VlueToPram.setXiyan(getContext(), paramyinjiu_z));
                    }
                    paramChild_z = data.getString("is_child");
                    if (!TextUtils.isEmpty(paramChild_z)) {
                        tvZinv_z.setText(VlueToPram.setStatus(getContext(), paramChild_z));
                    }

                }
            }
        }).build().post();

    }


    //地址集合
    private List<String> options1Items = new ArrayList<>();

    private List<List<String>> options2Items = new ArrayList<>();

    //限制地址
    private List<String> options1ItemsLimit = new ArrayList<>();

    private List<List<String>> options2ItemsLimit = new ArrayList<>();

    /**
     * Rebuilds the two-level address data for both address pickers from AreaCodeUtils. When
     * `isHaveUnLimit` is true, each city list starts with the localized `unlimited` entry, so the
     * real cities move down one index. For example, city index 1 is then the first real city.
     */
    private void initJsonData(boolean isHaveUnLimit) {//解析数据
        // All four lists are cleared first, so repeated calls from the tab clicks replace the data
        // instead of adding to it.
        options1Items.clear();
        options2Items.clear();

        options1ItemsLimit.clear();
        options2ItemsLimit.clear();
        Log.e("Gc", "initJsonData: " + selectLanguage);
        List<CountryRegion> placeList = AreaCodeUtils.getInstance(_mActivity).getCountryRegionExcept();
        for (int i = 0; i < placeList.size(); i++) {//遍历省份
            CountryRegion regionEnt = placeList.get(i);
            String provinceName = regionEnt.getName();//省份名称
            // Each region is added to both first-level lists at the same index as its city list.
            // This keeps `options1Items.get(i)` and `options2Items.get(i)` paired.
            options1Items.add(provinceName);
            options1ItemsLimit.add(provinceName);
            CityStateOnly sos = regionEnt.getStateOnly();//城市列表
            List<String> cityList = new ArrayList<>();
            if (isHaveUnLimit) {
                cityList.add(getString(R.string.unlimited));
            }
            // A region with no state data, or with a null city list, gets its own name as its only
            // city. The tv_suozaidi picker then shows just that name, because province and city
            // are equal.
            if (sos != null) {

                List<City> sosList = sos.getCity();
                if (sosList != null) {
                    for (int j = 0; j < sos.getCity().size(); j++) {//遍历该省份的所有城市
                        City city = sos.getCity().get(j);
                        String cityTempName = city.getName();//城市名称
                        cityList.add(cityTempName);//添加城市
                    }
                } else
                    cityList.add(provinceName);

            } else
                cityList.add(provinceName);
            // The same `cityList` object goes into both second-level lists. Any change to one
            // region's cities shows in both pickers.
            options2Items.add(cityList);
            options2ItemsLimit.add(cityList);

        }
    }


    /**
     * Loads user/information behind a loader. This is the only one of the three startup requests
     * that handles failure, with a "网络错误" toast, and error, which is logged. The loader is passed
     * getContext().
     */
    private void initDatas() {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts",String.valueOf(System.currentTimeMillis()/1000));
        map.put("__sig", getsignature(map));
        RestClient.builder()
                .url("user/information")
                .loader(getContext())
                .params(map)

                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("我的资料", response);
                        JSONObject jb = JSONObject.parseObject(response);
                        if (jb.getString("code").equals("200")) {
                            // The response is parsed twice: fastjson reads only the `code`, and
                            // Gson maps the full body onto MydetailBean for the nested percent and
                            // basic data.
                            MydetailBean info = new Gson().fromJson(response, MydetailBean.class);
                            MydetailBean.DataBean.PercentBean datas = info.getData().getPercent();

                            mFaceState = info.getData().getBasic().getIs_face();
                            // The completeness line is `ziliaowanzheng` + level +
                            // `ziliaowanzhengdu` + percent + "%)". For example, level 2 and
                            // percent 60 give `…2…60%)`.
                            ivWanshandu.setText(getResources().getString(R.string.ziliaowanzheng)
                                    + datas.getFinish_level() + getResources().getString(R.string.ziliaowanzhengdu) +
                                    datas.getFinish_percent() + "%)");
                            // An empty description leaves whatever text the layout already shows.
                            if (!info.getData().getBasic().getDescription().isEmpty()) {
                                iv_ziwo.setText(
                                        info.getData().getBasic().getDescription());

                            }

                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                toast("网络错误");
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {

                Log.e("onError: ", code + msg);
            }
        }).build().post();
    }

    /**
     * One handler serves every clickable view on both panels. Each case below opens a picker,
     * switches a tab or starts another screen.
     */
    @OnClick({R.id.topbar_back, R.id.topbar_btn, R.id.tv_hunying_stutas, R.id.tv_chusheng_riqi_z, R.id.tv_hgiht, R.id.tv_hgiht_z, R.id.tv_tizhong, R.id.tv_tizhong_z, R.id.tv_nianshouru, R.id.tv_zhiye, R.id.tv_suozaidi, R.id.tv_xiyan, R.id.tv_zinv, R.id.tv_hunying_stutas_z, R.id.tv_xingzuo, R.id.iv_head, R.id.tv_nianshouru_z, R.id.tv_suozaidi_z, R.id.xinyang, R.id.tv_yinjiu, R.id.tv_zinv_z, R.id.iv_me, R.id.iv_zeou, R.id.tv_xiyan_z, R.id.xinyang_z, R.id.tv_xueli, R.id.tv_jiehunshijian, R.id.iv_xiangce, R.id.iv_jieshao,R.id.liuxueguojia,R.id.yingjiu, 2131362341, 2131362811, 2131362865})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for this view id, the click is dropped and nothing
        // else in the handler runs.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.topbar_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.iv_jieshao:
                IntentUtils.gotoSelfIntroduction(getLifecycleActivity(), "info");
                break;

            case R.id.iv_xiangce:
                IntentUtils.gotoMyXiangCe(getLifecycleActivity(), "info");
                break;
            case R.id.iv_head:
                // A face state of 0 means a photo is still waiting for review, so only a toast is
                // shown. Any other value opens the picture dialog, which reports back through
                // onUploadResult.
                if (mFaceState == 0) {
                    toast(R.string.daishenhe);
                } else {
                    showPicDialog(1000, 1000, true, true, this);
                }


                break;
            case R.id.topbar_btn:
                // A nickname whose EditTextFormated length is 4 or less starts the save chain. A
                // longer one shows the limit toast and sends nothing.
                if (EditTextFormated.getLength(edNikeName.getText().toString()) <= 4) {
                    setData();
                } else {
                    toast("昵称个数不能超过4个汉字或者8个字母");
                }

                break;
            case R.id.liuxueguojia:
                // The chosen study country comes back through onFragmentResult under request code
                // `RqCode`.
                startForResult(new LiuXueGouJIaDelegate(),RqCode);

                break;
            case R.id.iv_me:
                // Switching tabs also rebuilds the address data. The own tab uses lists without
                // the unlimited entry, and the partner tab uses lists with it.
                initJsonData(false);
                llme.setVisibility(View.VISIBLE);
                llzeou.setVisibility(View.GONE);
                ivme.setTextColor(
                        getResources().getColor(R.color.common_orang_color));
                ivzeou.setTextColor(
                        getResources().getColor(R.color.bbbbbb));

                break;
            case R.id.iv_zeou:
                initJsonData(true);
                llzeou.setVisibility(View.VISIBLE);
                llme.setVisibility(View.GONE);

                ivzeou.setTextColor(getResources().getColor(R.color.common_orang_color));
                ivme.setTextColor(
                        getResources().getColor(R.color.bbbbbb));

                break;

            case R.id.tv_chusheng_riqi_z: //年龄
                // The age range is built from the two picker columns. For example, a lower bound
                // "20" with upper bound "30" sets `parmage` to "20-30" and shows it with the
                // `year` suffix.
                final MyOptonsPickerView pickerages = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (minAgeList.size() > 0) {
                            String ages = minAgeList.get(options1)
                                    + "-" + maxAgeList.get(options1).get(option2);
                            parmage = ages;

                            tvChushengRiqi_z.setText(parmage + getString(R.string.year));
                        }
                    }
                }).setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerages.setPicker(minAgeList, maxAgeList);
                pickerages.show();
                break;
            case R.id.tv_hgiht:      //cm
                hideSoftInput();
                final ArrayList<String> hights = new ArrayList<>();
                // Own height options run from 145 to 209, which is 65 entries. Index 0 gives "145"
                // and index 64 gives "209".
                for (int i = 145; i < 210; i++) {
                    hights.add(String.valueOf(i));
                }
                final MyOptonsPickerView pickerhight = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        parmsheight = hights.get(options1);
                        tvHgiht.setText(parmsheight + "cm");
                    }
                })
                        .setLabels("cm", "", "")
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerhight.setPicker(hights);
                pickerhight.show();
                break;
            case R.id.tv_hgiht_z://身高
                final MyOptonsPickerView pickerheights = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String hightmun = minHeightList.get(options1)
                                + "-" + maxHeightList.get(options1).get(option2);

                        parmsheight_z = hightmun;
                        tvHgiht_z.setText(parmsheight_z + "cm");
                    }
                }).setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerheights.setPicker(minHeightList, maxHeightList);
                pickerheights.show();
                break;

            case R.id.tv_hunying_stutas:  //婚姻
                hideSoftInput();
                final MyOptonsPickerView pickerhunying = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvHunyingStutas.setText(hunyings.get(options1));
                        // The shown text is the chosen option. `hunyingparam` gets the code that
                        // VlueToPram.setParmHunyins derives from that text.
                        hunyingparam = VlueToPram
                                .setParmHunyins(_mActivity,
                                        hunyings.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerhunying.setPicker(hunyings);
                pickerhunying.show();
                break;

            case R.id.tv_hunying_stutas_z:
                final MyOptonsPickerView pickerhunyingzeou = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvHunyingStutas_z.setText(hunyings_z.get(options1));

                        // Partner marital status is stored as the code made from the chosen text,
                        // the same way as the own value.
                        hunyingparam_z = VlueToPram.setParmHunyins(_mActivity,
                                hunyings_z.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerhunyingzeou.setPicker(hunyings_z);
                pickerhunyingzeou.show();

                break;

            case R.id.tv_tizhong:
                hideSoftInput();//KG
                final ArrayList<String> tizhongs = new ArrayList<>();
                // Own weight options run from 30 to 149, which is 120 entries. For example, index
                // 40 gives "70".
                for (int i = 30; i < 150; i++) {
                    tizhongs.add(String.valueOf(i));
                }
                final MyOptonsPickerView pickertizhong = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        parmTiZhong = tizhongs.get(options1);
                        tvTizhong.setText(parmTiZhong + "kg");
                    }
                })
                        .setLabels("kg", "", "")
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickertizhong.setPicker(tizhongs);
                pickertizhong.show();
                break;
            case R.id.tv_tizhong_z:  //体重
                final MyOptonsPickerView pckerweights = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String weightmun = minWeightList.get(options1)
                                + "-" + maxWeightList.get(options1).get(option2);

                        parmTiZhong_z = weightmun;
                        tvTizhong_z.setText(parmTiZhong_z + "kg");
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pckerweights.setPicker(minWeightList, maxWeightList);
                pckerweights.show();
                break;
            case R.id.tv_nianshouru:
                hideSoftInput();
                //自我
                final MyOptonsPickerView pickerincome = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        paramIncomes = VlueToPram
                                .setParmIncome(incomes_z.get(options1));
                        tvNianshouru.setText(incomes_z.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerincome.setPicker(incomes);
                pickerincome.show();
                break;
            case R.id.tv_nianshouru_z:
                //择偶

                final MyOptonsPickerView pickerincomes = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        paramIncomes_z = VlueToPram
                                .setParmIncome(incomes_z.get(options1));
                        tvNianshouru_z.setText(incomes_z.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerincomes.setPicker(incomes_z);
                pickerincomes.show();
                break;
            case R.id.tv_xingzuo:
                hideSoftInput();
                final MyOptonsPickerView pickerxinzuo = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvXingzuo.setText(xinzuos.get(options1));
                        // The constellation is kept as plain display text with no code conversion.
                        // setData sends the `tvXingzuo` text.
                        paramXinzuo = xinzuos.get(options1);
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerxinzuo.setPicker(xinzuos);
                pickerxinzuo.show();
                break;
            case R.id.tv_zinv:
                hideSoftInput();
                //我的有无子女
                final MyOptonsPickerView pickerischild = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvZinv.setText(is.get(options1));
                        // Children status goes to the server as the code from
                        // VlueToPram.setParmStatus, not as the shown text.
                        paramChild = VlueToPram.setParmStatus(getContext(),
                                is.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerischild.setPicker(is);
                pickerischild.show();
                break;
            case R.id.tv_zinv_z:
                final MyOptonsPickerView pickerischildzeou = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置


                        tvZinv_z.setText(is_z.get(options1));

                        paramChild_z = VlueToPram.setParmStatus(getContext(),
                                is_z.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerischildzeou.setPicker(is_z);

                pickerischildzeou.show();
                break;

            case R.id.tv_xiyan:
                hideSoftInput();
                final MyOptonsPickerView pickerdringzeous = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        tvXiyan.setText(xiyans.get(options1));
                        // Smoking status is turned into a code with VlueToPram.setParmxiyan.
                        parmxiyan = VlueToPram
                                .setParmxiyan(getContext(),
                                        xiyans.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerdringzeous.setPicker(xiyans);
                pickerdringzeous.show();
                break;
            case R.id.tv_xiyan_z:
                final MyOptonsPickerView pickerdringzeou = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置


                        tvXiyan_z.setText(xiyans_z.get(options1));
                        parmxiyan_z = VlueToPram
                                .setParmxiyan(getContext(),
                                        xiyans_z.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerdringzeou.setPicker(xiyans_z);

                pickerdringzeou.show();
                break;

            case R.id.xinyang:
                hideSoftInput();
                final MyOptonsPickerView pickerxinyang = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置


                        xinyang.setText(xingyangs.get(options1));
                        // Faith is turned into a code with VlueToPram.setParmXingyang.
                        paramxinyang = VlueToPram
                                .setParmXingyang(getContext(),
                                        xingyangs.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerxinyang.setPicker(xingyangs);
                pickerxinyang.show();
                break;
            case R.id.xinyang_z:
                final MyOptonsPickerView pickerxinyangzeou = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        xinyang_z.setText(xingyangs_z.get(options1));
                        paramxinyang_z = VlueToPram
                                .setParmXingyang(getContext(),
                                        xingyangs_z.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerxinyangzeou.setPicker(xingyangs_z);

                pickerxinyangzeou.show();
                break;
            case R.id.yingjiu:
                // Partner drinking offers the options from the smoking array and turns the choice
                // into a code with the smoking helper.
                final MyOptonsPickerView pickeryingjiu = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        yingjiu.setText(xiyans_z.get(options1));
                        paramyinjiu_z = VlueToPram
                                .setParmxiyan(getContext(),
                                        xiyans_z.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickeryingjiu.setPicker(xiyans_z);

                pickeryingjiu.show();
                break;
            case R.id.tv_yinjiu:
                hideSoftInput();
                final MyOptonsPickerView pickeryinjiu = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvYinjiu.setText(xiyans.get(options1));
                        // Own drinking works the same way: it shows the smoking options and
                        // converts with setParmxiyan.
                        paramyinjiu = VlueToPram
                                .setParmxiyan(getContext(),
                                        xiyans.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickeryinjiu.setPicker(xiyans);

                pickeryinjiu.show();
                break;

            case R.id.tv_zhiye:
                hideSoftInput();
                final MyOptonsPickerView pickerzhiye = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        paramZhiYe = zhiyes.get(options1) + zizhiyes.get(options1).get(option2);
                        tvZhiye.setText(paramZhiYe);
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerzhiye.setPicker(zhiyes, zizhiyes);

                pickerzhiye.show();
                break;
            case R.id.tv_xueli:

                final MyOptonsPickerView pickerxueli = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        paramXueli = VlueToPram.setParmXueli(getContext(),
                                xuelis.get(options1));
                        tvXueli.setText(xuelis.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerxueli.setPicker(xuelis);

                pickerxueli.show();
                break;
            case R.id.tv_jiehunshijian:
                final MyOptonsPickerView pickershijian = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        paramJiehunshijian = String.valueOf(options1);

                        tvJiehunshijian.setText(hunyingshijians.get(options1));
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickershijian.setPicker(hunyingshijians);

                pickershijian.show();
                break;
            //选择地址
            case R.id.tv_suozaidi:   //所在地
                hideSoftInput();
                final MyOptonsPickerView pickeradderss = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (options1Items.size() > 0 && options2Items.size() > 0) {
                            String proviceName = options1Items.get(options1);
                            String cityName = options2Items.get(options1).get(option2);
                            // When province and city are equal, as for a region with no cities,
                            // only the name is shown. Otherwise the view shows "province-city".
                            if (proviceName.equals(cityName)) {
                                tvSuozaidi.setText(proviceName);
                            } else {
                                tvSuozaidi.setText(proviceName + "-" + cityName);
                            }
                        }
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickeradderss.setPicker(options1Items, options2Items);

                pickeradderss.show();
                break;

            case R.id.tv_suozaidi_z: //择偶 所在地
                final MyOptonsPickerView pickerLocationzeou = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String proviceName = options1ItemsLimit.get(options1);
                        String cityName = options2ItemsLimit.get(options1).get(option2);
                        if (proviceName.equals(cityName)) {
                            tvSuozaidi_z.setText(proviceName + "-" + cityName);
                        } else {
                            tvSuozaidi_z.setText(proviceName + "-" + cityName);
                        }
                    }
                })
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.ok))//确认按钮文字
                        .build();
                pickerLocationzeou.setPicker(options1ItemsLimit, options2ItemsLimit);

                pickerLocationzeou.show();
                break;
            default:
                break;
        }
    }

    /**
     * 修改自我数据
     */
    private void setData() {
        // Sends the own profile to my/user_register_edit behind the loader. Code 200 goes straight
        // on to setDatas, any other code shows msg, and errors and failures show a toast.
        HashMap<String, Object> map = new HashMap<>(20);
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
        map.put("username", edNikeName.getText().toString());
        // Birthday, constellation, address and household are sent as the text in their views. The
        // other profile fields are sent from the `param*` fields that the pickers fill.
        map.put("birthday", tvChushengRiqi.getText().toString());
        map.put("height", parmsheight);
        map.put("weight", parmTiZhong);
        map.put("constell", tvXingzuo.getText().toString());
        map.put("income", paramIncomes);
        map.put("address", tvSuozaidi.getText().toString());
        map.put("household", tvLiuxueguojia.getText().toString());
        map.put("marital", hunyingparam);
        map.put("job", paramZhiYe);
        map.put("faith", paramxinyang);
        map.put("is_smoke", parmxiyan);
        map.put("is_drink", paramyinjiu);
        map.put("is_child", paramChild);
        // The signature is added after every other key, for the same reason as in initData.
        map.put("__sig", getsignature(map));
        RestClient.builder()
                .url("my/user_register_edit")
                .loader(getContext())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jb = JSONObject.parseObject(response);
                        if (jb.getString("code").equals("200")) {
                            // The partner criteria are saved only after the own profile is
                            // accepted. A failed own save stops the chain, so neither the second
                            // request nor the screen exit happens.
                            setDatas();

                        } else {
                            toast(jb.getString("msg"));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.e("上传个人资料onError: ", msg + code);
                        toast(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        toast("网络错误");
                    }
                })
                .build()
                .post();
    }

    /**
     * 配偶标准
     */
    private void setDatas() {
        // Posts the partner criteria to my/mate-edit. Code 200 shows the server message and closes
        // the screen; any other code only shows the message.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // Adding "" turns each value into a String. A null field would be sent as the text "null".
        map.put("age", parmage + "");
        map.put("hight", parmsheight_z + "");
        map.put("weight", parmTiZhong_z + "");
        // The location is read from the view, so it carries whatever text the load or the picker
        // last put there.
        map.put("household", tvSuozaidi_z.getText().toString() + "");
        map.put("income", paramIncomes_z + "");
        map.put("education", paramXueli + "");
        map.put("marital", hunyingparam_z);
        map.put("faith", paramxinyang_z);
        map.put("is_drink", paramyinjiu_z);
        map.put("is_smoke", parmxiyan_z);
        map.put("is_child", paramChild_z);
        // This is the picker index stored by the tv_jiehunshijian case, or the value loaded by
        // dates().
        map.put("marry_time", paramJiehunshijian);
        map.put("__sig", getsignature(map));
        RestClient.builder()
                .url("my/mate-edit")
                .params(map).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject jb = JSONObject.parseObject(response);
                if (jb.getString("code").equals("200")) {
                    toast(jb.getString("msg"));
                    // Leaving the screen is the last step of the save chain. It happens only on a
                    // 200 response.
                    _mActivity.onBackPressed();
                } else {
                    toast(jb.getString("msg"));
                }
            }
        }).build().post();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result with no bundle is ignored, so the shown study country stays as it was.
        if(data == null) return;
        if(requestCode == RqCode){
            // The chosen country is read under the key "留学国家" and shown in `tvLiuxueguojia`.
            // setData later sends that text as `household`.
            String liuxueguojia = data.getString("留学国家");
            tvLiuxueguojia.setText( liuxueguojia);
        }
    }

    /**
     * Saves a new avatar URL by posting `token` and `face` to the same endpoint as setData.
     */
    private void setAvatar(String url) {
        RestClient.builder()
                .url("my/user_register_edit")
                .params("token", TOKEN)
                .params("face", url)
                .success(response -> {
                    JSONObject jb = JSONObject.parseObject(response);
                    if (jb.getString("code").equals("200")) {
                        // A successful avatar change puts the face state back to "waiting for
                        // review". Later avatar clicks show the toast until user/information is
                        // loaded again.
                        mFaceState = 0;
                        toast(R.string.update_success);
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onUploadResult(String s) {
        setAvatar(s);
    }

    /**
     * Intentionally empty. This screen acts only on the uploaded URL, not on the local picture
     * path.
     */
    @Override
    public void onTakePictureResult(String imagPath) {

    }

    /**
     * Intentionally empty. The content Uri of a taken picture is not used here.
     */
    @Override
    public void onTakePictureUriResult(Uri uri) {
    }
}
