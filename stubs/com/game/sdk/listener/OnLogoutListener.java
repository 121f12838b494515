// Stand-in for the HuoSDK sign-in and billing service (see HuosdkManager).
package com.game.sdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
