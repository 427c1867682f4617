/*
 * Cached wrapper for a loaded full-screen video: show installs FullScreenInteractionListener and
 * posts FullScreenShowTask, which opens the video over the container's Activity.
 */
package ad.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import util.Logger;

public class FullScreenHolder extends AdContainer {

    public final FullScreenLoadListener listener;
    /**
     * The video ad lives in this field; FullScreenLoadListener does not call setAd for it.
     */
    public final TTFullScreenVideoAd fullScreenAd;

    public FullScreenHolder(FullScreenLoadListener listener, TTFullScreenVideoAd fullScreenAd) {
        this.listener = listener;
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    public void destroy2() {

    }

    @Override
    public View createView() {
        return null;
    }

    @Override
    public void show(LinearLayout contentBg) {

        Logger.info("tt full screen show in start");
        // The listener is installed before the show task is posted so close events reach it.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
        FullScreenShowTask showTask = new FullScreenShowTask(this, contentBg);
        listener.task.callback.post(showTask);
    }
}
