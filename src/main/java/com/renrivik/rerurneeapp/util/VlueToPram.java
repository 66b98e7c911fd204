/*
 * Translates profile fields between the codes the server sends and expects and the text shown in
 * the app. It covers income, marital status, faith, smoking, a has/has-not flag, education and a
 * time-to-marry field, and it also turns Chinese zodiac names into English. Most fields come as a
 * pair: a set method maps a code to a label, and the matching setParm method maps that label back
 * to the code. Income labels are matched as fixed text, but the other labels come from string
 * resources or arrays, so a label made under one locale only maps back while that locale is
 * active. Unknown input usually yields an empty string, and a null argument throws
 * NullPointerException at the first isEmpty or equals call.
 */
package com.renrivik.rerurneeapp.util;

import android.content.Context;

import com.renrivik.rerurneeapp.R;

/**
 * 获取服务器value返回给服务器
 */
public class VlueToPram {
    /**
     * "value": "10000", //配合 label
     * "label": "5w以下"
     */
    /**
     * "100000": "10w以上",
     * "200000": "20w以上",
     * "300000": "30w以上",
     * "400000": "40w以上",
     * "500000": "50w以上",
     * "1000000":"100w以上",
     */
    public static String setParmIncome(String vlue) {
        // Turns an income label into its server amount as a string. Empty or unrecognized labels
        // give an empty string, and the input is not trimmed, so a label with extra spaces does
        // not match.
        String vluePrama = "";
        if (vlue.isEmpty()) {
            return vluePrama;
        }
        // Each branch accepts Chinese and English spellings in both the "above" form and the range
        // form; for example "¥50k-100k" and "¥5w以上" both give "50000".
        if (vlue.equals("¥5w以下") || vlue.equals("¥50k Below") || vlue.equals("¥5w Below")) {
            vluePrama = "10000";
        } else if (vlue.equals("¥5w以上") || vlue.equals("¥50k Above") || vlue.equals("¥50k-100k") || vlue.equals("¥5w-10w")) { //50000
            vluePrama = "50000";
        } else if (vlue.equals("¥10w以上") || vlue.equals("¥100k Above") || vlue.equals("¥100k-200k") || vlue.equals("¥10w-20w")) {
            vluePrama = "100000";
        } else if (vlue.equals("¥20w以上") || vlue.equals("¥200k Above") || vlue.equals("¥200k-300k") || vlue.equals("¥20w-30w")) {
            vluePrama = "200000";
        } else if (vlue.equals("¥30w以上") || vlue.equals("¥300k Above") || vlue.equals("¥300k-400k") || vlue.equals("¥30w-40w")) {
            vluePrama = "300000";
        } else if (vlue.equals("¥40w以上") || vlue.equals("¥400k Above") || vlue.equals("¥400k-500k") || vlue.equals("¥40w-50w")) {
            vluePrama = "400000";
        } else if (vlue.equals("¥50w以上") || vlue.equals("¥500k Above") || vlue.equals("¥500k-1000k") || vlue.equals("¥50w-100w")) {
            vluePrama = "500000";
        } else if (vlue.equals("¥100w以上") || vlue.equals("¥1000k Above") || vlue.equals("¥100w Above")) {
            vluePrama = "1000000";
        }
        return vluePrama;
    }

    /**
     * Maps an income amount code to the label at the matching position of R.array.incomes, from
     * "10000" at index 0 up to "1000000" at index 7. The array must have at least eight entries in
     * that order, or an ArrayIndexOutOfBoundsException follows.
     */
    public static String setIncome(Context context, String vlue) {
        String valuetitle = "";
        String[] incomes = context.getResources().getStringArray(R.array.incomes);
        if (vlue.isEmpty()) {
            return valuetitle;
        }
        // Only exact amounts match, so "150000" falls through every branch and returns "".
        if (vlue.equals("10000")) {
            valuetitle = incomes[0];
        } else if (vlue.equals("50000")) {
            valuetitle = incomes[1];
        } else if (vlue.equals("100000")) {
            valuetitle = incomes[2];
        } else if (vlue.equals("200000")) {
            valuetitle = incomes[3];
        } else if (vlue.equals("300000")) {
            valuetitle = incomes[4];
        } else if (vlue.equals("400000")) {
            valuetitle = incomes[5];
        } else if (vlue.equals("500000")) {
            valuetitle = incomes[6];
        } else if (vlue.equals("1000000")) {
            valuetitle = incomes[7];
        }
        // The result maps back through setParmIncome only if the array's text equals one of the
        // literals there; for example, an entry "¥10w-20w" at index 2 returns "100000".
        return valuetitle;
    }



