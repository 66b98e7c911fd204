/*
 * Lets the user view and edit their profile on one screen. On bind, it loads string-array
 * resources into option lists and calls initData. initData posts to "my/user_register" and writes
 * the returned fields into the TextViews, then builds the country/city lists. Each tappable field
 * opens a one- or two-column picker whose callback updates the TextView and, for most fields, a
 * server-side parameter string kept in a field. The study-country field comes back from a child
 * screen through onFragmentResult. The submit button runs setData, which sends the fields plus
 * signed request metadata to "my/user_register_edit".
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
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
import com.renrivik.rerurneeapp.util.EditTextFormated;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DataEditingDelegate extends LeftDelegate {

    /**
     * Request code that startForResult uses for the study-country screen and that onFragmentResult
     * matches. It is a public mutable static, so changing it changes both sides at once.
     */
    public static int RqCode=100;
    /**
     * Server-format values that setData sends for income, marital status, faith, drinking,
     * children, smoking and job. Each starts empty and is set only in its picker callback.
     * initData fills the TextViews, not these fields.
     */
    private String paramIncomes="";
    private String hunyingparam="";
    private String paramxinyang="";
    private String paramyinjiu="";
    private String paramChild="";
    private String parmxiyan="";
    private String paramZhiYe="";
    /**
     * Height and weight as bare number strings without the unit suffix. Both start as "0" and
     * change only in their picker callbacks; setData sends them as they stand.
     */
    private String parmsheight="0";
    private String parmTiZhong="0";

    /**
     * setData submits the nickname text only when EditTextFormated.getLength reports 4 or less for
     * it.
     */
    @BindView(R.id.ed_nike_name)NumLimitEditText edNikeName;
    @BindView(R.id.tv_chusheng_riqi) TextView tvChushengRiqi;
    @BindView(R.id.tv_hgiht)TextView tvHgiht;
    @BindView(R.id.tv_tizhong)TextView tvTizhong;
    @BindView(R.id.tv_xingzuo)TextView tvXingzuo;
    @BindView(R.id.tv_nianshouru)TextView tvNianshouru;
    @BindView(R.id.tv_suozaidi)TextView tvSuozaidi;
    @BindView(R.id.liuxueguojia)TextView tvLiuxueguojia;
    @BindView(R.id.tv_hunying_stutas)TextView tvHunyingStutas;
    @BindView(R.id.tv_zhiye)TextView tvZhiye;
    @BindView(R.id.xinyang)TextView xinyang;
    @BindView(R.id.tv_xiyan)TextView tvXiyan;
    @BindView(R.id.tv_yinjiu)TextView tvYinjiu;
    @BindView(R.id.tv_zinv)TextView tvZinv;

    private List<String> incomes;//年收入范围
    private List<String> hunyings;//婚姻状况
    private List<String> xingyangs;//信仰 faith
    private List<String> is;//是否有子女
    private List<String> zhiyes;//行业
    /**
     * Second column of the industry picker. The entry at position i holds the sub-industries
     * offered when the first column is at position i.
     */
    private List<List<String>> zizhiyes;//子行业
    private List<String>its;//互联网
    private List<String>chuanmeis;//传媒业
    private List<String>guanggaos;// 广告业
    private List<String>yunshus;//运输物流
    private List<String>jiaoyus;//教育
    private List<String>yinhangjinrongs;//银行金融
    private List<String>keyans;// 科研
    private List<String>lvshifawus;//律师法务
    private List<String>yiliaos;// 医疗
    private List<String>gaojiguanlis; //高级管理
    private List<String>fuwuyes; //服务业
    private List<String>zhenfus;// 政府
    private List<String>dichanjianzhus;// 房地产
    private List<String>xiyans;//是否吸烟
    /**
     * Constellation options. No parameter field goes with them: setData sends the displayed text
     * of tvXingzuo.
     */
    private List<String>xinzuos;


    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static DataEditingDelegate newInstance() {

        Bundle args = new Bundle();

        DataEditingDelegate fragment = new DataEditingDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        // Layout resource that the base delegate inflates before onBindView runs.
        return R.layout.delegate_edit_data;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The option lists come from Arrays.asList over resource string arrays, so they are
        // fixed-size views; add or remove on them throws.
        zizhiyes=new ArrayList<>();
        incomes= Arrays.asList(getResources().getStringArray(R.array.incomes_scope));
        hunyings=Arrays.asList(getResources().getStringArray(R.array.marital_status));
        xingyangs=Arrays.asList(getResources().getStringArray(R.array.faith));//信仰 faith

        is=Arrays.asList(getResources().getStringArray(R.array.is));
        zhiyes=Arrays.asList(getResources().getStringArray(R.array.industry));
        its=Arrays.asList(getResources().getStringArray(R.array.internet));//互联网
        chuanmeis=Arrays.asList(getResources().getStringArray(R.array.media_industry));//传媒业
        guanggaos=Arrays.asList(getResources().getStringArray(R.array.advertising));
        yunshus=Arrays.asList(getResources().getStringArray(R.array.carrying_trade));

        jiaoyus=Arrays.asList(getResources().getStringArray(R.array.education_industry));
        yinhangjinrongs=Arrays.asList(getResources().getStringArray(R.array.financial_industry));
        keyans=Arrays.asList(getResources().getStringArray(R.array.incomes));
        lvshifawus=Arrays.asList(getResources().getStringArray(R.array.legal));
        yiliaos=Arrays.asList(getResources().getStringArray(R.array.medical_industry));
        gaojiguanlis=Arrays.asList(getResources().getStringArray(R.array.management));//高级管理
        fuwuyes=Arrays.asList(getResources().getStringArray(R.array.service));//服务业
        zhenfus=Arrays.asList(getResources().getStringArray(R.array.government));//政府
        dichanjianzhus=Arrays.asList(getResources().getStringArray(R.array.properties_construction));//  房地产/建筑
        xiyans=Arrays.asList(getResources().getStringArray(R.array.smoking));//是否吸烟
        xinzuos=Arrays.asList(getResources().getStringArray(R.array.constellation));//星座

        // The add order must follow the order of the industry array, because the job picker reads
        // zizhiyes.get(options1) for the industry at options1.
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

        // Called after every option list is ready. initData also triggers initJsonData, which
        // fills the location picker lists.
        initData();
    }

    @OnClick({R.id.liuxueguojia,R.id.tv_nianshouru,R.id.tv_suozaidi,R.id.tv_hunying_stutas,R.id.tv_zhiye,
    R.id.tv_hgiht,R.id.tv_tizhong,R.id.tv_xiyan,R.id.tv_yinjiu,R.id.tv_xingzuo,R.id.iv_back,R.id.tv_zinv,
    R.id.btn_set,R.id.xinyang,R.id.tv_chusheng_riqi})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for this view id, the click is dropped before any
        // picker opens or any request is sent.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
                case R.id.btn_set:
                    // When the length check fails, setData is not called and only a toast is
                    // shown.
                    if (EditTextFormated.getLength(edNikeName.getText().toString())<=4){
                        setData();
                    }else {
                        toast("昵称个数不能超过4个汉字或者8个字母");
                    }


                    break;
            case R.id.liuxueguojia:

                // Opens the study-country screen; its result comes back in onFragmentResult under
                // RqCode.
                startForResult(new LiuXueGouJIaDelegate(),RqCode);
                break;
            case R.id.tv_hgiht:
                hideSoftInput();
