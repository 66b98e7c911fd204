/*
 * Translates coded profile values, strings such as "1" or "30", into Chinese display labels and
 * back again. The codes are constants in nested interfaces. The private constructor, run once
 * through getInstance, fills one static HashMap per category with code-to-label pairs. Single-code
 * getters look up a label, the list methods return every label of a category in a fixed order, and
 * the key methods search a map for the code whose label matches. The static maps stay empty until
 * getInstance has run; isMember is static and uses none of them.
 */
package com.renrivik.rerurneeapp.delegates;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息资料编辑
 */

public class UserProfileManager {

    // 年龄范围
    public interface AGE_RANGE{
        int MIN = 35;
        int MAX = 70;
    }

    /**
     * 性别
     */
    public interface SEX{
        String MAN = "1";
        String WOMAN = "2";
    }


    /**
     * 年收入
     */
    public interface INCOME{
        /**
         * Income codes are matched as text, not as numbers, and each one must equal a key put into
         * INCOME_MAP; for example, INCOME50 "50" gets the label ¥10w-20w.
         */
        String INCOME29 = "29";
        String INCOME30 = "30";
        String INCOME50 = "50";
        String INCOME100 = "100";
        String INCOME200 = "200";
        String INCOME300 = "300";
        String INCOME400 = "400";
        String INCOME500 = "500";

    }

    /**
     * 婚姻状况
     */
    public interface MARITAL{
        String SINGLE = "1";
        String DIVORCE = "2";
        String WIDOW = "3";
    }

    /**
     * 学历
     */
    public interface EDUCATION{
        String MIDDLE = "10";
        String COLLEGE = "20";
        String GRADUATE = "30";
        String MASTER = "40";
        String DOCTOR = "50";
    }


    /**
     * 结婚时间
     */
    public interface MARRY_TIME{
        String ONE = "10";
        String TWO = "20";
        String THREE = "30";

    }


    /**
     * 信仰
     */
    public interface FAITH{
        /**
         * Each FAITH code must match a FAITH_MAP key; getFaithList returns the labels in this
         * declared order.
         */
        String WXY = "1";
        String MLZY = "2";
        String JDJ = "3";
        String FJ = "4";
        String DJ = "5";
        String YSLJ = "6";
        String OTHER = "7";


    }

    /**
     * 有无
     */
    public interface HAVE{
        /**
         * HAVE, HEALTHY, WHETHER and AGREE all use "1" and "2", so a code alone does not say which
         * category it belongs to; each category has its own map.
         */
        String YES = "1";
        String NO = "2";

    }


    /**
     * 身体健康状况
     */
    public interface HEALTHY{
        String GOOD = "1";
        String BAD = "2";

    }

    /**
     * 是否
     */
    public interface WHETHER{
        String YES = "1";
        String NO = "2";

    }

    /**
     * 同意与否
     */
    public interface AGREE{
        String YES = "1";
        String NO = "2";

    }


    /**
     * 经常
     */
    public interface OFTEN{
        String NEVER = "1";
        String SOMETIMES = "2";
        String NEED = "3";
        String USUALLY = "4";

    }

    /**
     * 认证否
     */
    public interface AUTH{
        /**
         * AUTH adds "0", labelled 不限, so that no restriction is offered as a choice alongside the
         * two states.
         */
        String IGNORE = "0";
        String YES = "1";
        String NO = "2";

    }


    // 性别
    private static final HashMap<String,String> SEX_MAP=new HashMap<>();
    // 年收入
    private static final HashMap<String,String> INCOME_MAP=new HashMap<>();
    // 婚姻状况
    private static final HashMap<String,String> MARITAL_MAP=new HashMap<>();
    // 学历
    private static final HashMap<String,String> EDUCATION_MAP=new HashMap<>();
    // 结婚时间
    private static final HashMap<String,String> MARRY_TIME_MAP=new HashMap<>();
    //信仰
    private static final HashMap<String,String> FAITH_MAP=new HashMap<>();
    // 有无
    private static final HashMap<String,String> HAVE_MAP=new HashMap<>();

    // 身体健康状况
    private static final HashMap<String,String> HEALTHY_MAP=new HashMap<>();

    //"1是","2否"
    private static final HashMap<String,String> WHETHER_MAP=new HashMap<>();

