/*
 * Cached wrapper for a loaded interstitial express ad: show attaches InterInteractionListener and
 * posts InterRenderTask, and a successful render then opens the interstitial.
 */
package ad.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class InterHolder extends AdContainer {

    public final InterLoadListener listener;

    public InterHolder(InterLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy2() {

        // Only express ads are destroyed.
        if (getAd() instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) getAd()).destroy();
        }
    }

    @Override
    public View createView() {

        return null;
    }

    @Override
    public void show(LinearLayout contentBg) {

        if (getAd() instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) getAd();

            // The listener, holding the container, is set synchronously before the render is
            // posted, so the render callbacks find it.
            ad.setExpressInteractionListener(new InterInteractionListener(this, contentBg, ad));
            InterRenderTask renderTask = new InterRenderTask(this, ad);
            listener.callback.post(renderTask);
        }
    }
}
