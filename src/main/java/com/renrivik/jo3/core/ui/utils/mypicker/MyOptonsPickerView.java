/*
 * Shows the options picker and, when its options carry a non-zero top icon resource, puts that
 * icon at the top of the picker's root layout while the views are built. The options object is
 * kept with its own type so the view hook can read the icon field.
 */
package com.renrivik.jo3.core.ui.utils.mypicker;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * The options picker with the top icon of MyPickerOptions shown above its title bar.
 */
public class MyOptonsPickerView<T> extends OptionsPickerView<T> {
    private final MyPickerOptions mMyPickerOptions;

    public MyOptonsPickerView(MyPickerOptions options) {
        super(options);
        mMyPickerOptions = options;
    }

    @Override
    protected void onViewsCreated(LinearLayout root, LinearLayout titleBar, TextView title) {
        super.onViewsCreated(root, titleBar, title);
        if (mMyPickerOptions.topIconResId != 0) {
            ImageView icon = new ImageView(root.getContext());
            icon.setImageResource(mMyPickerOptions.topIconResId);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // 8 dp turned into pixels, with the cast dropping any fraction: density 2.0 gives 16
            // px, density 1.33 gives 10.64, so 10 px.
            int margin = (int) (8 * root.getResources().getDisplayMetrics().density);
            lp.topMargin = margin;
            icon.setLayoutParams(lp);
            // Index 0 puts the icon before every child already in the root, so it sits above the
            // title bar.
            root.addView(icon, 0);
        }
    }
}
