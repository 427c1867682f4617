// Stand-in for the Tencent GDT ad SDK (com.qq.e): only the members the app calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAdView;

/**
 * A banner that is its own view: loadAD fills it with the "Ad" view (an empty position id gives
 * onNoAD); exposure when shown, click when tapped, closed when closed.
 */
public class UnifiedBannerView extends FrameLayout {
    public final String posId;
    public final UnifiedBannerADListener listener;
    public DownloadConfirmListener downloadConfirmListener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) { this.downloadConfirmListener = l; }

    public void loadAD() {
        StandInAdView.postMain(() -> {
            if (StandInAdView.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty position id"));
                return;
            }
            StandInAdView view = new StandInAdView(getContext(), posId);
            view.onShow = listener::onADExposure;
            view.onClick = listener::onADClicked;
            view.onClose = () -> {
                StandInAdView.detach(this);
                listener.onADClosed();
            };
            removeAllViews();
            addView(view);
            listener.onADReceive();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
