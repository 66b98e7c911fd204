// Stand-in for the Android-PickerView library (com.bigkoo.pickerview).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hours, minutes and seconds (those that the type enables),
 * kept inside the start and end dates.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar start;
    private Calendar end;
    private Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    private String label(int index) {
        switch (index) {
            case 0:
                return mPickerOptions.labelYear;
            case 1:
                return mPickerOptions.labelMonth;
            case 2:
                return mPickerOptions.labelDay;
            case 3:
                return mPickerOptions.labelHours;
            case 4:
                return mPickerOptions.labelMinutes;
            default:
                return mPickerOptions.labelSeconds;
        }
    }

    @Override
    protected void initWheels(LinearLayout wheelsRow) {
        // The bounds and the starting date are read from the options once, when the dialog is
        // first built. The library's view also has a setDate method to move the wheels later,
        // which this stub lacks.
        start = mPickerOptions.startDate != null ? (Calendar) mPickerOptions.startDate.clone() : null;
        end = mPickerOptions.endDate != null ? (Calendar) mPickerOptions.endDate.clone() : null;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, 0, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        current = mPickerOptions.date != null ? (Calendar) mPickerOptions.date.clone() : Calendar.getInstance();
        clamp(current);

        for (int i = 0; i < 6; i++) {
            final int index = i;
            final String label = label(i);
            NumberPicker wheel = addWheel(wheelsRow, label);
            boolean shown = mPickerOptions.timeType == null || (i < mPickerOptions.timeType.length && mPickerOptions.timeType[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (wheel.getTag() instanceof View) {
                ((View) wheel.getTag()).setVisibility(shown ? View.VISIBLE : View.GONE);
            }
            if (!mPickerOptions.isCenterLabel && label != null) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return (index == 1 ? value + 1 : value) + label;
                    }
                });
            } else if (index == 1) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return String.valueOf(value + 1);
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (index == 2) {
                        current.set(Calendar.DAY_OF_MONTH, newVal);
                    } else {
                        // keep the day valid while the year or month moves
                        int day = current.get(Calendar.DAY_OF_MONTH);
                        current.set(Calendar.DAY_OF_MONTH, 1);
                        current.set(FIELDS[index], newVal);
                        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    clamp(current);
                    updateWheels();
                }
            });
            wheels[i] = wheel;
        }
        updateWheels();
    }

    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private boolean sameUpTo(Calendar a, Calendar b, int fieldIndex) {
        for (int i = 0; i <= fieldIndex; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    /** Sets each wheel's range from the bounds and the fields before it, then its value. */
    private void updateWheels() {
        for (int i = 0; i < 6; i++) {
            int min;
            int max;
            if (i == 0) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else {
                min = current.getActualMinimum(FIELDS[i]);
                max = current.getActualMaximum(FIELDS[i]);
                if (sameUpTo(current, start, i - 1)) {
                    min = start.get(FIELDS[i]);
                }
                if (sameUpTo(current, end, i - 1)) {
                    max = end.get(FIELDS[i]);
                }
            }
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(current.get(FIELDS[i]));
            wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar chosen;
        if (current != null) {
            chosen = (Calendar) current.clone();
        } else {
            chosen = mPickerOptions.date != null ? (Calendar) mPickerOptions.date.clone() : Calendar.getInstance();
        }
        mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), btnSubmit);
    }
}
