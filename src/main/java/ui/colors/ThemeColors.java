package ui.colors;

import android.graphics.Color;

/**
 * Six-digit hex strings parse to fully opaque ARGB ints with alpha 0xFF.
 */
public class ThemeColors {
    public static final int BLUE = Color.parseColor("#1B60FF");
    public static final int BLUE_LIGHT = Color.parseColor("#4B87FD");
    public static final int RED = Color.parseColor("#FF5151");
    public static final int ORANGE = Color.parseColor("#FFB25E");
}
