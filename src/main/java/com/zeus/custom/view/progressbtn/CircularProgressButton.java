package com.zeus.custom.view.progressbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Download button that shows its progress (0..100): a lighter bar fills the button from the left
 * and the label reads the percentage while 0 < progress < 100.
 */
public class CircularProgressButton extends AppCompatButton {
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private CharSequence idleText;
    private int progress;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.argb(90, 255, 255, 255));
        idleText = getText();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (this.progress > 0 && this.progress < 100) {
            setText(this.progress + "%");
        } else {
            setText(idleText);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0 && progress < 100) {
            float r = getHeight() / 2f;
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, r, r, progressPaint);
        }
        super.onDraw(canvas);
    }
}
