/*
 * Cached wrapper for a loaded splash ad: show posts SplashAttachTask to attach the view, and the
 * load listener supplies the AdCallback through listener.task.
 */
package ad.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import util.Logger;

public class SplashHolder extends AdContainer {

    /**
     * Path to the SplashLoadTask whose AdCallback runs the attach task.
     */
    public final SplashLoadListener listener;

    public SplashHolder(SplashLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy2() {

        Object adData = getAd();
        if (adData instanceof TTSplashAd) {

        }
    }

    @Override
    public View createView() {

        return null;
    }

    @Override
    public void show(LinearLayout contentBg) {

        Object adData = getAd();
        // Any other ad type is ignored and nothing is posted.
        if (adData instanceof TTSplashAd) {

            Logger.debug("tt on splash ad showIn start");
            SplashAttachTask showTask = new SplashAttachTask(this, contentBg, adData);
            listener.task.callback.post(showTask);
        }
    }
}
