// Stand-in for the HuoSDK sign-in and billing service (see HuosdkManager).
package com.game.sdk.domain;

public class LogincallBack {
    public String mem_id;
    public String user_token;
}
