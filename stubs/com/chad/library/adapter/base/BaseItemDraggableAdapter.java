// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (com.chad.library.adapter.base).
package com.chad.library.adapter.base;

import java.util.List;

/**
 * The adapter base that the draggable lists use; the app turns no dragging on, so its rows
 * behave as in BaseQuickAdapter.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
