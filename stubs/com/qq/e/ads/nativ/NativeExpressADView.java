// Stand-in for the Tencent GDT ad SDK (com.qq.e): only the members the app calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.AdPatternType;

import adstandin.StandInAdView;

/**
 * One loaded express ad view: render() fills it with the "Ad" view; exposure when shown, click when
 * tapped, closed when closed.
 */
public class NativeExpressADView extends FrameLayout {
    public final String posId;
    public final NativeExpressAD.NativeExpressADListener listener;
    public NativeExpressMediaListener mediaListener;
    public DownloadConfirmListener downloadConfirmListener;
    public StandInAdView view;

    /** What the ad carries. */
    public static class AdData {
        public String getTitle() {
            return "Ad";
        }

        public String getDesc() {
            return "Ad";
        }

        public int getAdPatternType() {
            return AdPatternType.NATIVE_2IMAGE_2TEXT;
        }
    }

    public NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData();
    }

    public void setMediaListener(NativeExpressMediaListener l) { this.mediaListener = l; }
    public void setDownloadConfirmListener(DownloadConfirmListener l) { this.downloadConfirmListener = l; }

    public void render() {
        if (view != null) return;
        view = new StandInAdView(getContext(), posId);
        view.onShow = () -> listener.onADExposure(this);
        view.onClick = () -> listener.onADClicked(this);
        view.onClose = () -> listener.onADClosed(this);
        addView(view);
        StandInAdView.postMain(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
        removeAllViews();
    }
}
