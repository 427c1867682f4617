/*
 * Runnable posted by InterInteractionListener.onAdDismiss; running it reports onClose to the
 * AdShowListener captured when the interstitial was dismissed.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class InterDismissTask implements Runnable {
    public final InterInteractionListener interactionListener;
    public final AdShowListener listener;

    public InterDismissTask(InterInteractionListener interactionListener, AdShowListener listener) {
        this.interactionListener = interactionListener;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onClose();
    }
}
