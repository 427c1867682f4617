/*
 * Splash screen whose behavior comes from CleanLaunchActivity. It only supplies the layout
 * resource and the splash ad ID the superclass asks for.
 */
package com.lormelio.fastkey;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weltevio.iclear.CleanLaunchActivity;

public class WifiLaunchSplashActivity extends CleanLaunchActivity {

    // 启动页布局
    private static final int LAYOUT_ID = R.layout.activity_splash_wifi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        return LAYOUT_ID;
    }

    // 开屏广告ID
    @Override
    public String getTTSplashAdId() {
        return "YOUR_TT_SPLASH_AD_ID";
    }

}
