// Stand-in for the Pangle / TT ad SDK (com.bytedance.sdk.openadsdk): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstandin.StandInAdActivity;

/**
 * A loaded full-screen video ad: shown in a screen of its own, it reports show, the bar click when
 * tapped, and skip then close when its close button is tapped.
 */
public class TTFullScreenVideoAd {
    public final AdSlot slot;
    public FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandInAdActivity.show(activity, slot.codeId,
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> {
                    if (listener != null) {
                        listener.onSkippedVideo();
                        listener.onAdClose();
                    }
                });
    }
}
