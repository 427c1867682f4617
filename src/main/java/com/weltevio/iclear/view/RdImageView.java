/*
 * An ImageView clipped to a rounded rectangle: a white shape is drawn into an offscreen layer, and
 * the image is composited into it with SRC_IN. rd_radius sets the corner radius; when it is unset
 * or negative, the first layout replaces it with half the shorter side, giving a circle or pill.
 */
package com.weltevio.iclear.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

@SuppressLint("AppCompatCustomView")
public class RdImageView extends ImageView {

    public float radius;
    public final RectF rect = new RectF();
    public final Paint maskPaint = new Paint();
    public final Paint shapePaint = new Paint();

    public RdImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RdImageView);
        this.radius = attributes.getDimension(R.styleable.RdImageView_rd_radius, -1);
        // Any negative value becomes -1, the marker that onLayout replaces.
        this.radius = Math.max(-1, this.radius);
        attributes.recycle();
        initPaints();
    }

    public final void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        shapePaint.setAntiAlias(true);
        shapePaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        // The outer layer receives the white round rect. The inner layer, restored through
        // maskPaint's SRC_IN, keeps image pixels only where that shape has alpha. rect is the
        // view's bounds from the last layout.
        canvas.saveLayer(rect, shapePaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(rect, this.radius, this.radius, shapePaint);
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);

        super.draw(canvas);

        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        final int height = getHeight();

        rect.set(0, 0, width, height);
        // Happens once: e.g. a 120 x 80 view gets radius 40, and later size changes keep 40.
        if (Float.compare(this.radius, 0) < 0) {
            this.radius = Math.min(width, height) / 2f;
        }
    }
}