    /**
     * Codes "1", "2" and "3" map to the first three entries of R.array.marital_status, which must
     * therefore hold at least three entries; other codes give "".
     */
    public static String setHunyins(Context context, String vlue) {
        String valuetitle = "";
        String[] incomes = context.getResources().getStringArray(R.array.marital_status);
        if (vlue.isEmpty()) {
            return valuetitle;
        }
        if (vlue.equals("1")) {
            valuetitle = incomes[0];
        } else if (vlue.equals("2")) {
            valuetitle = incomes[1];
        } else if (vlue.equals("3")) {
            valuetitle = incomes[2];
        }
        return valuetitle;
    }

    /**
     * Inverse of setHunyins: the label is compared with the same array entries, so "2" comes back
     * only for the text now at index 1 under the current locale.
     */
    public static String setParmHunyins(Context context, String vlue) {
        String valuetitle = "";
        String[] incomes = context.getResources().getStringArray(R.array.marital_status);
        if (vlue.isEmpty()) {
            return valuetitle;
        }

        if (vlue.equals(incomes[0])) {
            valuetitle = "1";
        } else if (vlue.equals(incomes[1])) {
            valuetitle = "2";
        } else if (vlue.equals(incomes[2])) {
            valuetitle = "3";
        }
        return valuetitle;
    }

    /**
     * Converts a Chinese zodiac name to its English name. Anything else, including a name already
     * in English, is returned unchanged rather than emptied, and null throws.
     */
    public static String setENconstellation(String constellation) {
        if (constellation.equals("摩羯座")) {
            constellation = "Capricorn";
        } else if (constellation.equals("水瓶座")) {
            constellation = "Aquarius";
        } else if (constellation.equals("双鱼座")) {
            constellation = "Pisces";
        } else if (constellation.equals("白羊座")) {
            constellation = "Aries";
        } else if (constellation.equals("金牛座")) {
            constellation = "Taurus";
        } else if (constellation.equals("双子座")) {
            constellation = "Gemini";
        } else if (constellation.equals("巨蟹座")) {
            constellation = "Cancer";
        } else if (constellation.equals("狮子座")) {
            constellation = "Leo";
        } else if (constellation.equals("处女座")) {
            constellation = "Virgo";
        } else if (constellation.equals("天秤座")) {
            constellation = "Libra";
        } else if (constellation.equals("天蝎座")) {
            constellation = "Scorpio";
        } else if (constellation.equals("射手座")) {
            constellation = "Sagittarius";
        }
        return constellation;
    }

    /**
     * Faith codes "1" to "7" map to the xinyang_* strings in the order wu, malie, jidu, fojiao,
     * daojiao, yisilan, qita; other codes give "".
     */
    public static String setXingyang(Context context, String vlue) {
        String valuetitle = "";

        if (vlue.isEmpty()) {
            return valuetitle;
        }
        if (vlue.equals("1")) {
            valuetitle = context.getString(R.string.xinyang_wu);
        } else if (vlue.equals("2")) {
            valuetitle = context.getString(R.string.xinyang_malie);
        } else if (vlue.equals("3")) {
            valuetitle = context.getString(R.string.xinyang_jidu);
        } else if (vlue.equals("4")) {
            valuetitle = context.getString(R.string.xinyang_fojiao);
        } else if (vlue.equals("5")) {
            valuetitle = context.getString(R.string.xinyang_daojiao);
        } else if (vlue.equals("6")) {
            valuetitle = context.getString(R.string.xinyang_yisilan);
        } else if (vlue.equals("7")) {
            valuetitle = context.getString(R.string.xinyang_qita);
        }
        return valuetitle;
    }

