/*
 * A ConstraintLayout that paints an arc through ArcDrawer after its own background and before its
 * children; setArcDrawable supplies the drawable for that arc.
 */
package com.weltevio.iclear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import graphics.ArcDrawer;
import graphics.ViewArcDrawer;

public class CleanArcConstraintLayout extends ConstraintLayout {

    public ArcDrawer arcRenderer;

    public CleanArcConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanArcConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background that is set, even a transparent one, makes the group run onDraw, and the
        // arc is drawn there.
        setBackgroundColor(Color.TRANSPARENT);
        arcRenderer = new ViewArcDrawer(this, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arcRenderer.draw(canvas);
    }

    public void setArcDrawable(Drawable background) {
        arcRenderer.setDrawable(background);
    }
}
