/*
 * Builds the data for two-level pickers: provinces and their cities from a bundled JSON asset,
 * industries and their professions from string-array resources, and numeric age, height and weight
 * ranges. Each builder fills two caller-supplied lists that stay index-aligned, so the child list
 * at position i belongs to the parent at position i. The city builders go through
 * parseTwoLevelCityList, which reads the asset each time it is called. A nested Gson deserializer
 * turns JSON values into strings and falls back to an empty string when that fails.
 */
package com.renrivik.rerurneeapp.util;

import android.content.Context;
import android.util.Log;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.CityEntity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseHelper {

    private static final String TAG = "ParseHelper";
    /**
     * Asset file name read by parseTwoLevelCityList.
     */
    public static final String NAME_AREA_LEVEL_2 = "pcLevel_2.json";

    private ParseHelper() {
    }

    /**
     * Appends every province to cities and, in the same order, a copy of that province's city list
     * to cityChildren, so both lists grow by the same count.
     */
    public static void initTwoLevelCityList(Context context, List<CityEntity> cities, List<List<CityEntity>> cityChildren){
        List<CityEntity> li = parseTwoLevelCityList(context);
        cities.addAll(li);
        for (CityEntity city: li) {
            List<CityEntity> cityChild = new ArrayList<CityEntity>(1);
            cityChild.addAll(city.getCities());
            cityChildren.add(cityChild);
        }
 }

    public static void initTwoLevelCityStringList(Context context, List<String> cities, List<List<String>> cityChildren) {
        initTwoLevelCityStringList(context, cities, cityChildren, false);
    }

    /**
     * Always puts a "不限" parent first with a child list holding only "不限", so province k of the
     * parsed list ends up at index k+1. With isAddTitle, every province's city names also start
     * with "不限".
     */
    public static void initTwoLevelCityStringList(Context context, List<String> cities, List<List<String>> cityChildren, boolean isAddTitle) {

        List<CityEntity> cityList = new ArrayList<CityEntity>();
        List<List<CityEntity>> twoLevelList = new ArrayList<List<CityEntity>>();
        // twoLevelList is filled but not read; the names are taken from each province's own city
        // list.
        initTwoLevelCityList(context, cityList, twoLevelList);
        cities.add("不限");

        List<String> cityChild = new ArrayList<String>();
        cityChild.add("不限");
        cityChildren.add(cityChild);

        for (CityEntity city: cityList) {
            cities.add(city.getName());
            cityChild = new ArrayList<String>();
            if (isAddTitle)
                cityChild.add("不限");
            for (CityEntity cc: city.getCities()) {
                cityChild.add(cc.getName());
            }
            cityChildren.add(cityChild);
        }
    }

    /**
     * Same pairing as the method above but with no "不限" entries, so indexes match the parsed
     * province order directly.
     */
    public static void initTwoLevelCityStringList2(Context context, List<String> cities, List<List<String>> cityChildren) {

        List<CityEntity> cityList = new ArrayList<CityEntity>();
        List<List<CityEntity>> twoLevelList = new ArrayList<List<CityEntity>>();
        initTwoLevelCityList(context, cityList, twoLevelList);

        for (CityEntity city: cityList) {
            cities.add(city.getName());
            List<String> cityChild = new ArrayList<String>();

            for (CityEntity cc: city.getCities()) {
                cityChild.add(cc.getName());
            }
            cityChildren.add(cityChild);
        }
    }

    public static void initTwoLevelProfessionList(Context context, List<String> parents, List<List<String>> professionChildren) {
        initTwoLevelProfessionList( context, parents, professionChildren, false);
    }

    /**
     * Parents come from the industry array, and twelve child lists are appended in a fixed order.
     * The pairing depends on that order matching the order of entries in the industry array.
     */
    public static void initTwoLevelProfessionList(Context context,
                                                  List<String> parents, List<List<String>> professionChildren, boolean isAddTitle) {
        parents.addAll(Arrays.asList(context.getResources().getStringArray(R.array.industry)));

        List<String> professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.internet));
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // add(0, ...) below would throw on it.
        List<String> professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.media_industry));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);//媒体行业

        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.advertising));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.carrying_trade));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.education_industry));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.financial_industry));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.legal));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.medical_industry));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.management));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.service));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.government));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);
        professionAomponent = Arrays.asList(context.getResources().getStringArray(R.array.properties_construction));
        professionIndustry = new ArrayList<>(professionAomponent);
        if (isAddTitle)
            professionIndustry.add(0, "不限");
        professionChildren.add(professionIndustry);

    }


    /**
     * Parents are the ages 20 through 69 (50 entries). Each child list holds the ages above its
     * parent up to 70, so 20 pairs with 21..70 and 69 pairs only with 70, and a chosen upper bound
     * is always higher than the lower one.
     */
    public static void initTwoLevelAgeRangList(List<String> rangList, List<List<String>> rangChildren) {

        for (int i = 20; i < 70; i++) {
            rangList.add(String.valueOf(i));
            List<String> rang = new ArrayList<String>();
            for (int j = i + 1; j <= 70; j++) {
                rang.add(String.valueOf(j));
            }
            rangChildren.add(rang);
        }
    }

    /**
     * Parents run 150 to 195 in steps of 5 (10 entries). Children run from parent+5 up to 200, so
     * 150 pairs with 155..200 and 195 pairs only with 200.
     */
    public static void initTwoLevelHeightRangList(List<String> rangList, List<List<String>> rangChildren) {

        for (int i = 150; i < 200; i += 5) {
            rangList.add(String.valueOf(i));
            List<String> rang = new ArrayList<String>();
            for (int j = i +5; j <= 200; j+=5) {
                rang.add(String.valueOf(j));
            }
            rangChildren.add(rang);
        }
    }

    /**
     * Parents run 30 to 145 in steps of 5 (24 entries). Children run from parent+5 up to 150, so
     * 30 pairs with 35..150 and 145 pairs only with 150.
     */
    public static void initTwoLevelWeightRangList(List<String> rangList, List<List<String>> rangChildren) {

        for (int i = 30; i < 150; i += 5) {
            rangList.add(String.valueOf(i));
            List<String> rang = new ArrayList<String>();
            for (int j = i + 5; j <= 150; j += 5) {
                rang.add(String.valueOf(j));
            }
            rangChildren.add(rang);
        }
    }

    public static List<CityEntity> parseTwoLevelCityList(Context context) {
        return parseCityList(context, NAME_AREA_LEVEL_2);
    }

    /**
     * 解析城市json文件 JSON 数据
     *
     * @param areaFileName json名称
     */
    private static List<CityEntity> parseCityList(Context context, String areaFileName) {
        // The asset is expected to hold a "Location" array of provinces. Each province has
        // "-Name", "-Code" and a "City" array whose items carry their own "-Name" and "-Code".
        JSONObject json = AssetUtils.loadJSONAsset(context, areaFileName);
        List<CityEntity> cityList = new ArrayList<>();
        try {
            JSONArray array = json.optJSONArray("Location");
            for (int i = 0; i < array.length(); i++) {
                JSONObject province = array.getJSONObject(i);
                CityEntity provinceEntity = new CityEntity();
                // optString yields an empty string for a missing key, so an entry without a name
                // or code is still added.
                provinceEntity.setName(province.optString("-Name"));
                provinceEntity.setCode(province.optString("-Code"));
                JSONArray cityArray = province.optJSONArray("City");
                List<CityEntity> citList = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    CityEntity cityEntity = new CityEntity();
                    cityEntity.setName(city.optString("-Name"));
                    cityEntity.setCode(city.optString("-Code"));
                    citList.add(cityEntity);
                }
                provinceEntity.setCities(citList);
                cityList.add(provinceEntity);
            }
            return cityList;
        } catch (JSONException e) {
            // When a JSONException occurs, the partly built list is discarded and an empty list is
            // returned below.
            Log.d(TAG, "城市列表 JSON 数据解析异常：" + e.getMessage());
        }
        return new ArrayList<>(1);
    }

    /**
     * Gson deserializer for String fields: it returns the element's string form, and any exception
     * during that conversion yields "" instead of failing the whole parse.
     */
    public static class CityEntityStringJsonDeserializer implements JsonDeserializer<String> {

        @Override
        public String deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            try{
                return  json.getAsString();
            } catch (Exception e){
                return "";
            }
        }
    }
}
