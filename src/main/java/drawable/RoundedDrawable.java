package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A filled, stroked rectangle whose left and right corners may round differently, inset by an
 * offset.
 */
public class RoundedDrawable extends Drawable {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radiusLeft;
    public final float radiusRight;
    public final float offset;

    public RoundedDrawable(RoundedDrawableBuilder builder) {
        fillPaint.setColor(builder.fill);
        strokePaint.setColor(builder.stroke);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);
        radiusLeft = builder.radiusLeft > 0 ? builder.radiusLeft : builder.radius;
        radiusRight = builder.radiusRight > 0 ? builder.radiusRight : builder.radius;
        offset = builder.offset;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        rect.inset(offset, offset);
        float[] radii = {radiusLeft, radiusLeft, radiusRight, radiusRight, radiusRight, radiusRight, radiusLeft, radiusLeft};
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class RoundedDrawableBuilder {
        public int stroke;
        public int fill;
        public int radius;
        public int radiusLeft;
        public int radiusRight;
        public int offset;

        public RoundedDrawableBuilder setStroke(int stroke) {
            this.stroke = stroke;
            return this;
        }

        public RoundedDrawableBuilder setFill(int fill) {
            this.fill = fill;
            return this;
        }

        public RoundedDrawableBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public RoundedDrawableBuilder setRadiusLeft(int radiusLeft) {
            this.radiusLeft = radiusLeft;
            return this;
        }

        public RoundedDrawableBuilder setRadiusRight(int radiusRight) {
            this.radiusRight = radiusRight;
            return this;
        }

        public RoundedDrawableBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public RoundedDrawable build() {
            return new RoundedDrawable(this);
        }
    }
}
