/*
 * Sets up the app environment before any other startup code runs, then starts shared components,
 * analytics and logging. attachBaseContext builds the AppEnv configuration and creates the
 * AppInitializer, so onCreate can use both. onCreate calls initApp and pre-initializes the event
 * tracker. Full analytics setup is scheduled on AppEnv's worker handler 20 seconds later, and only
 * when the user agreement is already accepted. Logging setup runs last.
 */
package com.lormelio.fastkey;

import android.app.Application;
import android.content.Context;

import agreement.AgreementOverlay;

import analytics.EventTracker;

import config.AppConfig;
import config.AppEnv;

import app.keepalive.AppInitializer;

import logging.LogConfig;

public class WiFiApplication extends Application {

    /**
     * Reached only through the delayed post in setupDelayedInit. The app key and channel here
     * repeat the values given to the config builder in initSdkConfig.
     */
    private void initAnalytics() {
        //在这里初始化数据统计SDK
        EventTracker.init(this,
                "YOUR_UMENG_APP_KEY",
                "B_huawei", "", false);
    }

    public AppInitializer appInitializer;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run before AppInitializer is built and before onCreate, because
        // setupDelayedInit reads AppEnv.getConfig() and AppEnv.getChannel().
        initSdkConfig();
        appInitializer = new AppInitializer(this);
        appInitializer.logAppEnv(base);
    }

    /**
     * The three small methods below feed the builder: getExtraParam gives the sub-channel,
     * shouldEnableFeature (true) gives cloud-control started, and isTestMode (false) gives privacy
     * enabled.
     */
    public final void initSdkConfig() {
        AppEnv.init(this, new AppConfig.AppConfigBuilder()
                .setPkgName("com.lormelio.fastkey")
                .setVerCode(512604)
                .setVerName("5.1.2604")
                .setChannel("B_huawei")
                .setDebug(false)
                .setReleaseDebug(false)
                .setMainActivity(WiFiMainActivity.class)
                .setSubChannel(getExtraParam())
                .setGuideActivity(WifiLaunchSplashActivity.class)
                .setUmengAppKey("YOUR_UMENG_APP_KEY")
                .setTtAppId("YOUR_TT_APP_ID")
                .setTtAppName("WiFi闪连钥匙")
                .setGdtAppId("YOUR_GDT_APP_ID")
                .setKsAppId("YOUR_KS_APP_ID")
                .setBdAppId("YOUR_BD_APP_ID")
                .setBdUrlId("YOUR_BD_URL_ID")
                .setFuncCloudControlStarted(shouldEnableFeature())
                .setPrivacyEnabled(isTestMode())
                .setTrackingEnabled(true)
                .build());
    }

    public final String getExtraParam() {
        return "";
    }

    public final boolean isTestMode() {
        return false;
    }

    public final boolean shouldEnableFeature() {
        return true;
    }

    /**
     * Pre-init happens on every launch. Full init is deferred by 20000 ms, and it is skipped when
     * the agreement is not yet accepted; nothing here retries it later.
     */
    public final void setupDelayedInit() {
        EventTracker.preInit(this, AppEnv.getConfig().getUmengAppKey(), AppEnv.getChannel());
        if (AgreementOverlay.isAgreed()) {
            AppEnv.getWorkerHandler().postDelayed(this::initAnalytics, 20000L);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The framework calls attachBaseContext before onCreate, so appInitializer is already set
        // here.
        appInitializer.initApp();
        setupDelayedInit();
        LogConfig.init();
    }
}
