/*
 * An ImageView that draws its image and then erases a half circle at each end with a CLEAR paint.
 * It draws a 1dp line between the two cuts along the vertical middle.
 */
package com.weltevio.iclear.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.util2.DisplayUtils;

@SuppressLint("AppCompatCustomView")
public class CuttingLineConcaveView extends ImageView {
    public Paint clearPaint;
    public Paint linePaint;

    public CuttingLineConcaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // CLEAR only erases to transparent in an offscreen layer; drawn straight onto a
        // hardware-accelerated canvas it leaves black circles.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    /**
     * The line width is 1dp converted to pixels and its colour comes from line_color. The CLEAR
     * paint needs no colour because it only erases.
     */
    public final void initPaints() {
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 1));
        linePaint.setColor(getContext().getResources().getColor(R.color.line_color));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circles are centred on the left and right edges with a radius of half the height, so
        // half of each lies inside the view. Example: a 300 by 20 view gives radius 10, cuts
        // centred at x 0 and x 300, and a line from x 10 to x 290 at y 10.
        float width = getWidth();
        float height = getHeight();
        float left = 0;
        float right = left + width;
        float radius = height / 2f;
        float top = radius;
        // Cut half circles out of both ends and draw the line between them
        canvas.drawCircle(left, top, radius, clearPaint);
        canvas.drawCircle(right, top, radius, clearPaint);
        canvas.drawLine(left + radius, top, right - radius, top, linePaint);
    }
}
