// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstandin.StandInAdView;

/**
 * An interstitial ad: loadAd answers on the main thread (an empty place id or app sid gives
 * onAdFailed), showAd shows its "Ad" view over the activity it was made with; present when shown,
 * click when tapped, dismissed when closed.
 */
public class InterstitialAd {
    public final Context context;
    public final String adPlaceId;
    public String appSid;
    public InterstitialAdListener listener;
    public boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String sid) { this.appSid = sid; }
    public void setListener(InterstitialAdListener l) { this.listener = l; }

    public void loadAd() {
        StandInAdView.postMain(() -> {
            if (listener == null) return;
            if (StandInAdView.isEmpty(adPlaceId) || StandInAdView.isEmpty(appSid)) {
                listener.onAdFailed("empty ad place id or app sid");
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd() {
        if (!ready || !(context instanceof Activity)) return;
        ready = false;
        StandInAdView view = new StandInAdView(context, adPlaceId);
        view.onShow = () -> listener.onAdPresent();
        view.onClick = () -> listener.onAdClick(this);
        view.onClose = () -> listener.onAdDismissed();
        view.showOver((Activity) context);
    }

    public void destroy() {
        ready = false;
    }
}
