/*
 * Runnable that asks the ad loader for one source and hands it an AdSourceCallback tied to this
 * task. The callback reaches the scene state and the layer latch through the public fields here.
 */
package ad.policy;

import app.ads2.AdResultListener;

import util.Logger;

import java.util.concurrent.CountDownLatch;

public class AdSourceTask implements Runnable {
    public final CountDownLatch latch;
    public final AdSource adSource;
    public final AdResultListener listener;
    public final SceneRequest owner;

    public AdSourceTask(SceneRequest sceneRequest, AdResultListener listener, AdSource adSrc,
                        CountDownLatch latch) {
        this.owner = sceneRequest;
        this.listener = listener;
        this.adSource = adSrc;
        this.latch = latch;
    }

    @Override
    public void run() {
        // Returning here never counts the latch down, so the layer wait then lasts its full
        // timeout.
        if (listener == null || adSource == null) {
            return;
        }
        try {
            //最终要回调请求，并处理所有统计的录入 ::::: START
            Logger.debug("request ad:", adSource);
            // Exceptions from onLoaded are swallowed. If the loader never calls back, the latch is
            // likewise left uncounted.
            listener.onLoaded(adSource, owner.scene.argsJson, new AdSourceCallback(this));
        } catch (Exception e) {
        }
    }
}
