/*
 * Supplies AgentWeb with a FrameLayout holding one WebView built at construction; the getters
 * return these same two views every time, so reloads keep one WebView.
 */
package com.ixnetia.initmanager.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * 承载游戏WebView的布局
 */
public class WebLayout implements IWebLayout {

    private final FrameLayout mLayout;
    private final WebView mWebView;

    public WebLayout(Activity activity) {
        mLayout = new FrameLayout(activity);
        mWebView = new WebView(activity);
        mLayout.addView(mWebView);
    }

    @Override
    public ViewGroup getLayout() {
        return mLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
