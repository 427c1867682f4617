/*
 * Posted by BannerAdListener on banner exposure; forwards onShow to the container's interaction
 * listener, or does nothing if none is set.
 */
package ad.fullscreen;

public class BannerExposureTask implements Runnable{
    public final BannerAdListener listener;

    public BannerExposureTask(BannerAdListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.container.getInteractionListener() != null) {
            listener.container.getInteractionListener().onShow();
        }
    }
}
