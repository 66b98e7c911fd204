/*
 * A single-line, centred, padded TextView title that switches its text colour between two stored
 * colours on select and deselect, and reports the measured width of its text so an indicator can
 * span the text alone. Both colours start as 0, which is transparent, until set.
 */
package com.renrivik.common.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.renrivik.common.widget.magicindicator.buildins.UIUtil;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title that shows its text in the selected colour while its page is selected.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public int getContentWidth() {
        CharSequence text = getText();
        if (text == null) {
            return 0;
        }
        // Measures the whole text with the view's paint, without padding or ellipsizing, so on a
        // truncated title it can be wider than the visible text.
        return (int) getPaint().measureText(text.toString());
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
