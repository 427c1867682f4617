// Stand-in for the Pangle / TT ad SDK (com.bytedance.sdk.openadsdk): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstandin.StandInAdView;

/**
 * A loaded express ad (feed, banner or interaction). render() makes its "Ad" view and reports
 * render success on the main thread; the view reports show when shown, click when tapped, and,
 * when its close button is tapped, the dislike choice (or, with no dislike callback, dismiss).
 */
public class TTNativeExpressAd {
    public final Context context;
    public final AdSlot slot;
    public final boolean interaction;
    public ExpressAdInteractionListener listener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public StandInAdView view;
    public boolean destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public TTNativeExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.context = context;
        this.slot = slot;
        this.interaction = interaction;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        if (view == null) {
            view = new StandInAdView(context, slot.codeId);
            view.onShow = () -> { if (listener != null) listener.onAdShow(view, 1); };
            view.onClick = () -> { if (listener != null) listener.onAdClicked(view, 1); };
            view.onClose = () -> {
                if (dislikeCallback != null) dislikeCallback.onSelected(0, "close", false);
                else if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
            };
        }
        StandInAdView.postMain(() -> {
            if (destroyed || listener == null) return;
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }

    /** Shows the rendered interaction ad over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        if (view == null) render();
        StandInAdView.detach(view);
        view.showOver(activity);
    }

    public void destroy() {
        destroyed = true;
        StandInAdView.detach(view);
    }
}
