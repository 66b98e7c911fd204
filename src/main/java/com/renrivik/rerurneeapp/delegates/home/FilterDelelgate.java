/*
 * Shows a search-filter screen where the user picks age, height, location, certification,
 * education, income and marital status through wheel pickers. When the user confirms, it passes
 * the collected values to FilterListDelegate. Each picker callback writes both a visible label and
 * a matching parm string field; reset() clears both, and commit() reads the fields in a fixed
 * order. notifyuser() posts to index/notify and stores is_member, which gates every picker except
 * age and height: "2" opens them, and other values go to openPayMentPage() or, for marital status,
 * a toast. Location data comes from AreaCodeUtils as two parallel lists built in onBindView.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.renrivik.rerurneeapp.delegates.lanucher.CertificationDelegate;
import com.renrivik.rerurneeapp.delegates.main.SelectVipPriceDelegate;
import com.renrivik.rerurneeapp.util.AreaCodeUtils;
import com.renrivik.rerurneeapp.util.GenderUtils;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment screen built on LeftDelegate whose view fields are filled by
 * FilterDelelgate_ViewBinding, so binding must happen before any click handler or reset() touches
 * them.
 */
public class FilterDelelgate extends LeftDelegate {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    Unbinder unbinder;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.tv_vidio)
    TextView tvVidio;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_shouru)
    TextView tvShouru;
    @BindView(R.id.tv_hunying_stutas)
    TextView tvHunyingStutas;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_queding)
    Button btnQueding;
    @BindView(R.id.gongzuo_suozaidi)
    TextView gongzuoSuozaidi;
    Unbinder unbinder1;
    private String jsonData;
    private String mHight;
    /**
     * Filter values passed to FilterListDelegate; each is the empty string until its picker sets
     * it, and reset() returns it to empty.
     */
    private String hunyingparam = "";
    private String parmVidio = "";
    private String parmxueli = "";
    private String parmshouru = "";
    private String parmage = "";
    private String parmsheight = "";
    private String parmscountry = "";
    private String parmsaddress = "";

    /**
     * is_member from the last successful index/notify response; while it is still empty,
     * openPayMentPage() does nothing and the gated pickers stay closed.
     */
    private String isMember = "";
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public Object setLayout() {
        return R.layout.delegate_filter;
    }

    /**
     * Runs each time the screen becomes visible again, so earlier choices are cleared and
     * is_member is read anew, for example after coming back from the payment or certification
     * screen.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        reset();
        notifyuser();
    }

    /**
     * The arguments bundle is empty; the screen takes no input values.
     */
    public static FilterDelelgate newInstance() {
        Bundle args = new Bundle();
        FilterDelelgate fragment = new FilterDelelgate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Once the views exist, asks the server for is_member and builds the location picker lists.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        notifyuser();
        initJsonData();
    }

    /**
     * Posts the common signed parameters to index/notify and, on code "200", caches data.is_member
     * and hides the open-VIP entry when it is "2". Only a success callback is registered, so a
     * failed request leaves isMember and the entry as they were.
     */
    public void notifyuser() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // Timestamp in whole seconds, e.g. 12345678 ms becomes "12345".
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("__uuid", GenderUtils.getUniqueID());
        // The signature is computed over the map before __sig is put, so it covers the six entries
        // above but not itself.
        map.put("__sig", getsignature(map));

        RestClient.builder()
                .url("index/notify")
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            isMember = jsonObject.getJSONObject("data").getString("is_member");
                            tvOpenVip.setVisibility(isMember.equals("2") ? View.GONE : View.VISIBLE);
                        }
                    }
                })
                .build()
                .post();
    }


    /**
     * One handler serves all twelve bound views and switches on the id. When ClickUtil.check
     * returns true for the id, the click is dropped before any action.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_xueli, R.id.tv_hight, R.id.age, R.id.tv_open_vip, R.id.tv_vidio, R.id.tv_shouru, R.id.tv_hunying_stutas, R.id.btn_reset, R.id.btn_queding, R.id.gongzuo_suozaidi})
    public void onViewClicked(View view) {
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.age:
                hideSoftInput();
                // Two wheels: the lower bound runs 20..69 and the upper bound 25..89, as the loop
                // ends are exclusive.
                final ArrayList<Integer> ages = new ArrayList<>();
                for (int i = 20; i < 70; i++) {
                    ages.add(i);
                }
                final ArrayList<Integer> ages2 = new ArrayList<>();
                for (int i = 25; i < 90; i++) {
                    ages2.add(i);
                }
                OptionsPickerView optionsPickerView1 = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // If the upper bound is less than five years above the lower one, the
                        // range becomes lower to lower+5: lower 60 and upper 62 gives 60 > 57, so
                        // "60-65". Otherwise the picked pair is kept, e.g. 30 and 40 gives
                        // "30-40". parmage holds the same range without the year text.
                        if (ages.get(options1) > (ages2.get(option2) - 5)) {
                            age.setText(ages.get(options1) + getString(R.string.year) + "-" + (ages.get(options1) + 5) + getString(R.string.year));
                            parmage = ages.get(options1) + "-" + (ages.get(options1) + 5);
                        } else {
                            age.setText(ages.get(options1) + getString(R.string.year) + "-" + ages2.get(option2) + getString(R.string.year));
                            parmage = ages.get(options1) + "-" + ages2.get(option2);
                        }
                        //返回的分别是三个级别的选中位置
                    }
                })
                        .setTitleText(getResources().getString(R.string.xuanzequjian))//标题
                        .setSubmitText(getResources().getString(R.string.submit))//确定按钮文字
                        .setCancelText(getResources().getString(R.string.quxiao))//取消按钮文字
                        .build();
                optionsPickerView1.setNPicker(ages, ages2, null);//二级选择器
                // The wheels start at index 10 of each list, which is 30 for the lower bound and
                // 35 for the upper.
                optionsPickerView1.setSelectOptions(10, 10);//设置选择的三级单位
                optionsPickerView1.show();
                break;
            case R.id.btn_queding:
                commit();
                break;
            case R.id.btn_reset:
                reset();
                break;
            case R.id.gongzuo_suozaidi:
                hideSoftInput();
                if (isMember.equals("2")) {
                    MyOptonsPickerView optionsPickerView = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // A country with no city list has its own name as its only
                            // second-level entry, so equal texts mean country-only and no address
                            // is sent.
                            String tx1 = options1Items.get(options1);
                            String tx2 = options2Items.get(options1).get(option2);
                            if (tx1.equals(tx2)) {
                                parmscountry = tx1;
                                parmsaddress = "";
                                gongzuoSuozaidi.setText(parmscountry);
                            } else {
                                // Choosing the leading "unlimited" entry also filters by country
                                // only and shows just the country; a real city shows
                                // "Country-City" and sets parmsaddress.
                                if (tx2.equals(getString(R.string.unlimited))) {
                                    parmscountry = tx1;
                                    parmsaddress = "";
                                } else {
                                    parmscountry = tx1;
                                    parmsaddress = tx2;
                                    tx1 += "-" + tx2;
                                }
                                gongzuoSuozaidi.setText(tx1);
                            }
                            //返回的分别是三个级别的选中位置
                        }
                    }).build();
                    optionsPickerView.setPicker(options1Items, options2Items);//二级选择器
                    optionsPickerView.show();
                } else {
                    openPayMentPage();
                }
                break;
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;

            case R.id.tv_hight:
                hideSoftInput();
                // The lower bound runs 140..189 cm and the upper bound 150..210 cm.
                ArrayList<Integer> hights = new ArrayList<>();
                for (int i = 140; i < 190; i++) {
                    hights.add(i);
                }
                final ArrayList<Integer> hights2 = new ArrayList<>();
                for (int i = 150; i < 211; i++) {
                    hights2.add(i);
                }
                final MyOptonsPickerView optonsPickerView = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Same widening rule as for age: lower 180 and upper 182 gives "180-185",
                        // while lower 160 and upper 175 stays "160-175".
                        if (hights.get(options1) > (hights2.get(options2) - 5)) {
                            tvHight.setText(hights.get(options1) + "cm-" + (hights.get(options1) + 5) + "cm");
                            parmsheight = hights.get(options1) + "-" + (hights.get(options1) + 5);
                        } else {
                            tvHight.setText(hights.get(options1) + "cm-" + hights2.get(options2) + "cm");
                            parmsheight = hights.get(options1) + "-" + hights2.get(options2);
                        }
                    }

                }).setTitleText(getResources().getString(R.string.xuanzequjian))//标题
                        .setSubmitText(getResources().getString(R.string.submit))//确定按钮文字
                        .setCancelText(getResources().getString(R.string.quxiao))//取消按钮文字
                        .build();
                optonsPickerView.setNPicker(hights, hights2, null);//二级选择器
                // Initial wheels: index 10 of the lower list (150) and index 20 of the upper list
                // (170).
                optonsPickerView.setSelectOptions(10, 20);
                optonsPickerView.show();
                break;
            case R.id.tv_open_vip:
                hideSoftInput();
                openPayMentPage();
                break;

            case R.id.tv_hunying_stutas:
                hideSoftInput();
                // Unlike the other gated items, a value other than "2" shows a toast here instead
                // of going to openPayMentPage().
                if (isMember.equals("2")) {
                    final List<String> hunyings = Arrays.asList(getResources().getStringArray(R.array.marital_status));
                    OptionsPickerView pvOptons = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            tvHunyingStutas.setText(hunyings.get(options1));
                            // The server code ("1".."3") of the shown label is sent, not the label.
                            hunyingparam = VlueToPram.setParmHunyins(getContext(), hunyings.get(options1));
                        }
                    }).build();
                    pvOptons.setPicker(hunyings);
                    pvOptons.show();
                } else {
                    toast(getContext().getResources().getString(R.string.jinvipkeyong));
                }
                break;
            case R.id.tv_xueli:
                hideSoftInput();
                if (isMember.equals("2")) {
                    // The education labels are reloaded into the field on every tap, and the
                    // callback reads that field.
                    xueli = Arrays.asList(getResources().getStringArray(R.array.education));
                    MyOptonsPickerView optionsP = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            tvXueli.setText(xueli.get(options1));
                            // The index of the chosen label is sent, so the first entry sends "0"
                            // rather than an empty value.
                            parmxueli = options1+"";

                        }
                    }).build();
                    optionsP.setPicker(xueli);
                    optionsP.show();
                } else {
                    openPayMentPage();
                }
                break;

            case R.id.tv_vidio:
                hideSoftInput();
                if (isMember.equals("2")) {
                    List<String> shifourenzheng = Arrays.asList(getResources().getStringArray(R.array.certification_status));
                    OptionsPickerView optionsViedo = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            tvVidio.setText(shifourenzheng.get(options1));
                            // Index 0 clears this filter; any other choice sends its index, e.g.
                            // the third entry sends "2".
                            if (options1 == 0) {
                                parmVidio = "";
                            } else {
                                parmVidio = options1 + "";
                            }

                        }
                    }).build();
                    optionsViedo.setPicker(shifourenzheng);
                    optionsViedo.show();
                } else {
                    openPayMentPage();
                }
                break;
            case R.id.tv_shouru:
                hideSoftInput();
                if (isMember.equals("2")) {
                    final List<String> shouruss = Arrays.asList(getResources().getStringArray(R.array.incomes));
                    MyOptonsPickerView pvOptsShouru = new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            tvShouru.setText(shouruss.get(options1));
                            // Sends the value VlueToPram derives from the chosen label, not the
                            // label text itself.
                            parmshouru = VlueToPram.setParmIncome(shouruss.get(options1));
                        }
                    }).build();
                    pvOptsShouru.setPicker(shouruss);
                    pvOptsShouru.show();
                } else {
                    openPayMentPage();
                }
                break;

        }
    }


    /**
     * Routes by isMember: "0" goes to certification with the "home" tag, and "1" goes to the VIP
     * price screen. "2" or an empty value opens nothing.
     */
    private void openPayMentPage() {
        if (isMember.equals("0")) {
            start(CertificationDelegate.newInstance("home"));
        } else if (isMember.equals("1")) {
            start(new SelectVipPriceDelegate());
        }
    }

    /**
     * Sets every label back to the "unlimited" text and empties the search box and all filter
     * values; isMember is left unchanged.
     */
    private void reset() {
        String unlimited = getContext().getResources().getString(R.string.unlimited);
        edSearch.setText("");
        age.setText(unlimited);
        tvHight.setText(unlimited);
        gongzuoSuozaidi.setText(unlimited);
        tvVidio.setText(unlimited);
        tvXueli.setText(unlimited);
        tvShouru.setText(unlimited);
        tvHunyingStutas.setText(unlimited);
        parmage = "";
        parmsheight = "";
        parmscountry = "";
        parmsaddress = "";
        parmVidio = "";
        parmxueli = "";
        parmshouru = "";
        hunyingparam = "";
    }


    /**
     * The argument order must match FilterListDelegate.newInstance: search text, height, age,
     * country, address, certification, education, income, marital status.
     */
    private void commit() {
        start(FilterListDelegate.newInstance(edSearch.getText().toString(), parmsheight, parmage, parmscountry, parmsaddress, parmVidio, parmxueli, parmshouru, hunyingparam));
    }

    /**
     * Parallel picker data: options2Items.get(i) holds the second-level choices for the country at
     * options1Items.get(i).
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<String> xueli;

    /**
     * Appends one entry per region from AreaCodeUtils to both lists. A region with a city list
     * gets "unlimited" followed by its city names. A region with no state data or no city list
     * gets a one-item list holding its own name, which the location callback detects by comparing
     * the two texts.
     */
    private void initJsonData() {//解析数据

        List<CountryRegion> regionExcept = AreaCodeUtils.getInstance(_mActivity).getCountryRegionExcept();
        for (int i = 0; i < regionExcept.size(); i++) {
            String name = regionExcept.get(i).getName();
            options1Items.add(name);
            CityStateOnly stateOnly = regionExcept.get(i).getStateOnly();
            List<String> list = new ArrayList<>();
            if (stateOnly != null) {
                List<City> city = stateOnly.getCity();
                if (city != null) {
                    list.add(getString(R.string.unlimited));
                    for (int j = 0; j < city.size(); j++) {
                        list.add(city.get(j).getName());
                    }
                } else {
                    list.add(name);
                }
            } else {
                list.add(name);
            }
            options2Items.add(list);
        }

    }
}
