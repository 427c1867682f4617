/*
 * Runs the ad request for one scene and reports a single outcome to listener. run walks the layers
 * in ascending id on a background task. In each layer it draws sources by weight, submits each as
 * an AdSourceTask to the cached pool, and waits up to layer.priority ms for them. It stops moving
 * on to further layers once a callback has set hasResult. AdSourceCallback writes hasResult,
 * result and doneLatch, and counting doneLatch down ends the wait in run. run then calls onSuccess
 * or onFailed, waiting at most scene.timeout ms.
 */
package ad.policy;

import android.text.TextUtils;
import android.util.SparseArray;

import ad.fullscreen.NGAdManager;
import app.ads2.AdResultListener;
import app.ads2.LoadCallback;

import com.weltevio.iclear.ng.NGReqArgs;

import util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SceneRequest implements Runnable {
    public final NGReqArgs reqArgs;
    public LoadCallback listener;
    /**
     * Set once by the first successful AdSourceCallback. It also stops the layer loop.
     */
    public AtomicBoolean hasResult = new AtomicBoolean(false);
    /**
     * Written by the winning callback after hasResult flips.
     */
    public AdSource result = null;
    /**
     * A single count; the first markDone releases waitForCompletion, and later calls have no
     * effect.
     */
    public CountDownLatch doneLatch = new CountDownLatch(1);

    public AdPolicy scene;
    public AdResultListener adLoader;
    /**
     * Runs the layer loop, each layer's submitter and every AdSourceTask.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();
    public long startTime;

    public SceneRequest(AdPolicy scene, AdResultListener adLoader, LoadCallback listener) {
        this.scene = scene;
        this.adLoader = adLoader;
        this.listener = listener;
        this.reqArgs = new NGReqArgs();
        parseReqArgs(scene.argsJson);
    }

    /**
     * Called by the winning callback and again at the end of the layer loop.
     */
    public final void markDone() {
        doneLatch.countDown();
    }

    /**
     * Reads w, h and adType from the scene args. Empty or malformed JSON leaves reqArgs at its
     * defaults.
     */
    public final void parseReqArgs(String args) {
        if (TextUtils.isEmpty(args)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(args);
            reqArgs.w = jsonObj.optInt("w", 0);
            reqArgs.h = jsonObj.optInt("h", 0);
            reqArgs.setAdType(jsonObj.optString("adType", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * totalPercent sums the weights as they stand after the overrides below. When
     * defaultAppName or the requested adType names a source, it gets 99 and the others 1; adType
     * is applied second, so it wins. These writes change the shared AdSource objects and persist
     * into later calls.
     */
    public final List<AdSource> selectAds(AdLayer layer) {
        List<AdSource> adSrcList = new ArrayList<>();

        SparseArray<AdSource> list = layer.adSrcList;

        // Only weights after the overrides are summed, so the draw uses the adjusted values.
        int totalPercent = 0;
        for (int j = 0; j < list.size(); j++) {
            int key = list.keyAt(j);
            AdSource adSrc = list.get(key);

            if (!TextUtils.isEmpty(NGAdManager.defaultAppName)) {
                //输入定的ad，直接把权重调到最大
                if (TextUtils.equals(adSrc.adSrcName, NGAdManager.defaultAppName)) {
                    adSrc.adSrcPercent = 99;
                } else {
                    adSrc.adSrcPercent = 1;
                }
            }

            if (!TextUtils.isEmpty(reqArgs.getAdType())) {
                //输入定的ad，直接把权重调到最大
                if (TextUtils.equals(adSrc.adSrcName, reqArgs.getAdType())) {
                    adSrc.adSrcPercent = 99;
                } else {
                    adSrc.adSrcPercent = 1;
                }
            }
            totalPercent += adSrc.adSrcPercent;
        }

        // 先处理没有概率的
        // 一个都没有概率，直接走完，没有一个排除
        if (totalPercent == 0) {
            // When every weight is zero, all zero-weight sources are requested together.
            for (int i = 0; i < list.size(); i++) {
                int key = list.keyAt(i);
                AdSource adSrc = list.get(key);
                if (adSrc.adSrcPercent == 0) {
                    Logger.debug("chose ad (no percent)",
                        adSrc.adSrcName, adSrc.adSrcPercent);
                    adSrcList.add(adSrc);
                }
            }

            return adSrcList;
        }

        // The draw falls in [0, totalPercent).
        int rand = new Random(System.currentTimeMillis()).nextInt(totalPercent);
        Logger.debug("request rand is ", rand);

        // 一个都有概率
        int start = 0, end;
        // Each weighted source owns a slice of the range. For weights A=20, B=0 and C=80, A owns
        // [0,20) and C owns [20,100); a draw of 35 picks C.
        for (int i = 0; i < list.size(); i++) {
            int key = list.keyAt(i);
            AdSource adSrc = list.get(key);
            // Zero-weight sources are always added without consuming range, so B above is
            // requested alongside C.
            if (adSrc.adSrcPercent == 0) {
                Logger.debug("chose ad (no percent)",
                    adSrc.adSrcName, adSrc.adSrcPercent);
                adSrcList.add(adSrc);
                continue;
            }
            end = start + adSrc.adSrcPercent;
            if (rand >= start && rand < end) {
                Logger.debug("chose ad ",
                    adSrc.adSrcName, adSrc.adSrcPercent);
                adSrcList.add(adSrc);
            } else {
                Logger.debug("NOT chose ad ",
                    adSrc.adSrcName, adSrc.adSrcPercent);
            }
            start = end;
        }
        return adSrcList;
    }

    public final void submitAdRequest(AdSource adSrc, AdResultListener loader,
                                 CountDownLatch latch) {
        // Each source gets its own task, which shares the layer latch and this request's state.
        AdSourceTask task = new AdSourceTask(this, loader, adSrc, latch);
        executor.submit(task);
    }

    /**
     * Waits until every source in the layer has called back or the time passes. The value is
     * treated as milliseconds. Interruption is printed and ignored.
     */
    public final void awaitWithTimeout(int timeout100ms, CountDownLatch latch) {
        try {
            latch.await(timeout100ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns on the first success, when the layer loop finishes, or after scene.timeout ms.
     */
    public final void waitForCompletion() {
        try {
            doneLatch.await(scene.timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //核心过程，开始接管一个【场景】的请求
    @Override
    public void run() {
        Logger.info("场景请求开始: ", scene.scene);
        startTime = System.currentTimeMillis();

        List<AdLayer> layers = new ArrayList<>();
        SparseArray<AdLayer> list = scene.layerList;
        //这里会按照层的ID从小到大排平时
        for (int i = 0; i < 10; i++) {
            // Only layer ids 0 to 9 are used, in ascending order. Other ids are never requested.
            if (list.indexOfKey(i) >= 0) {
                layers.add(list.get(i));
            }
        }
        Iterator<AdLayer> layerIterator = layers.iterator();

        Runnable requestAllLayers = new Runnable() {
            @Override
            public void run() {
                // hasResult is checked between layers, so a layer in progress is not cut short by
                // a success.
                while (layerIterator.hasNext() && !hasResult.get()) {
                    final AdLayer layer = layerIterator.next();
                    final List<AdSource> sources = selectAds(layer);

                    if (sources == null || sources.size() == 0) {
                        Logger.info("第", layer.layer, "层,  无请求!");
                        continue;
                    }
                    Logger.info("第", layer.layer, "层,  请求数量:", sources.size());
                    // One count per selected source, counted down by each source's callback.
                    final CountDownLatch latch = new CountDownLatch(sources.size());

                    Runnable requestSources = new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sources.size(); i++) {
                                AdSource source = sources.get(i);
                                submitAdRequest(source, adLoader, latch);
                            }
                        }
                    };

                    // Submitting runs on its own task, and this thread blocks on the latch right
                    // after.
                    executor.submit(requestSources);
                    //此时阻塞
                    awaitWithTimeout(layer.priority, latch);
                    Logger.info("第", layer.layer, "层,  超时或者全部结束请求!");
                }
                //等待广告请求结束回调的过程
                try {
                    long now = System.currentTimeMillis();
                    long cost = now - startTime;
                    // For example, with timeout 3000 and cost 1200 this thread sleeps 1800 ms;
                    // with a cost of 3500 the value clamps to 0.
                    long remainTime = scene.timeout - (now - startTime);

                    Logger.info("remain time:", remainTime, scene.timeout, cost);
                    if (remainTime < 0) {
                        remainTime = 0;
                    }
                    Thread.sleep(remainTime > scene.timeout ? scene.timeout : remainTime);
                } catch (Exception e) {
                }

                // Releases run after the timeout budget has been spent, whether or not any source
                // succeeded.
                markDone();
            }
        };

        // The layer loop runs in the background while this thread waits on doneLatch.
        executor.submit(requestAllLayers);
        waitForCompletion();
        Logger.info("整个场景，超时或者全部结束请求: ", scene.scene);
        //回调
        boolean ok = hasResult.get();
        try {
            // result is written just after hasResult is set, so the null check covers the case
            // where the flag is seen before the source is stored.
            if (ok) {
                //result 在成功时候赋值
                if (result != null) {
                    listener.onSuccess(result.adUniqueId);
                } else {
                    Logger.warn("no result for", scene.scene);
                }
            } else {
                // Reported when no source succeeded before the wait ended.
                listener.onFailed(-1, "no ads get");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets startTime and only logs elapsed time; the executor is not touched here.
        try {
            Logger.debug("executor is shutting down! ",
                (System.currentTimeMillis() - startTime), " ms was cost!");
            startTime = System.currentTimeMillis();
            Logger.debug("executor is shut down! ",
                (System.currentTimeMillis() - startTime),
                " ms was cost!");
        } catch (Exception e) {
        }
    }
}
