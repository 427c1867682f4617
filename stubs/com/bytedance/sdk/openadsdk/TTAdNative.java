// Stand-in for the Pangle / TT ad SDK (com.bytedance.sdk.openadsdk): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

import adstandin.StandInAdView;

/**
 * Loads the ads of one context. Every answer comes on the main thread after the call: an empty
 * code id gives onError, any other the ad.
 */
public class TTAdNative {
    public static final int ERROR_EMPTY_CODE_ID = 40006;
    public final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    private static boolean bad(AdSlot slot) {
        return slot == null || StandInAdView.isEmpty(slot.codeId);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        StandInAdView.postMain(() -> {
            if (bad(slot)) listener.onError(ERROR_EMPTY_CODE_ID, "empty code id");
            else listener.onSplashAdLoad(new TTSplashAd(context, slot));
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        loadSplashAd(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandInAdView.postMain(() -> {
            if (bad(slot)) {
                listener.onError(ERROR_EMPTY_CODE_ID, "empty code id");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, boolean interaction) {
        StandInAdView.postMain(() -> {
            if (bad(slot)) listener.onError(ERROR_EMPTY_CODE_ID, "empty code id");
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, interaction)));
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, true);
    }
}
