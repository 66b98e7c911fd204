// Stand-in for the Android-PickerView library (com.bigkoo.pickerview).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * A dialog at the bottom of the screen: a bar with cancel, title and confirm, over a row of wheels.
 */
public abstract class BasePickerView {
    protected PickerOptions mPickerOptions;
    protected Context context;
    protected Dialog dialog;
    protected LinearLayout rootView;
    protected LinearLayout titleBar;
    protected LinearLayout wheelsRow;
    protected TextView tvTitle;
    protected TextView btnCancel;
    protected TextView btnSubmit;

    public BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    /** Adds the wheels to the row; called once, when the dialog is built. */
    protected abstract void initWheels(LinearLayout wheelsRow);

    /** What the confirm button does: hands the choice to the listener. */
    public abstract void returnData();

    /** Called once after the views are built and before the dialog first shows. */
    protected void onViewsCreated(LinearLayout root, LinearLayout titleBar, TextView title) {
    }

    protected void buildIfNeeded() {
        if (dialog != null) {
            return;
        }
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(mPickerOptions.bgColorWheel);

        titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        int pad = dp(12);
        titleBar.setPadding(pad, pad, pad, pad);

        btnCancel = new TextView(context);
        btnCancel.setText(mPickerOptions.textContentCancel);
        btnCancel.setTextColor(mPickerOptions.textColorCancel);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setText(mPickerOptions.textContentTitle);
        tvTitle.setTextColor(mPickerOptions.textColorTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        tvTitle.setGravity(Gravity.CENTER);

        btnSubmit = new TextView(context);
        btnSubmit.setText(mPickerOptions.textContentConfirm);
        btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });

        titleBar.addView(btnCancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(btnSubmit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(mPickerOptions.dividerColor);
        rootView.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        wheelsRow = new LinearLayout(context);
        wheelsRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelsRow.setGravity(Gravity.CENTER);
        rootView.addView(wheelsRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initWheels(wheelsRow);

        // This stub always shows the picker in a Dialog. The library's BasePickerView, by default,
        // adds its views to the activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the alpha of outSideColor is used here, as the dialog's dim amount, so its red,
            // green and blue are ignored. The library instead paints the whole colour behind the
            // picker.
            if (mPickerOptions.outSideColor != -1) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(Color.alpha(mPickerOptions.outSideColor) / 255f);
            }
        }
        onViewsCreated(rootView, titleBar, tvTitle);
    }

    public void show() {
        buildIfNeeded();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A wheel (and, with a centre label, the label beside it) added to the row. */
    protected NumberPicker addWheel(LinearLayout row, String centerLabel) {
        // Each column is an android.widget.NumberPicker here, while the library draws its own
        // WheelView.
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextColor(mPickerOptions.textColorCenter);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        picker.setBackgroundColor(mPickerOptions.bgColorWheel);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mPickerOptions.isCenterLabel && centerLabel != null && centerLabel.length() > 0) {
            // A centre label becomes a fixed TextView beside the wheel, whereas the library draws
            // the label on the selected row inside the wheel.
            TextView label = new TextView(context);
            label.setText(centerLabel);
            label.setTextColor(mPickerOptions.textColorCenter);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
            row.addView(label, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            picker.setTag(label);
        }
        return picker;
    }

    /** Fills a wheel with the items' texts; an empty or null list hides the wheel. */
    protected void setWheelItems(NumberPicker picker, List<?> items, String label, int selected, boolean cyclic) {
        boolean visible = items != null && !items.isEmpty();
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (picker.getTag() instanceof View) {
            ((View) picker.getTag()).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        String[] texts;
        if (visible) {
            boolean perItemLabel = !mPickerOptions.isCenterLabel && label != null;
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i)) + (perItemLabel ? label : "");
            }
        } else {
            texts = new String[]{""};
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    protected int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
