/*
 * Posted by NativeExpressListener on exposure; forwards onShow to the container's interaction
 * listener, or does nothing if none is set.
 */
package ad.fullscreen;

public class NativeExposureTask implements Runnable{
    public final NativeExpressListener listener;

    public NativeExposureTask(NativeExpressListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.container.getInteractionListener() != null) {
            listener.container.getInteractionListener().onShow();
        }
    }
}
