/*
 * Stand-in: a small working replacement for AgentWeb over android.webkit.WebView, not served here;
 * one class is builder, web creator and JavaScript interface holder. Taken and not acted on: the
 * indicator, security type, other-page way, unknown-URL interception and error layout's click id.
 */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private ViewGroup mParent;
    private ViewGroup.LayoutParams mLayoutParams;
    private WebChromeClient mWebChromeClient;
    private WebViewClient mWebViewClient;
    private int mErrorLayout;
    private IWebLayout mWebLayout;

    public static AgentWeb with(Activity activity) {
        return new AgentWeb();
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        mParent = parent;
        mLayoutParams = layoutParams;
        return this;
    }

    public AgentWeb useDefaultIndicator() {
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient webChromeClient) {
        mWebChromeClient = webChromeClient;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient webViewClient) {
        mWebViewClient = webViewClient;
        return this;
    }

    public AgentWeb setMainFrameErrorView(int errorLayout, int clickId) {
        mErrorLayout = errorLayout;
        return this;
    }

    public AgentWeb setSecurityType(SecurityType securityType) {
        return this;
    }

    public AgentWeb setWebLayout(IWebLayout webLayout) {
        mWebLayout = webLayout;
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        return this;
    }

    public AgentWeb createAgentWeb() {
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        // Every call adds the layout to the parent again, so a second go on one instance throws
        // since the layout already has a parent; AgentWeb adds its view once when built and go
        // only loads the URL.
        mParent.addView(mWebLayout.getLayout(), mLayoutParams);
        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(mWebChromeClient);
        // Only these three callbacks reach the client given to setWebViewClient, unlike AgentWeb,
        // which passes that client every WebViewClient callback such as onPageFinished.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return mWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mWebViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                mWebViewClient.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    mWebLayout.getLayout().setVisibility(View.GONE);
                    mParent.addView(LayoutInflater.from(mParent.getContext()).inflate(mErrorLayout, mParent, false), mLayoutParams);
                }
            }
        });
        webView.loadUrl(url);
        return this;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return mWebLayout.getWebView();
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    public void addJavaObject(String name, Object object) {
        getWebView().addJavascriptInterface(object, name);
    }
}
