/*
 * Runnable posted by ExpressInteractionListener.onAdClicked; running it reports the click by
 * calling onLoaded on the AdShowListener captured when the click arrived.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class ExpressClickTask implements Runnable {

    public final ExpressInteractionListener interactionListener;
    public final AdShowListener listener;

    public ExpressClickTask(ExpressInteractionListener interactionListener, AdShowListener listener) {
        this.interactionListener = interactionListener;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onLoaded();
    }
}
