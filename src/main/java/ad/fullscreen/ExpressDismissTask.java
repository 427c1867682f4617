/*
 * Runnable posted by ExpressInteractionListener.onAdDismiss; running it reports onClose to the
 * AdShowListener that was set on the holder when the dismiss arrived.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class ExpressDismissTask implements Runnable {

    public final ExpressInteractionListener interactionListener;
    public final AdShowListener listener;

    public ExpressDismissTask(ExpressInteractionListener interactionListener, AdShowListener listener) {
        this.interactionListener = interactionListener;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onClose();
    }
}
