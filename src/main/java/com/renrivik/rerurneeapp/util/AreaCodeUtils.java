package com.renrivik.rerurneeapp.util;

import android.content.Context;
import android.util.Log;

import com.renrivik.rerurneeapp.bean.AreaCodeBean;
import com.renrivik.rerurneeapp.bean.area.CountryRegion;
import com.renrivik.rerurneeapp.bean.area.LocationBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AreaCodeUtils {
    /**
     * 要解析的json数据
     */
    private List<CountryRegion> mCountryRegion;
    private Context mContext;

    private static volatile AreaCodeUtils INSTANCE;

    public AreaCodeUtils(Context context) {
        mContext = context;
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static AreaCodeUtils getInstance(Context context) {
        synchronized (AreaCodeUtils.class) {
            if (INSTANCE == null) {
                synchronized (AreaCodeUtils.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new AreaCodeUtils(context);
                    }
                }
            }
        }
        return INSTANCE;
    }

    public void refreshData(){
        String JsonData = null;
        int lang = getLanguage();
        // Codes 2 to 5 pick a localized asset file; every other value falls back to the English
        // file.
        switch (lang) {
            case 2:// 中文
                JsonData = new GetJsonDataUtil().getJson(mContext, "country_area_code_cn.json");// 获取assets目录下的json文件数据
                break;
            case 3:// 日文
                JsonData = new GetJsonDataUtil().getJson(mContext, "country_area_code_ja.json");
                break;
            case 4:// 韩文
                JsonData = new GetJsonDataUtil().getJson(mContext, "country_area_code_kr.json");
                break;
            case 5:// 繁体中文
                JsonData = new GetJsonDataUtil().getJson(mContext, "country_area_code_tw.json");
                break;
            default:// 其余语言
                JsonData = new GetJsonDataUtil().getJson(mContext, "country_area_code_en.json");
                break;
        }
        Gson gson = new Gson();
        LocationBean jsonBean = gson.fromJson(JsonData, LocationBean.class);
        // Each refresh replaces the whole list. getCountryRegionExcept loads it when nothing has.
        mCountryRegion = jsonBean.getLocation().getCountryRegion();
    }
    /**
     * 获取当前语言
     */
    private int getLanguage() {
        Locale locale = LocalManageUtil.getLocaleByContext(mContext);
        int st = SPUtil.getInstance(mContext).getSelectLanguage();
        // 0 means no saved choice, so the language is derived from the context's locale.
        if (st == 0) {
            st = LocalManageUtil.convertLangToSelectLang(LocalManageUtil.getLangAuto(locale));
        }
        return st;
    }

    /**
     * 获取排除港澳台的CountryRegion
     */
    public List<CountryRegion> getCountryRegionExcept() {
        if (mCountryRegion == null) {
            refreshData();
        }
        List<CountryRegion> countryRegion = new ArrayList<>();
        for (int i = 0; i < mCountryRegion.size(); i++) {
            String state = mCountryRegion.get(i).getName();
            // Names are matched in both English and Chinese spellings because the loaded file
            // depends on language. Names in other spellings are kept.
            if (!state.contains("Hongkong") && !state.contains("Macao") && !state.contains("Taiwan")
                    && !state.contains("香港") && !state.contains("澳门")
                    && !state.contains("台湾") && !state.contains("澳門")
                    && !state.contains("臺灣")) {
                countryRegion.add(mCountryRegion.get(i));
            }
        }
        return countryRegion;
    }

    public ArrayList<AreaCodeBean> getAreaCodes() {
        // Reloads on every call so the list follows the current language setting.
        refreshData();
        ArrayList<AreaCodeBean> areaCodes = new ArrayList<>();
        for (int i = 0; i < mCountryRegion.size(); i++) {
            CountryRegion countryRegion = mCountryRegion.get(i);
            AreaCodeBean areaCode = new AreaCodeBean();

            areaCode.name = countryRegion.getName();
            // 存储首字母，用于sidebar的展示
            areaCode.fisrtSpell = PinyinUtils.getFirstSpell(areaCode.name.substring(0, 1));
            // 存储拼音，用于搜索
            areaCode.name_py = PinyinUtils.getPinYin(areaCode.name);
            areaCode.code = countryRegion.getAreaCode();
            areaCodes.add(areaCode);
        }
        // 根据a-z进行排序
        Collections.sort(areaCodes, new AreaCodeBean.ComparatorPY());
        return areaCodes;
    }

    public List<String> getFirstSpells(List<AreaCodeBean> codeBeen) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < codeBeen.size(); i++) {
            strings.add(codeBeen.get(i).fisrtSpell);
        }
        return strings;
    }

    /**
     * 根据国家（地区）名字进行线性查找，先全等匹配再包含匹配，返回下标，找不到返回0
     *
     * @param countryName
     * @return
     */
    public int searchByCountryName(List<AreaCodeBean> areaCodes, String countryName, String deviceName) {
        if (areaCodes == null) {
            return 0;
        }
        Log.e("Gc",countryName);
        // When the device name holds one of these region names, it replaces countryName for the
        // search.
        if(deviceName.contains("香港")
                ||deviceName.contains("澳门")
                ||deviceName.contains("台湾")
                ||deviceName.contains("澳門")
                ||deviceName.contains("臺灣")
                ||deviceName.contains("Hongkong")
                ||deviceName.contains("Macao")
                ||deviceName.contains("Taiwan")){
            countryName =deviceName;
        }
        // Exact matches are checked before substring matches, so a short name is not resolved to a
        // longer name that contains it.
        for (int i = 0; i < areaCodes.size(); i++) {
            if (areaCodes.get(i).name.equals(countryName)) {
                return i;
            }
        }
        for (int i = 0; i < areaCodes.size(); i++) {
            if (areaCodes.get(i).name.contains(countryName)) {
                return i;
            }
        }
        // 0 is returned both for "not found" and for a match on the first entry.
        return 0;
    }

    /**
     * 根据输入框中的值来过滤数据并返回过滤后的列表
     *
     * @param countryRegion
     * @param filterStr
     */
    public ArrayList<AreaCodeBean> filterContacts(List<AreaCodeBean> countryRegion, String filterStr) {
        ArrayList<AreaCodeBean> filteredAreaCodeList = new ArrayList<>();
        for (int i = 0; i < countryRegion.size(); i++) {
            // An empty filterStr matches every entry. Code, name, name_py and fisrtSpell must all
            // be non-null.
            if (isStrInString(countryRegion.get(i).code, filterStr)
                    || isStrInString(countryRegion.get(i).name, filterStr)
                    || isStrInString(countryRegion.get(i).name_py, filterStr)
                    || isStrInString(countryRegion.get(i).fisrtSpell, filterStr)) {
                filteredAreaCodeList.add(countryRegion.get(i));
            }
        }
        return filteredAreaCodeList;
    }

    /**
     * 判断str1中包含str2（忽略大小写）
     *
     * @param str1
     * @param str2
     * @return true:包含 false:不包含
     */
    private boolean isStrInString(String str1, String str2) {
        // Case folding uses the default locale.
        return str1.toUpperCase().contains(str2.toUpperCase());
    }
}