    //"1同意","2不同意"
    private static final HashMap<String,String> AGREE_MAP=new HashMap<>();

    //"1从不","2偶尔","3看应酬需要","4经常"
    private static final HashMap<String,String> OFTEN_MAP=new HashMap<>();

    //"0不限","1已认证","2未认证"
    private static final HashMap<String,String> AUTH_MAP=new HashMap<>();


    /**
     * Volatile makes the double-checked locking in getInstance hold: without it, another thread
     * could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile UserProfileManager instance;


    /**
     * Private, so getInstance is the only way to create an instance. The map keys here are literal
     * strings that repeat the interface constants; changing a constant without changing its put
     * here makes lookups through that constant return null.
     */
    private UserProfileManager(){
        SEX_MAP.put("1","男");
        SEX_MAP.put("2","女");

        INCOME_MAP.put("29","¥50000以下");
        INCOME_MAP.put("30","¥50000-100000");
        INCOME_MAP.put("50","¥10w-20w");
        INCOME_MAP.put("100","¥20w-30w");
        INCOME_MAP.put("200","¥30w-40w");
        INCOME_MAP.put("300","¥40w-50w");
        INCOME_MAP.put("400","¥50w-100w");
        INCOME_MAP.put("500","¥100w以上");

        MARITAL_MAP.put("1","单身");
        MARITAL_MAP.put("2","离异");
        MARITAL_MAP.put("3","丧偶");


        EDUCATION_MAP.put("10","高中以下");
        EDUCATION_MAP.put("20","大专");
        EDUCATION_MAP.put("30","大学本科");
        EDUCATION_MAP.put("40","硕士");
        EDUCATION_MAP.put("50","博士");

        MARRY_TIME_MAP.put("10","半年内");
        MARRY_TIME_MAP.put("20","一年内");
        MARRY_TIME_MAP.put("30","两年内");


        FAITH_MAP.put("1","无信仰");
        FAITH_MAP.put("2","马列主义");
        FAITH_MAP.put("3","基督教");
        FAITH_MAP.put("4","佛教");
        FAITH_MAP.put("5","道教");
        FAITH_MAP.put("6","伊斯兰教");
        FAITH_MAP.put("7","其他");

        HAVE_MAP.put("1","有");
        HAVE_MAP.put("2","没有");

        HEALTHY_MAP.put("1","身体健康");
        HEALTHY_MAP.put("2","慢性疾病");

        WHETHER_MAP.put("1","是");
        WHETHER_MAP.put("2","否");

        AGREE_MAP.put("1","同意");
        AGREE_MAP.put("2","不同意");

        OFTEN_MAP.put("1","从不");
        OFTEN_MAP.put("2","偶尔");
        OFTEN_MAP.put("3","看应酬需要");
        OFTEN_MAP.put("4","经常");


        AUTH_MAP.put("0","不限");
        AUTH_MAP.put("1","已认证");
        AUTH_MAP.put("2","未认证");

    }


    public String getIncome(String key){
        // Falls back to the raw key when no label exists, and isEmpty also covers the null from a
        // missing key. "50" gives ¥10w-20w, "999" gives "999", and a null key gives null.
        String value = INCOME_MAP.get(key);
        if(TextUtils.isEmpty(value)){

            return  key;
        }
        return value;

    }

    public String getDetailIncome(String key){
        // Unlike getIncome, an unknown key yields an empty string. A known key gets a prefix, so
        // "100" gives 年收入：¥20w-30w.
        String value = INCOME_MAP.get(key);
        if(TextUtils.isEmpty(value)){

            return "";
        }
        return "年收入："+ value;
    }

    public String getMarital(String key){
        // No fallback: an unknown or null key returns null, as it does for getHave, getWhether,
        // getHealthy, getFaith, getAgree, getOften and getAuth.
        return MARITAL_MAP.get(key);
    }

    public String getEducation(String key){

        // Same raw-key fallback as getIncome: "40" gives 硕士, and "7" stays "7".
        String value = EDUCATION_MAP.get(key);
        if(TextUtils.isEmpty(value)){

            return  key;
        }
        return value;
    }

    public String getMarryTime(String key){

        // Returns an empty string rather than null for unknown keys, which getDetailMarryTime
        // relies on.
        String value = MARRY_TIME_MAP.get(key);
        if(TextUtils.isEmpty(value)){

            return "";
        }
        return value;
    }

