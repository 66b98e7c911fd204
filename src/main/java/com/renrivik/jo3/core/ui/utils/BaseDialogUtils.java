package com.renrivik.jo3.core.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * A dialog showing one layout. The constructor inflates the layout, hands its views to
 * convert(holder) to fill and wire, and shows the dialog, so callers only write convert().
 * convert() returns true when the caller shows the dialog itself later, false to show it now.
 */
public abstract class BaseDialogUtils<H extends BaseDialogUtils.Holder> extends Dialog {

    private final Activity mActivity;

    @SuppressWarnings("unchecked")
    public BaseDialogUtils(Activity context, @LayoutRes int layoutId) {
        super(context);
        this.mActivity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        final boolean showLater = convert((H) new Holder(contentView));
        if (!showLater && !context.isFinishing()) {
            show();
        }
    }

    protected abstract boolean convert(H holder);

    @Override
    public void show() {
        if (mActivity != null && mActivity.isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * The views of the dialog's layout, looked up once each.
     */
    public static class Holder {

        private final View mContentView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public Holder(View contentView) {
            this.mContentView = contentView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(@IdRes int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mContentView.findViewById(id);
                mViews.put(id, view);
            }
            return (T) view;
        }
    }
}
