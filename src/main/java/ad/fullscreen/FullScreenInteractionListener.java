/*
 * Receives full-screen video callbacks: a show records an ad_scene_show event with AdEventTracker,
 * a close posts FullScreenCloseTask to finish the holder's AdController, and the other callbacks
 * are only logged.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import e4.AdEventTracker;
import util.Logger;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenHolder holder;

    public FullScreenInteractionListener(FullScreenHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdShow() {

        Logger.debug("tt fullscreen video", "onAdShow");
        AdEventTracker.getInstance().track("ad_scene_show");
    }

    @Override
    public void onAdVideoBarClick() {

        Logger.debug("tt fullscreen video", "onAdVideoBarClick");
    }

    @Override
    public void onAdClose() {

        Logger.debug("tt fullscreen video", "onAdClose");
        // Without a controller the close is only logged and nothing is posted.
        if (holder.getController() == null) return;

        AdController controller = holder.getController();
        FullScreenCloseTask showTask = new FullScreenCloseTask(this, controller);
        // Posted through the AdCallback that FullScreenLoadTask carries, reached via
        // holder.listener.task.
        holder.listener.task.callback.post(showTask);
    }

    @Override
    public void onVideoComplete() {

        Logger.debug("tt fullscreen video", "onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {

        Logger.debug("tt fullscreen video", "onSkippedVideo");
    }
}
