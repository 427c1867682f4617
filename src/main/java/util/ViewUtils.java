package util;

import android.view.View;

/**
 * Small view show/hide helpers used by the outer scenes.
 */
public class ViewUtils {

    /** Makes the view visible: faded in over a second when animate is true, else at once. */
    public static void revealView(View view, boolean animate) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        if (animate) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(1000).start();
        } else {
            view.setAlpha(1f);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
