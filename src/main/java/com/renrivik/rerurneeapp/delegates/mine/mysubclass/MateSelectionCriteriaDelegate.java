/*
 * Loads the user's saved mate-selection criteria from "my/mate", shows them in text views, lets
 * the user change each one through an option picker, and posts the result to "my/mate-edit".
 * onBindView starts the load request, builds the country/city options and reads the option lists
 * from string arrays, and onViewClicked opens one picker per field. Each picker callback writes
 * the visible label and also a field that commit later sends. The load callback fills those same
 * fields, so any field the user leaves alone is sent back with its loaded value. Household, and
 * weight until a pick is made, are sent from the text views' text instead of from a field. When
 * the save succeeds, the activity closes.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.mypicker.MyOptonsPickerView;
import com.renrivik.jo3.core.ui.utils.mypicker.MyPickerBuilder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.area.City;
import com.renrivik.rerurneeapp.bean.area.CityStateOnly;
import com.renrivik.rerurneeapp.bean.area.CountryRegion;
import com.renrivik.rerurneeapp.util.AreaCodeUtils;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 择偶标准
 */
public class MateSelectionCriteriaDelegate extends LeftDelegate {

    @BindView(R.id.tv_hgiht)
    TextView tvHgiht;
    @BindView(R.id.tv_tizhong)
    TextView tvTizhong;
    @BindView(R.id.tv_suozaidi)
    TextView tvSuozaidi;
    @BindView(R.id.tv_nianshouru)
    TextView tvNianshouru;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_hunying_stutas)
    TextView tvHunyingStutas;
    @BindView(R.id.xinyang)
    TextView xinyang;
    @BindView(R.id.tv_zinv)
    TextView tvZinv;
    @BindView(R.id.tv_xiyan)
    TextView tvXiyan;
    @BindView(R.id.yingjiu)
    TextView yingjiu;
    @BindView(R.id.tv_jiehunshijian)
    TextView tvJiehunshijian;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    String mChushengRiqi = "";
    String mHight = "";
    String mTizhong = "";
    String mHuji = "";
    String mNianshou = "";
    String mXueli = "";
    String mJiehunshijian = "";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_chusheng_riqi)
    TextView tvChushengRiqi;

    private String jsonData;
    private String hopetime;
    /**
     * These param fields hold the values commit sends, not the labels on screen. The load response
     * and the picker callbacks both write them, and the picker callbacks convert labels through
     * VlueToPram first.
     */
    private String paramIncomes = "";
    private String hunyingparam = "";
    private String paramxinyang = "";
    private String paramyinjiu = "";
    private String parmxiyan = "";
    private String paramChild = "";
    private String paramXueli = "";
    private String paramJiehunshijian = "";
    /**
     * Age, height and weight start at "0", so a field sends "0" if the load never succeeded and no
     * pick was made. The other params start empty.
     */
    private String parmage = "0";
    private String parmsheight = "0";
    private String parmTiZhong = "0";

    /**
     * Attaches an empty argument Bundle, so this fragment reads no arguments.
     */
    public static MateSelectionCriteriaDelegate newInstance() {
        Bundle args = new Bundle();
        MateSelectionCriteriaDelegate fragment = new MateSelectionCriteriaDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        // The layout must contain every id bound by @BindView and listed in @OnClick.
        return R.layout.delegate_mate_selection;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // initdata only starts an asynchronous request, so the option lists below are in place
        // long before the user can open a picker. initJsonData must fill options1Items and
        // options2Items before the household picker is opened, and it appends without clearing.
        initdata();
        initJsonData();
        incomes = Arrays.asList(getResources().getStringArray(R.array.incomes_scope));
        xuelis = Arrays.asList(getResources().getStringArray(R.array.education));
        hunyings = Arrays.asList(getResources().getStringArray(R.array.marital_status));
        xingyangs = Arrays.asList(getResources().getStringArray(R.array.faith));
        childOptions = Arrays.asList(getResources().getStringArray(R.array.is));
        hunyingshijians = Arrays.asList(getResources().getStringArray(R.array.time_horizon));
        xiyans = Arrays.asList(getResources().getStringArray(R.array.smoking));
    }

    /**
     * Requests the saved criteria and copies each returned value into both its text view and the
     * matching param field, so a later commit resends what was loaded.
     */
    private void initdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // The timestamp is in whole seconds since the epoch: 12345678 ms becomes "12345".
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("type", "1");
        // The signature is computed after every other entry is put, so getsignature receives the
        // full parameter map. A key added after this line would be left out of what it saw.
        map.put("__sig", getsignature(map));
        RestClient.builder()
                .url("my/mate")
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        Log.e("择偶标准回显", response);
                        JSONObject object = JSONObject.parseObject(response);
                        // Only a "200" code updates the screen. Any other code leaves the views
                        // and the params at their defaults.
                        if (object.getString("code").equals("200")) {
                            JSONObject jsonObject = object.getJSONObject("data");
                            parmage = jsonObject.getString("age");
                            String year = getResources().getString(R.string.year);
                            // An age range such as "20-25" is shown with the year string appended
                            // once, after the whole range.
                            if (!parmage.isEmpty()) {
                                tvChushengRiqi.setText(parmage + year);
                            }
                            parmsheight = jsonObject.getString("hight");
                            // The height check also rejects the literal text "null" as well as an
                            // empty string, and only then appends "cm".
                            if (!parmsheight.isEmpty() && !parmsheight.equals("null")) {
                                tvHgiht.setText(parmsheight + "cm");
                            }
                            parmTiZhong = jsonObject.getString("weight");
                            // Weight is kept in parmTiZhong and shown as it came. commit does not
                            // read parmTiZhong; it reads the text view, so this shown text is what
                            // gets sent back.
                            if (!parmTiZhong.isEmpty()) {
                                tvTizhong.setText(parmTiZhong);
                            }
                            paramIncomes = jsonObject.getString("income");
                            // The raw income value is kept for sending, and only the text
                            // converted by VlueToPram.setIncome is shown.
                            tvNianshouru.setText(VlueToPram.setIncome(getContext(), paramIncomes));

                            paramXueli = jsonObject.getString("education");
                            tvXueli.setText(VlueToPram.setXueli(getContext(), paramXueli));

                            // Household is shown as it came, with no param field. commit sends the
                            // text view's content, so this text goes back unchanged unless a pick
                            // replaces it.
                            tvSuozaidi.setText(jsonObject.getString("household"));

                            paramJiehunshijian = jsonObject.getString("marry_time");
                            tvJiehunshijian.setText(VlueToPram.setjihunshijian(getContext(), paramJiehunshijian));

                            hunyingparam = jsonObject.getString("marital");
                            tvHunyingStutas.setText(VlueToPram.setHunyins(_mActivity, hunyingparam));

                            paramxinyang = jsonObject.getString("faith");
                            xinyang.setText(VlueToPram.setXingyang(getContext(), paramxinyang));


                            parmxiyan = jsonObject.getString("is_smoke");
                            tvXiyan.setText(VlueToPram.setXiyan(getContext(), parmxiyan));

                            paramyinjiu = jsonObject.getString("is_drink");
                            // Drinking reuses the smoking converter, so both fields share one set
                            // of values.
                            yingjiu.setText(VlueToPram.setXiyan(getContext(), paramyinjiu));

                            paramChild = jsonObject.getString("is_child");
                            // The children field is converted through setStatus, which pairs with
                            // setParmStatus in the picker below.
                            tvZinv.setText(VlueToPram.setStatus(getContext(), paramChild));

                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * One handler serves every clickable view. Each case builds a fresh picker and its callback,
     * and the callback runs only when the user confirms a choice.
     */
    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.tv_xueli, R.id.tv_hunying_stutas, R.id.tv_zinv, R.id.tv_chusheng_riqi, R.id.xinyang, R.id.tv_xiyan, R.id.tv_tizhong, R.id.tv_hgiht, R.id.tv_jiehunshijian, R.id.tv_suozaidi, R.id.tv_nianshouru, R.id.yingjiu})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for this id, the click is ignored entirely.
        if (ClickUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_chusheng_riqi:
                final List<Integer> ages = new ArrayList<>();//年龄
                // The lower bound runs from 20 to 59 and the upper bound from 25 to 90. The end
                // values in both loops are exclusive.
                for (int i = 20; i < 60; i++) {
                    ages.add(i);
                }
                final List<Integer> ages2 = new ArrayList<>();//年龄
                for (int j = 25; j < 91; j++) {
                    ages2.add(j);
                }
                MyOptonsPickerView optionsPickerView = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The result always spans at least five years. If the upper bound is not
                        // at least five above the lower, the range becomes lower to lower+5. For
                        // example, 40 and 42 give 40 > 37, so the range is "40-45". 30 and 50 give
                        // "30-50".
                        if (ages.get(options1) > (ages2.get(options2) - 5)) {
                            tvChushengRiqi.setText(ages.get(options1) + getString(R.string.year) + "-" + (ages.get(options1) + 5) + getString(R.string.year));
                            parmage = ages.get(options1) + "-" + (ages.get(options1) + 5);
                        } else {
                            tvChushengRiqi.setText(ages.get(options1) + getString(R.string.year) + "-" + ages2.get(options2) + getString(R.string.year));
                            parmage = ages.get(options1) + "-" + ages2.get(options2);
                        }
                    }
                }).build();
                optionsPickerView.setNPicker(ages, ages2, null);
                // Indexes 10 and 10 preselect 30 in the first column and 35 in the second.
                optionsPickerView.setSelectOptions(10, 10);
                optionsPickerView.show();
                break;
            case R.id.btn_commit:
                commit();
                break;
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.tv_hgiht:
                final List<Integer> hights = new ArrayList<>();
                // The lower height runs from 145 to 209 cm and the upper from 151 to 210. No start
                // position is set, so both columns open at their first entries, 145 and 151.
                for (int i = 145; i < 210; i++) {
                    hights.add(i);
                }
                final List<Integer> hights2 = new ArrayList<>();
                for (int j = 151; j < 211; j++) {
                    hights2.add(j);
                }
                MyOptonsPickerView optionsPickerView1 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Unlike age, height only requires the upper bound to be at least the
                        // lower, so equal values give a zero span. For example, 180 and 170 give
                        // "180-185", while 170 and 170 give "170-170".
                        if (hights.get(options1) > hights2.get(options2)) {
                            tvHgiht.setText(hights.get(options1) + "cm" + '-' + (hights.get(options1) + 5) + "cm");
                            parmsheight = hights.get(options1) + "-" + (hights.get(options1) + 5);
                        } else {
                            tvHgiht.setText(hights.get(options1) + "cm" + '-' + hights2.get(options2) + "cm");
                            parmsheight = hights.get(options1) + "-" + hights2.get(options2);
                        }
                    }
                }).build();
                optionsPickerView1.setNPicker(hights, hights2, null);
                optionsPickerView1.show();
                break;
            case R.id.tv_tizhong:
                final List<Integer> kgs = new ArrayList<>();
                // The lower weight runs from 40 to 119 kg and the upper from 45 to 124.
                for (int i = 40; i < 120; i++) {
                    kgs.add(i);
                }
                final List<Integer> kgs2 = new ArrayList<>();
                for (int j = 45; j < 125; j++) {
                    kgs2.add(j);
                }
                MyOptonsPickerView optionsPickerView2 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // This follows the same five-unit rule as age. For example, 70 and 72 give
                        // 70 > 67, so the result is "70-75". The value goes into mTizhong, which
                        // commit prefers over the text view.
                        if (kgs.get(options1) > (kgs2.get(options2) - 5)) {
                            tvTizhong.setText(kgs.get(options1) + "kg" + '-' + (kgs.get(options1) + 5) + "kg");
                            mTizhong = kgs.get(options1) + "-" + (kgs.get(options1) + 5);
                        } else {
                            mTizhong = kgs.get(options1) + "-" + kgs2.get(options2);
                            tvTizhong.setText(kgs.get(options1) + "kg" + '-' + kgs2.get(options2) + "kg");
                        }
                    }
                }).build();
                optionsPickerView2.setNPicker(kgs, kgs2, null);
                // Indexes 10 and 20 preselect 50 and 65.
                optionsPickerView2.setSelectOptions(10, 20);
                optionsPickerView2.show();
                break;
            case R.id.tv_suozaidi:
                // A two-level picker. The second column shows options2Items at the chosen
                // country/region index, so the two lists must stay index-aligned.
                MyOptonsPickerView optionsPickerView5 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1);
                        String txs = options2Items.get(options1).get(option2);
                        if (tx.equals(txs)) {
                            // Both branches show "country-city". A region without cities lists its
                            // own name as the only city, so it shows as "Name-Name". This text is
                            // exactly what commit sends as household.
                            tvSuozaidi.setText(tx + "-" + txs);
                        } else {
                            tvSuozaidi.setText(tx + "-" + txs);
                        }

                    }
                }).build();

                optionsPickerView5.setPicker(options1Items, options2Items);
                optionsPickerView5.show();
                break;
            case R.id.tv_nianshouru:

                // Shows the chosen income label and stores the value setParmIncome derives from it
                // for commit.
                MyOptonsPickerView optionsPickerView6 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        paramIncomes = VlueToPram.setParmIncome(incomes.get(options1));
                        tvNianshouru.setText(incomes.get(options1));

                    }
                }).build();

                // The picker rows come from the incomes_scope string array read in onBindView.
                optionsPickerView6.setPicker(incomes);
                optionsPickerView6.show();
                break;
            case R.id.tv_xueli:

                MyOptonsPickerView optionsPickerView7 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        paramXueli = VlueToPram.setParmXueli(getContext(), xuelis.get(options1));
                        tvXueli.setText(xuelis.get(options1));

                    }
                }).build();

                optionsPickerView7.setPicker(xuelis);
                optionsPickerView7.show();
                break;
            case R.id.tv_hunying_stutas:

                MyOptonsPickerView optionsPickerView8 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvHunyingStutas.setText(hunyings.get(options1));

                        // The marital status converter takes the activity rather than
                        // getContext(), the same as the load path's setHunyins.
                        hunyingparam = VlueToPram.setParmHunyins(_mActivity, hunyings.get(options1));

                    }
                }).build();

                optionsPickerView8.setPicker(hunyings);
                optionsPickerView8.show();
                break;
            case R.id.xinyang:

                MyOptonsPickerView optionsPickerView9 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        xinyang.setText(xingyangs.get(options1));

                        paramxinyang = VlueToPram.setParmXingyang(getContext(), xingyangs.get(options1));

                    }
                }).build();

                optionsPickerView9.setPicker(xingyangs);
                optionsPickerView9.show();
                break;
            case R.id.tv_zinv:

                MyOptonsPickerView optionsPickerView10 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置


                        tvZinv.setText(childOptions.get(options1));
                        // The children choice uses the "is" string array, converted by
                        // setParmStatus.
                        paramChild = VlueToPram.setParmStatus(getContext(), childOptions.get(options1));


                    }
                }).build();

                optionsPickerView10.setPicker(childOptions);
                optionsPickerView10.show();
                break;
            case R.id.tv_jiehunshijian:

                // Converts the chosen marriage-time label with setParmjihunshijian before it is
                // stored for commit, and shows the label itself.
                MyOptonsPickerView optionsPickerView11 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置


                        paramJiehunshijian = VlueToPram.setParmjihunshijian(getContext(), hunyingshijians.get(options1));
                        tvJiehunshijian.setText(hunyingshijians.get(options1));

                    }
                }).build();

                optionsPickerView11.setPicker(hunyingshijians);
                optionsPickerView11.show();
                break;
            case R.id.tv_xiyan:

                MyOptonsPickerView optionsPickerView12 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置


                        tvXiyan.setText(xiyans.get(options1));
                        parmxiyan = VlueToPram.setParmxiyan(getContext(), xiyans.get(options1));


                    }
                }).build();

                optionsPickerView12.setPicker(xiyans);
                optionsPickerView12.show();
                break;
            case R.id.yingjiu:

                // Drinking uses the smoking option list and its converter, so both pickers offer
                // the same rows and produce the same kind of value.
                MyOptonsPickerView optionsPickerView13 = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置


                        yingjiu.setText(xiyans.get(options1));
                        paramyinjiu = VlueToPram.setParmxiyan(getContext(), xiyans.get(options1));


                    }
                }).build();

                optionsPickerView13.setPicker(xiyans);
                optionsPickerView13.show();
                break;
            default:
                break;
        }
    }

    /**
     * These lists are filled from string arrays in onBindView. Each one feeds a single-column
     * picker, and a picked index reads its label from here.
     */
    private List<String> incomes;
    private List<String> xuelis;
    private List<String> hunyingshijians;
    private List<String> hunyings;
    private List<String> xingyangs;
    private List<String> childOptions;
    private List<String> xiyans;


    /**
     * These lists are index-aligned: options2Items.get(i) holds the city names for
     * options1Items.get(i).
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();

    /**
     * Sends every criterion as it currently stands. Most come from param fields set by the load or
     * by picks, household always comes from the text view, and weight comes from the text view
     * only while no weight pick has happened.
     */
    private void commit() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // Age and height are range strings such as "30-50" after a pick. Before any pick they hold
        // whatever the load returned, or "0".
        map.put("age", parmage + "");
        map.put("hight", parmsheight + "");
        // Weight is sent as mTizhong once a pick sets it, without the unit, e.g. "50-65". Before
        // any pick it is whatever the load showed.
        map.put("weight", (mTizhong.isEmpty() ? tvTizhong.getText().toString() : mTizhong) + "");
        // This sends the displayed "country-city" text, or the loaded household text if no pick
        // was made.
        map.put("household", tvSuozaidi.getText().toString() + "");
        map.put("income", paramIncomes + "");
        map.put("education", paramXueli + "");
        map.put("marital", hunyingparam);
        map.put("faith", paramxinyang);
        map.put("is_drink", paramyinjiu);
        map.put("is_smoke", parmxiyan);
        map.put("is_child", paramChild);
        map.put("marry_time", paramJiehunshijian);
        // As in initdata, the signature must be computed after every other key is in the map.
        map.put("__sig", getsignature(map));
        RestClient.builder()
                .url("my/mate-edit")
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("择偶标准上传", response);
                        JSONObject object = JSONObject.parseObject(response);
                        // Both outcomes show the server's message. Only a "200" code also closes
                        // the activity; otherwise the user stays and can retry.
                        if (object.getString("code").equals("200")) {
                            toast(object.getString("msg"));
                            getLifecycleActivity().finish();
                        } else {
                            toast(object.getString("msg"));
                        }
                    }
                })
                .build()
                .post();


    }

    // 构建国家/地区与城市的二级选项
    private void initJsonData() {

        // Builds the two-level country/region and city options from the regions returned by
        // getCountryRegionExcept.
        List<CountryRegion> region = AreaCodeUtils.getInstance(_mActivity).getCountryRegionExcept();

        for (int i = 0; i < region.size(); i++) {//遍历国家/地区
            String name = region.get(i).getName();
            options1Items.add(name);
            CityStateOnly stateOnly = region.get(i).getStateOnly();
            List<String> options2s = new ArrayList<>();
            // When the state data or its city list is missing, the region's own name becomes its
            // single city. This keeps every second-level list non-empty, so the picker always has
            // a second column to show.
            if (stateOnly != null) {
                List<City> city = stateOnly.getCity();
                if(city != null) {
                    for (int k = 0; k < city.size(); k++) {
                        String city1 = city.get(k).getName();
                        options2s.add(city1);
                    }
                }else{
                    options2s.add(name);
                }
            }else{
                options2s.add(name);
            }
            // One list is added per region, in the same order as the names, which keeps both lists
            // aligned by index.
            options2Items.add(options2s);
        }
    }
}
