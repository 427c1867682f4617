package ad.fullscreen;

/**
 * Forwards a banner click as onLoaded. Nothing happens when no interaction listener is set.
 */
public class BannerClickTask implements Runnable{
    public final BannerAdListener listener;

    public BannerClickTask(BannerAdListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.container.getInteractionListener() != null) {
            listener.container.getInteractionListener().onLoaded();
        }
    }
}
