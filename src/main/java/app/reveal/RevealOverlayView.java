/*
 * Extends Material's CircularRevealFrameLayout as a view that layouts can inflate from XML. Its
 * constructor, isOpaque and draw each pass straight to the base class with nothing added.
 */
package app.reveal;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Reveal widget whose opacity and drawing come straight from CircularRevealFrameLayout.
 */
public class RevealOverlayView extends CircularRevealFrameLayout implements CircularRevealWidget {

    /**
     * This (Context, AttributeSet) signature is the one the layout inflater calls for XML-declared
     * views, so removing it breaks inflation.
     */
    public RevealOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overridden only to forward to the base class, so opacity behaves exactly as in
     * CircularRevealFrameLayout.
     */
    @Override
    public boolean isOpaque() {
        return super.isOpaque();
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn before or after the base draw; any custom painting would go around this
        // call.
        super.draw(canvas);
    }

    @Override
    @Nullable
    public CircularRevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo) {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(@ColorInt int color) {
        throw null;
    }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
        throw null;
    }

    @Override
    public void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public void destroyCircularRevealCache() {
        throw null;
    }
}
