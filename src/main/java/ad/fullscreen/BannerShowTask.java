/*
 * Runnable posted by BannerInteractionListener.onAdShow; running it reports the banner impression
 * as onShow to the AdShowListener captured at posting time.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class BannerShowTask implements Runnable {
    public final BannerInteractionListener interactionListener;
    public final AdShowListener listener;

    public BannerShowTask(BannerInteractionListener interactionListener, AdShowListener listener) {
        this.interactionListener = interactionListener;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onShow();
    }
}
