package app.reveal;

import circularreveal.RevealWidget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import widget.CircularRevealBase;

/**
 * Reveal widget whose opacity and drawing come straight from CircularRevealBase.
 */
public class RevealOverlayView extends CircularRevealBase implements RevealWidget {

    /**
     * Overridden only to forward to the base class, so opacity behaves exactly as in
     * CircularRevealBase.
     */
    @Override
    public boolean isOpaque() {
        return super.isOpaque();
    }

    /**
     * Drawing is also forwarded unchanged; no reveal clipping or scrim is added here.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    @Nullable
    public RevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setRevealInfo(@Nullable RevealWidget.RevealInfo revealInfo) {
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
    public void buildRevealCache() {
        throw null;
    }

    @Override
    public void destroyRevealCache() {
        throw null;
    }
}