//身高选择
                final ArrayList heights=new ArrayList();
                // Builds 65 entries, "145" through "209". The picker index maps directly, so index
                // 30 gives "175".
                for (int s=145;s<210;s++){
                    heights.add(String.valueOf(s));
                }

                final MyOptonsPickerView heightPicker=
                        new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                             // options1 is the chosen index into heights. The stored value has no
                             // unit, and "cm" is added only for display.
                             parmsheight=(String)heights.get(options1);
                             tvHgiht.setText(parmsheight+"cm");

                            }

                        }).setLabels("cm","","").build();
                heightPicker.setPicker(heights);
                heightPicker.show();

break;
            case R.id.tv_hunying_stutas:
//婚姻状态
                hideSoftInput();
                final   MyOptonsPickerView myOptonsPickerView=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                          tvHunyingStutas.setText(hunyings.get(options1));
                        // The label goes on screen, while VlueToPram.setParmHunyins turns the same
                        // label into the value that setData sends as marital.
                        hunyingparam=VlueToPram.setParmHunyins(_mActivity,hunyings.get(options1));
                    }

                }).build();
                myOptonsPickerView.setPicker(hunyings);//一级选择数据

                myOptonsPickerView.show();

                break;

            case R.id.tv_nianshouru:
                hideSoftInput();
                final   MyOptonsPickerView nianshouru=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        paramIncomes=VlueToPram.setParmIncome(incomes.get(options1));

                        tvNianshouru.setText(incomes.get(options1));
                    }

                }).build();
                nianshouru.setPicker(incomes);//一级选择数据

                nianshouru.show();
                break;

            case R.id.xinyang:
                hideSoftInput();
                final   MyOptonsPickerView xinyangs=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        xinyang.setText(DataEditingDelegate.this.xingyangs.get(options1));
                        // Shows the chosen faith label and stores VlueToPram.setParmXingyang's
                        // mapping of it for the faith parameter.
                        paramxinyang=VlueToPram.setParmXingyang(getContext(),xingyangs.get(options1));
                    }

                }).build();
                xinyangs.setPicker(DataEditingDelegate.this.
                        xingyangs);//一级选择数据

                xinyangs.show();
                break;

            case R.id.tv_xiyan:
                hideSoftInput();
                //抽烟
                final   MyOptonsPickerView xiyan=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvXiyan.setText(DataEditingDelegate.this.xiyans.get(options1));
                        // Shows the chosen smoking label and stores VlueToPram.setParmxiyan's
                        // mapping of it as is_smoke.
                        parmxiyan=VlueToPram.setParmxiyan(getContext(),xiyans.get(options1));
                    }

                }).build();
                xiyan.setPicker(DataEditingDelegate.this.xiyans);//一级选择数据

                xiyan.show();
                break;
          //喝酒
            case R.id.tv_yinjiu:
                hideSoftInput();
                final   MyOptonsPickerView yinjius=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvYinjiu.setText(DataEditingDelegate.this.xiyans.get(options1));
                        paramyinjiu=VlueToPram.setParmxiyan(getContext(),xiyans.get(options1));
                    }

                }).build();
                yinjius.setPicker(DataEditingDelegate.this.xiyans);//一级选择数据

                yinjius.show();
                break;

            case R.id.tv_zinv:
                hideSoftInput();
                final   MyOptonsPickerView zinvs=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvZinv.setText(is.get(options1));
                        // Stores VlueToPram.setParmStatus's mapping of the chosen children label
                        // for is_child.
                        paramChild=VlueToPram.setParmStatus(getContext(),is.get(options1));
                    }

                }).build();
                zinvs.setPicker(is);//一级选择数据

                zinvs.show();
                break;

            case R.id.tv_zhiye:
                hideSoftInput();
                final   MyOptonsPickerView myOptonsPickerView1=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        paramZhiYe=zhiyes.get(options1)+zizhiyes.get(options1).get(option2);
                        tvZhiye.setText(paramZhiYe);
                    }

                }).build();

                // Two-level picker: the first column is zhiyes, and the second shows
                // zizhiyes.get(first index).
                myOptonsPickerView1.setPicker(zhiyes,zizhiyes);//二级选择数据
                myOptonsPickerView1.show();
                break;

            case R.id.tv_suozaidi:
                hideSoftInput();
                final MyOptonsPickerView m;
                m = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String opt1tx = options1Items.get(options1);
                        String opt2tx = options2Items.get(options1).get(option2);

                        // The two strings are equal when a country had no city data and its own
                        // name was used as the only second-column entry. In that case the name is
                        // shown once instead of as "X-X".
                        if (opt1tx.equals(opt2tx)){
                            tvSuozaidi.setText(opt1tx);
                        }else {
                            tvSuozaidi.setText(opt1tx + "-" + opt2tx);
                        }
                    }

                }).build();

                m.setPicker(options1Items, options2Items);//二级选择器

                m.show();
                break;

            case R.id.tv_tizhong:
                hideSoftInput();

                final ArrayList items=new ArrayList();
                // Builds 120 entries, "30" through "149"; index 40 gives "70".
                for (int i=30;i<150;i++){

                items.add(String.valueOf(i));
            }

            final MyOptonsPickerView tizhong=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View view) {
                    // Stores the bare number; "kg" is added only for the TextView.
                    parmTiZhong=(String)items.get(options1);
                   tvTizhong.setText(parmTiZhong+"kg");

                }

            }).setLabels("kg","","").build();
                tizhong.setPicker(items);
                tizhong.show();

            break;


            case R.id.tv_xingzuo:
                hideSoftInput();
                //星座
                final   MyOptonsPickerView xinzuoss=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvXingzuo.setText(xinzuos.get(options1));

                    }

                }).build();
                xinzuoss.setPicker(xinzuos);//一级选择数据

                xinzuoss.show();   break;


        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results without data, or with another request code, are ignored. A matching result puts
        // the string stored under the "留学国家" key into the study-country field.
        if (data != null) {

            if (requestCode == RqCode) {

                tvLiuxueguojia.setText(data.getString("留学国家"));


            }
        }

    }

    public void setData(){

        // Initial capacity 20 leaves room for the 19 entries put here, so the map does not resize.
        HashMap<String,Object> map=new HashMap<>(20);
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version",AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // Timestamp in whole seconds; for example, 1700000000123 ms becomes "1700000000".
        map.put("__ts",String.valueOf(System.currentTimeMillis()/1000));

        map.put("username",edNikeName.getText().toString());
        map.put("birthday",tvChushengRiqi.getText().toString());
        map.put("height",parmsheight);
        map.put("weight",parmTiZhong);
        map.put("constell",tvXingzuo.getText().toString());
        map.put("income",paramIncomes);
        map.put("address",tvSuozaidi.getText().toString());
        map.put("household",tvLiuxueguojia.getText().toString());
        map.put("marital",hunyingparam);
        map.put("job",paramZhiYe);
        map.put("faith",paramxinyang);
        map.put("is_smoke",parmxiyan);
        map.put("is_drink",paramyinjiu);
        map.put("is_child",paramChild);
        // The signature is computed last, so getsignature gets the map with every other entry
        // already in it. Any parameter added after this line is not part of that call.
        map.put("__sig",getsignature(map));

        RestClient.builder().url("my/user_register_edit")
                .loader(getContext())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("个人资料",response);
                        JSONObject jsonObject= JSONObject.parseObject(response);
                        // The code is compared as a string. On "200" the server message is toasted
                        // and the host activity is finished; any other code only toasts the
                        // message, and the screen stays open.
                        if (jsonObject.getString("code").equals("200")){
                            toast(jsonObject.getString("msg"));
                            getLifecycleActivity().finish();


                        }else {
                            toast(jsonObject.getString("msg"));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Network or HTTP failures are only logged, so the user gets no toast
                        // here.
                        Log.e("上传个人资料onError: ",msg+code);
                    }
                })
                .build().post();

    }
    
    public void initData(){
        
        HashMap<String,Object> map=new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        // Fixed request parameter "type" = "1", added before the signature so that getsignature
        // gets it along with the rest of the map.
        map.put("type","1");
        map.put("__version",AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts",String.valueOf(System.currentTimeMillis()/1000));
        map.put("__sig",getsignature(map));

        RestClient.builder().url("my/user_register")
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("资料编辑: ",response);
                        JSONObject jsonObject=JSONObject.parseObject(response);
                        // The views are filled only for code "200"; on any other code the screen
                        // keeps its current texts.
                        if (jsonObject.getString("code").equals("200")){
                            JSONObject jsonObject1=jsonObject.getJSONObject("data");
                            edNikeName.setText(jsonObject1.getString("username"));//昵称
                            tvChushengRiqi.setText(jsonObject1.getString("birthday"));//出生日期
                            // Height and weight get their unit suffix added here, but parmsheight
                            // and parmTiZhong stay "0" until the user picks a value.
                            tvHgiht.setText(jsonObject1.getString("height")+"cm");//身高
                            tvTizhong.setText(jsonObject1.getString("weight")+"kg");
                            tvXingzuo.setText(jsonObject1.getString("constell"));
                            tvNianshouru.setText(VlueToPram.setIncome(getContext(),jsonObject1.getString("income")));
                            tvSuozaidi.setText(jsonObject1.getString("address"));
                            tvLiuxueguojia.setText(jsonObject1.getString("household"));
                            // Coded values such as income, marital, faith, smoke, drink and child
                            // are turned back into display labels through VlueToPram before they
                            // are shown.
                            tvHunyingStutas.setText(VlueToPram.setHunyins(_mActivity,jsonObject1.getString("marital")));
                            tvZhiye.setText(jsonObject1.getString("job"));
                            xinyang.setText(VlueToPram.setXingyang(getContext(),jsonObject1.getString("faith")));
                            tvXiyan.setText(VlueToPram.setXiyan(getContext(),jsonObject1.getString("is_smoke")));
                            tvYinjiu.setText(VlueToPram.setXiyan(getContext(),jsonObject1.getString("is_drink")));
                            tvZinv.setText(VlueToPram.setStatus(getContext(),jsonObject1.getString("is_child")));

                        }

                    }
                }).build().post();
      // Runs right after the request is queued, without waiting for its response, so the location
      // lists are built while the request is still pending.
      initJsonData();
    }

    //构建国家-城市二级选择数据
    private void initJsonData() {
        // Each country from AreaCodeUtils gives one first-column name and exactly one
        // second-column list, which keeps the two lists aligned by index.
        List<CountryRegion> countryRegionExcept = AreaCodeUtils.getInstance(_mActivity).getCountryRegionExcept();
        for (int i = 0; i < countryRegionExcept.size(); i++) {
            String name = countryRegionExcept.get(i).getName();
            options1Items.add(name);

            CityStateOnly stateOnly = countryRegionExcept.get(i).getStateOnly();
            List<String> city = new ArrayList<>();

            // When a country has no state data or no city list, its own name becomes its single
            // city entry, so the second column is never empty.
            if (stateOnly != null) {
                List<City> city1 = stateOnly.getCity();
                if (city1 != null) {
                    for (int j = 0; j < city1.size(); j++) {//遍历该省份的所有城市
                        city.add(city1.get(j).getName());
                    }

                } else {
                    city.add(name);
                }
            } else {
                city.add(name);
            }

            // Added once per country, at the same index as its name in options1Items.
            options2Items.add(city);

        }
}  private final List<String> options1Items = new ArrayList<>();
    /**
     * Second column of the location picker, aligned by index with options1Items.
     */
    private final List<List<String>> options2Items = new ArrayList<>();
}
