// Stand-in for the Pangle / TT ad SDK (com.bytedance.sdk.openadsdk): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstandin.StandInAdView;

/**
 * A loaded splash ad: its view reads "Ad", reports show when shown, click when tapped, skip when
 * its close button is tapped and time-over when its 3 s countdown ends.
 */
public class TTSplashAd {
    public static final long COUNTDOWN_MS = 3000;
    public final StandInAdView view;
    public AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public TTSplashAd(Context context, AdSlot slot) {
        view = new StandInAdView(context, slot.codeId);
        view.countdownMs = COUNTDOWN_MS;
        view.onShow = () -> { if (listener != null) listener.onAdShow(view, 1); };
        view.onClick = () -> { if (listener != null) listener.onAdClicked(view, 1); };
        view.onClose = () -> { if (listener != null) listener.onAdSkip(); };
        view.onTimeOver = () -> { if (listener != null) listener.onAdTimeOver(); };
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
