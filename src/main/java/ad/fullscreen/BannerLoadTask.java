/*
 * Posted after a banner is received and cached; reports onAdLoad with the BannerAdListener's key
 * to its load callback.
 */
package ad.fullscreen;

public class BannerLoadTask implements Runnable{
    public final BannerAdListener listener;

    public BannerLoadTask(BannerAdListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listener.onAdLoad(listener.key);
    }
}