    /**
     * 对期望结婚时间+文字
     */
    public String getDetailMarryTime(String key){

        // Wraps a known label in a sentence, so "20" gives 期望一年内结婚; an unknown key gives an empty
        // string rather than a bare prefix.
        String value = getMarryTime(key);
        if(TextUtils.isEmpty(value)){

            return "";
        }
        return "期望"+value+"结婚";
    }


    public String getHave(String key){
        return HAVE_MAP.get(key);
    }

    /**
     * 对是否有子女+文字
     */
    public String getHaveChild(String key){

        // Compares with the HAVE codes directly instead of reading HAVE_MAP, so its labels differ
        // from getHave's; null or any other code yields an empty string.
        if(TextUtils.equals(key,HAVE.YES)){
            return "有子女";
        }else if(TextUtils.equals(key,HAVE.NO)){
            return "无子女";
        }

        return "";
    }

    public String getWhether(String key){
        return WHETHER_MAP.get(key);

    }

    public String getHealthy(String key){
        return HEALTHY_MAP.get(key);
    }

    public String getFaith(String key){
        return FAITH_MAP.get(key);
    }

    public String getAgree(String key){
        return AGREE_MAP.get(key);

    }

    public String getOften(String key){
        return OFTEN_MAP.get(key);
    }

    public String getAuth(String key){
        return AUTH_MAP.get(key);
    }

    /**
     * 获取是否认证列表
     */
    public List<String> getAuthList(){

        // Built by explicit lookups rather than from the map, because HashMap iteration order is
        // not defined. Here each list index equals its code: index 0 holds the "0" label.
        List<String> values = new ArrayList<>();
        values.add(AUTH_MAP.get(AUTH.IGNORE));
        values.add(AUTH_MAP.get(AUTH.YES));
        values.add(AUTH_MAP.get(AUTH.NO));
        return values;
    }

    public List<String> getEducationList(){

        List<String> values = new ArrayList<>();
        // Ordered from the lowest level to the highest, codes 10 through 50.
        values.add(EDUCATION_MAP.get(EDUCATION.MIDDLE));
        values.add(EDUCATION_MAP.get(EDUCATION.COLLEGE));
        values.add(EDUCATION_MAP.get(EDUCATION.GRADUATE));
        values.add(EDUCATION_MAP.get(EDUCATION.MASTER));
        values.add(EDUCATION_MAP.get(EDUCATION.DOCTOR));
        return values;
    }

