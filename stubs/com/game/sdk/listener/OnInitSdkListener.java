// Stand-in for the HuoSDK sign-in and billing service (see HuosdkManager).
package com.game.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
