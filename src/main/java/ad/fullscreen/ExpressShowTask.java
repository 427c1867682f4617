/*
 * Runnable posted by ExpressInteractionListener.onAdShow; running it reports the impression as
 * onShow to the AdShowListener captured at posting time.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class ExpressShowTask implements Runnable {

    public final ExpressInteractionListener interactionListener;
    public final AdShowListener listener;

    public ExpressShowTask(ExpressInteractionListener interactionListener, AdShowListener listener) {
        this.interactionListener = interactionListener;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onShow();
    }
}
