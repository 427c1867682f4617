// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls.
package com.kwad.sdk.api;

import android.content.Context;

import adstandin.StandInAdView;

/** Starts the SDK from its config and hands out the load manager. */
public class KsAdSDK {
    /** Read by the app only to touch the class before init. */
    public static int a = 1;
    public static SdkConfig config;
    public static Context appContext;
    private static final KsLoadManager loadManager = new KsLoadManager();

    /** Returns whether the SDK started: false for an empty app id. */
    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig == null || StandInAdView.isEmpty(sdkConfig.appId)) return false;
        appContext = context.getApplicationContext();
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
