/*
 * Posted by BannerAdListener when the banner closes; forwards onClose to the container's
 * interaction listener, or does nothing if none is set.
 */
package ad.fullscreen;

public class BannerCloseTask implements Runnable{
    public final BannerAdListener listener;

    public BannerCloseTask(BannerAdListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.container.getInteractionListener() != null) {
            listener.container.getInteractionListener().onClose();
        }
    }
}
