/*
 * Stand-in for the HuoSDK sign-in and billing service, not served here, so that the project's code runs.
 * Its own screens show nothing; what a player does there comes through login(memId, userToken) and
 * logout(type). Payment answers unpaid unless a test's own call setPaid(true).
 */
package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

import java.util.ArrayList;
import java.util.List;

public class HuosdkManager {

    private static final HuosdkManager instance = new HuosdkManager();

    private final List<OnLoginListener> loginListeners = new ArrayList<>();
    private final List<OnLogoutListener> logoutListeners = new ArrayList<>();
    private String memId;
    private boolean paid;

    public static HuosdkManager getInstance() {
        return instance;
    }

    public void setDirectLogin(boolean directLogin) {
    }

    public void setFloatInitXY(int x, int y) {
    }

    public void showLogin(boolean show) {
    }

    public void showFloatView() {
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        listener.initSuccess("200", "初始化成功");
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListeners.add(listener);
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListeners.add(listener);
    }

    public void login(String memId, String userToken) {
        boolean refused = memId == null || memId.isEmpty();
        if (!refused) {
            this.memId = memId;
        }
        LogincallBack back = new LogincallBack();
        back.mem_id = memId;
        back.user_token = userToken;
        for (OnLoginListener listener : loginListeners) {
            if (refused) {
                listener.loginError(new LoginErrorMsg("账号为空"));
            } else {
                listener.loginSuccess(back);
            }
        }
    }

    public void logout(int type) {
        boolean signedIn = memId != null;
        memId = null;
        for (OnLogoutListener listener : logoutListeners) {
            if (signedIn) {
                listener.logoutSuccess(type, "200", "退出成功");
            } else {
                listener.logoutError(type, "-1", "未登录");
            }
        }
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg("未支付"));
        }
    }

    public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        if (memId != null) {
            callBack.submitSuccess();
        } else {
            callBack.submitFail("未登录");
        }
    }

    public void recycle() {
        loginListeners.clear();
        logoutListeners.clear();
        memId = null;
    }
}
