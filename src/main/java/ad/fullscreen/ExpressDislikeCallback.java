/*
 * Handles the dislike dialog that ExpressRenderTask attaches to a big-image express ad: picking a
 * reason or cancelling both post a close task through the request's AdCallback, and showing the
 * dialog is only logged.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import app.adlisteners.AdShowListener;
import util.Logger;

public class ExpressDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    /**
     * Gives access to the holder, whose listener field supplies the AdCallback and whose
     * interaction listener receives the close.
     */
    public final ExpressRenderTask renderTask;

    public ExpressDislikeCallback(ExpressRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public void onSelected(int i, String s, boolean b) {

        Logger.warn("tt express dis onS", i, s);
        // With no app listener set, the dialog outcome is only logged.
        if (renderTask.holder.getInteractionListener() != null) {
            AdShowListener listener = renderTask.holder.getInteractionListener();
            ExpressSelectCloseTask task = new ExpressSelectCloseTask(this, listener);
            renderTask.holder.listener.callback.post(task);
        }
    }

    @Override
    public void onCancel() {

        Logger.warn("tt express dis onC");
        if (renderTask.holder.getInteractionListener() != null) {
            AdShowListener listener = renderTask.holder.getInteractionListener();
            ExpressCancelCloseTask task = new ExpressCancelCloseTask(this, listener);
            renderTask.holder.listener.callback.post(task);
        }
    }

    @Override
    public void onShow() {

        Logger.warn("tt express dis onShow");
    }
}
