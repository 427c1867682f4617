/*
 * Runnable posted by ExpressDislikeCallback.onSelected; running it reports onClose to the
 * AdShowListener captured when a dislike reason was chosen.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class ExpressSelectCloseTask implements Runnable {

    public final ExpressDislikeCallback dislikeCallback;
    public final AdShowListener listener;

    public ExpressSelectCloseTask(ExpressDislikeCallback dislikeCallback, AdShowListener listener) {
        this.dislikeCallback = dislikeCallback;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onClose();
    }
}
