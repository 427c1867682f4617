/*
 * Opens a loaded full-screen video over the Activity that hosts the given container, once
 * FullScreenHolder.show posts this task.
 */
package ad.fullscreen;

import android.app.Activity;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class FullScreenShowTask implements Runnable {
    public final FullScreenHolder holder;
    public final LinearLayout contentBg;

    public FullScreenShowTask(FullScreenHolder holder, LinearLayout contentBg) {
        this.holder = holder;
        this.contentBg = contentBg;
    }

    @Override
    public void run() {

        // The container serves only to find that Activity; with none, or a finishing one, the
        // video is not shown and no event fires.
        if (contentBg == null) return;
        if (!(contentBg.getContext() instanceof Activity)) return;
        WeakReference<Activity> act = new WeakReference<>((Activity) contentBg.getContext());
        if (act.get() == null || act.get().isFinishing()) return;
        holder.fullScreenAd.showFullScreenVideoAd(act.get());
    }
}
