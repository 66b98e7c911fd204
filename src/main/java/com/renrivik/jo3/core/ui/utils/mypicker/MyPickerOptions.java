/*
 * Picker library options extended with two public int fields; the constructor only forwards the
 * picker type.
 */
package com.renrivik.jo3.core.ui.utils.mypicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public class MyPickerOptions extends PickerOptions{
    public int topIconResId;
    public int backgroundId;

    public MyPickerOptions(int type) {
        super(type);
    }
}
