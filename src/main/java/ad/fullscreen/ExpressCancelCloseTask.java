/*
 * Runnable posted by ExpressDislikeCallback.onCancel; running it reports onClose to the
 * AdShowListener captured at posting time, the same report a chosen dislike reason produces.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class ExpressCancelCloseTask implements Runnable {

    public final ExpressDislikeCallback dislikeCallback;
    public final AdShowListener listener;

    public ExpressCancelCloseTask(ExpressDislikeCallback dislikeCallback, AdShowListener listener) {
        this.dislikeCallback = dislikeCallback;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onClose();
    }
}
