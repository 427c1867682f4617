/*
 * Receives the full-screen video load result for a FullScreenLoadTask: errors become onNoAd, and a
 * loaded ad is wrapped in a FullScreenHolder, cached under the task's requestId and announced
 * through onAdLoad.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import util.Logger;

public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final FullScreenLoadTask task;

    public FullScreenLoadListener(FullScreenLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int i, String s) {
        Logger.warn("tt request error=posid=" + task.posId, i, s);
        task.loadCallback.onNoAd();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        FullScreenHolder holder = new FullScreenHolder(this, ttFullScreenVideoAd);
        task.scanFragment.cacheContainer(task.requestId, holder);
        task.loadCallback.onAdLoad(task.requestId);
    }

    /**
     * Both cache callbacks are empty; the ad is reported as loaded as soon as it arrives, not when
     * its video is cached.
     */
    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
    }

}
