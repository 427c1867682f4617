package com.weltevio.iclear.pages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.weltevio.ad.CompletedAdActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.parcel.ParcelItem;

/** Helpers for the clean jobs' tests: run the main looper, read started activities. */
public final class CleanTestSupport {
    private CleanTestSupport() {
    }

    /**
     * Makes Lottie load compositions on the calling thread, so an animation view set up from a
     * layout has its composition (and plays) before the test advances the clock.
     */
    public static void lottieInline() {
        com.airbnb.lottie.LottieTask.EXECUTOR = Runnable::run;
    }

    /**
     * Robolectric's activity window here reports GONE, so views never see themselves shown and
     * a Lottie view only queues its play. On a device the window server tells the view root the
     * app is visible; this does the same and runs the resulting traversal.
     */
    public static void showWindow(Activity activity) {
        Object root = activity.getWindow().getDecorView().getParent();
        try {
            root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper clock by ms, running animations and delayed posts. */
    public static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The next activity started from anywhere in the app, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Skips started activities until one of cls, or returns null. */
    public static Intent nextOf(Class<? extends Activity> cls) {
        Intent i;
        while ((i = next()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** The result-page item (title in url, description in extra) of a CompletedAdActivity intent. */
    public static ParcelItem resultOf(Intent intent) {
        return intent.getParcelableExtra(CompletedAdActivity.COMPLETED_RESULT_ARGS);
    }
}
