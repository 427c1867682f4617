/*
 * Runnable posted by InterHolder.show that starts rendering the interstitial; its listener is
 * already set by then.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class InterRenderTask implements Runnable {
    public final InterHolder holder;
    public final TTNativeExpressAd ad;

    public InterRenderTask(InterHolder holder, TTNativeExpressAd ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void run() {

        ad.render();
    }
}
