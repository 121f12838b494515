// Stand-in for the HuoSDK sign-in and billing service (see HuosdkManager).
package com.game.sdk.domain;

/** the stand-in keeps nothing of the order */
public class CustomPayParam {
    public void setCp_order_id(String cp_order_id) {}
    public void setProduct_price(float product_price) {}
    public void setProduct_count(int product_count) {}
    public void setProduct_id(String product_id) {}
    public void setProduct_name(String product_name) {}
    public void setProduct_desc(String product_desc) {}
    public void setExchange_rate(int exchange_rate) {}
    public void setCurrency_name(String currency_name) {}
    public void setExt(String ext) {}
    public void setRoleinfo(RoleInfo roleinfo) {}
}
