/*
 * Draws a speedometer gauge: a 254-degree arc with scale labels, a filled progress arc, a gradient
 * arc, a pointer bitmap at the tip and a large speed readout. startSweep runs a 4-second linear
 * animation through three random angles, with readout updates posted at 1, 2 and 3 seconds. When
 * it ends, startFinalSweep decelerates over 2 seconds from that end angle to a target taken from
 * currentKb, or a random speed if none was set. Then reset clears state and notifies the listener.
 * Every animation frame goes through setAngle, which stores angel and invalidates, and onDraw
 * renders everything from angel, speedText and the sizes captured in onSizeChanged.
 */
package com.gz.wifi.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.gz.wifi.R;
import com.gz.wifi.activity.WifiActivity;

import app.util2.DisplayUtils;
import app.util2.RandomUtils;

import java.text.DecimalFormat;

public class InstrumentView extends View {
    public Paint outerArcPaint = new Paint();
    public Paint trackPaint = new Paint();
    public Paint progressPaint = new Paint();
    public Paint textPaint = new Paint();
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int radius = 0;
    /**
     * Measured once in init at text size 40, so the width stays right only while it is drawn at
     * that size.
     */
    public String statusText = "测速中...";
    public String speedText = null;
    public String unitText = "MB";
    /**
     * Parallel arrays indexed like scaleLabels; index 0 and 4 sit at the arc ends, and 1 to 3 sit
     * along the arc.
     */
    public String[] scaleLabels = new String[5];
    public float[] scaleLabelWidths = new float[5];
    public float[] scaleLabelHeights = new float[5];
    /**
     * Set in onSizeChanged as fixed fractions of radius, placing labels 1 and 2 near the arc.
     */
    public float label1OffsetX = 0f;
    public float label2OffsetX = 0f;
    public float label1OffsetY = 0f;
    public float label2OffsetY = 0f;
    public float statusTextWidth;
    public float statusTextOffset;
    /**
     * 10 dp in pixels. It insets the inner arcs and spaces the labels, and three gaps set the
     * gradient arc's inset and stroke width.
     */
    public int gap;
    /**
     * Current sweep in degrees measured from the 143-degree start. 0 makes onDraw draw nothing,
     * and 254 fills the whole arc.
     */
    public int angel = 0;
    public Bitmap pointerBitmap;
    public Matrix pointerMatrix = new Matrix();
    public WifiActivity.SpeedListener listener;
    public long startTime;

    /**
     * Null means no measured speed, and startFinalSweep then picks a random target.
     */
    public Double currentKb = null;
    public int[] gradientColors ={0xffffffff,0xff1f64ff,0xffffffff};
    public float[] gradientPositions={0.1f,0.3f,1.0f} ;

    public SweepGradient sweepGradient;
    public Paint gradientPaint;
    /**
     * 0 means idle and 1 means a sweep is under way. startSweep only animates from 0, and reset
     * returns it to 0.
     */
    public int sweepState = 0;
    public boolean inFinalStage;
    /**
     * Last keyframe of the first sweep, used as the start value of the final sweep so the needle
     * continues without a jump.
     */
    public int sweepEndAngle;
    public ValueAnimator sweepAnimator = null;

    public InstrumentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstrumentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Maps an angle back to MB. For example, 82 gives 82/164 = 0.50, and 184 gives (184-164)/10 +
     * 1 = 3.00. Because speedToAngle truncates to int, the text can read slightly below the speed
     * that produced the angle.
     */
    public final void updateSpeedText(int angle)
    {
        // Inverse of speedToAngle
        double speed = angle < 164 ? angle * 1.0D / 164.0D : (angle - 164) * 1.0D / 10.0D + 1.0D;
        this.speedText = new DecimalFormat("0.00").format(speed);
    }

    /**
     * Height is taken from textPaint's current font metrics, top to bottom, so it depends on the
     * text size set just before the call.
     */
    public final float textHeight(Paint paint, String text) {
        return this.textPaint.getFontMetrics().bottom - this.textPaint.getFontMetrics().top;
    }

    public final float textWidth(Paint paint, String text)
    {
        return paint.measureText(text);
    }

    /**
     * For example, 0.5 MB gives 82, 3 MB gives 20 + 164 = 184, and 10 MB gives 90 + 164 = 254, the
     * full drawn arc; larger speeds yield angles past 254.
     */
    public final int speedToAngle(Double speed)
    {
        // Up to 1 MB covers 164 degrees, each further MB adds 10 degrees
        double value = speed;
        if (value <= 1.0D) {
            return (int) (value * 164.0D);
        }
        return (int) ((value - 1.0D) * 10.0D) + 164;
    }

