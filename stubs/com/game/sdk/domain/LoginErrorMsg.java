// Stand-in for the HuoSDK sign-in and billing service (see HuosdkManager).
package com.game.sdk.domain;

public class LoginErrorMsg {
    public String msg;

    public LoginErrorMsg(String msg) {
        this.msg = msg;
    }
}
