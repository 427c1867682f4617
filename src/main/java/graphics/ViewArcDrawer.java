package graphics;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.weltevio.iclear.R;

/**
 * ArcDrawer for a view: the shape covers the view's width and bends its bottom edge down by
 * arcHeight at the centre (R.styleable.ArcLayout: arcHeight, arcDrawable).
 */
public class ViewArcDrawer extends ArcDrawer {
    public final View view;
    public final float arcHeight;
    private final Path path = new Path();

    public ViewArcDrawer(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ArcLayout);
        arcHeight = a.getDimension(R.styleable.ArcLayout_arcHeight, 0);
        drawable = a.getDrawable(R.styleable.ArcLayout_arcDrawable);
        a.recycle();
    }

    @Override
    public void setDrawable(android.graphics.drawable.Drawable drawable) {
        super.setDrawable(drawable);
        view.invalidate();
    }

    @Override
    public void drawArc(Canvas canvas) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (drawable == null || w == 0 || h == 0) {
            return;
        }
        float edge = Math.max(0, h - arcHeight);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, edge);
        // With the control point at 2h - edge, the curve's lowest point is the bottom centre.
        path.quadTo(w / 2f, 2 * h - edge, 0, edge);
        path.close();
        canvas.save();
        canvas.clipPath(path);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.restore();
    }
}
