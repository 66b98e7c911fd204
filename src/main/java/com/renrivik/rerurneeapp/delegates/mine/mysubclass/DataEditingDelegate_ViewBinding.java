/*
 * Connects a DataEditingDelegate to its inflated layout. The constructor looks up one
 * NumLimitEditText and thirteen TextViews in the source view and stores them in the delegate's
 * fields. It gives those thirteen TextViews, plus iv_back and btn_set, a click listener that
 * forwards to the delegate's onViewClicked. Each of the fifteen clickable views is also kept in a
 * private field so that unbind can later detach its listener without a second lookup. unbind may
 * run once after construction: it clears the delegate's view fields and every listener, and drops
 * the reference to the delegate.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.rerurneeapp.R;

public class DataEditingDelegate_ViewBinding implements Unbinder {
    /**
     * The delegate that receives the views; set in the constructor and nulled by unbind, which
     * treats null as the already-unbound state.
     */
    private DataEditingDelegate target;

    /**
     * Each of these fields holds one view that was given a click listener, in binding order, so
     * unbind can reach it; edNikeName has no such field because it gets no listener.
     */
    private View view2131362190;
    private View view2131361975;
    private View view2131362938;
    private View view2131362803;
    private View view2131362179;
    private View view2131362166;
    private View view2131362249;
    private View view2131362231;
    private View view2131362268;
    private View view2131362308;
    private View view2131362291;
    private View view2131362094;
    private View view2131362250;
    private View view2131362085;
    private View view2131361868;

    public DataEditingDelegate_ViewBinding(DataEditingDelegate target, View source) {
        this.target = target;

        // Reused for every lookup: each view is found once as a plain View, then cast, so the same
        // instance both fills the delegate's field and takes the listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view is not a NumLimitEditText; the quoted text names the field in that message.
        target.edNikeName = Utils.findRequiredViewAsType(source, R.id.ed_nike_name, "field 'edNikeName'", NumLimitEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_chusheng_riqi, "field 'tvChushengRiqi' and method 'onViewClicked'");
        target.tvChushengRiqi = Utils.castView(view, R.id.tv_chusheng_riqi, "field 'tvChushengRiqi'", TextView.class);
        view2131362190 = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until a runnable
        // posted to the view re-enables them, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All fifteen listeners call the same onViewClicked with the clicked view, so the
                // delegate must tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hgiht, "field 'tvHgiht' and method 'onViewClicked'");
        target.tvHgiht = Utils.castView(view, R.id.tv_hgiht, "field 'tvHgiht'", TextView.class);
        view2131361975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tizhong, "field 'tvTizhong' and method 'onViewClicked'");
        target.tvTizhong = Utils.castView(view, R.id.tv_tizhong, "field 'tvTizhong'", TextView.class);
        view2131362938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xingzuo, "field 'tvXingzuo' and method 'onViewClicked'");
        target.tvXingzuo = Utils.castView(view, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
        view2131362803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nianshouru, "field 'tvNianshouru' and method 'onViewClicked'");
        target.tvNianshouru = Utils.castView(view, R.id.tv_nianshouru, "field 'tvNianshouru'", TextView.class);
        view2131362179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_suozaidi, "field 'tvSuozaidi' and method 'onViewClicked'");
        target.tvSuozaidi = Utils.castView(view, R.id.tv_suozaidi, "field 'tvSuozaidi'", TextView.class);
        view2131362166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The lookup goes by the id liuxueguojia while the field is tvLiuxueguojia; the id and the
        // field name are matched only here, so both must stay as written.
        view = Utils.findRequiredView(source, R.id.liuxueguojia, "field 'tvLiuxueguojia' and method 'onViewClicked'");
        target.tvLiuxueguojia = Utils.castView(view, R.id.liuxueguojia, "field 'tvLiuxueguojia'", TextView.class);
        view2131362249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hunying_stutas, "field 'tvHunyingStutas' and method 'onViewClicked'");
        target.tvHunyingStutas = Utils.castView(view, R.id.tv_hunying_stutas, "field 'tvHunyingStutas'", TextView.class);
        view2131362231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhiye, "field 'tvZhiye' and method 'onViewClicked'");
        target.tvZhiye = Utils.castView(view, R.id.tv_zhiye, "field 'tvZhiye'", TextView.class);
        view2131362268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xinyang, "field 'xinyang' and method 'onViewClicked'");
        target.xinyang = Utils.castView(view, R.id.xinyang, "field 'xinyang'", TextView.class);
        view2131362308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinjiu, "field 'tvYinjiu' and method 'onViewClicked'");
        target.tvYinjiu = Utils.castView(view, R.id.tv_yinjiu, "field 'tvYinjiu'", TextView.class);
        view2131362291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xiyan, "field 'tvXiyan' and method 'onViewClicked'");
        target.tvXiyan = Utils.castView(view, R.id.tv_xiyan, "field 'tvXiyan'", TextView.class);
        view2131362094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zinv, "field 'tvZinv' and method 'onViewClicked'");
        target.tvZinv = Utils.castView(view, R.id.tv_zinv, "field 'tvZinv'", TextView.class);
        view2131362250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back and btn_set are looked up only to receive the listener; the delegate has no
        // field for them, so unbind only removes their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131362085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
        view2131361868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the following lines can still
        // clear the delegate's views.
        DataEditingDelegate target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the delegate's references to the layout, so later use of these fields in the
        // delegate fails with NullPointerException instead of touching a stale view.
        target.edNikeName = null;
        target.tvChushengRiqi = null;
        target.tvHgiht = null;
        target.tvTizhong = null;
        target.tvXingzuo = null;
        target.tvNianshouru = null;
        target.tvSuozaidi = null;
        target.tvLiuxueguojia = null;
        target.tvHunyingStutas = null;
        target.tvZhiye = null;
        target.xinyang = null;
        target.tvYinjiu = null;
        target.tvXiyan = null;
        target.tvZinv = null;

        // Removing each listener cuts the path from the view back to this object and the delegate,
        // so a click after unbind no longer reaches onViewClicked.
        view2131362190.setOnClickListener(null);
        view2131362190 = null;
        view2131361975.setOnClickListener(null);
        view2131361975 = null;
        view2131362938.setOnClickListener(null);
        view2131362938 = null;
        view2131362803.setOnClickListener(null);
        view2131362803 = null;
        view2131362179.setOnClickListener(null);
        view2131362179 = null;
        view2131362166.setOnClickListener(null);
        view2131362166 = null;
        view2131362249.setOnClickListener(null);
        view2131362249 = null;
        view2131362231.setOnClickListener(null);
        view2131362231 = null;
        view2131362268.setOnClickListener(null);
        view2131362268 = null;
        view2131362308.setOnClickListener(null);
        view2131362308 = null;
        view2131362291.setOnClickListener(null);
        view2131362291 = null;
        view2131362094.setOnClickListener(null);
        view2131362094 = null;
        view2131362250.setOnClickListener(null);
        view2131362250 = null;
        view2131362085.setOnClickListener(null);
        view2131362085 = null;
        view2131361868.setOnClickListener(null);
        view2131361868 = null;
    }
}
