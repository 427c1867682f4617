/*
 * Runnable posted by InterInteractionListener.onAdShow; running it reports the impression as
 * onShow to the AdShowListener captured at posting time.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class InterShowTask implements Runnable {
    public final InterInteractionListener interactionListener;
    public final AdShowListener listener;

    public InterShowTask(InterInteractionListener interactionListener, AdShowListener listener) {
        this.interactionListener = interactionListener;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onShow();
    }
}
