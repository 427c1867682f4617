package ad.fullscreen;

import app.adlisteners.AdShowListener;

/**
 * Posted on click. Calls the listener captured when the click came.
 */
public class BannerClickTask implements Runnable {
    public final BannerInteractionListener interactionListener;
    public final AdShowListener listener;

    public BannerClickTask(BannerInteractionListener interactionListener, AdShowListener listener) {
        this.interactionListener = interactionListener;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onLoaded();
    }
}
