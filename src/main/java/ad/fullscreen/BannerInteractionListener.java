/*
 * Turns banner show, click and dismiss callbacks into BannerShowTask, BannerClickTask and
 * BannerDismissTask, posted through the request's AdCallback, each carrying the holder's
 * AdShowListener as read at callback time.
 */
package ad.fullscreen;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.adlisteners.AdShowListener;

public class BannerInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    public final BannerHolder holder;

    public BannerInteractionListener(BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismiss() {

        // The app listener is read when the event happens; if none is set yet, the event is
        // dropped rather than queued.
        if (holder.getInteractionListener() != null) {
            AdShowListener listener = holder.getInteractionListener();

            BannerDismissTask task = new BannerDismissTask(this, listener);
            holder.listener.callback.post(task);
        }
    }

    @Override
    public void onAdClicked(View view, int i) {

        if (holder.getInteractionListener() != null) {
            AdShowListener listener = holder.getInteractionListener();

            BannerClickTask task = new BannerClickTask(this, listener);
            holder.listener.callback.post(task);
        }
    }

    @Override
    public void onAdShow(View view, int i) {

        if (holder.getInteractionListener() != null) {
            AdShowListener listener = holder.getInteractionListener();

            BannerShowTask task = new BannerShowTask(this, listener);
            holder.listener.callback.post(task);
        }
    }

    /**
     * Render outcomes are handled by BannerExpressListener, which calls this class only for show,
     * click and dismiss.
     */
    @Override
    public void onRenderFail(View view, String s, int i) {

    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {

    }
}
