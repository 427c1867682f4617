/*
 * Loads full-screen video ads through the ad SDK and wraps each loaded ad in a container cached
 * under a random UUID key. loadAd sends only sources of type "full_screen_video" to
 * loadFullScreenAd, and any other type reports no ad. When the SDK returns ads, the first one goes
 * into the container, the container is cached, and its key is passed to onAdLoad; an error or
 * empty result calls onNoAd instead. Later the container's show checks for an Activity context and
 * an enabled ad, then playFullScreenAd installs a listener that forwards dismissal to the
 * controller and starts playback.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import ad.policy.AdSource;
import callback.AdCallback;
import util.Logger;

import java.util.List;
import java.util.UUID;

public class FullScreenAdLoader extends AdProvider {
    @Override
    public void loadAd(Context activity, AdCallback adCallback, AdSource source, String action, AdLoadCallback callback) {
        String type = source.adSrcType;
        String posId = source.adSrcPosId;
        if (source.adSrcArgs != null) {
            source.toString();
        }
        // Only this exact type string is handled; any other value, null included, ends in onNoAd.
        if ("full_screen_video".equals(type)) {
            loadFullScreenAd(activity, posId, type, callback);
        } else {
            callback.onNoAd();
        }
    }

    public void loadFullScreenAd(final Context context, final String posId, final String type, final AdLoadCallback callback) {
        Logger.debug("ks loadFullScreenAd=posId=" + posId + ",type=" + type + ",activity=" + context);
        // Key for the cached container, handed to callback.onAdLoad so the caller can look the
        // container up later.
        final String mUuid = UUID.randomUUID().toString();
        AdContainer container = new AdContainer() {
            @Override
            public void show(LinearLayout adViewParent) {
                Object obj = getAd();
                Logger.debug("ks loadFullScreenAd=showIn=" + obj);
                // Playback needs an Activity context and an SDK ad object that is still enabled;
                // in every other case the controller is told to fail.
                if ((context instanceof Activity) && (obj instanceof KsFullScreenVideoAd)) {
                    KsFullScreenVideoAd ks = (KsFullScreenVideoAd) obj;
                    if (ks.isAdEnable()) {
                        // No play config is passed here.
                        FullScreenAdLoader.this.playFullScreenAd((Activity) context, this, ks, null);
                        return;
                    }
                }
                // With no controller, a failed show produces no callback at all.
                AdController controller = getController();
                if (controller != null) {
                    controller.onFail();
                }
            }

            @Override
            public View createView() {
                return null;
            }

            @Override
            public void destroy2() {
            }
        };
        // posId must be a decimal long; Long.parseLong throws NumberFormatException otherwise,
        // before any request is made.
        long posIdl = Long.parseLong(posId);
        KsScene scene = new KsScene.Builder(posIdl).screenOrientation(1).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.error("ks loadFullScreenAd 全屏视频广告请求失败", type, posIdl, code, msg);
                callback.onNoAd();
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // A null or empty list counts as no fill.
                if (list == null || list.size() <= 0) {
                    callback.onNoAd();
                    return;
                }
                // Only the first ad is kept; any others in the list are dropped.
                KsFullScreenVideoAd ad = list.get(0);
                Logger.info("ks loadFullScreenAd onFullScreenVideoAdLoad 全屏视频广告请求成功");
                container.setAd(ad);
                // The container is cached before onAdLoad runs, so the key is already usable when
                // the callback receives it.
                cacheContainer(mUuid, container);
                callback.onAdLoad(mUuid);
            }

            @Override
            public void onRequestResult(int adNumber) {
                // Only logs the fill count; success or failure is reported by the other two
                // callbacks.
                Logger.debug("ks loadFullScreenAd 全屏视频广告请求填充个数", type, posIdl, adNumber);
            }
        });
    }

    public final void playFullScreenAd(Activity activity, final AdContainer container, KsFullScreenVideoAd videoAd, KsVideoPlayConfig optionalParams) {
        // The controller is read once, when playback starts; one set on the container afterwards
        // is not notified.
        final FinishCallback finish = container.getController();
        videoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger.info("ks loadFullScreenAd onAdClicked 全屏视频广告点击");
            }

            @Override
            public void onPageDismiss() {
                Logger.info("ks loadFullScreenAd onPageDismiss 全屏视频广告关闭");
                // Dismissal is the only event forwarded; clicks, skips, completion and play errors
                // are only logged.
                if (finish != null) {
                    finish.onFinish();
                }
            }

            @Override
            public void onSkippedVideo() {
                Logger.info("ks loadFullScreenAd onSkippedVideo 全屏视频广告播放跳过");
            }

            @Override
            public void onVideoPlayEnd() {
                Logger.info("ks loadFullScreenAd onVideoPlayEnd 全屏视频广告播放完成");
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                Logger.info("ks loadFullScreenAd onVideoPlayError 全屏视频广告播放出错", what, extra);
            }

            @Override
            public void onVideoPlayStart() {
                Logger.info("ks loadFullScreenAd onVideoPlayStart 全屏视频广告播放开始");
            }
        });
        // The listener is registered before this call, so it is in place when playback events
        // begin.
        videoAd.showFullScreenVideoAd(activity, optionalParams);
    }
}
