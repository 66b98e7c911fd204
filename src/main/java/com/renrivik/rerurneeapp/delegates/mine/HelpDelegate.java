/*
 * Help screen fragment: it supplies the delegate_help layout, has fourteen annotated views filled
 * in, and routes every tap on them through one click handler. Most taps push a WebDelegate built
 * from a title string resource and a fixed page address. The back arrow goes through the host
 * activity's back handling, and the feedback entry hands off to IntentUtils.
 * HelpDelegate_ViewBinding fills the annotated fields and forwards each click to onViewClicked.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.util.IntentUtils;

public class HelpDelegate extends LeftDelegate {

    Unbinder unbinder;
    /**
     * Each view field is assigned by HelpDelegate_ViewBinding and set back to null by its unbind,
     * so they hold views only between binding and unbinding.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_moeny)
    LinearLayout llMoeny;
    @BindView(R.id.ll_gongneng)
    LinearLayout llGongneng;
    @BindView(R.id.ll_gan)
    LinearLayout llGan;
    @BindView(R.id.ll_jianyi)
    LinearLayout llJianyi;
    @BindView(R.id.ll_zhinan)
    LinearLayout llZhinan;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.iv_pay)
    TextView ivPay;
    @BindView(R.id.iv_painzi)
    TextView ivPainzi;
    @BindView(R.id.iv_sousuo)
    TextView ivSousuo;
    @BindView(R.id.iv_liaotian)
    TextView ivLiaotian;
    @BindView(R.id.iv_sex)
    TextView ivSex;
    @BindView(R.id.iv_ban)
    TextView ivBan;
    @BindView(R.id.iv_fankui)
    TextView ivFankui;

    /**
     * LeftDelegate's contract takes an Object here; this screen hands back a layout resource id.
     */
    @Override
    public Object setLayout() {
        return R.layout.delegate_help;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

    }

    /**
     * Attaches an empty argument Bundle; nothing is put into it, so every instance starts the
     * same.
     */
    public static HelpDelegate newInstance() {
        Bundle args = new Bundle();
        HelpDelegate fragment = new HelpDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One handler serves all fourteen ids; an id listed here without a matching case below is
     * accepted but does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_moeny, R.id.ll_gongneng, R.id.ll_gan, R.id.ll_jianyi, R.id.ll_zhinan, R.id.ll_about, R.id.iv_pay, R.id.iv_painzi, R.id.iv_sousuo, R.id.iv_liaotian, R.id.iv_sex, R.id.iv_ban, R.id.iv_fankui})
    public void onViewClicked(View view) {
        // Returns without acting whenever ClickUtil.check reports true for this id, so that tap
        // opens nothing.
        if (ClickUtil.check(view.getId()))
            return;
        switch (view.getId()) {
            // Leaves through the activity's back handling rather than popping this fragment
            // directly.
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
            // Several ids share a page: ll_moeny, iv_pay, iv_painzi and iv_ban all load the page
            // numbered 1, and only ll_moeny titles it with help_payment.
            case R.id.ll_moeny:
                start(WebDelegate.newInstance(getString(R.string.help_payment), "https://api.appserver.example/api/html/problem/cn/1"));
                break;
            case R.id.iv_pay:
                start(WebDelegate.newInstance(getString(R.string.help_qa), "https://api.appserver.example/api/html/problem/cn/1"));
                break;
            // Fall-through: tapping ll_gongneng or iv_sex opens the identical page with the same
            // title.
            case R.id.ll_gongneng:
            case R.id.iv_sex:
                start(WebDelegate.newInstance(getString(R.string.help_qa), "https://api.appserver.example/api/html/problem/cn/2"));
                break;
            case R.id.ll_gan:
                start(WebDelegate.newInstance(getString(R.string.help_account), "https://api.appserver.example/api/html/problem/cn/3"));
                break;
            case R.id.iv_painzi:
                start(WebDelegate.newInstance(getString(R.string.help_qa), "https://api.appserver.example/api/html/problem/cn/1"));
                break;
            case R.id.iv_liaotian:
                start(WebDelegate.newInstance(getString(R.string.help_qa), "https://api.appserver.example/api/html/problem/cn/3"));
                break;
            case R.id.ll_jianyi:
                start(WebDelegate.newInstance(getString(R.string.help_product), "https://api.appserver.example/api/html/problem/cn/4"));
                break;
            case R.id.ll_zhinan:
                start(WebDelegate.newInstance(getString(R.string.help_cheaf), "https://fe.appserver.example/security/#/h5security"));
                break;

            case R.id.ll_about:
                start(WebDelegate.newInstance(getString(R.string.help_about), "https://api.appserver.example/api/app/about/en"));
                break;
            case R.id.iv_sousuo:
                start(WebDelegate.newInstance(getString(R.string.help_qa), "https://api.appserver.example/api/html/problem/cn/3"));
                break;
            case R.id.iv_ban:
                start(WebDelegate.newInstance(getString(R.string.help_qa), "https://api.appserver.example/api/html/problem/cn/1"));

                break;
            // The only entry that starts no fragment; it passes the host activity to IntentUtils
            // instead.
            case R.id.iv_fankui:
                IntentUtils.gotoFeedBack(getLifecycleActivity());
                break;
        }
    }
}
