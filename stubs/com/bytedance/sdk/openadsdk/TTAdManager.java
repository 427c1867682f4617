// Stand-in for the Pangle / TT ad SDK (com.bytedance.sdk.openadsdk): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes the loaders of the started SDK. */
public class TTAdManager {
    public final Context appContext;
    public final TTAdConfig config;

    public TTAdManager(Context appContext, TTAdConfig config) {
        this.appContext = appContext;
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
