/*
 * Receives interstitial callbacks and turns them into tasks posted through the request's
 * AdCallback: dismiss, click and show reach the holder's AdShowListener, and a successful render
 * posts InterRenderSuccessTask, which opens the ad or reports a close.
 */
package ad.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.adlisteners.AdShowListener;
import util.Logger;

public class InterInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    public final InterHolder holder;
    /**
     * May be null; InterRenderSuccessTask treats a null container as a reason to close instead of
     * showing.
     */
    public final LinearLayout contentBg;
    public final TTNativeExpressAd ad;

    public InterInteractionListener(InterHolder holder, LinearLayout contentBg, TTNativeExpressAd ad) {
        this.holder = holder;
        this.contentBg = contentBg;
        this.ad = ad;
    }

    @Override
    public void onAdDismiss() {

        Logger.debug("tt inter onAdDismiss");
        // Each app-facing event reads the holder's listener when it fires and is dropped if none
        // is set.
        if (holder.getInteractionListener() != null) {
            AdShowListener listener = holder.getInteractionListener();
            InterDismissTask task = new InterDismissTask(this, listener);
            holder.listener.callback.post(task);
        }
    }

    @Override
    public void onAdClicked(View view, int i) {

        Logger.debug("tt inter onAdClicked", i);
        if (holder.getInteractionListener() != null) {
            AdShowListener listener = holder.getInteractionListener();
            InterClickTask task = new InterClickTask(this, listener);
            holder.listener.callback.post(task);
        }
    }

    @Override
    public void onAdShow(View view, int i) {

        Logger.debug("tt inter onAdShow", i);
        if (holder.getInteractionListener() != null) {
            AdShowListener listener = holder.getInteractionListener();
            InterShowTask task = new InterShowTask(this, listener);
            holder.listener.callback.post(task);
        }
    }

    @Override
    public void onRenderFail(View view, String s, int i) {

        // A failed render is logged only, so neither show nor close is reported.
        Logger.debug("tt inter onRenderFail", s, i);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {

        Logger.debug("tt inter onRenderSuccess", v, v1);
        // Render success is posted with no listener check; the task decides between showing and
        // closing.
        InterRenderSuccessTask task = new InterRenderSuccessTask(this);
        holder.listener.callback.post(task);
    }
}
