/*
 * Cached wrapper for a loaded banner: show wires BannerExpressListener to the ad and starts
 * rendering, and the render result later attaches the view into contentBg.
 */
package ad.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class BannerHolder extends AdContainer {

    public final BannerLoadListener listener;

    public BannerHolder(BannerLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy2() {

        // Only express ads are destroyed; anything else is left alone.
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

            // Set before render() so the render callbacks find this listener; render runs inline
            // here, while ExpressHolder and InterHolder post theirs.
            ad.setExpressInteractionListener(new BannerExpressListener(this, contentBg, new BannerInteractionListener(this)));
            ad.render();
        }
    }
}
