package com.renrivik.common.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose android:maxLength counts a character outside Latin-1 (such as a Chinese
 * character) as two, so the limit fits the width the text takes.
 */
public class NumLimitEditText extends AppCompatEditText {

    public NumLimitEditText(Context context) {
        this(context, null);
    }

    public NumLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        int maxLength = a.getInt(0, -1);
        a.recycle();
        if (maxLength >= 0) {
            // Replaces the plain length filter that TextView installs for android:maxLength.
            setFilters(new InputFilter[]{new WeightedLengthFilter(maxLength)});
        }
    }

    static int weight(char c) {
        return c < 0x100 ? 1 : 2;
    }

    static int weightOf(CharSequence s, int start, int end) {
        int total = 0;
        for (int i = start; i < end; i++) {
            total += weight(s.charAt(i));
        }
        return total;
    }

    private static class WeightedLengthFilter implements InputFilter {
        private final int mMax;

        WeightedLengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int kept = weightOf(dest, 0, dest.length()) - weightOf(dest, dstart, dend);
            int room = mMax - kept;
            if (room <= 0) {
                return "";
            }
            if (weightOf(source, start, end) <= room) {
                return null;
            }
            int i = start;
            while (i < end && weight(source.charAt(i)) <= room) {
                room -= weight(source.charAt(i));
                i++;
            }
            // Do not cut a surrogate pair in half.
            if (i > start && Character.isHighSurrogate(source.charAt(i - 1))) {
                i--;
            }
            return source.subSequence(start, i);
        }
    }
}
