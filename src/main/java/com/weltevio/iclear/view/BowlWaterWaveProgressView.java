/*
 * Draws a bowl-shaped gauge filled by two sliding gradient sine waves, with an amount and a status
 * line centered on top. Progress from setProcess is clamped to 1–100 percent, turned into
 * formatted text from maxValue, and used to set how far down the waves are shifted. An endless
 * ValueAnimator started on attach only invalidates the view; each onDraw then advances the wave
 * phase, so the wave speed follows the frame rate. Drawing relies on onSizeChanged having set the
 * wave frequency, water line and gradients.
 */
package com.weltevio.iclear.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.util2.FileSizeUtils;

public class BowlWaterWaveProgressView extends View {

    public int frontStartColor;
    public int frontEndColor;
    public int backStartColor;
    public int backEndColor;
    public long maxValue;
    public int minValue;
    /**
     * Clamped percentage, from 1 to 100 once init has set minValue.
     */
    public int progressPercent;
    public ValueAnimator waveAnimator;
    /**
     * Amplitude and offset both start at 15dp, so each wave swings between 0 and twice the
     * amplitude below the translated top.
     */
    public int amplitude;
    public int waveOffset;
    /**
     * The phase moves by waveSpeed / 100 per frame, which is 0.03 radians by default.
     */
    public float waveSpeed = 3.0f;
    public LinearGradient frontGradient;
    public LinearGradient backGradient;
    public TextPaint percentPaint;
    public TextPaint labelPaint;
    public Paint wavePaint;
    public Path clipPath;
    public String percentText;
    public int waveColor = Color.parseColor("#AAFF7E37");
    public String statusText;
    public float waterLine; //波浪所在的线的高度
    public Path wavePath;
    public double angularFrequency;
    public float phase; //记录X轴偏移量，偏移使波浪移动形成动画
    public final Paint fillPaint = new Paint();
    public final Paint xferPaint = new Paint();
    public RectF bounds = new RectF();

