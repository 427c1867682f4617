/*
 * Receives interaction and render callbacks for an express ad and turns each into a task posted
 * through the request's AdCallback: dismiss, click and show go to the holder's AdShowListener, and
 * a successful render hands the view to ExpressRenderSuccessTask to be attached.
 */
package ad.fullscreen;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.adlisteners.AdShowListener;
import util.Logger;

public class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    /**
     * Route from every callback to the holder, its AdCallback and the target container.
     */
    public final ExpressRenderTask renderTask;

    public ExpressInteractionListener(ExpressRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public void onAdDismiss() {

        // Each app-facing event is dropped when the holder has no interaction listener at that
        // moment.
        if (renderTask.holder.getInteractionListener() != null) {
            AdShowListener listener = renderTask.holder.getInteractionListener();
            ExpressDismissTask task = new ExpressDismissTask(this, listener);
            renderTask.holder.listener.callback.post(task);
        }
    }

    @Override
    public void onAdClicked(View view, int i) {

        Logger.debug("tt express onAdClicked");
        if (renderTask.holder.getInteractionListener() != null) {
            AdShowListener listener = renderTask.holder.getInteractionListener();
            ExpressClickTask task = new ExpressClickTask(this, listener);
            renderTask.holder.listener.callback.post(task);
        }
    }

    @Override
    public void onAdShow(View view, int i) {

        Logger.debug("tt express onAdShow");
        if (renderTask.holder.getInteractionListener() != null) {
            AdShowListener listener = renderTask.holder.getInteractionListener();
            ExpressShowTask task = new ExpressShowTask(this, listener);
            renderTask.holder.listener.callback.post(task);
        }
    }

    @Override
    public void onRenderFail(View view, String s, int i) {

        // A failed render only logs, so the container is not touched and no close is reported.
        Logger.debug("tt express onRenderFail");
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {

        Logger.debug("tt express onRenderSuccess");
        // Unlike the app events, the attach is posted whether or not a listener is set.
        ExpressRenderSuccessTask task = new ExpressRenderSuccessTask(this, view);
        renderTask.holder.listener.callback.post(task);
    }
}
