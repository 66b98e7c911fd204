// Stand-in for the Android-PickerView library (com.bigkoo.pickerview).
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Everything a picker dialog is built from. The builders fill it, the views read it.
 */
public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public int type;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public String textContentConfirm = "Confirm";
    public String textContentCancel = "Cancel";
    public String label1, label2, label3;

    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    // colour of the dimmed window behind the dialog; -1 keeps the dialog's own dim
    public int outSideColor = -1;

    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;

    public boolean isCenterLabel = true;
    public boolean cancelable = true;
    public boolean cyclic1, cyclic2, cyclic3;
    public int option1, option2, option3;

    // year, month, day, hours, minutes, seconds
    public boolean[] timeType = new boolean[]{true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public boolean cyclic;
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;

    public PickerOptions(int type) {
        this.type = type;
    }
}
