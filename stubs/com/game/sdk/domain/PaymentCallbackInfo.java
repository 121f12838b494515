// Stand-in for the HuoSDK sign-in and billing service (see HuosdkManager).
package com.game.sdk.domain;

/** what a paid order answers; the stand-in carries nothing in it */
public class PaymentCallbackInfo {
}
