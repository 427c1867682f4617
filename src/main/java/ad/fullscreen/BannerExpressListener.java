package ad.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import util.Logger;

/**
 * Logs banner events and, after a successful render, posts the attach of the rendered view.
 */
public class BannerExpressListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final BannerHolder holder;
    public final LinearLayout contentBg;

    public BannerExpressListener(BannerHolder holder, LinearLayout contentBg) {
        this.holder = holder;
        this.contentBg = contentBg;
    }

    @Override
    public void onAdClicked(View view, int i) {
        Logger.debug("tt banner onAdClicked", i);
    }

    @Override
    public void onAdShow(View view, int i) {
        Logger.debug("tt banner onAdShow", i);
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // A render failure is only logged, so the container is left as it was.
        Logger.debug("tt banner onRenderFail", s, i);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Logger.debug("tt banner onRenderSuccess", v, v1);

        // The attach runs through the callback, not inside this SDK callback.
        BannerAttachTask task = new BannerAttachTask(this, view);
        holder.listener.callback.post(task);
    }
}
