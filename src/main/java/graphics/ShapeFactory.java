package graphics;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds the gradient backgrounds that the views and cards use.
 */
public class ShapeFactory {

    public static GradientDrawable createGradient(int[] colors, GradientDrawable.Orientation orientation) {
        return new GradientDrawable(orientation, colors);
    }

    public static GradientDrawable createGradient(float[] cornerRadius, int[] colors,
                                                  GradientDrawable.Orientation orientation,
                                                  int strokeWidth, int strokeColor,
                                                  float dashWidth, float dashGap) {
        GradientDrawable drawable = colors != null && colors.length > 1
                ? new GradientDrawable(orientation == null ? GradientDrawable.Orientation.LEFT_RIGHT : orientation, colors)
                : new GradientDrawable();
        if (colors != null && colors.length == 1) {
            drawable.setColor(colors[0]);
        }
        if (cornerRadius != null) {
            drawable.setCornerRadii(cornerRadius);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        }
        return drawable;
    }
}
