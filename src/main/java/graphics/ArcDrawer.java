package graphics;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Paints a drawable clipped to an arc-bottomed shape; layouts call it from onDraw so the arc sits
 * behind their children.
 */
public abstract class ArcDrawer {
    public Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Paints the arc backdrop onto the canvas. */
    public abstract void drawArc(Canvas canvas);

    /** Same as drawArc. */
    public void draw(Canvas canvas) {
        drawArc(canvas);
    }
}
