/*
 * Posted by ExpressHolder.show to wire up an express ad and start rendering; later callbacks reach
 * the holder and contentBg through this object.
 */
package ad.fullscreen;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import util.Logger;

public class ExpressRenderTask implements Runnable {

    public final ExpressHolder holder;
    public final LinearLayout contentBg;
    public final TTNativeExpressAd ad;

    public ExpressRenderTask(ExpressHolder holder, LinearLayout contentBg, TTNativeExpressAd ad) {
        this.holder = holder;
        this.contentBg = contentBg;
        this.ad = ad;
    }

    @Override
    public void run() {

        Logger.debug("tt express run 1");
        // The dislike dialog needs an Activity, so it is only set when the container lives in one.
        if (contentBg != null && contentBg.getContext() instanceof Activity) {
            Activity act = (Activity) contentBg.getContext();
            ad.setDislikeCallback(act, new ExpressDislikeCallback(this));
        }
        // The listener is set before render() so render success reaches
        // ExpressInteractionListener.
        ad.setExpressInteractionListener(new ExpressInteractionListener(this));
        ad.render();
    }
}
