/*
 * Decides what to do once an interstitial has rendered: with no container it posts a close to the
 * app listener, otherwise it opens the ad over the container's Activity.
 */
package ad.fullscreen;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.adlisteners.AdShowListener;

public class InterRenderSuccessTask implements Runnable {

    public final InterInteractionListener interactionListener;

    public InterRenderSuccessTask(InterInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {

        // The container only supplies the Activity; a null one ends the ad as closed.
        if (interactionListener.contentBg == null) {
            if (interactionListener.holder.getInteractionListener() != null) {
                AdShowListener listener = interactionListener.holder.getInteractionListener();

                InterCloseTask task = new InterCloseTask(this, listener);
                interactionListener.holder.listener.callback.post(task);
            }
            return;
        }

        // A non-Activity context or a finishing Activity ends here with no event, unlike the null
        // case.
        if (!(interactionListener.contentBg.getContext() instanceof Activity)) return;
        WeakReference<Activity> act = new WeakReference<>((Activity) interactionListener.contentBg.getContext());
        if (act.get() == null || act.get().isFinishing()) return;

        interactionListener.ad.showInteractionExpressAd(act.get());
    }
}
