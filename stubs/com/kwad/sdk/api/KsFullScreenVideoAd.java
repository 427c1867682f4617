// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.StandInAdActivity;

/**
 * A loaded full-screen video ad: shown in a screen of its own it reports play start, click when tapped,
 * skip and page dismiss when closed.
 */
public class KsFullScreenVideoAd {
    public final KsScene scene;
    public FullScreenVideoAdInteractionListener listener;
    public boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayStart();
    }

    public KsFullScreenVideoAd(KsScene scene) {
        this.scene = scene;
    }

    /** An ad can be shown once. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        this.listener = l;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        StandInAdActivity.show(activity, String.valueOf(scene.posId),
                () -> { if (listener != null) listener.onVideoPlayStart(); },
                () -> { if (listener != null) listener.onAdClicked(); },
                () -> {
                    if (listener != null) {
                        listener.onSkippedVideo();
                        listener.onPageDismiss();
                    }
                });
    }
}
