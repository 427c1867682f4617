// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import adstandin.StandInAdView;

/** Loads the ads and content pages of a scene; a scene id of 0 or less gives an error. */
public class KsLoadManager {
    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        StandInAdView.postMain(() -> {
            if (scene == null || scene.posId <= 0) {
                listener.onError(40003, "empty position id");
                return;
            }
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd(scene)));
        });
    }

    /** The content page of the scene, or null for a scene id of 0 or less. */
    public KsContentPage loadContentPage(KsScene scene) {
        if (scene == null || scene.posId <= 0) return null;
        return new KsContentPage(scene);
    }
}
