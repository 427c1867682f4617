/*
 * Posted by NativeExpressListener when the ad closes; forwards onClose to the container's
 * interaction listener, or does nothing if none is set.
 */
package ad.fullscreen;

public class NativeCloseTask implements Runnable{
    public final NativeExpressListener listener;

    public NativeCloseTask(NativeExpressListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.container.getInteractionListener() != null) {
            listener.container.getInteractionListener().onClose();
        }
    }
}
