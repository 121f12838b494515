// Stand-in for the HuoSDK sign-in and billing service (see HuosdkManager).
package com.game.sdk.listener;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;

public interface OnLoginListener {
    void loginSuccess(LogincallBack back);

    void loginError(LoginErrorMsg msg);
}
