/*
 * Posted by NativeExpressListener on a no-fill; calls onNoAd on the load callback it holds.
 */
package ad.fullscreen;

public class NativeFailTask implements Runnable{
    public final NativeExpressListener listener;

    public NativeFailTask(NativeExpressListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listener.onNoAd();
    }
}
