/*
 * Launch screen that creates the BingHuSDK channel, runs its own initialisation, then hands it
 * this activity and an empty map; the tests show it then opens the game screen and finishes.
 */
package com.ixnetia.initmanager.parse.channel;

import android.app.Activity;
import android.os.Bundle;

import com.ixnetia.sdk.BingHuSDK;

import java.util.HashMap;

/**
 * 启动页：创建渠道并交给它当前的Activity
 */
public class ChannelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Channel channel = new BingHuSDK();
        channel.initChannel();
        channel.init(this, new HashMap<String, Object>());
    }
}
