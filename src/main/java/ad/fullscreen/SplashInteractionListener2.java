/*
 * Forwards splash interactions to the holder's ad listener, reached through the SplashAttachTask
 * that installed it; unlike the express listeners, it calls that listener directly instead of
 * posting a task.
 */
package ad.fullscreen;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import util.Logger;

public class SplashInteractionListener2 implements TTSplashAd.AdInteractionListener {

    public final SplashAttachTask attachTask;

    public SplashInteractionListener2(SplashAttachTask attachTask) {
        this.attachTask = attachTask;
    }

    @Override
    public void onAdClicked(View view, int i) {

        Logger.debug("on tt splash onAdClicked");
        // Each event is logged and then dropped when no ad listener is set.
        if (attachTask.holder.getAdListener() != null) {
            attachTask.holder.getAdListener().onClick();
        }
    }

    @Override
    public void onAdShow(View view, int i) {

        Logger.debug("on tt splash onAdShow");

        if (attachTask.holder.getAdListener() != null) {
            attachTask.holder.getAdListener().onShow();
        }
    }

    @Override
    public void onAdSkip() {

        Logger.debug("on tt splash onAdSkip");
        if (attachTask.holder.getAdListener() != null) {
            attachTask.holder.getAdListener().onSkip();
        }
    }

    @Override
    public void onAdTimeOver() {

        // Running out the countdown is reported as onDismiss, while a skip gets its own onSkip.
        Logger.debug("on tt splash onAdTimeOver");
        if (attachTask.holder.getAdListener() != null) {
            attachTask.holder.getAdListener().onDismiss();
        }
    }
}