    /**
     * Inverse of setXingyang. Each branch fetches its string again and compares exactly, so "5"
     * comes back only for the current text of xinyang_daojiao.
     */
    public static String setParmXingyang(Context context, String vlue) {
        String valuetitle = "";
        if (vlue.isEmpty()) {
            return valuetitle;
        }
        if (vlue.equals(context.getString(R.string.xinyang_wu))) {
            valuetitle = "1";
        } else if (vlue.equals(context.getString(R.string.xinyang_malie))) {
            valuetitle = "2";
        } else if (vlue.equals(context.getString(R.string.xinyang_jidu))) {
            valuetitle = "3";
        } else if (vlue.equals(context.getString(R.string.xinyang_fojiao))) {
            valuetitle = "4";
        } else if (vlue.equals(context.getString(R.string.xinyang_daojiao))) {
            valuetitle = "5";
        } else if (vlue.equals(context.getString(R.string.xinyang_yisilan))) {
            valuetitle = "6";
        } else if (vlue.equals(context.getString(R.string.xinyang_qita))) {
            valuetitle = "7";
        }
        return valuetitle;
    }

    /**
     * Turns a smoking label back into "1" to "4" by comparing it in turn with xiyan_no,
     * xiyan_ouer, xiyan_kanxuyao and xiyan_jingchang; unmatched labels give "".
     */
    public static String setParmxiyan(Context context, String vlue) {
        String valuetitle = "";
        if (vlue.isEmpty()) {
            return valuetitle;
        }
        if (vlue.equals(context.getString(R.string.xiyan_no))) {
            valuetitle = "1";
        } else if (vlue.equals(context.getString(R.string.xiyan_ouer))) {
            valuetitle = "2";
        } else if (vlue.equals(context.getString(R.string.xiyan_kanxuyao))) {
            valuetitle = "3";
        } else if (vlue.equals(context.getString(R.string.xiyan_jingchang))) {
            valuetitle = "4";
        }
        return valuetitle;
    }

    /**
     * Inverse of setParmxiyan: codes "1" to "4" give the same four strings in the same order, and
     * other codes give "".
     */
    public static String setXiyan(Context context, String vlue) {
        String valuetitle = "";

        if (vlue.isEmpty()) {
            return valuetitle;
        }
        if (vlue.equals("1")) {
            valuetitle = context.getString(R.string.xiyan_no);
        } else if (vlue.equals("2")) {
            valuetitle = context.getString(R.string.xiyan_ouer);
        } else if (vlue.equals("3")) {
            valuetitle = context.getString(R.string.xiyan_kanxuyao);
        } else if (vlue.equals("4")) {
            valuetitle = context.getString(R.string.xiyan_jingchang);
        }
        return valuetitle;
    }


    /**
     * 1:有 2:没有
     */
    public static String setStatus(Context context, String vlue) {
        // Maps "1" to is_you and "2" to is_meiyou; anything else, including "0", gives "".
        String valuetitle = "";

        if (vlue.isEmpty()) {
            return valuetitle;
        }
        if (vlue.equals("1")) {
            valuetitle = context.getString(R.string.is_you);
        } else if (vlue.equals("2")) {
            valuetitle = context.getString(R.string.is_meiyou);
        }
        return valuetitle;
    }

    /**
     * 1:有 2:没有
     */
    public static String setParmStatus(Context context, String vlue) {
        // Reverse of setStatus; the label must equal the current is_you or is_meiyou text exactly.
        String valuetitle = "";

        if (vlue.isEmpty()) {
            return valuetitle;
        }
        if (vlue.equals(context.getString(R.string.is_you))) {
            valuetitle = "1";
        } else if (vlue.equals(context.getString(R.string.is_meiyou))) {
            valuetitle = "2";
        }
        return valuetitle;
    }

