/*
 * Carries everything a full-screen video request needs and, when run, starts the load with a
 * FullScreenLoadListener that reads these fields back; ScanFragment runs it on a new thread.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import callback.AdCallback;
import util.Logger;

public class FullScreenLoadTask implements Runnable {

    public final ScanFragment scanFragment;
    public final TTAdNative ttAdNative;
    public final AdSlot adSlot;
    public final String posId;
    public final AdLoadCallback loadCallback;
    /**
     * Used later by the holder and the close listener to post their tasks.
     */
    public final AdCallback callback;
    public final String requestId;

    public FullScreenLoadTask(ScanFragment scanFragment, TTAdNative ttAdNative, AdSlot adSlot, String posId, AdLoadCallback loadCallback, AdCallback callback, String requestId) {
        this.scanFragment = scanFragment;
        this.ttAdNative = ttAdNative;
        this.adSlot = adSlot;
        this.posId = posId;
        this.loadCallback = loadCallback;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        try {
            ttAdNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(this));
        } catch (Exception e) {
            // A throwing load call is only logged, so loadCallback gets neither onAdLoad nor
            // onNoAd from this path.
            Logger.logException(e);
        }
    }
}
