/*
 * Receives the big-image express load result: failure or an empty list ends in
 * loadCallback.onNoAd, while a non-empty list has its first ad wrapped in an ExpressHolder, cached
 * in ScanFragment under requestId and announced through onAdLoad.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import callback.AdCallback;
import util.Logger;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ScanFragment scanFragment;
    /**
     * Used only to tag this listener's log lines with the placement.
     */
    public final String posId;
    public final AdLoadCallback loadCallback;
    public final AdCallback callback;
    public final String requestId;

    public ExpressLoadListener(ScanFragment scanFragment, String posId, AdLoadCallback loadCallback, AdCallback callback, String requestId) {
        this.scanFragment = scanFragment;
        this.posId = posId;
        this.loadCallback = loadCallback;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onError(int i, String s) {

        Logger.warn("tt express error==posid=" + posId, i, s);
        loadCallback.onNoAd();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {

        Logger.debug("tt express loaded=posid=" + posId);
        // A null list and an empty one are treated the same.
        if (adList == null || adList.size() <= 0) {
            Logger.warn("tt express no ads");
            loadCallback.onNoAd();
        } else {
            //获取一条广告数据的信息
            AdContainer holder = new ExpressHolder(this);
            TTNativeExpressAd ad = adList.get(0);
            holder.setAd(ad);
            // Cached before onAdLoad so the id can be looked up as soon as it is announced.
            scanFragment.cacheContainer(requestId, holder);
            loadCallback.onAdLoad(requestId);
        }
    }
}
