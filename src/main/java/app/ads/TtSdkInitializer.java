/*
 * Starts the TTAdSdk once and then builds ad requests against it. init creates the single instance
 * under a class lock. The constructor stores the context, runs initSdk, which configures and
 * starts the SDK and keeps its TTAdManager, then computes the default express-ad size from the
 * screen. createAdNative2 and the AdSlot builders rely on that shared static and instance state,
 * so they are only usable after init has run.
 */
package app.ads;

import ad.fullscreen.NGConfig;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import common.AssetLoader;
import util.Logger;

public class TtSdkInitializer {
    public static Context appContext;
    public static TtSdkInitializer instance;

    // 穿山甲SDK 管理器类
    public TTAdManager adManager;
    /**
     * Fallback express size in dp, overwritten by computeDefaultSize and shared by
     * buildDefaultAdSlot and the three-argument buildAdSlot.
     */
    public static int defaultWidth = 500;
    public static int defaultHeight = 360;

    public static TtSdkInitializer getInstance() {
        return instance;
    }
    /**
     * Returns without effect on a null context or once an instance exists, so a second config is
     * silently ignored.
     */
    public static void init(Context context, NGConfig ngConfig) {
        if (context != null && instance == null) {
            synchronized (TtSdkInitializer.class) {
                if (instance == null) {
                    instance = new TtSdkInitializer(context,ngConfig);
                }
            }
        }
    }
    public TtSdkInitializer(Context context, NGConfig ngConfig) {
        appContext = context;
        initSdk(ngConfig);

        computeDefaultSize(appContext);
    }

    /**
     * Converts the screen size from pixels to dp, e.g. 1080 px wide at density 3.0 gives 360. A
     * non-positive result on either side restores both to 500 by 360.
     */
    public static void computeDefaultSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        try {
            defaultWidth = (int) (dm.widthPixels / dm.density);
            defaultHeight = (int) (dm.heightPixels / dm.density);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(defaultWidth <= 0 || defaultHeight <= 0){
            defaultWidth = 500;
            defaultHeight = 360;
        }
        Logger.debug("DEFAULT_W="+ defaultWidth +",DEFAULT_H="+ defaultHeight);
    }

    public final TTAdManager getAdManager() {
        return adManager;
    }
    /**
     * Delegates to the manager captured in initSdk, so it depends on init having completed first.
     */
    public TTAdNative createAdNative2(Context context) {
        return getAdManager().createAdNative(context);
    }


    /**
     * Sets only the 1080x1920 image size and no express view size, unlike the three-argument
     * overload.
     */
    public AdSlot buildAdSlot(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(1080, 1920)
                // 是否支持 deep link
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setMediaExtra("media_extra")
                .build();
    }

    public AdSlot buildDefaultAdSlot(String codeId) {
        return buildAdSlot(codeId,defaultWidth,defaultHeight);
    }
    /**
     * Defaults apply only when both sides are non-positive; if just one is, e.g. w=0 and h=200,
     * both values reach setExpressViewAcceptedSize unchanged.
     */
    public AdSlot buildAdSlot(String codeId,int w,int h) {
        // 仅当宽高都未指定时才使用默认尺寸
        if (w <= 0 && h <= 0) {
            if (w <= 0) {
                w = defaultWidth;
            }
            if (h <= 0) {
                h = defaultHeight;
            }
        }

        Logger.debug("getAdSlotWithExp width="+w+",height="+h);
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(w, h)
                // 是否支持 deep link
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setMediaExtra("media_extra")
                .build();
    }


    public final void initSdk(NGConfig ngConfig) {
        // A call off the main thread is logged with a stack trace, but initialisation still
        // carries on.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            String stackTrace = Log.getStackTraceString(new Throwable("NOT UI Thread!"));
            Log.e("KLog","TT  TTAdSdk.init ERROR ==="+stackTrace);
        }
        final TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(ngConfig.getTtAppId())
            .useTextureView(true) //使用TextureView控件播放视频
            .appName(ngConfig.getTtAppName()).titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .debug(Logger.isDebug()) //调试模式，可以通过日志排查问题
            .supportMultiProcess(false);//是否支持多进程，true支持
        {
            TTCustomController customController = new TTCustomController() {
                //如果ngConfig设置了自定义隐私控制策略，则从中获取oaid
                @Override
                public String getDevOaid() {
                    // Yields null rather than an empty string when there is no custom controller
                    // or its oaid is empty.
                    String oaid = (ngConfig.getCustomController()!=null)?ngConfig.getCustomController().getOaid():null;
                    return TextUtils.isEmpty(oaid)?null:oaid;
                }
            };
            builder.customController(customController);
        }
        // directDownloadNetworkType is called, with no network types given, only when
        // AssetLoader.shouldBlockDirectDownload() is true.
        if(AssetLoader.shouldBlockDirectDownload()){
            builder.directDownloadNetworkType();
        }

        // Success and failure are only logged; no field records the outcome, so callers cannot
        // tell whether init failed.
        TTAdSdk.InitCallback initCallback = new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Logger.debug("TTAdSdk init suc");

            }
            @Override
            public void fail(int i, String s) {
                Logger.error("TTAdSdk init fail code="+i+",message="+s);
            }
        };
        // The manager is fetched right after init is requested, without waiting for the callback.
        TTAdSdk.init(appContext,builder.build(),initCallback);

        //获取TTAdManager 广告管理类
        adManager = TTAdSdk.getAdManager();
    }

}
