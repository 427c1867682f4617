// Shared part of the ad SDK stand-ins in stubs/ (com.bytedance.sdk.openadsdk, com.qq.e,
// com.kwad.sdk.api, com.baidu.mobads.sdk.api): the plain ad view they all show.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain ad view that reads "Ad": it reports show once it is attached to a window, click when the
 * text is tapped, and close when its close button is tapped (it then leaves its parent). A
 * countdown, when set, ends the ad by itself after the given time.
 */
public class StandInAdView extends LinearLayout {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final TextView adText;
    public final TextView closeButton;
    public Runnable onShow;
    public Runnable onClick;
    public Runnable onClose;
    public Runnable onTimeOver;
    public long countdownMs;
    public boolean shown;
    public boolean closed;

    public StandInAdView(Context context, String codeId) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(255, 243, 205));
        setTag(codeId);
        adText = new TextView(context);
        adText.setText("Ad");
        adText.setTextColor(Color.BLACK);
        adText.setTextSize(18);
        adText.setGravity(Gravity.CENTER);
        adText.setMinHeight(120);
        adText.setOnClickListener(v -> {
            if (onClick != null) onClick.run();
        });
        addView(adText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextColor(Color.DKGRAY);
        closeButton.setTextSize(18);
        closeButton.setPadding(24, 8, 24, 8);
        closeButton.setContentDescription("close ad");
        closeButton.setOnClickListener(v -> close(onClose));
        addView(closeButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown) return;
        shown = true;
        // Reported just after the attach, so a listener set right after addView still hears it.
        MAIN.post(() -> {
            if (onShow != null && !closed) onShow.run();
        });
        if (countdownMs > 0) {
            postDelayed(() -> close(onTimeOver), countdownMs);
        }
    }

    /** Closes the ad once: leaves its parent, then runs the given end callback. */
    public void close(Runnable end) {
        if (closed) return;
        closed = true;
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
        if (end != null) end.run();
    }

    /** Shows the view over the whole content of the activity (full-screen and pop-up ads). */
    public void showOver(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        setGravity(Gravity.CENTER);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static boolean isEmpty(String codeId) {
        return codeId == null || codeId.trim().isEmpty() || "null".equals(codeId) || "0".equals(codeId);
    }

    /** Runs r on the main thread: at once when already there, else posted. */
    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    /** Posts r to the main thread, so the answer comes after the call returns. */
    public static void postMain(Runnable r) {
        MAIN.post(r);
    }

    /** Removes v from its parent, if any. */
    public static void detach(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