    /**
     * The readout is set before the animation starts, so the number appears at once while the
     * needle travels to it.
     */
    public final void startFinalSweep()
    {
        this.inFinalStage = true;
        int target;
        if (this.currentKb != null) {
            target = this.speedToAngle(this.currentKb / 1024.0D);
            this.updateSpeedText(target);
        } else {
            // sin*2 + cos*3 + 5 lies between about 1.39 and 8.61 MB. For example, at 0 degrees it
            // is 8.0 MB, which maps to (7*10) + 164 = 234 degrees and the text "8.00". Only this
            // random path calls onSpeedFinished.
            double radians = RandomUtils.randomInt(0, 360) * Math.PI / 180.0D;
            target = this.speedToAngle(Math.sin(radians) * 2.0D + 2.0D + 3.0D + Math.cos(radians) * 3.0D);
            this.updateSpeedText(target);
            if (this.listener != null) {
                this.listener.onSpeedFinished(this.speedText + "MB");
            }
        }
        // Starts from sweepEndAngle, the value the first sweep stopped at, not from the current
        // angel.
        final ValueAnimator animator = ValueAnimator.ofInt(this.sweepEndAngle, target);
        animator.setDuration(2000L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                InstrumentView.this.setAngle(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Read before reset, because reset nulls currentKb; the listener then gets the
                // value that was set, or null on the random path.
                Double finalKb = InstrumentView.this.currentKb;
                InstrumentView.this.reset();
                if(InstrumentView.this.listener != null) {
                    InstrumentView.this.listener.onSpeedChanged(finalKb);
                }

            }
        });
        animator.start();
    }

    /**
     * Sets up the paints and measures the status text and scale labels at text size 40, as onDraw
     * uses for them.
     */
    public final void init()
    {
        this.gap = DisplayUtils.dpToPx(getContext(), 10);
        this.outerArcPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 1));
        this.outerArcPaint.setStyle(Paint.Style.STROKE);
        this.outerArcPaint.setColor(Color.parseColor("#BBD1FE"));
        this.trackPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 10));
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setColor(Color.parseColor("#6F9CFF"));
        this.progressPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 10));
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setColor(Color.WHITE);
        this.textPaint = new Paint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(40.0F);
        this.outerArcPaint.setAntiAlias(true);
        this.trackPaint.setAntiAlias(true);
        this.progressPaint.setAntiAlias(true);
        this.textPaint.setAntiAlias(true);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.statusTextWidth = this.textWidth(this.textPaint, this.statusText);
        this.statusTextOffset = this.textHeight(this.textPaint, this.statusText) * 1.2F;
        this.scaleLabels[0] = "0k/s";
        this.scaleLabels[1] = "1.0M/s";
        this.scaleLabels[2] = "3.0M/s";
        this.scaleLabels[3] = "5.0M/s";
        this.scaleLabels[4] = "10M/s";
        for (int index = 0; index < this.scaleLabels.length; index++) {
            this.scaleLabelWidths[index] = this.textWidth(this.textPaint, this.scaleLabels[index]);
            this.scaleLabelHeights[index] = this.textHeight(this.textPaint, this.scaleLabels[index]);
        }
        this.gradientPaint = new Paint();
        this.pointerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.wifi_progress);
        // Moves the bitmap so its center sits at the drawing origin, shifted right by half a gap;
        // onDraw then translates and rotates that origin onto the arc.
        this.pointerMatrix.preTranslate(-this.pointerBitmap.getWidth() / 2 + this.gap / 2, -this.pointerBitmap.getHeight() / 2);
    }

        /**
         * Angle 1 rather than 0 keeps onDraw drawing the gauge. sweepState 0 lets the next
         * startSweep run, and the layer goes back to none.
         */
        public final void reset()
        {
            this.startTime = 0L;
            this.currentKb = null;
            this.sweepState = 0;
            this.setAngle(1);
            this.setLayerTypeWhenDraw(false);
        }

                /**
                 * Uses a main-looper handler, so updateSpeedText runs on the UI thread; the new
                 * text is drawn on the next invalidate from the running animator.
                 */
                public final void scheduleSpeedTexts(final int first, final int second, final int third)
                {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    this.postSpeedText(handler, 1000L, first);
                    this.postSpeedText(handler, 2000L, second);
                    this.postSpeedText(handler, 3000L, third);
                }

                public final void postSpeedText(Handler handler, long delay, final int angle)
                {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            InstrumentView.this.updateSpeedText(angle);
                        }
                    }, delay);
                }

                @Override
                public void onDraw(Canvas canvas) {
                    // Angle 0 is the state before any sweep or setAngle call, and nothing is drawn
                    // then.
                    if(this.angel == 0) {

                    }
                    else {

                    // The arc starts at 143 degrees and spans 254, ending at 397, which is 37
                    // degrees. That leaves a 106-degree opening centered on the bottom. The bounds
                    // are 2*radius wide around the horizontal center and the full view height.
                    canvas.drawArc(this.viewWidth / 2 - this.radius, 0.0F, this.viewWidth / 2 + this.radius, this.viewHeight, 143.0F, 254.0F, false, this.outerArcPaint);
                    canvas.drawArc(this.viewWidth / 2 - this.radius + this.gap, this.gap, this.viewWidth / 2 + this.radius - this.gap, this.viewHeight - this.gap, 143.0F, 254.0F, false, this.trackPaint);
                    // Same bounds as the track, but the sweep is angel, so it fills from the left
                    // end clockwise.
                    canvas.drawArc(this.viewWidth / 2 - this.radius + this.gap, this.gap, this.viewWidth / 2 + this.radius - this.gap, this.viewHeight - this.gap, 143.0F, this.angel, false, this.progressPaint);
                    this.textPaint.setTextSize(40.0F);
                    canvas.drawText(this.statusText, (this.viewWidth - this.statusTextWidth) / 2.0F, this.viewHeight - this.statusTextOffset, this.textPaint);
                    this.textPaint.setTextSize(35.0F);
                    // The 0 and 10 M/s labels sit near the two arc ends. The middle labels use the
                    // radius-based offsets from onSizeChanged.
                    canvas.drawText(this.scaleLabels[0], this.viewWidth / 2 - this.radius - this.scaleLabelWidths[0] / 2.0F, this.viewHeight - this.scaleLabelHeights[0] - this.gap * 1.5F, this.textPaint);
                    canvas.drawText(this.scaleLabels[4], this.viewWidth / 2 + this.radius - this.scaleLabelWidths[4] / 4.0F, this.viewHeight - this.scaleLabelHeights[4] - this.gap * 1.5F, this.textPaint);
                    canvas.drawText(this.scaleLabels[1], this.viewWidth / 2 + this.label1OffsetX + this.gap / 2, this.radius - this.label1OffsetY - this.gap, this.textPaint);
                    canvas.drawText(this.scaleLabels[2], this.viewWidth / 2 + this.label2OffsetX + this.gap / 2, this.radius - this.label2OffsetY - this.gap * 2, this.textPaint);
                    canvas.drawText(this.scaleLabels[3], this.viewWidth / 2 + this.radius + this.gap / 2, this.viewHeight / 2 - this.gap * 2, this.textPaint);
                    // The readout is drawn at size 120 with the unit below it at 40, then the size
                    // is left at 40.
                    if(!TextUtils.isEmpty(this.speedText)) {
                        this.textPaint.setTextSize(120.0F);
                        float speedWidth = this.textWidth(this.textPaint, this.speedText);
                        float speedHeight = this.textHeight(this.textPaint, this.speedText);
                        canvas.drawText(this.speedText, (this.viewWidth - speedWidth) / 2.0F, this.viewHeight / 2 + speedHeight * 0.3F, this.textPaint);
                        this.textPaint.setTextSize(40.0F);
                        float unitWidth = this.textPaint.measureText(this.unitText);
                        float unitHeight = this.textPaint.getFontMetrics().bottom - this.textPaint.getFontMetrics().top;
                        canvas.drawText(this.unitText, this.viewWidth / 2 - unitWidth / 2.0F, this.viewHeight / 2 + unitHeight * 1.7F, this.textPaint);
                    }


                    this.gradientPaint.setAntiAlias(true);
                    // Built on the first draw, when viewWidth and radius are known, and centered
                    // at (viewWidth/2, radius), the arc center. After that it is reused.
                    if (sweepGradient==null){
                        this.sweepGradient=new SweepGradient(viewWidth/2,radius,gradientColors,gradientPositions);
                        gradientPaint.setShader(sweepGradient);
                        gradientPaint.setStrokeWidth(gap*3);
                        gradientPaint.setStyle(Paint.Style.STROKE);
                    }
                    canvas.drawArc(this.viewWidth / 2 - this.radius + gap * 3, gap * 3, this.viewWidth / 2 + this.radius - gap * 3, this.viewHeight - gap * 3, 143.0F, this.angel, false,gradientPaint);

                    // The pointer bitmap is placed on the arc and rotated to the current angle
                    int pointerAngle=angel-37;

                    // The angle is shifted by 37 so the point lands on the progress tip. x = cx -
                    // r*cos(angel-37) equals cx + r*cos(angel+143), and y = r - r*sin(angel-37)
                    // equals r + r*sin(angel+143). At angel 0 this gives about (cx - 0.8r, r +
                    // 0.6r), the arc's left end.
                    double radians=pointerAngle*Math.PI/180.0D;
                    float offsetX=(float)(this.radius*Math.cos(radians));
                    float offsetY=(float)(this.radius*Math.sin(radians));
                    float pointerX=this.viewWidth/2-offsetX;
                    float pointerY=this.radius-offsetY;
                    canvas.save();
                    canvas.translate(pointerX,pointerY);
                    // Rotating by the same shifted angle keeps the bitmap aligned with the arc
                    // direction at the tip.
                    canvas.rotate(pointerAngle);
                    canvas.drawBitmap(this.pointerBitmap,this.pointerMatrix,this.progressPaint);
                    canvas.restore();
                    }

                }

                @Override
                public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
                    super.onSizeChanged(width, height, oldWidth, oldHeight);
                    this.viewWidth = width;
                    this.viewHeight = height;
                    this.radius = height / 2;
                    this.label1OffsetX = this.radius * 0.6F;
                    this.label1OffsetY = this.radius * 0.79F;
                    this.label2OffsetX = this.radius * 0.87F;
                    this.label2OffsetY = this.radius * 0.48F;
                }

        /**
         * The single entry point for both animators; every frame stores the angle and requests a
         * redraw.
         */
        public void setAngle(int angle) {
            this.angel = angle;
            this.invalidate();
        }

        /**
         * Resets the readout, starts a hardware layer and records the start time before the
         * sweepState check.
         */
        public void startSweep() {
            inFinalStage = false;
            this.speedText = null;
            this.setLayerTypeWhenDraw(true);
            this.startTime = System.currentTimeMillis();

            // For example, at 30 degrees: first = int(0.5*120) = 60, second = int(1.366*30) = 40,
            // third = int(0.866*90) = 77. The smallest is second, so the needle runs 1, 40, 60, 77
            // and ends at 77. The posted texts become 0.24, 0.37 and 0.47.
            int degrees = RandomUtils.randomInt(0, 360);
            double radians = Math.PI * (double) degrees / 180.0D;
            double sin = Math.sin(radians);
            double cos = Math.cos(radians);
            int first = (int) (Math.abs(sin) * 120.0D);
            int second = (int) (Math.abs(sin + cos) * 30.0D);
            int third = (int) (Math.abs(cos) * 90.0D);
            // The smallest value always comes first after 1. The other two keep the order first,
            // second, third. On ties the first matching branch wins.
            if (this.sweepState == 0) {
                this.sweepState = 1;
                int smaller = Math.min(first, second);
                int min = Math.min(smaller, third);
                if (min == first) {
                    this.sweepAnimator = ValueAnimator.ofInt(1, min, second, third);
                    this.sweepEndAngle = third;
                    this.scheduleSpeedTexts(min, second, third);
                }else if(min == second){
                    this.sweepAnimator=ValueAnimator.ofInt(new int[] { 1, min, first, third });
                    this.sweepEndAngle = third;
                    this.scheduleSpeedTexts(min, first, third);
                }

                else {
                    this.sweepAnimator=ValueAnimator.ofInt(new int[] { 1, min, first, second });
                    this.sweepEndAngle = second;
                    this.scheduleSpeedTexts(min, first, second);
                }

                // The keyframes are spread evenly over the 4 seconds, so each value is reached at
                // about one-third steps, while the texts change at whole seconds.
                this.sweepAnimator.setDuration(4000L);
                this.sweepAnimator.setInterpolator(new LinearInterpolator());
                this.sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        int value = (Integer)animation.getAnimatedValue();
                        InstrumentView.this.setAngle(value);
                    }
                });
                this.sweepAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The final sweep starts only after this one ends. currentKb set by then
                        // decides whether a measured or a random target is used.
                        InstrumentView.this.startFinalSweep();
                    }
                });
                this.sweepAnimator.start();
            }
        }


            /**
             * The speed in KB/s; startFinalSweep maps it to MB for speedToAngle. It must be set
             * before the first sweep ends to be used as the target.
             */
            public void setCurrentKb(double d1){
                this.currentKb=d1;
            }

            public void setListener(WifiActivity.SpeedListener speedListener) {
                this.listener = speedListener;
            }

            public void setFinalSpeed(String speed) {
            }

            public void setFinalSpeedM(String speed) {
            }

            /**
             * Constant 2 is View.LAYER_TYPE_HARDWARE and 0 is LAYER_TYPE_NONE. startSweep turns
             * the layer on for the animation, and reset turns it off.
             */
            private void setLayerTypeWhenDraw(boolean hardware) {
                if(hardware) {
                    this.setLayerType(2, this.textPaint);
                    this.setLayerType(2, this.gradientPaint);
                    this.setLayerType(2, this.outerArcPaint);
                    this.setLayerType(2, this.trackPaint);
                    this.setLayerType(2, this.progressPaint);
                } else {
                    this.setLayerType(0, this.textPaint);
                    this.setLayerType(0, this.gradientPaint);
                    this.setLayerType(0, this.outerArcPaint);
                    this.setLayerType(0, this.trackPaint);
                    this.setLayerType(0, this.progressPaint);
                }

            }
}
