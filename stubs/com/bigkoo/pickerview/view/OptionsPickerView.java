// Stand-in for the Android-PickerView library (com.bigkoo.pickerview).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * One to three option wheels. With setPicker the later columns depend on the earlier choice;
 * with setNPicker the columns are independent.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Linked;
    private List<List<List<T>>> options3Linked;
    private List<T> options2Items;
    private List<T> options3Items;
    private boolean linked = true;

    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * This three-level setPicker is private here; in the library it is public.
     */
    private void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.linked = true;
        this.options1Items = options1Items;
        this.options2Linked = options2Items;
        this.options3Linked = options3Items;
        refreshWheels();
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.linked = false;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refreshWheels();
    }

    /**
     * Only the first two columns can be preset here; the library's view also has overloads taking
     * one or three indexes.
     */
    public void setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        refreshWheels();
    }

    @Override
    protected void initWheels(LinearLayout wheelsRow) {
        wheel1 = addWheel(wheelsRow, mPickerOptions.label1);
        wheel2 = addWheel(wheelsRow, mPickerOptions.label2);
        wheel3 = addWheel(wheelsRow, mPickerOptions.label3);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) {
                    setWheelItems(wheel2, column2(newVal), mPickerOptions.label2, 0, mPickerOptions.cyclic2);
                    setWheelItems(wheel3, column3(newVal, 0), mPickerOptions.label3, 0, mPickerOptions.cyclic3);
                }
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) {
                    setWheelItems(wheel3, column3(wheel1.getValue(), newVal), mPickerOptions.label3, 0, mPickerOptions.cyclic3);
                }
            }
        });
        refreshWheels();
    }

    private void refreshWheels() {
        if (wheel1 == null) {
            return;
        }
        setWheelItems(wheel1, options1Items, mPickerOptions.label1, mPickerOptions.option1, mPickerOptions.cyclic1);
        int first = wheel1.getValue();
        setWheelItems(wheel2, column2(first), mPickerOptions.label2, mPickerOptions.option2, mPickerOptions.cyclic2);
        setWheelItems(wheel3, column3(first, wheel2.getValue()), mPickerOptions.label3, mPickerOptions.option3, mPickerOptions.cyclic3);
    }

    private List<T> column2(int first) {
        if (!linked) {
            return options2Items;
        }
        if (options2Linked == null || first < 0 || first >= options2Linked.size()) {
            return null;
        }
        return options2Linked.get(first);
    }

    private List<T> column3(int first, int second) {
        if (!linked) {
            return options3Items;
        }
        if (options3Linked == null || first < 0 || first >= options3Linked.size()) {
            return null;
        }
        List<List<T>> byFirst = options3Linked.get(first);
        if (byFirst == null || second < 0 || second >= byFirst.size()) {
            return null;
        }
        return byFirst.get(second);
    }

    /** The chosen index of each column (0 for a column that isn't shown). */
    private int[] getCurrentItems() {
        if (wheel1 == null) {
            return new int[]{mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3};
        }
        return new int[]{
                wheel1.getVisibility() == View.VISIBLE ? wheel1.getValue() : 0,
                wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0,
                wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0};
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] items = getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], btnSubmit);
        }
    }
}
