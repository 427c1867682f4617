// Stand-in for the Pangle / TT ad SDK (com.bytedance.sdk.openadsdk): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstandin.StandInAdView;

/** Starts the SDK from its config and hands out the one ad manager. */
public class TTAdSdk {
    private static TTAdManager manager;
    private static TTAdConfig config;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        manager = new TTAdManager(context.getApplicationContext(), adConfig);
        if (callback == null) return;
        if (adConfig == null || StandInAdView.isEmpty(adConfig.appId)) {
            StandInAdView.onMain(() -> callback.fail(4000, "empty app id"));
        } else {
            StandInAdView.onMain(callback::success);
        }
    }

    /** The manager; before init one without a config, whose loads still answer. */
    public static synchronized TTAdManager getAdManager() {
        if (manager == null) manager = new TTAdManager(null, null);
        return manager;
    }
}
