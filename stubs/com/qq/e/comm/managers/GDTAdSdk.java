// Stand-in for the Tencent GDT ad SDK (com.qq.e): only the members the app calls.
package com.qq.e.comm.managers;

import android.content.Context;

/** Starts the SDK with the app id. */
public class GDTAdSdk {
    public static Context appContext;
    public static String appId;

    public static void init(Context context, String id) {
        appContext = context.getApplicationContext();
        appId = id;
    }
}
