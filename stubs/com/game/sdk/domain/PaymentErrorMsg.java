// Stand-in for the HuoSDK sign-in and billing service (see HuosdkManager).
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public String msg;

    public PaymentErrorMsg(String msg) {
        this.msg = msg;
    }
}
