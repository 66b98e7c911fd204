/*
 * Keeps its own copy of the items. A tap on an enabled spinner with items builds a new ListView of
 * the items' String.valueOf texts and shows it in a focusable popup below the view, as wide as the
 * view. Picking a row shows that text, closes the popup and passes the row position and the
 * original item to the listener. setItems clears the shown text, so an old pick is not shown
 * beside a new list.
 */
package com.renrivik.common.widget.materialspinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that opens a drop-down list of items when tapped. The picked item is shown as the
 * text and reported to the listener. Nothing is shown until the first pick (the layout's hint
 * shows meanwhile).
 */
public class MaterialSpinner extends TextView {
    /**
     * Filled by addAll in setItems, so later changes to the caller's list do not reach this copy.
     */
    private final List<Object> mItems = new ArrayList<>();
    private OnItemSelectedListener mOnItemSelectedListener;
    private PopupWindow mPopupWindow;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        // Taps while disabled or with no items do nothing.
        setOnClickListener(v -> {
            if (isEnabled() && !mItems.isEmpty()) {
                expand();
            }
        });
    }

    public <T> void setItems(List<T> items) {
        mItems.clear();
        mItems.addAll(items);
        // Empty text lets the layout's hint show until the next pick.
        setText("");
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    private void expand() {
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        List<String> texts = new ArrayList<>();
        for (Object item : mItems) {
            // String.valueOf turns a null item into the text "null" instead of failing.
            texts.add(String.valueOf(item));
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mItems directly, because the rows were built from
                // mItems in the same order.
                Object item = mItems.get(position);
                setText(String.valueOf(item));
                // The popup closes before the listener runs.
                mPopupWindow.dismiss();
                if (mOnItemSelectedListener != null) {
                    // The listener is used as a raw type, so the item is passed without a type
                    // check and its T must match the items' type.
                    mOnItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, item);
                }
            }
        });
        // Width is at least 1 pixel because the view may not be laid out yet; the last argument
        // makes the popup focusable, so it takes input while open.
        mPopupWindow = new PopupWindow(listView, Math.max(getWidth(), 1), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with the background set next, a touch outside the popup closes it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.showAsDropDown(this);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
