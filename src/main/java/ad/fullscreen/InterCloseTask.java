/*
 * Runnable posted by InterRenderSuccessTask when no container was given; running it reports
 * onClose to the AdShowListener captured at posting time.
 */
package ad.fullscreen;

import app.adlisteners.AdShowListener;

public class InterCloseTask implements Runnable {
    public final InterRenderSuccessTask renderSuccessTask;
    public final AdShowListener listener;

    public InterCloseTask(InterRenderSuccessTask renderSuccessTask, AdShowListener listener) {
        this.renderSuccessTask = renderSuccessTask;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onClose();
    }
}
