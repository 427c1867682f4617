// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.StandInAdView;

/**
 * A splash ad: load answers on the main thread (an empty place id or app sid gives onAdFailed),
 * show puts its "Ad" view in the container; present when shown, click when tapped, dismissed when
 * closed or when its 3 s countdown ends.
 */
public class SplashAd {
    public static final long COUNTDOWN_MS = 3000;
    public final Context context;
    public final String adPlaceId;
    public final SplashInteractionListener listener;
    public String appSid;
    public boolean loaded;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String sid) {
        this.appSid = sid;
    }

    public void load() {
        StandInAdView.postMain(() -> {
            if (StandInAdView.isEmpty(adPlaceId) || StandInAdView.isEmpty(appSid)) {
                listener.onAdFailed("empty ad place id or app sid");
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) return;
        StandInAdView view = new StandInAdView(container.getContext(), adPlaceId);
        view.countdownMs = COUNTDOWN_MS;
        view.onShow = listener::onAdPresent;
        view.onClick = listener::onAdClick;
        view.onClose = listener::onAdDismissed;
        view.onTimeOver = listener::onAdDismissed;
        container.addView(view);
    }

    public void destroy() {
        loaded = false;
    }
}
