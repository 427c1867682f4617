/*
 * Puts a rendered banner view into the container that BannerExpressListener holds, once
 * BannerExpressListener.onRenderSuccess posts this task through the request's AdCallback.
 */
package ad.fullscreen;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class BannerAttachTask implements Runnable {

    public final BannerExpressListener expressListener;
    public final View view;

    public BannerAttachTask(BannerExpressListener expressListener, View view) {
        this.expressListener = expressListener;
        this.view = view;
    }

    @Override
    public void run() {

        // With no container, or one whose context is not an Activity or whose Activity is
        // finishing, the view is dropped and no event is sent.
        if (expressListener.contentBg == null) {
            return;
        }
        if (!(expressListener.contentBg.getContext() instanceof Activity)) return;
        WeakReference<Activity> act = new WeakReference<>((Activity) expressListener.contentBg.getContext());
        if (act.get() == null || act.get().isFinishing()) return;

        // Clearing first means the new banner replaces any earlier content instead of stacking
        // under it.
        if (expressListener.contentBg.getChildCount() > 0) {
            expressListener.contentBg.removeAllViews();
        }

        // Full width, with the height the ad view asks for.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        expressListener.contentBg.addView(view, p);
    }
}
