package com.renrivik.rerurneeapp.util;

/**
 * Turns Chinese text into its pinyin, for the letter index of a list.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of the text in lower case without spaces, e.g. "美国" -> "meiguo". Letters and
     * digits stay as they are (lower case).
     */
    public String getSelling(String chinese) {
        return PinyinUtils.getPinYin(chinese);
    }
}
