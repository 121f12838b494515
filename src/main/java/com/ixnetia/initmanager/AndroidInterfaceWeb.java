/*
 * Bridges calls from the web page into native code: the page calls goPay or goLogin on the
 * registered object, each logs its comma-separated argument and hands it unchanged to the callback
 * on the activity's UI thread.
 */
package com.ixnetia.initmanager;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/**
 * H5页面通过 slifeJsAgent 调用的原生方法
 */
public class AndroidInterfaceWeb {

    private final String TAG = "冰狐SDK";

    private Activity mActivity;
    private WebJsInterfaceCallback mCallback;

    public AndroidInterfaceWeb(AgentWeb agent, Activity activity, WebJsInterfaceCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * H5调起支付，参数逗号分隔
     */
    @JavascriptInterface
    public void goPay(final String para) {
        Log.d(TAG, "H5调起支付：" + para);
        // JavaScript interface methods run off the main thread, so the callback is posted to the
        // UI thread and runs later unless the caller is already on it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.goPay(para);
            }
        });
    }

    /**
     * H5上传角色信息，参数逗号分隔
     */
    @JavascriptInterface
    public void goLogin(final String para) {
        Log.d(TAG, "H5上传角色：" + para);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.goLogin(para);
            }
        });
    }

    public interface WebJsInterfaceCallback {
        void goPay(String para);

        void goLogin(String para);
    }
}
