/*
 * Handles native express callbacks for one big_image load and relays them as tasks posted through
 * the AdCallback. On load it stores the first returned view as the container's ad, caches the
 * container under the key, then posts NativeLoadTask. A no-fill posts NativeFailTask. Exposure,
 * click and close post tasks that reach the container's interaction listener, while the render and
 * leave-app callbacks do nothing.
 */
package ad.fullscreen;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import callback.AdCallback;
import util.Logger;

import java.util.List;

public class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {
    public final GdtAdLoader loader;
    public final AdCallback callback;
    public final AdContainer container;
    public final String key;
    public final AdLoadCallback listener;
    public final String posId;
    public NativeExpressListener(GdtAdLoader loader, AdCallback callback, AdContainer container, final String key, AdLoadCallback listener, String posId ) {
        this.loader = loader;
        this.callback = callback;
        this.container = container;
        this.key = key;
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Logger.debug("gdt express ad onADExposure");
        callback.post(new NativeExposureTask(this));
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Logger.debug("gdt express ad onADClicked");
        callback.post(new NativeClickTask(this));
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger.debug("gdt express ad onADClosed");
        callback.post(new NativeCloseTask(this));
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Logger.debug("gdt express ad loaded! size:", list == null ? null : list.size());
        // Only the first view is kept. It must be stored before caching and before the posted load
        // report, so that createView and show return it once the key is known.
        container.setAd(list.get(0));
        loader.cacheContainer(key, container);
        callback.post(new NativeLoadTask(this));
    }

    @Override
    public void onNoAD(AdError adError) {
        // Failures are logged with the placement id before the fail task reports onNoAd.
        Logger.warn("gdt express ad error:" + "=posid=" + posId, adError.getErrorCode(), adError.getErrorMsg());
        callback.post(new NativeFailTask(this));
    }
}
