/*
 * Turns a layout-based screen into one that shows a web page. LeftDelegate inflates and binds the
 * layout and runs onBindView first, so the WebView does not exist yet inside onBindView.
 * initWebView then finds or creates the WebView, configures it and starts loading. An empty remote
 * address, or a failed main-page load, switches once to the asset page; mShowingLocalPage then
 * blocks further fallbacks and back navigation in the web history. Pause and resume are passed to
 * the WebView, and it is torn down together with the view.
 */
package com.renrivik.rerurneeapp.basedelegates;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A screen showing a web page. The WebView is the view with id setWebViewLayout() in the layout
 * (or is put into that view when it is a plain container). It loads setWebInterUrl(); when that
 * page can't be loaded, the asset page setWebLocUrl() is shown instead. onLoadFinish runs each
 * time a page has finished loading.
 */
public abstract class BaseWebDelegate extends LeftDelegate {

    private static final String ASSET_ROOT = "file:///android_asset/";

    private WebView mWebView;
    /**
     * Set once the asset page has been chosen; onDestroyView resets it, so a recreated view can
     * fall back again.
     */
    private boolean mShowingLocalPage;

    public abstract String setWebInterUrl();

    public abstract String setWebLocUrl();

    public abstract int setWebViewLayout();

    public abstract void onLoadFinish(WebView view);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initWebView(rootView);
        return rootView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(View rootView) {
        // A WebView found in the layout is used as is; any other ViewGroup gets a new WebView that
        // fills it.
        final View target = rootView.findViewById(setWebViewLayout());
        if (target instanceof WebView) {
            mWebView = (WebView) target;
        } else if (target instanceof ViewGroup) {
            mWebView = new WebView(rootView.getContext());
            ((ViewGroup) target).addView(mWebView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            throw new IllegalStateException("setWebViewLayout() names no WebView or container in the layout");
        }
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // links open inside this page
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of images, scripts or frames inside the page are ignored; only a failed
                // page itself falls back.
                if (request.isForMainFrame()) {
                    showLocalPage();
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // before API 23 only this form is called, and only for the main page
                showLocalPage();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This also runs for the asset page, because it loads through the same client.
                onLoadFinish(view);
            }
        });

        final String url = setWebInterUrl();
        // With no remote address, the asset page loads straight away.
        if (TextUtils.isEmpty(url)) {
            showLocalPage();
        } else {
            mWebView.loadUrl(url);
        }
    }

    private void showLocalPage() {
        // The flag limits the fallback to one time, so an error while the asset page loads cannot
        // start it again; with no asset page, nothing is loaded in place of the failed one.
        if (mWebView == null || mShowingLocalPage || TextUtils.isEmpty(setWebLocUrl())) {
            return;
        }
        mShowingLocalPage = true;
        mWebView.loadUrl(ASSET_ROOT + setWebLocUrl());
    }

    /**
     * Back goes to the previous page of the web view first.
     */
    @Override
    public boolean onBackPressedSupport() {
        // On the asset page the history would lead back to the failed address, so back goes to the
        // screen's own handling instead.
        if (mWebView != null && mWebView.canGoBack() && !mShowingLocalPage) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.stopLoading();
            // A plain client replaces ours, so late callbacks cannot reach showLocalPage or
            // onLoadFinish for a destroyed view.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.destroy();
            mWebView = null;
        }
        mShowingLocalPage = false;
        super.onDestroyView();
    }
}
