/*
 * Base for channel SDKs; the launch screen calls initChannel before init, passing its activity and
 * a parameter map.
 */
package com.ixnetia.initmanager.parse.channel;

import android.app.Activity;

import java.util.HashMap;

/**
 * 渠道的基类，每个渠道SDK继承它
 */
public abstract class Channel {

    /**
     * 渠道自身的初始化
     */
    protected abstract void initChannel();

    /**
     * 由启动页调用，进入渠道
     */
    public abstract void init(Activity activity, HashMap<String, Object> params);

    public abstract String getChannelID();
}
