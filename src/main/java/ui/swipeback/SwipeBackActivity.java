/*
 * Activity base that lets the user drag the page away to close it: to the right in horizontal
 * mode, or upward in vertical mode. dispatchTouchEvent sees every touch before the views do. Once
 * a move passes the touch slop and runs mostly along the swipe axis, it cancels the gesture for
 * child views and moves the content itself. On release, a shared ValueAnimator either returns the
 * page to 0 or runs it fully off screen, and its end listener closes the activity when the final
 * value reaches the full width or height. Registered shield views keep their own gestures inside
 * their bounds, and a shadow overlay in the decor view darkens the area the drag uncovers.
 */
package ui.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;

/**
 * 支持<p>
 * 1、横向滑动退出<p>
 * 2、纵向滑动退出<p>
 */
public class SwipeBackActivity extends BaseActivity implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Minimum travel in pixels before a move counts as a drag, taken from the system's scaled
     * touch slop.
     */
    public float touchSlop;
    /**
     * True once the direction of the current gesture has been decided.
     */
    public boolean dragging;
    /**
     * Set for a swipe along the active axis in either mode; while true, events are withheld from
     * the views.
     */
    public boolean horizontalDrag;
    /**
     * Last touch position in raw screen coordinates; reset whenever the pointer count changes.
     */
    public float lastX;
    public float lastY;
    public ValueAnimator animator;
    public boolean horizontalMode = false;
    /**
     * Accumulated drag offset in pixels, clamped to 0 or above in horizontal mode and to 0 or
     * below in vertical mode.
     */
    public float translation;
    /**
     * True while the settle animation runs; touch tracking is skipped until it ends.
     */
    public boolean animating;
    /**
     * Last value applied by the animator, checked when it ends to decide whether to close the
     * page.
     */
    public float currentTranslation;
    public ShadowView shadowView;
    /**
     * Subclasses override this to choose the mode; the default returns true, so swipes are
     * horizontal.
     */
    public boolean isHorizontalMode() {
        return true;
    }

    /**
     * Pointer count from the last event; a change rebases lastX and lastY so an extra finger does
     * not make the page jump.
     */
    public int pointerCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A transparent window background lets the screen behind show through as the page slides
        // away.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        // The mode is read only once here, so isHorizontalMode must already give its final answer
        // at this point.
        horizontalMode = isHorizontalMode();
        initAnimator();
        addShadowView();
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean swipeAction = false;
        if (!animating) {
            float ex = ev.getRawX();
            float ey = ev.getRawY();
            if (ev.getPointerCount() != pointerCount) {
                pointerCount = ev.getPointerCount();
                lastX = ex;
                lastY = ey;
            }
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Each new gesture starts undecided.
                    dragging = horizontalDrag = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // lastX and lastY stay at the gesture start until a swipe begins moving the
                    // page, so the slop test measures total travel.
                    float dx = (ex - lastX);
                    float dy = (ey - lastY);
                    if (!dragging) {
                        float absDx = Math.abs(dx);
                        float absDy = Math.abs(dy);
                        if (horizontalMode) {
                            // The main-axis travel must exceed twice the cross-axis travel; e.g.,
                            // dx 40 with dy 15 qualifies because 20 > 15, but dy 25 does not, and
                            // the gesture then stays with the child views.
                            if (absDx > touchSlop) {
                                if (absDx * 0.5f > absDy) {
                                    horizontalDrag = true;
                                    // A shield view under the finger can veto the swipe.
                                    blockShieldedDrag((int) (ex), (int) (ey));
                                } else {
                                    horizontalDrag = false;
                                }
                                dragging = true;
                            }
                        } else {
                            if (absDy > touchSlop) {
                                if (absDy * 0.5d > absDx) {
                                    horizontalDrag = true;
                                    blockShieldedDrag((int) (ex), (int) (ey));
                                } else {
                                    horizontalDrag = false;
                                }
                                dragging = true;
                            }
                        }
                        // Child views receive a cancel so they drop the press or scroll already in
                        // progress before the activity takes over.
                        if (horizontalDrag) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                    } else if (horizontalDrag) {
                        if (horizontalMode) {
                            // The page moves only right here, so negative totals clamp to 0; the
                            // vertical branch mirrors this and allows only upward, negative
                            // offsets.
                            translation += dx;
                            if (translation < 0) {
                                translation = 0;
                            }
                            applyTranslation(translation);
                            lastX = ex;
                        } else {
                            translation += dy;
                            if (translation > 0) {
                                translation = 0;
                            }
                            applyTranslation(translation);
                            lastY = ey;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A drag past half the width (horizontal) or a third of the height (vertical)
                    // animates off screen, and a shorter one springs back; e.g., with width 1080,
                    // a release at 600 animates to 1080 and one at 500 returns to 0.
                    if (dragging) {
                        animating = true;
                        int width = getWindow().getDecorView().getMeasuredWidth();
                        int height = getWindow().getDecorView().getMeasuredHeight();
                        if (horizontalMode) {
                            if (translation < width / 2.0f) {
                                animator.setFloatValues(translation, 0);
                            } else {
                                animator.setFloatValues(translation, width);
                            }
                        } else {
                            if (translation <= 0) {
                                if (Math.abs(translation) < height / 3.0f) {
                                    animator.setFloatValues(translation, 0);
                                } else {
                                    animator.setFloatValues(translation, -height);
                                }
                            }
                        }
                        animator.start();
                        // Reset at once; the animator now carries the position through
                        // currentTranslation.
                        translation = 0;
                        pointerCount = 0;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    dragging = horizontalDrag = false;
                    break;
            }
        }
        // While a swipe is active, the event is kept from the views and reported as handled.
        swipeAction = horizontalDrag || super.dispatchTouchEvent(ev);
        return swipeAction;
    }

    /**
     * Clears horizontalDrag when the touch point lies inside a shield view's visible screen bounds
     * and that view should keep the gesture. This happens for any leftward move, and for a
     * rightward move when the view is not a horizontal shield or can still scroll left.
     */
    public final void blockShieldedDrag(int ex, int ey) {
        for (ShieldEntry shieldView : shieldViews) {
            Rect viewRect = new Rect();
            shieldView.view.getGlobalVisibleRect(viewRect);
            if (viewRect.contains(ex, ey)) {
                if (lastX < ex) {
                    // 向右滑动
                    if (shieldView.view.canScrollHorizontally(-1) || !shieldView.horizontal) {
                        // 组件能向左移动,则拦截滑动
                        horizontalDrag = false;
                    } else {
                        // 不拦截滑动,继续判断其它层级
                    }
                } else {
                    // 向左滑动
                    horizontalDrag = false;
                }
            }
        }
    }

    /**
     * Views that keep their own gestures; blockShieldedDrag checks them in list order.
     */
    public List<ShieldEntry> shieldViews = new ArrayList<>();

    /**
     * Runs the onExit hook first, then the base activity's close.
     */
    public void finishSwipe() {
        onExit();
        close();
    }

    /** Hook run when a swipe closes the page, before it closes. */
    public void onExit() {
    }

    public void addHorizontalShieldView(View view) {
        // A horizontal shield still lets a rightward swipe through once the view is scrolled to
        // its left edge.
        shieldViews.add(new ShieldEntry(true, view));
    }

    public void addShieldView(View view) {
        // A plain shield blocks every swipe that starts inside it.
        shieldViews.add(new ShieldEntry(false, view));
    }

    public void removeShieldView(View view) {
        // Matches with equals and removes only the first match; the loop breaks right after
        // remove, so iteration never continues over the modified list.
        for (ShieldEntry v : shieldViews) {
            if (v.view != null && v.view.equals(view)) {
                shieldViews.remove(v);
                break;
            }
        }
    }

    public final void initAnimator() {
        animator = new ValueAnimator();
        // 300 ms for both the spring-back and the exit.
        animator.setDuration(300);
        animator.addUpdateListener(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (horizontalMode) {
                    // Exact equality with the width means only a completed exit closes the page; a
                    // spring-back that ends at 0 does not.
                    if (currentTranslation == getWindow().getDecorView().getMeasuredWidth()) {
                        finishSwipe();
                        // Zero transition resources, so no second animation plays after the page
                        // has already slid away.
                        overridePendingTransition(0, 0);
                    }
                } else {
                    if (currentTranslation <= -getWindow().getDecorView().getMeasuredHeight()) {
                        finishSwipe();
                        overridePendingTransition(0, 0);
                    }
                }
            }
        });
    }

    public class ShieldEntry {
        public View view;
        public boolean horizontal;

        public ShieldEntry(boolean horizontal, View view) {
            this.horizontal = horizontal;
            this.view = view;
        }
    }

    public final void addShadowView() {
        ViewGroup rawView = (ViewGroup) getWindow().getDecorView();
        // Added as a child of the decor view; applyTranslation skips it, so it stays in place
        // while the content moves.
        shadowView = new ShadowView(this, horizontalMode);
        rawView.addView(shadowView);
    }

    /**
     * Overlay that draws only in horizontal mode: a black fill from the left edge to the drag
     * position, plus a 15 dp gradient strip at that edge. progress is the drag offset as a
     * fraction of the width.
     */
    public class ShadowView extends View {
        public RectF shadowRect;
        public RectF gradientRect;
        public Paint shadowPaint;
        public Paint gradientPaint;
        public float gradientWidth;
        public float progress;
        public boolean horizontal;

        public ShadowView(Context context, boolean horizontal) {
            super(context);
            this.horizontal = horizontal;
            shadowPaint = new Paint();
            shadowPaint.setAntiAlias(true);
            shadowPaint.setColor(Color.BLACK);
            gradientPaint = new Paint();
            gradientPaint.setAntiAlias(true);
            gradientPaint.setStyle(Paint.Style.FILL);
            gradientWidth = dpToPx(15);
        }

        public final float dpToPx(float dp) {
            float density = getResources().getDisplayMetrics().density;
            // E.g., 15 dp at density 3.0 gives 45.5 px.
            return (dp * density + 0.5f);
        }

        public void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (horizontalMode) {
                float w = getMeasuredWidth() * progress;
                shadowRect.right = w;
                // The shadow fades as the page leaves: alpha 128 at progress 0, 64 at 0.5 and 0 at
                // 1.
                shadowPaint.setAlpha((int) ((1 - progress) * 128));
                canvas.drawRect(shadowRect, shadowPaint);
                // The gradient fills the last gradientWidth pixels before the page edge, running
                // from transparent to a faint black.
                gradientRect.left = w - gradientWidth;
                gradientRect.right = w;
                gradientPaint.setShader(new LinearGradient(gradientRect.left, 0, gradientRect.right, 0, 0x00000000, 0x26000000, Shader.TileMode.CLAMP));
                canvas.drawRect(gradientRect, gradientPaint);
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (horizontalMode) {
                // The rects are created here, so onDraw relies on a measure pass having run first.
                shadowRect = new RectF();
                shadowRect.top = 0;
                shadowRect.left = 0;
                shadowRect.bottom = MeasureSpec.getSize(heightMeasureSpec);
                gradientRect = new RectF();
                gradientRect.top = 0;
                gradientRect.bottom = MeasureSpec.getSize(heightMeasureSpec);
            }
        }
    }

    public final void applyTranslation(float transY) {
        ViewGroup rawView = (ViewGroup) getWindow().getDecorView();
        if (horizontalMode) {
            // Progress is the offset divided by the decor width; e.g., 540 of 1080 gives 0.5.
            shadowView.setProgress(transY / rawView.getMeasuredWidth());
            int count = rawView.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = rawView.getChildAt(i);
                if (v != shadowView) {
                    // Each content child moves instead of the decor view, which keeps the shadow
                    // overlay fixed.
                    v.setX(transY);
                }
            }
        } else {
            // Vertical mode moves the whole decor view, the overlay included.
            rawView.setTranslationY(transY);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is a pixel offset between the start and end values set in
        // dispatchTouchEvent.
        float fraction = (float) animation.getAnimatedValue();
        applyTranslation(fraction);
        // Stored for the end listener, which compares it with the full width or height.
        currentTranslation = fraction;
    }
}
