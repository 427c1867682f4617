/*
 * Initialises the Kuaishou ad SDK from NGConfig and returns whether it succeeded; unlike the other
 * initializers it keeps no instance, so each call runs init again.
 */
package app.ads;

import ad.fullscreen.NGConfig;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import util.Logger;

public class KsSdkInitializer {
    public static boolean initSdk(Context context, NGConfig config) {
        boolean debug = Logger.isDebug();

        Logger.debug("NGKSAdSdk======initSDK=debug="+debug+",ngConfig="+config.toString());
        // The app name reuses the TT app name from the config, and SDK debug mode follows Logger
        // so SDK logs match app logging.
        boolean initSuc = KsAdSDK.init(context,new SdkConfig.Builder().appId(config.getKsAppId()).appName(config.getTtAppName())
                .showNotification(true).debug(debug)
                .build());
        Logger.debug("NGKSAdSdk======initSDK=suc="+initSuc);
        return initSuc;
    }

}
