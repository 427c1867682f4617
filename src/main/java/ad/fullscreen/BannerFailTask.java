/*
 * Posted on a banner no-fill; calls onNoAd on the load callback that the BannerAdListener holds.
 */
package ad.fullscreen;

public class BannerFailTask implements Runnable {
    public final BannerAdListener listener;

    public BannerFailTask(BannerAdListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listener.onNoAd();
    }
}
