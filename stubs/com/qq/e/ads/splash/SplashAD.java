// Stand-in for the Tencent GDT ad SDK (com.qq.e): only the members the app calls.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAdView;

/**
 * A splash ad: fetchAdOnly loads it (an empty position id gives onNoAD), showAd puts its "Ad" view
 * in the container; present/exposure when shown, click when tapped, dismissed when closed or when
 * the 3 s countdown ends.
 */
public class SplashAD {
    public static final long COUNTDOWN_MS = 3000;
    public final Activity activity;
    public final String posId;
    public final SplashADListener listener;
    public DownloadConfirmListener downloadConfirmListener;
    public boolean loaded;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandInAdView.postMain(() -> {
            if (StandInAdView.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty position id"));
            } else {
                loaded = true;
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        this.downloadConfirmListener = l;
    }

    public void showAd(ViewGroup container) {
        if (!loaded) return;
        StandInAdView view = new StandInAdView(container.getContext(), posId);
        view.countdownMs = COUNTDOWN_MS;
        view.onShow = () -> {
            listener.onADPresent();
            listener.onADExposure();
        };
        view.onClick = listener::onADClicked;
        view.onClose = listener::onADDismissed;
        view.onTimeOver = listener::onADDismissed;
        container.addView(view);
    }
}
