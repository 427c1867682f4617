/*
 * Cached wrapper for a loaded big-image express ad: show posts an ExpressRenderTask that sets the
 * callbacks and renders, and destroy2 releases the ad.
 */
package ad.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import util.Logger;

public class ExpressHolder extends AdContainer {

    public final ExpressLoadListener listener;

    public ExpressHolder(ExpressLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy2() {

        if (getAd() instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) getAd();
            // Exceptions from the SDK's destroy are swallowed, so destroy2 does not throw on them.
            try {
                ad.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public View createView() {

        return null;
    }

    @Override
    public void show(LinearLayout contentBg) {

        Logger.debug("tt express show in");
        if (getAd() instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) getAd();

            // Listener setup and rendering are deferred to a task posted through the request's
            // AdCallback instead of running inside show.
            ExpressRenderTask task = new ExpressRenderTask(this, contentBg, ad);
            listener.callback.post(task);
        }
    }
}
