/*
 * Entry point of this ad source: loadAd reads the requested size, then starts one of five request
 * kinds chosen by the source's type string, each with a listener that stores its holder through
 * cacheContainer and signals loadCallback. Splash is posted through the AdCallback, full-screen
 * video runs on a new thread, and big image, interstitial and banner start inline with the size
 * applied. The size comes from the extraJson keys w and h, falling back to the source's own
 * arguments.
 */
package ad.fullscreen;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.UUID;

import org.json.JSONObject;

import ad.policy.AdSource;
import app.ads.TtSdkInitializer;
import callback.AdCallback;
import util.Logger;

public class ScanFragment extends AdProvider {

    /**
     * Loads an ad of the source's type; the listeners cache its holder under a new request id.
     */
    @Override
    public void loadAd(Context context,
                            AdCallback callback,
                            AdSource adSource,
                            String extraJson,
                            AdLoadCallback loadCallback) {

        // Both stay 0 when neither source gives a size, and 0 is then passed to buildAdSlot for
        // the three sized types.
        int width = 0;
        int height = 0;
        String adType = adSource.adSrcType;
        String adSourceId = adSource.adSrcPosId;

        try {

            String sourceInfoStr = "";
            if (adSource.adSrcArgs != null) {
                sourceInfoStr = adSource.adSrcArgs.toString();
            }

            // Without an AdCallback no task could be posted, so the load ends as no ad before a
            // request id is made; loadCallback may itself be null.
            if (callback == null) {

                if (loadCallback != null) loadCallback.onNoAd();
                return;
            }

            Logger.debug("tt loadAdWithPosId", adType, adSourceId);

            // A fresh random id per call keys the cached holder and is what onAdLoad reports.
            String requestId = UUID.randomUUID().toString();

            if (!TextUtils.isEmpty(extraJson)) {
                // A malformed extraJson is caught locally, so the sizes stay 0 and the source's
                // own arguments are tried.
                try {
                    JSONObject extraOb = new JSONObject(extraJson);
                    width = extraOb.optInt("w", 0);
                    height = extraOb.optInt("h", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Either dimension being positive counts as a size from extraJson. Example: w=300, h=0
            // gives true, so the source's arguments are not read and the slot gets 300 by 0; w=0,
            // h=-5 gives false and the fallback replaces both.
            boolean skipSource = width > 0 || height > 0;

            // fall back to the source's own size when the extras give none
            if (!skipSource && !TextUtils.isEmpty(sourceInfoStr)) {
                // A parse failure here goes to the outer catch and ends the load as no ad.
                JSONObject extraOb = new JSONObject(sourceInfoStr);
                width = extraOb.optInt("w", 0);
                height = extraOb.optInt("h", 0);
            }

            Logger.info("get ext args:", sourceInfoStr, width, height);

            // Type names are compared exactly and case-sensitively; the splash and full-screen
            // slots do not use the parsed size.
            if ("splash".equals(adType) && context != null) {

                TTAdNative ttAdNative = TtSdkInitializer.getInstance().createAdNative2(context);
                AdSlot adSlot = TtSdkInitializer.getInstance().buildAdSlot(adSourceId);
                callback.post(new SplashLoadTask(this, ttAdNative, adSlot, adSourceId, callback, requestId, loadCallback));
            } else if ("full_screen_video".equals(adType) && context != null) {

                TTAdNative ttAdNative = TtSdkInitializer.getInstance().createAdNative2(context);
                AdSlot adSlot = TtSdkInitializer.getInstance().buildDefaultAdSlot(adSourceId);
                FullScreenLoadTask loadTask = new FullScreenLoadTask(this, ttAdNative, adSlot, adSourceId, loadCallback, callback, requestId);
                // Full-screen video loads on a new thread started per request; failures there are
                // only logged inside FullScreenLoadTask.
                new Thread(loadTask).start();
            } else if ("big_image".equals(adType) && context != null) {

                Logger.debug("tt express 1");
                TTAdNative ttAdNative = TtSdkInitializer.getInstance().createAdNative2(context);
                AdSlot adSlot = TtSdkInitializer.getInstance().buildAdSlot(adSourceId, width, height);
                ExpressLoadListener expressLoadListener = new ExpressLoadListener(this, adSourceId, loadCallback, callback, requestId);
                // Big image, interstitial and banner start their loads directly on the calling
                // thread; an exception thrown here reaches the outer catch.
                ttAdNative.loadNativeExpressAd(adSlot, expressLoadListener);
            } else if ("inter".equals(adType) && context != null) {

                TTAdNative ttAdNative = TtSdkInitializer.getInstance().createAdNative2(context);
                AdSlot adSlot = TtSdkInitializer.getInstance().buildAdSlot(adSourceId, width, height);
                InterLoadListener loadListener = new InterLoadListener(this, adSourceId, loadCallback, callback, requestId);
                ttAdNative.loadInteractionExpressAd(adSlot, loadListener);
            } else if ("banner".equals(adType) && context != null) {

                TTAdNative ttAdNative = TtSdkInitializer.getInstance().createAdNative2(context);
                AdSlot adSlot = TtSdkInitializer.getInstance().buildAdSlot(adSourceId, width, height);
                BannerLoadListener loadListener = new BannerLoadListener(this, loadCallback, callback, requestId);
                ttAdNative.loadBannerExpressAd(adSlot, loadListener);
            } else {
                // Unknown types, and any type with a null context, are no ad.
                Logger.warn("tt loadAdWithPosId", "error");
                if (loadCallback != null) loadCallback.onNoAd();
            }
        } catch (Exception e) {
            // An exception anywhere above is no ad too.
            Logger.logException(e);
            if (loadCallback != null) loadCallback.onNoAd();
        }
    }
}
