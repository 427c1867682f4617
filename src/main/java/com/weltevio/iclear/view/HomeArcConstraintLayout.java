/*
 * A ConstraintLayout that draws an arc background through a ViewArcDrawer only when the arcUseBg
 * attribute is true. Otherwise arcDrawer stays null, and both onDraw and setArcDrawable check
 * useArcBackground before touching it.
 */
package com.weltevio.iclear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltevio.iclear.R;

import graphics.ArcDrawer;
import graphics.ViewArcDrawer;

public class HomeArcConstraintLayout extends ConstraintLayout {
    public ArcDrawer arcDrawer;
    public boolean useArcBackground;

    public HomeArcConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeArcConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A non-null background, even a transparent one, makes the framework call onDraw for this
        // ViewGroup, which it would otherwise skip.
        setBackgroundColor(Color.TRANSPARENT);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcLayout);
        useArcBackground = typedArray.getBoolean(R.styleable.ArcLayout_arcUseBg, false);
        typedArray.recycle();
        if (useArcBackground) {
            arcDrawer = new ViewArcDrawer(this, attrs);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (useArcBackground) {
            arcDrawer.drawArc(canvas);
        }
    }

    /**
     * Has no effect when the arc background is off.
     */
    public void setArcDrawable(Drawable drawable) {
        if (useArcBackground) {
            arcDrawer.setDrawable(drawable);
        }
    }
}
