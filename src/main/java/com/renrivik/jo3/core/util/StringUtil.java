package com.renrivik.jo3.core.util;

/**
 * Text helpers.
 */
public class StringUtil {

    private static final String CHINESE_MARKS = "，。！？：；“”‘’（）【】《》、～　";
    private static final String ENGLISH_MARKS = ",.!?:;\"\"''()[]<>,~ ";

    /**
     * Turns Chinese (full-width) punctuation into the English marks, e.g. "你好，世界！" ->
     * "你好,世界!". Other characters stay as they are.
     */
    public static String cToe(String str) {
        if (str == null) {
            return null;
        }
        final StringBuilder builder = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            final char c = str.charAt(i);
            final int index = CHINESE_MARKS.indexOf(c);
            builder.append(index >= 0 ? ENGLISH_MARKS.charAt(index) : c);
        }
        return builder.toString();
    }
}
