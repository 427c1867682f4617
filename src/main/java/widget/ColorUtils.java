package widget;

import android.graphics.drawable.GradientDrawable;

public class ColorUtils {
    /**
     * A solid rounded rectangle in the given colour.
     */
    public static GradientDrawable createRoundedBackground(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
