/*
 * Keeps the clear icon in the end compound-drawable slot, swapping it in and out as focus and text
 * change. An ACTION_UP inside the icon's band clears the text. init picks and sizes the icon once.
 * Every later change goes through setClearIconVisible, which leaves the start, top and bottom
 * drawables as they are.
 */
package com.renrivik.jo3.core.weigt;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit field that shows a clear icon at its end while it has focus and text; tapping the icon
 * empties the field. The icon is the end drawable given in the layout, or the platform's clear icon.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of the relative drawables is the end slot, so a drawable set there in the layout
        // becomes the clear icon.
        Drawable drawable = getCompoundDrawablesRelative()[2];
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (drawable != null) {
            // A square 1.2 times the text size: 20 px text gives a 24 px icon.
            int size = (int) (getTextSize() * 1.2f);
            drawable.setBounds(0, 0, size, size);
        }
        mClearDrawable = drawable;
        // The end slot still holds the layout's drawable here; this call removes it unless the
        // field already has focus and text.
        setClearIconVisible(hasFocus() && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = visible ? mClearDrawable : null;
        // The drawables are reset only when the end slot really changes, so typing while the icon
        // stays visible doesn't set them again on each character.
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called by the super constructor, before init has run.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only when the finger lifts while the clear icon is showing; other events, or a
        // hidden icon, go to the normal handling.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mClearDrawable != null
                && getCompoundDrawablesRelative()[2] == mClearDrawable) {
            int iconWidth = mClearDrawable.getBounds().width();
            boolean onIcon;
            // The icon sits at the end edge, so the hit band is measured from the left padding in
            // right-to-left layouts and from the right padding otherwise. For example, width 400,
            // right padding 16 and icon 24 make any x of 360 or more count.
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                onIcon = event.getX() <= getPaddingLeft() + iconWidth;
            } else {
                onIcon = event.getX() >= getWidth() - getPaddingRight() - iconWidth;
            }
            if (onIcon) {
                setText("");
                // Returning true keeps the tap from also reaching the normal edit handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
