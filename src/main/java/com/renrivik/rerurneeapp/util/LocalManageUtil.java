package com.renrivik.rerurneeapp.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.renrivik.rerurneeapp.R;

import java.util.Locale;

/**
 * The app's language. The choice made in the language popup is kept by SPUtil as an int:
 * 0 follow the system, 1 English, 2 simplified Chinese, 3 Japanese, 4 Korean, 5 traditional
 * Chinese. Activities wrap their base context with setLocal so their resources use it.
 */
public class LocalManageUtil {

    public static final int LANGUAGE_AUTO = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_CN = 2;
    public static final int LANGUAGE_JA = 3;
    public static final int LANGUAGE_KO = 4;
    public static final int LANGUAGE_TW = 5;

    /**
     * The context with its configuration set to the chosen language.
     */
    public static Context setLocal(Context context) {
        final Locale locale = getSetLanguageLocale(context);
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    public static void saveSelectLanguage(Context context, int select) {
        SPUtil.getInstance(context).saveLanguage(select);
    }

    /**
     * The Locale of the chosen language; the system's when none was chosen.
     */
    public static Locale getSetLanguageLocale(Context context) {
        switch (SPUtil.getInstance(context).getSelectLanguage()) {
            case LANGUAGE_EN:
                return Locale.ENGLISH;
            case LANGUAGE_CN:
                return Locale.SIMPLIFIED_CHINESE;
            case LANGUAGE_JA:
                return Locale.JAPAN;
            case LANGUAGE_KO:
                return Locale.KOREA;
            case LANGUAGE_TW:
                return Locale.TRADITIONAL_CHINESE;
            default:
                return getSystemLocale();
        }
    }

    /**
     * The name of the language in use, as the language_* strings write it (e.g. "English").
     */
    public static String getSelectLanguage(Context context) {
        switch (convertLangToSelectLang(getLangAuto(getSetLanguageLocale(context)))) {
            case LANGUAGE_CN:
                return context.getString(R.string.language_cn);
            case LANGUAGE_JA:
                return context.getString(R.string.language_ja);
            case LANGUAGE_KO:
                return context.getString(R.string.language_ko);
            case LANGUAGE_TW:
                return context.getString(R.string.language_tw);
            default:
                return context.getString(R.string.language_en);
        }
    }

    /**
     * The locale that the context's resources use.
     */
    public static Locale getLocaleByContext(Context context) {
        final LocaleList locales = context.getResources().getConfiguration().getLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    /**
     * The app's language code for a locale: "cn", "tw", "ja", "ko", and "en" for all others.
     * Chinese written in traditional script (Taiwan, Hong Kong, Macao or "Hant") is "tw".
     */
    public static String getLangAuto(Locale locale) {
        final String language = locale.getLanguage();
        if ("zh".equals(language)) {
            final String country = locale.getCountry();
            if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return "tw";
            }
            return "cn";
        }
        if ("ja".equals(language)) {
            return "ja";
        }
        if ("ko".equals(language)) {
            return "ko";
        }
        return "en";
    }

    public static int convertLangToSelectLang(String lang) {
        if ("cn".equals(lang)) {
            return LANGUAGE_CN;
        } else if ("ja".equals(lang)) {
            return LANGUAGE_JA;
        } else if ("ko".equals(lang)) {
            return LANGUAGE_KO;
        } else if ("tw".equals(lang)) {
            return LANGUAGE_TW;
        }
        return LANGUAGE_EN;
    }

    private static Locale getSystemLocale() {
        final LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }
}
