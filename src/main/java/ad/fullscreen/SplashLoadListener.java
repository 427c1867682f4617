/*
 * Receives the splash load result for a SplashLoadTask: error and timeout both end in onNoAd, and
 * a loaded ad is wrapped in a SplashHolder, cached under the task's requestId and announced via
 * onAdLoad.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import util.Logger;

public class SplashLoadListener implements TTAdNative.SplashAdListener {

    public final SplashLoadTask task;

    public SplashLoadListener(SplashLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int i, String s) {
        // Errors and timeouts are reported as no ad.
        Logger.debug("tt on error=posid=" + task.posId, i, s);
        task.loadCallback.onNoAd();
    }

    @Override
    public void onTimeout() {

        Logger.debug("tt on timeout");
        task.loadCallback.onNoAd();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {

        Logger.debug("tt on splash ad loaded");
        SplashHolder splashHolder = new SplashHolder(this);
        splashHolder.setAd(ttSplashAd);
        // The holder is cached before onAdLoad so the announced id can be looked up immediately.
        task.scanFragment.cacheContainer(task.requestId, splashHolder);
        task.loadCallback.onAdLoad(task.requestId);
    }
}
