// Stand-in for the easeui kit (com.hyphenate.easeui.utils): turns smiley codes into emoji.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * The chat kit writes smileys as text codes such as "[):]"; shown text gets the matching emoji.
 */
public class EaseSmileUtils {
    private static final String[][] SMILES = {
            {"[):]", "\uD83D\uDE0A"},
            {"[:D]", "\uD83D\uDE03"},
            {"[;)]", "\uD83D\uDE09"},
            {"[:-o]", "\uD83D\uDE2E"},
            {"[:p]", "\uD83D\uDE1B"},
            {"[(H)]", "\uD83D\uDE0E"},
            {"[:@]", "\uD83D\uDE21"},
            {"[:s]", "\uD83D\uDE15"},
            {"[:$]", "\uD83D\uDE33"},
            {"[:(]", "\uD83D\uDE1E"},
            {"[:'(]", "\uD83D\uDE22"},
            {"[:|]", "\uD83D\uDE10"},
            {"[(a)]", "\uD83D\uDE07"},
            {"[8o|]", "\uD83D\uDE2C"},
            {"[8-|]", "\uD83E\uDD13"},
            {"[+o(]", "\uD83E\uDD22"},
            {"[<o)]", "\uD83E\uDD73"},
            {"[|-)]", "\uD83D\uDE34"},
            {"[*-)]", "\uD83E\uDD14"},
            {"[:-#]", "\uD83E\uDD10"},
            {"[:-*]", "\uD83E\uDD2B"},
            {"[^o)]", "\uD83D\uDE12"},
            {"[8-)]", "\uD83D\uDE44"},
            {"[(|)]", "\u2764\uFE0F"},
            {"[(u)]", "\uD83D\uDC94"},
            {"[(S)]", "\uD83C\uDF19"},
            {"[(*)]", "\u2B50"},
            {"[(#)]", "\u2600\uFE0F"},
            {"[(R)]", "\uD83C\uDF08"},
            {"[({)]", "\uD83E\uDD17"},
            {"[(})]", "\uD83E\uDD17"},
            {"[(k)]", "\uD83D\uDC8B"},
            {"[(F)]", "\uD83C\uDF39"},
            {"[(W)]", "\uD83E\uDD40"},
            {"[(D)]", "\uD83C\uDF78"},
    };

    /**
     * This stub replaces each code with emoji characters, so the returned text's length differs
     * from the input's. The easeui kit keeps the code text and lays an ImageSpan with a smiley
     * picture over it.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        for (String[] smile : SMILES) {
            int start = builder.toString().indexOf(smile[0]);
            while (start >= 0) {
                builder.replace(start, start + smile[0].length(), smile[1]);
                start = builder.toString().indexOf(smile[0], start + smile[1].length());
            }
        }
        return builder;
    }
}