    public BowlWaterWaveProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BowlWaterWaveProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The CLEAR in onDraw only erases to transparent in an offscreen layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init(context, attrs);
    }

    /**
     * Changes only the total; the shown amount is recomputed on the next setProcess or
     * updateProgress call.
     */
    public void setMaxValue(long value) {
        this.maxValue = value;
    }

    public void setProcess(int value) {
        updateProgress(value);
        invalidate();
    }

    /**
     * Full line height from ascent to descent; ascent is negative, so the difference is positive.
     */
    public final float getTextHeight(TextPaint textPaint) {
        return textPaint.descent() - textPaint.ascent();
    }

    /**
     * minValue is set before updateProgress(0), so the starting progress is clamped up to 1%.
     */
    public final void init(Context context, AttributeSet attrs) {
        // 设置默认波浪属性
        amplitude = waveOffset = dpToPx(15);
        initPaints();
        // 初始化裁剪路径
        clipPath = new Path();
        minValue = 1;
        updateProgress(0);
    }

    public final void initPaints() {
        wavePath = new Path();
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 设置自定义颜色
        frontStartColor = Color.parseColor("#F64C33");
        frontEndColor = Color.parseColor("#FE9311");
        backStartColor = Color.parseColor("#AAF64C33");
        backEndColor = Color.parseColor("#AAFE9311");

        // 初始化文本画笔
        percentPaint = new TextPaint();
        percentPaint.setAntiAlias(true);
        percentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        percentPaint.setTextSize(dpToPx(42));
        percentPaint.setColor(Color.WHITE);

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(dpToPx(15));
        labelPaint.setColor(Color.WHITE);

        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarted on each attach and cancelled on detach, so a detached view runs no animator.
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public final void startAnimation() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        // 创建波浪动画
        waveAnimator = ValueAnimator.ofInt(0, getWidth());
        waveAnimator.setDuration(1000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(this::onAnimationUpdate);
        waveAnimator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Paints the whole view white, clips to the bowl, then clears inside the clip to
        // transparent; white stays only outside the bowl, and the waves and text are drawn inside
        // it.
        canvas.drawColor(Color.WHITE);
        clipWave(canvas);
        // 绘制两个渐变波浪
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        drawWave(canvas);
    }

    /**
     * Builds a quadratic curve from the top-left corner to the top-right corner, with its control
     * point below the center at twice the view height; a quadratic curve's midpoint sits at half
     * the control height, so it touches the bottom edge. For example, a height of 200 puts the
     * control point at y 400 and the lowest point of the curve at y 200.
     */
    public final void clipWave(Canvas canvas) {
        //设置矩形的弧上弯的高度
        int waveHeight = getHeight();
        float waveX = getWidth() / 2f;
        float waveY = waveHeight * 2;

        clipPath.reset();
        clipPath.moveTo(0, 0);

        clipPath.quadTo(
                // 贝塞尔曲线的控制点
                waveX, waveY,
                // 贝塞尔曲线的终点
                getWidth(), 0
        );
        clipPath.lineTo(getWidth(), 0);
        clipPath.close();
        //最后用裁切后的path对画布进行裁切(为了让canvas引导下一步wave绘制)
        canvas.clipPath(clipPath);
    }

    public final void drawWave(Canvas canvas) {
        //刷新的频率减慢
        float speed = waveSpeed / 100.0f;
        phase -= speed;
        // Wraps once the phase passes -2π, about 210 frames at the default step of 0.03; the sine
        // has period 2π, so the jump back to 0 shifts the wave by less than one extra step.
        if (Double.compare(phase, -2 * Math.PI) == -1) {
            phase = 0.0f;
        }
        float progress = progressPercent / 100.0f;

        // The empty share of the height pushes the waves down: with a height of 300px and an
        // amplitude of 45px, waterLine is 255, so 40% gives a shift of 153px and 100% gives 0.
        float y = waterLine * (1.0f - progress);
        //按进度移动canvas
        canvas.save();
        canvas.translate(0, y);
        //绘制两层颜色的波浪层
        wavePaint.setShader(frontGradient);
        drawWaveLayer(canvas, 0.0f);
        wavePaint.setShader(backGradient);
        drawWaveLayer(canvas, 1.0f);

        //绘制完成,canvas恢复原来画布位置大小
        canvas.restore();
        //绘制动态波浪后接着绘制
        drawText(canvas);
    }

    /**
     * 绘制波形层
     *
     * @param canvas  指定在哪个画布上
     * @param offsetX 波浪的相位偏移（以π为单位）
     */
    public final void drawWaveLayer(Canvas canvas, float offsetX) {
        wavePath.reset();
        wavePath.moveTo(0, 0);
        // Samples every 20px across the width; angularFrequency makes one full sine period span
        // the view width, and offsetX 1 shifts the second layer by half a period.
        for (float x = 0; x <= getWidth(); x += 20) {
            float y = (float) (amplitude * Math.sin(angularFrequency * x + phase + offsetX * Math.PI) + waveOffset);
            wavePath.lineTo(x, y);
        }
        // Closes the shape down to the bottom corners so the area below the wave is filled; after
        // the translate this reaches past the bottom of the bowl, and the clip trims the excess.
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }

    /**
     * 绘制文字
     */
    public final void drawText(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // 文字间距
        float spacing = dpToPx(8);
        // Centers the two lines as one block: percent height plus label height plus 8dp of
        // spacing, with half of that total placed above the center.
        float totalTextHeight = getTextHeight(percentPaint) + getTextHeight(labelPaint) + spacing;
        float startY = centerY - totalTextHeight / 2;
        // 绘制百分比文字
        canvas.save();

        // Laid out at full view width with ALIGN_CENTER, so each string is centered horizontally
        // and wraps if it is wider than the view.
        StaticLayout layout = new StaticLayout(percentText, percentPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        canvas.translate(0, startY);
        layout.draw(canvas);
        canvas.restore();
        // 绘制状态文字
        canvas.save();
        StaticLayout layout2 = new StaticLayout(statusText, labelPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        // The label starts one percent-line height plus the spacing below the top of the percent
        // text.
        canvas.translate(0, startY + getTextHeight(percentPaint) + spacing);
        layout2.draw(canvas);
        canvas.restore();
    }

    // 工具方法：dp转px
    public final int dpToPx(int dp) {
        // The cast truncates any fractional pixel count.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * Clamps to minValue..100, then shows maxValue scaled by that percentage; for example, a
     * maxValue of 200,000,000 at 50% formats 100,000,000. The status switches to its finished text
     * only at exactly 100.
     */
    public final void updateProgress(int progress) {
        progressPercent = Math.min(Math.max(minValue, progress), 100);
        percentText = FileSizeUtils.formatSizeDefault((long) (maxValue * (progressPercent * 1.0f / 100)));
        if (progressPercent == 100) {
            statusText = "清理完毕";
        } else {
            statusText = "残留清理中...";
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // One sine period spans the new width, and the water line sits one amplitude above the
        // bottom.
        angularFrequency = 2 * Math.PI / getWidth();
        waterLine = getHeight() - amplitude;
        // 初始化渐变
        frontGradient = new LinearGradient(
                0, 0, 0, getHeight(),
                frontEndColor, frontStartColor, Shader.TileMode.CLAMP
        );
        backGradient = new LinearGradient(
                0, 0, 0, getHeight(),
                backEndColor, backStartColor, Shader.TileMode.CLAMP
        );
    }
}
