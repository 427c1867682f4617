package app.util2;

import android.view.View;

import androidx.core.view.ViewCompat;

import drawable.RoundedDrawable;

/**
 * view背景设置
 */
public class ViewBackgroundUtils {

    public static void setRoundedBackground(View view, int stroke, int fill, int radius, int radiusLeft, int radiusRight, int offset) {
        RoundedDrawable background = new RoundedDrawable.RoundedDrawableBuilder()
                .setStroke(stroke)
                .setFill(fill)
                .setRadius(radius)
                .setRadiusLeft(radiusLeft)
                .setRadiusRight(radiusRight)
                .setOffset(offset)
                .build();
        // 使用软件绘制层
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // This replaces any existing background.
        ViewCompat.setBackground(view, background);
    }
}
