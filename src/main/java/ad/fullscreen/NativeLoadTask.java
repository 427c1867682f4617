/*
 * Posted after the express view is stored and cached; reports onAdLoad with the listener's key.
 */
package ad.fullscreen;

public class NativeLoadTask implements Runnable{
    public final NativeExpressListener listener;

    public NativeLoadTask(NativeExpressListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listener.onAdLoad(listener.key);
    }
}
