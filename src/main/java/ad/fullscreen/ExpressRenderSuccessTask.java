/*
 * Attaches the rendered express view to the container from ExpressRenderTask after
 * ExpressInteractionListener.onRenderSuccess posts this task.
 */
package ad.fullscreen;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import util.Logger;

public class ExpressRenderSuccessTask implements Runnable {

    public final ExpressInteractionListener interactionListener;
    public final View view;

    public ExpressRenderSuccessTask(ExpressInteractionListener interactionListener, View view) {
        this.interactionListener = interactionListener;
        this.view = view;
    }

    @Override
    public void run() {

        Logger.debug("tt express run 2");
        // A null container, a non-Activity context or a finishing Activity drops the view without
        // any event.
        if (interactionListener.renderTask.contentBg == null) return;
        if (!(interactionListener.renderTask.contentBg.getContext() instanceof Activity))
            return;
        WeakReference<Activity> act = new WeakReference<>((Activity) interactionListener.renderTask.contentBg.getContext());
        if (act.get() == null || act.get().isFinishing()) return;

        // Existing children are removed so only the new ad view remains.
        if (interactionListener.renderTask.contentBg.getChildCount() > 0) {
            interactionListener.renderTask.contentBg.removeAllViews();
        }
        // Added with the container's default layout params, while the banner path uses full width
        // and wrapped height.
        interactionListener.renderTask.contentBg.addView(view);
    }
}
