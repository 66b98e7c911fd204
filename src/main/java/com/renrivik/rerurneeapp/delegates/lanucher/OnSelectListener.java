package com.renrivik.rerurneeapp.delegates.lanucher;

/**
 * Callback of the single-choice lists in the sign-up steps: gets the text of the tapped item.
 */
public interface OnSelectListener {
    void select(String value);
}
