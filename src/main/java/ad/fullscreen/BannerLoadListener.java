/*
 * Receives the banner load result: an error or an empty list is reported as no ad, otherwise the
 * first ad is wrapped in a BannerHolder and cached in ScanFragment under requestId before the load
 * callback fires.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import callback.AdCallback;
import util.Logger;

public class BannerLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ScanFragment scanFragment;
    public final AdLoadCallback loadCallback;
    public final AdCallback callback;
    public final String requestId;

    public BannerLoadListener(ScanFragment scanFragment, AdLoadCallback loadCallback, AdCallback callback, String requestId) {
        this.scanFragment = scanFragment;
        this.loadCallback = loadCallback;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onError(int i, String s) {
        Logger.warn("tt banner onError", i, s);
        loadCallback.onNoAd();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

        if (list == null || list.size() == 0) {
            Logger.warn("tt banner onNativeExpressAdLoad no ads");
            loadCallback.onNoAd();
            return;
        }

        // Only the first ad is kept; any others in the list are ignored.
        TTNativeExpressAd ttNativeExpressAd = list.get(0);

        AdContainer holder = new BannerHolder(this);
        holder.setAd(ttNativeExpressAd);
        // Cached before onAdLoad so a caller reacting to the announced id can already look the
        // holder up.
        scanFragment.cacheContainer(requestId, holder);
        loadCallback.onAdLoad(requestId);
    }
}
