/*
 * Receives the interstitial load result: an error or an empty list ends in loadCallback.onNoAd,
 * otherwise the first ad is wrapped in an InterHolder, cached in ScanFragment under requestId and
 * announced with onAdLoad.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import callback.AdCallback;
import util.Logger;

public class InterLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ScanFragment scanFragment;
    public final String posId;
    public final AdLoadCallback loadCallback;
    /**
     * Shared by the holder and every task of this ad for posting.
     */
    public final AdCallback callback;
    public final String requestId;

    public InterLoadListener(ScanFragment scanFragment, String posId, AdLoadCallback loadCallback, AdCallback callback, String requestId) {
        this.scanFragment = scanFragment;
        this.posId = posId;
        this.loadCallback = loadCallback;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onError(int i, String s) {

        Logger.warn("tt inter onError=posid=" + posId, i, s);
        loadCallback.onNoAd();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {


        if (list == null || list.size() == 0) {

            Logger.warn("tt banner onNativeExpressAdLoad no ads");
            loadCallback.onNoAd();
            return;
        }

        // Only the first ad in the list is used.
        TTNativeExpressAd captured = list.get(0);
        AdContainer holder = new InterHolder(this);
        holder.setAd(captured);
        // Cached before onAdLoad so the announced id already resolves to the holder.
        scanFragment.cacheContainer(requestId, holder);
        loadCallback.onAdLoad(requestId);
    }
}