    public String getEducationKey(String value){

        // Linear reverse lookup over every entry. Labels are distinct within the map, so the
        // undefined HashMap order cannot change the result. 硕士 gives "40"; an unknown or null
        // label gives an empty string.
        for (Map.Entry<String, String> entry : EDUCATION_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }

    public List<String> getOftenList(){

        List<String> values = new ArrayList<>();
        values.add(OFTEN_MAP.get(OFTEN.NEVER));
        values.add(OFTEN_MAP.get(OFTEN.SOMETIMES));
        values.add(OFTEN_MAP.get(OFTEN.NEED));
        values.add(OFTEN_MAP.get(OFTEN.USUALLY));
        return values;
    }


    public String getOftenKey(String value){

        // Same reverse scan as getEducationKey, so 偶尔 gives "2". The key methods below follow this
        // pattern, and each returns an empty string when nothing matches.
        for (Map.Entry<String, String> entry : OFTEN_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }

    public List<String> getMarryTimeList(){

        List<String> values = new ArrayList<>();
        values.add(MARRY_TIME_MAP.get(MARRY_TIME.ONE));
        values.add(MARRY_TIME_MAP.get(MARRY_TIME.TWO));
        values.add(MARRY_TIME_MAP.get(MARRY_TIME.THREE));
        return values;
    }


    public String getMarryTimeKey(String value){

        for (Map.Entry<String, String> entry : MARRY_TIME_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }

    public List<String> getAgreeList(){

        List<String> values = new ArrayList<>();
        values.add(AGREE_MAP.get(AGREE.YES));
        values.add(AGREE_MAP.get(AGREE.NO));

        return values;
    }


    public String getAgreeKey(String value){

        for (Map.Entry<String, String> entry : AGREE_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }

    public List<String> getWhetherList(){

        List<String> values = new ArrayList<>();
        values.add(WHETHER_MAP.get(WHETHER.YES));
        values.add(WHETHER_MAP.get(WHETHER.NO));

        return values;
    }

    public String getWhetherKey(String value){

        for (Map.Entry<String, String> entry : WHETHER_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }

    public List<String> getHealthyList(){

        List<String> values = new ArrayList<>();
        values.add(HEALTHY_MAP.get(HEALTHY.GOOD));
        values.add(HEALTHY_MAP.get(HEALTHY.BAD));

        return values;
    }

    public String getHealthyKey(String value){

        for (Map.Entry<String, String> entry : HEALTHY_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }

    public List<String> getHaveList(){

        List<String> values = new ArrayList<>();
        values.add(HAVE_MAP.get(HAVE.YES));
        values.add(HAVE_MAP.get(HAVE.NO));

        return values;
    }


    public String getHaveKey(String value){

        for (Map.Entry<String, String> entry : HAVE_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }

    public List<String> getFaithList(){

        List<String> values = new ArrayList<>();
        // Follows the FAITH declaration order, codes 1 through 7.
        values.add(FAITH_MAP.get(FAITH.WXY));
        values.add(FAITH_MAP.get(FAITH.MLZY));
        values.add(FAITH_MAP.get(FAITH.JDJ));
        values.add(FAITH_MAP.get(FAITH.FJ));
        values.add(FAITH_MAP.get(FAITH.DJ));
        values.add(FAITH_MAP.get(FAITH.YSLJ));
        values.add(FAITH_MAP.get(FAITH.OTHER));

        return values;
    }


    public String getFaithKey(String value){

        for (Map.Entry<String, String> entry : FAITH_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }


    public List<String> getMaritalList(){

        List<String> values = new ArrayList<>();
        values.add(MARITAL_MAP.get(MARITAL.SINGLE));
        values.add(MARITAL_MAP.get(MARITAL.DIVORCE));
        values.add(MARITAL_MAP.get(MARITAL.WIDOW));
        return values;
    }

    public String getMaritalKey(String value){

        for (Map.Entry<String, String> entry : MARITAL_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }


    public String getAuthKey(String value){

        for (Map.Entry<String, String> entry : AUTH_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }


    public List<String> getIncomeList(){

        List<String> values = new ArrayList<>();

        // Ascending brackets from code 29 up to 500, so the list reads from the lowest income to
        // the highest.
        values.add(INCOME_MAP.get(INCOME.INCOME29));
        values.add(INCOME_MAP.get(INCOME.INCOME30));
        values.add(INCOME_MAP.get(INCOME.INCOME50));
        values.add(INCOME_MAP.get(INCOME.INCOME100));
        values.add(INCOME_MAP.get(INCOME.INCOME200));
        values.add(INCOME_MAP.get(INCOME.INCOME300));
        values.add(INCOME_MAP.get(INCOME.INCOME400));
        values.add(INCOME_MAP.get(INCOME.INCOME500));

        return values;
    }


    public String getIncomeKey(String value){

        // The label must match exactly, currency sign included: ¥20w-30w gives "100".
        for (Map.Entry<String, String> entry : INCOME_MAP.entrySet()) {

            if(TextUtils.equals(entry.getValue(),value)){

                return entry.getKey();
            }


        }

        return "";
    }


    /**
     * 线程安全的单例模式 双重判空
     */
    public static UserProfileManager getInstance(){

        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both passed the first check from each building an instance.
        if(instance==null){
            synchronized (UserProfileManager.class){
                if(instance == null){
                    instance = new UserProfileManager();
                }
            }
        }
        return instance;


    }

    /**
     * 是否会员
     */
    public static boolean isMember(String isMember){

        // Only the exact string "2" counts as a member; null, "1" or anything else gives false. It
        // is static and uses none of the maps, so it works before getInstance has run.
        return TextUtils.equals("2",isMember);
    }



    public String getSex(String sex){

        // Any value other than "1", including null and unknown codes, gets 女士, so this method
        // cannot tell an unset sex from "2".
        if(TextUtils.equals(sex, SEX.MAN)){

            return "先生";
        }

        return "女士";
    }


}
