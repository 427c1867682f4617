package ad.fullscreen;

import app.adlisteners.AdShowListener;

/**
 * Forwards a banner click as onLoaded. Built from the GDT banner listener, it calls the container's
 * interaction listener (nothing happens when none is set); built from the TT banner's interaction
 * listener, it calls the listener captured when the click came.
 */
public class BannerClickTask implements Runnable{
    public final BannerAdListener listener;
    public final BannerInteractionListener interactionListener;
    public final AdShowListener showListener;

    public BannerClickTask(BannerAdListener listener){
        this.listener = listener;
        this.interactionListener = null;
        this.showListener = null;
    }

    public BannerClickTask(BannerInteractionListener interactionListener, AdShowListener listener) {
        this.listener = null;
        this.interactionListener = interactionListener;
        this.showListener = listener;
    }

    @Override
    public void run() {
        if (showListener != null) {
            showListener.onLoaded();
            return;
        }
        if (listener.container.getInteractionListener() != null) {
            listener.container.getInteractionListener().onLoaded();
        }
    }
}
