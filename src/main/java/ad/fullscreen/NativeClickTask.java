/*
 * Posted by NativeExpressListener on a click; reports it as onLoaded to the container's
 * interaction listener, or does nothing if none is set.
 */
package ad.fullscreen;

public class NativeClickTask implements Runnable{
    public final NativeExpressListener listener;

    public NativeClickTask(NativeExpressListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.container.getInteractionListener() != null) {
            listener.container.getInteractionListener().onLoaded();
        }
    }
}
