/*
 * Places a loaded splash ad's view into the container and routes its interactions to
 * SplashInteractionListener2, once SplashHolder.show posts this task through the request's
 * AdCallback.
 */
package ad.fullscreen;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.WeakReference;

public class SplashAttachTask implements Runnable {

    public final SplashHolder holder;
    public final LinearLayout contentBg;
    public final Object adData;

    public SplashAttachTask(SplashHolder holder, LinearLayout contentBg, Object adData) {
        this.holder = holder;
        this.contentBg = contentBg;
        this.adData = adData;
    }

    @Override
    public void run() {

        // Without a live Activity behind the container the splash is not attached and no event
        // fires.
        if (contentBg == null) return;
        if (!(contentBg.getContext() instanceof Activity)) return;
        WeakReference<Activity> act = new WeakReference<>((Activity) contentBg.getContext());
        if (act.get() == null || act.get().isFinishing()) return;

        // adData is a TTSplashAd because SplashHolder.show only posts this task after that check.
        TTSplashAd lastTtSplash = (TTSplashAd) adData;
        View splashView = lastTtSplash.getSplashView();
        // Existing children are kept; the splash view is appended.
        contentBg.addView(splashView);
        lastTtSplash.setSplashInteractionListener(new SplashInteractionListener2(this));
    }
}
