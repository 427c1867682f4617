/*
 * A RelativeLayout that paints an arc behind its children. Construction gives it a transparent
 * background and a ViewArcDrawer built from the same XML attributes, and each onDraw passes the
 * canvas to that drawer after the normal drawing.
 */
package com.weltevio.iclear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import graphics.ArcDrawer;
import graphics.ViewArcDrawer;

public class CleanArcRelativeLayout extends RelativeLayout {
    public final ArcDrawer arcDrawer;

    public CleanArcRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanArcRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0);
        arcDrawer = new ViewArcDrawer(this, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arcDrawer.drawArc(canvas);
    }

}
