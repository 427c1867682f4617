/*
 * Runnable that BannerInteractionListener.onAdDismiss posts through the request's AdCallback;
 * running it reports onClose to the AdShowListener captured when the dismiss arrived.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class BannerDismissTask implements Runnable {
    public final BannerInteractionListener interactionListener;
    public final AdShowListener listener;

    public BannerDismissTask(BannerInteractionListener interactionListener, AdShowListener listener) {
        this.interactionListener = interactionListener;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onClose();
    }
}
