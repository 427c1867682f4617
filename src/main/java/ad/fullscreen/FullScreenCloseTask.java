/*
 * Runnable posted by FullScreenInteractionListener.onAdClose; running it calls onFinish on the
 * AdController the holder had when the video closed.
 */
package ad.fullscreen;

public class FullScreenCloseTask implements Runnable {

    public final FullScreenInteractionListener interactionListener;
    public final AdController controller;

    public FullScreenCloseTask(FullScreenInteractionListener interactionListener, AdController controller) {
        this.interactionListener = interactionListener;
        this.controller = controller;
    }

    @Override
    public void run() {

        controller.onFinish();
    }
}
