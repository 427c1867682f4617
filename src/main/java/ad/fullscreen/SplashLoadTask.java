/*
 * Carries a splash request's SDK handle, slot and callbacks; ScanFragment posts it through the
 * AdCallback, and running it starts the load with a SplashLoadListener that reads these fields
 * back.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import callback.AdCallback;
import util.Logger;

public class SplashLoadTask implements Runnable {

    public final ScanFragment scanFragment;
    public final TTAdNative ttAdNative;
    public final AdSlot adSlot;
    public final String posId;
    public final AdCallback callback;
    public final String requestId;
    public final AdLoadCallback loadCallback;

    public SplashLoadTask(ScanFragment scanFragment, TTAdNative ttAdNative, AdSlot adSlot, String posId, AdCallback callback, String requestId, AdLoadCallback loadCallback) {
        this.scanFragment = scanFragment;
        this.ttAdNative = ttAdNative;
        this.adSlot = adSlot;
        this.posId = posId;
        this.callback = callback;
        this.requestId = requestId;
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {

        try {
            ttAdNative.loadSplashAd(adSlot, new SplashLoadListener(this));
            // Marks the request call returning; the result arrives through SplashLoadListener.
            Logger.info("tt request end");
        } catch (Exception e) {
            // A throwing load is only logged, leaving loadCallback without onAdLoad or onNoAd from
            // here.
            Logger.logException(e);
        }
    }
}
