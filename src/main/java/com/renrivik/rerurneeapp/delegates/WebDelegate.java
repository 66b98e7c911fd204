/*
 * Shows a web page inside a BaseWebDelegate screen with a title bar. newInstance stores the title
 * and url in the arguments bundle, and setWebInterUrl and onBindView read them back, so both need
 * those arguments set first. onLoadFinish hands the loaded WebView to an optional listener, and
 * the back icon sends a back press to the attached activity.
 */
package com.renrivik.rerurneeapp.delegates;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.BaseWebDelegate;

public class WebDelegate extends BaseWebDelegate {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null unless set through the three-argument newInstance or setPageLoadFinishListener;
     * onLoadFinish checks for null before calling it.
     */
    private IPageLoadFinishListener listener;
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the back icon can call onBackPressed on it.
        mActivity=activity;
    }

    //返回一个URL
    @Override
    public String setWebInterUrl() {
        // Reads the "url" key written by newInstance; a bundle without that key gives null.
        String url=getArguments().getString("url");
        return url;
    }

    @Override
    public void onLoadFinish(WebView view) {
        if(listener !=null){
            listener.onLoadFinish(view);
        }

    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_web;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        tvTitle.setText(getArguments().getString("title"));

    }

    @Override
    public String setWebLocUrl() {
        return "error.html";
    }

    @Override
    public int setWebViewLayout() {
        return R.id.web_only;
    }

    public static WebDelegate newInstance(String title, String url, IPageLoadFinishListener listener){
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putString("url",url);
        WebDelegate delegate=new WebDelegate();
        delegate.setArguments(bundle);
        delegate.setPageLoadFinishListener(listener);
        return delegate;
    }
    public static WebDelegate newInstance(String title, String url){
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putString("url",url);
        WebDelegate delegate=new WebDelegate();
        delegate.setArguments(bundle);

        return delegate;
    }
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Clicks for which ClickUtil.check returns true are dropped before the switch.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
            // Title clicks are bound but do nothing.
            case R.id.tv_title:
                break;
            default:
                break;
        }
    }

    public interface IPageLoadFinishListener{
        void onLoadFinish(WebView view);
    }

    public void setPageLoadFinishListener(IPageLoadFinishListener listener){

        this.listener=listener;
    }



}
