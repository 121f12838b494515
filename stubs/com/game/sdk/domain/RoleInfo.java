// Stand-in for the HuoSDK sign-in and billing service (see HuosdkManager).
package com.game.sdk.domain;

/** the stand-in keeps nothing of the role */
public class RoleInfo {
    public void setRole_type(int role_type) {}
    public void setServer_id(String server_id) {}
    public void setServer_name(String server_name) {}
    public void setRole_id(String role_id) {}
    public void setRole_name(String role_name) {}
    public void setParty_name(String party_name) {}
    public void setRole_level(int role_level) {}
    public void setRole_vip(int role_vip) {}
    public void setRole_balence(float role_balence) {}
    public void setRolelevel_ctime(String rolelevel_ctime) {}
    public void setRolelevel_mtime(String rolelevel_mtime) {}
}
