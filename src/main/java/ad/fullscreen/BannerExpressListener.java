/*
 * Sits between the ad SDK's banner callbacks and BannerInteractionListener: show, click and
 * dismiss go straight through, while a successful render schedules BannerAttachTask, which reads
 * contentBg from this object to place the view.
 */
package ad.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import util.Logger;

/**
 * Logs banner events and passes them on to the banner's event listener and, after a successful
 * render, posts the attach of the rendered view.
 */
public class BannerExpressListener implements TTNativeExpressAd.AdInteractionListener {

    public final BannerHolder holder;
    /**
     * Target layout from BannerHolder.show; may be null, which BannerAttachTask checks before
     * touching it.
     */
    public final LinearLayout contentBg;
    public final BannerInteractionListener events;

    public BannerExpressListener(BannerHolder holder, LinearLayout contentBg, BannerInteractionListener events) {
        this.holder = holder;
        this.contentBg = contentBg;
        this.events = events;
    }

    @Override
    public void onAdDismiss() {
        events.onAdDismiss();
    }

    @Override
    public void onAdClicked(View view, int i) {
        Logger.debug("tt banner onAdClicked", i);
        events.onAdClicked(view, i);
    }

    @Override
    public void onAdShow(View view, int i) {
        Logger.debug("tt banner onAdShow", i);
        events.onAdShow(view, i);
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // A render failure is only logged, so no show or close event reaches the app listener.
        Logger.debug("tt banner onRenderFail", s, i);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Logger.debug("tt banner onRenderSuccess", v, v1);

        // The attach is posted through the loading listener's AdCallback rather than done inside
        // this callback.
        BannerAttachTask task = new BannerAttachTask(this, view);
        holder.listener.callback.post(task);
    }
}
