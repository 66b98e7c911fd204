/*
 * Collects picker settings into one MyPickerOptions made for the options-picker type. Each setter
 * writes one or more of its fields and returns the builder, so calls can be chained. The context
 * and the select listener come only from the constructor. build() passes the collected options to
 * a new MyOptonsPickerView.
 */
package com.renrivik.jo3.core.ui.utils.mypicker;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Builds a MyOptonsPickerView: the options picker's settings plus a top icon.
 */
public class MyPickerBuilder {
    private final MyPickerOptions mPickerOptions;

    public MyPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions = new MyPickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }

    public MyPickerBuilder setTitleText(String text) {
        mPickerOptions.textContentTitle = text;
        return this;
    }

    public MyPickerBuilder setSubmitText(String text) {
        mPickerOptions.textContentConfirm = text;
        return this;
    }

    public MyPickerBuilder setCancelText(String text) {
        mPickerOptions.textContentCancel = text;
        return this;
    }

    public MyPickerBuilder setContentTextSize(int size) {
        mPickerOptions.textSizeContent = size;
        return this;
    }

    public MyPickerBuilder setDividerColor(@ColorInt int color) {
        mPickerOptions.dividerColor = color;
        return this;
    }

    /**
     * Row indexes selected on the first and second wheels when the picker opens; the third wheel's
     * index is not touched here.
     */
    public MyPickerBuilder setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        return this;
    }

    public MyPickerBuilder setBgColor(@ColorInt int color) {
        mPickerOptions.bgColorWheel = color;
        return this;
    }

    public MyPickerBuilder setTitleBgColor(@ColorInt int color) {
        mPickerOptions.bgColorTitle = color;
        return this;
    }

    public MyPickerBuilder setTitleColor(@ColorInt int color) {
        mPickerOptions.textColorTitle = color;
        return this;
    }

    public MyPickerBuilder setCancelColor(@ColorInt int color) {
        mPickerOptions.textColorCancel = color;
        return this;
    }

    public MyPickerBuilder setSubmitColor(@ColorInt int color) {
        mPickerOptions.textColorConfirm = color;
        return this;
    }

    public MyPickerBuilder setTextColorCenter(@ColorInt int color) {
        mPickerOptions.textColorCenter = color;
        return this;
    }

    /**
     * true: only the selected row shows the label; false: every row carries it.
     */
    public MyPickerBuilder isCenterLabel(boolean isCenterLabel) {
        mPickerOptions.isCenterLabel = isCenterLabel;
        return this;
    }

    /**
     * Colour that dims the screen behind the picker (its alpha is the amount).
     */
    public MyPickerBuilder setBackgroundId(int backgroundId) {
        // The same colour goes into both backgroundId and outSideColor, so whichever field the
        // picker reads gives the dimming; e.g. 0x66000000 dims with alpha 0x66, about 40%.
        mPickerOptions.backgroundId = backgroundId;
        mPickerOptions.outSideColor = backgroundId;
        return this;
    }

    /**
     * All three labels are replaced at once, so pass the current value for any wheel whose label
     * should stay.
     */
    public MyPickerBuilder setLabels(String label1, String label2, String label3) {
        mPickerOptions.label1 = label1;
        mPickerOptions.label2 = label2;
        mPickerOptions.label3 = label3;
        return this;
    }

    /**
     * An icon shown above the picker's title bar.
     */
    public MyPickerBuilder setTopIcon(@DrawableRes int resId) {
        // MyOptonsPickerView adds the icon only for a non-zero id, so 0 leaves the picker without
        // one.
        mPickerOptions.topIconResId = resId;
        return this;
    }

    /**
     * The element type is chosen at the call site; nothing in the builder ties it to the data
     * later given to the view.
     */
    public <T> MyOptonsPickerView<T> build() {
        return new MyOptonsPickerView<>(mPickerOptions);
    }
}
