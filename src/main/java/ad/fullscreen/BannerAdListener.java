/*
 * Turns the GDT unified banner's callbacks for one load into tasks posted through the AdCallback.
 * Posting means the load callback and the container's interaction listener run wherever that
 * callback runs its tasks. A received ad first caches the container under the load key, then posts
 * BannerLoadTask to report that key. No-fill, exposure, close and click each post their own task,
 * and leaving the app is only logged.
 */
package ad.fullscreen;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import callback.AdCallback;
import util.Logger;

public class BannerAdListener implements UnifiedBannerADListener {
    public final GdtAdLoader loader;
    public final AdCallback callback;
    public final AdContainer container;
    public final String key;
    public final AdLoadCallback listener;
    public final String posId;

    public BannerAdListener(GdtAdLoader loader, AdCallback callback, AdContainer container, final String key, AdLoadCallback listener, String posId) {
        this.loader = loader;
        this.callback = callback;
        this.container = container;
        this.key = key;
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void onADReceive() {
        Logger.warn("gdt banner onADReceive");

        // The container is stored under the key before BannerLoadTask reports that key, so the
        // reported key already names a cached container.
        loader.cacheContainer(key, container);
        callback.post(new BannerLoadTask(this));
    }

    @Override
    public void onNoAD(AdError adError) {
        // adError may be null; only the logging is skipped, and the fail task is still posted.
        if (adError != null) {
            Logger.warn("gdt banner onNoAD=posid=" + posId, adError.getErrorCode(), adError.getErrorMsg());
        }

        callback.post(new BannerFailTask(this));
    }

    @Override
    public void onADExposure() {
        Logger.info("gdt banner onADExposure");
        callback.post(new BannerExposureTask(this));
    }

    @Override
    public void onADClosed() {
        Logger.info("gdt banner onADClosed");
        callback.post(new BannerCloseTask(this));
    }

    @Override
    public void onADClicked() {
        Logger.info("gdt banner onADClicked");
        callback.post(new BannerClickTask(this));
    }

    @Override
    public void onADLeftApplication() {
        Logger.info("gdt banner onADLeftApplication");
    }
}
