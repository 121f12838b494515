// Stand-in: part of the small AgentWeb replacement (see AgentWeb).
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    /** the view that holds the WebView and goes into the parent */
    ViewGroup getLayout();

    WebView getWebView();
}
