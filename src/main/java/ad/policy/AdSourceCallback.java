/*
 * Callback handed to the ad loader for one source request, reporting back to the owning scene
 * request. A failure only releases one count of the layer latch. A success also claims the scene
 * result, unless another source already claimed it.
 */
package ad.policy;

import app.ads2.LoadCallback;

import util.Logger;

public class AdSourceCallback implements LoadCallback {
    public final AdSourceTask task;

    public AdSourceCallback(AdSourceTask task) {
        this.task = task;
    }

    @Override
    public void onFailed(int code, String msg) {
        Logger.warn("adsrc:", task.adSource, " failed for ads！errorCode=",
            code, "errorMessage=" + msg);
        // Every outcome counts the layer latch down, so the layer wait can end early once all its
        // sources have answered.
        task.latch.countDown();
    }

    @Override
    public void onSuccess(String adUniqueId) {
        //第一个成功的结果被采用
        if (!task.owner.hasResult.getAndSet(true)) {
            task.owner.result = task.adSource;
            // The id is written onto the shared AdSource object that becomes the scene result.
            task.owner.result.adUniqueId = adUniqueId;
            // Releases the scene's doneLatch so SceneRequest.run stops waiting and reports
            // success.
            task.owner.markDone();
        }
        Logger.info(task.owner.scene.scene, task.adSource.adSrcName,
            " success for ads！");
        task.latch.countDown();
    }
}
