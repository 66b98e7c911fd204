package com.renrivik.rerurneeapp.util;

/**
 * Length of a nickname as the limit counts it: a Chinese (wide) character counts 1, any other
 * character half, rounded up. So 4 Chinese characters or 8 letters both give 4.
 */
public class EditTextFormated {

    public static int getLength(String text) {
        if (text == null) {
            return 0;
        }
        int halves = 0;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            halves += isWide(c) ? 2 : 1;
        }
        return (halves + 1) / 2;
    }

    private static boolean isWide(char c) {
        final Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.HIRAGANA
                || block == Character.UnicodeBlock.KATAKANA
                || block == Character.UnicodeBlock.HANGUL_SYLLABLES;
    }
}
