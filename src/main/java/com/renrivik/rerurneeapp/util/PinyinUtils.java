package com.renrivik.rerurneeapp.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Latin spelling of names for sorting and searching: Chinese characters become pinyin, and kana
 * and hangul their romanization (ICU's transliterator of the platform), e.g. "中国" -> "zhongguo".
 */
public class PinyinUtils {

    private static Transliterator sTransliterator;

    /**
     * The spelling in lower case without spaces or tone marks.
     */
    public static synchronized String getPinYin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII");
        }
        return sTransliterator.transliterate(text).replaceAll("\\s+", "").toLowerCase(Locale.US);
    }

    /**
     * The first letter of the spelling in upper case, or "#" when it is no letter A-Z.
     */
    public static String getFirstSpell(String text) {
        final String spell = getPinYin(text);
        if (spell.isEmpty()) {
            return "#";
        }
        final String first = spell.substring(0, 1).toUpperCase(Locale.US);
        return first.matches("[A-Z]") ? first : "#";
    }
}
