/*
 * Runnable posted by InterInteractionListener.onAdClicked; running it reports the click by calling
 * onLoaded on the AdShowListener captured at posting time.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class InterClickTask implements Runnable {
    public final InterInteractionListener interactionListener;
    public final AdShowListener listener;

    public InterClickTask(InterInteractionListener interactionListener, AdShowListener listener) {
        this.interactionListener = interactionListener;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onLoaded();
    }
}