    /**
     * "1": "文盲",
     * "2": "大专",
     * "3": "本科",
     * "4": "研究生",
     * "5": "博士",
     * "6": "其他"
     */
    public static String setParmXueli(Context context, String vlue) {
        // Besides the localized education string, each branch accepts one fixed English word. So
        // "postgraduate" gives "4" and "other" gives "6" even when the app runs in another
        // language, while "junior college" gives "1" and "College" gives "2".
        String vluePrama = "";

        if (vlue.isEmpty()) {
            return vluePrama;
        }
        // String.equals is case sensitive, so "College" matches but "college" does not.
        if (vlue.equals(context.getString(R.string.education_wenmang)) || vlue.equals("junior college")) {
            vluePrama = "1";
        } else if (vlue.equals(context.getString(R.string.education_dazhuan)) || vlue.equals("College")) {
            vluePrama = "2";
        } else if (vlue.equals(context.getString(R.string.education_benke)) || vlue.equals("undergraduate")) {
            vluePrama = "3";
        } else if (vlue.equals(context.getString(R.string.education_yanjiusheng)) || vlue.equals("postgraduate")) {
            vluePrama = "4";
        } else if (vlue.equals(context.getString(R.string.education_boshi)) || vlue.equals("doctor")) {
            vluePrama = "5";
        } else if (vlue.equals(context.getString(R.string.education_qita)) || vlue.equals("other")) {
            vluePrama = "6";
        }
        return vluePrama;
    }

    /**
     * "1": "文盲",
     * "2": "大专",
     * "3": "本科",
     * "4": "研究生",
     * "5": "博士",
     * "6": "其他"
     */
    public static String setXueli(Context context, String vlue) {
        // Codes "1" to "6" map to the education_* strings from wenmang to qita, and unknown codes
        // give "". setParmXueli reverses this only under the same locale.
        String valuetitle = "";

        if (vlue.isEmpty()) {
            return valuetitle;
        }
        if (vlue.equals("1")) {
            valuetitle = context.getString(R.string.education_wenmang);
        } else if (vlue.equals("2")) {
            valuetitle = context.getString(R.string.education_dazhuan);
        } else if (vlue.equals("3")) {
            valuetitle = context.getString(R.string.education_benke);
        } else if (vlue.equals("4")) {
            valuetitle = context.getString(R.string.education_yanjiusheng);
        } else if (vlue.equals("5")) {
            valuetitle = context.getString(R.string.education_boshi);
        } else if (vlue.equals("6")) {
            valuetitle = context.getString(R.string.education_qita);
        }
        return valuetitle;
    }


    /**
     * 空值返回“未填写”，未知值返回空串
     */
    public static String setjihunshijian(Context context, String vlue) {
        // Codes start at "0" here rather than "1", so "0", "1" and "2" give tohunyin1 to
        // tohunyin3.
        String valuetitle = "";

        if (!vlue.isEmpty()) {
            if (vlue.equals("0")) {
                return context.getResources().getString(R.string.tohunyin1);
            } else if (vlue.equals("1")) {
                return context.getResources().getString(R.string.tohunyin2);
            } else if (vlue.equals("2")) {
                return context.getResources().getString(R.string.tohunyin3);
            }
        } else {
            return context.getResources().getString(R.string.weitianxie);
        }

        return valuetitle;
    }

    /**
     * Reverse of setjihunshijian. Empty input gives "", and passing back the weitianxie text also
     * gives "", since no branch matches it.
     */
    public static String setParmjihunshijian(Context context, String vlue) {
        String valuetitle = "";

        if (vlue.isEmpty()) {
            return valuetitle;
        }
        if (vlue.equals(context.getResources().getString(R.string.tohunyin1))) {
            valuetitle = "0";
        } else if (vlue.equals(context.getResources().getString(R.string.tohunyin2))) {
            valuetitle = "1";
        } else if (vlue.equals(context.getResources().getString(R.string.tohunyin3))) {
            valuetitle = "2";
        }
        return valuetitle;
    }
}
