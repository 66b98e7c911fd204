/*
 * First sign-up screen: a single RecyclerView switches between a country list and the chosen
 * country's city list, and mCountry records which list is shown. Picking a city, or a country with
 * no cities, fills a new RegUserProfileBean with country, city and area code. It then saves the
 * area code to preferences and opens the mobile registration screen. Area codes come from the
 * arguments when given and otherwise from AreaCodeUtils; the country list always comes from
 * AreaCodeUtils.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.AreaCodeBean;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;
import com.renrivik.rerurneeapp.bean.area.City;
import com.renrivik.rerurneeapp.bean.area.CityStateOnly;
import com.renrivik.rerurneeapp.bean.area.CountryRegion;
import com.renrivik.rerurneeapp.delegates.lanucher.OnSelectListener;
import com.renrivik.rerurneeapp.delegates.lanucher.SetMaritalTimeDelegate;
import com.renrivik.rerurneeapp.util.AreaCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：注册第一步，选择所在国家和城市
 * The country list comes first; tapping a country shows its cities. The chosen country also
 * presets the area code that the mobile registration screen uses.
 */
public class SetCityDelegate extends LeftDelegate {
    @BindView(R.id.topbar_back)
    TextView topbarBack;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Area codes passed in, or loaded from AreaCodeUtils when none were passed; only findAreaCode
     * reads them.
     */
    private ArrayList<AreaCodeBean> mAreaCodes;
    private List<CountryRegion> mCountries;
    /**
     * Null while the country list is shown and set while a city list is shown;
     * onBackPressedSupport relies on this.
     */
    private CountryRegion mCountry;
    RegUserProfileBean userProfileBean;

    public static SetCityDelegate newInstance(ArrayList<AreaCodeBean> areaCodes) {
        Bundle args = new Bundle();
        args.putSerializable("areaCodes", areaCodes);
        SetCityDelegate fragment = new SetCityDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_set_city;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindView(Bundle savedInstanceState, View rootView) {
        try {
            mAreaCodes = (ArrayList<AreaCodeBean>) getArguments().getSerializable("areaCodes");
        } catch (Exception e) {
        }
        AreaCodeUtils areaCodeUtils = AreaCodeUtils.getInstance(_mActivity);
        // AreaCodeUtils is touched in both branches before getCountryRegionExcept is read: it
        // loads the codes when none were passed and otherwise calls refreshData.
        if (mAreaCodes == null) {
            mAreaCodes = areaCodeUtils.getAreaCodes();
        } else {
            areaCodeUtils.refreshData();
        }
        mCountries = areaCodeUtils.getCountryRegionExcept();
        // A new bean is made each time this view is bound, so the answers start empty.
        userProfileBean = new RegUserProfileBean();

        topbarBack.setTextColor(Color.WHITE);
        topbarBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_left_white_icon, 0, 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        showCountries();
    }

    private void showCountries() {
        // mCountry is cleared first so that back from the country list leaves the screen instead
        // of redisplaying the countries.
        mCountry = null;
        contentTv.setText(R.string.setup_choose_country);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mCountries.size(); i++) {
            names.add(mCountries.get(i).getName());
        }
        // The adapter reports the tapped name, not its position, so selectCountry has to search
        // for the country by name.
        mRecyclerView.setAdapter(new SetMaritalTimeDelegate.RecyclerViewAdapter(getContext(), names, new OnSelectListener() {
            @Override
            public void select(String value) {
                selectCountry(value);
            }
        }));
    }

    private void selectCountry(String name) {
        // Finds the first country with exactly that name; with duplicate names the first one wins.
        // With no match mCountry stays null and nothing changes.
        for (int i = 0; i < mCountries.size(); i++) {
            if (TextUtils.equals(mCountries.get(i).getName(), name)) {
                mCountry = mCountries.get(i);
                break;
            }
        }
        if (mCountry == null) {
            return;
        }
        List<String> cities = new ArrayList<>();
        CityStateOnly stateOnly = mCountry.getStateOnly();
        // A missing stateOnly or city list is treated like an empty one.
        if (stateOnly != null && stateOnly.getCity() != null) {
            for (City city : stateOnly.getCity()) {
                cities.add(city.getName());
            }
        }
        // A country without cities is its own city.
        if (cities.isEmpty()) {
            next(mCountry.getName());
            return;
        }
        contentTv.setText(mCountry.getName());
        mRecyclerView.setAdapter(new SetMaritalTimeDelegate.RecyclerViewAdapter(getContext(), cities, new OnSelectListener() {
            @Override
            public void select(String value) {
                next(value);
            }
        }));
        // The city list starts at its first entry.
        mRecyclerView.scrollToPosition(0);
    }

    private void next(String city) {
        // province holds the country name and address holds the city; for a country with no cities
        // both hold the country's name.
        userProfileBean.province = mCountry.getName();
        userProfileBean.address = city;
        userProfileBean.areaCode = findAreaCode(mCountry);
        // RegisterByMobileDelegate reads the area code back from these two preferences.
        LeftPreference.addCustomAppProfile("area_name", userProfileBean.areaCode.name);
        LeftPreference.addCustomAppProfile("area_code", userProfileBean.areaCode.code);
        start(RegisterByMobileDelegate.newInstance(userProfileBean));
    }

    /**
     * Prefers the code list entry whose name equals the country name exactly. Without one it
     * builds a bean from the country's own name and area code, so the result is never null.
     */
    private AreaCodeBean findAreaCode(CountryRegion country) {
        if (mAreaCodes != null) {
            for (AreaCodeBean bean : mAreaCodes) {
                if (TextUtils.equals(bean.name, country.getName())) {
                    return bean;
                }
            }
        }
        AreaCodeBean bean = new AreaCodeBean();
        bean.name = country.getName();
        bean.code = country.getAreaCode();
        return bean;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back from the city list returns to the country list.
        if (mCountry != null) {
            showCountries();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @OnClick({R.id.topbar_back})
    public void onViewClicked(View view) {
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.topbar_back:
                getLifecycleActivity().onBackPressed();
                break;
        }
    }
}
