// Stand-in for the Tencent GDT ad SDK (com.qq.e): only the members the app calls.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAdView;

/**
 * An interstitial (pop-up or full-screen) ad: loads on the main thread (an empty position id gives
 * onNoAD) and shows its "Ad" view over the activity; opened/exposure when shown, click when tapped,
 * closed when closed.
 */
public class UnifiedInterstitialAD {
    public final Activity activity;
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public DownloadConfirmListener downloadConfirmListener;
    public VideoOption videoOption;
    public int minVideoDuration;
    public int maxVideoDuration;
    public boolean loaded;
    public StandInAdView view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) { this.videoOption = option; }
    public void setMinVideoDuration(int seconds) { this.minVideoDuration = seconds; }
    public void setMaxVideoDuration(int seconds) { this.maxVideoDuration = seconds; }
    public void setDownloadConfirmListener(DownloadConfirmListener l) { this.downloadConfirmListener = l; }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    /** Both loads answer the same way; only the last callback differs (rendered, or video cached). */
    private void load(boolean fullScreen) {
        StandInAdView.postMain(() -> {
            if (StandInAdView.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty position id"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (fullScreen) {
                listener.onVideoCached();
            } else {
                listener.onRenderSuccess();
            }
        });
    }

    private void showOver(Activity act) {
        if (!loaded || view != null) return;
        view = new StandInAdView(act, posId);
        view.onShow = () -> {
            listener.onADOpened();
            listener.onADExposure();
        };
        view.onClick = listener::onADClicked;
        view.onClose = listener::onADClosed;
        view.showOver(act);
    }

    public void showAsPopupWindow(Activity act) {
        showOver(act);
    }

    /** The full-screen form shows in a screen of its own. */
    public void showFullScreenAD(Activity act) {
        if (!loaded) return;
        adstandin.StandInAdActivity.show(act, posId, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADClosed);
    }

    public void close() {
        if (view != null) view.close(view.onClose);
    }

    public void destroy() {
        if (view != null) StandInAdView.detach(view);
    }
}
