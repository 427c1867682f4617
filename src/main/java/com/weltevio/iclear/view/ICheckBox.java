/*
 * A check box that paints one of two drawables itself. The constructor reads icon size, gravity,
 * clickability and the width rule from XML, then initDrawables starts it unchecked. onMeasure
 * fixes the view size, onLayout places an iconSize square inside the padding according to
 * iconGravity, and onDraw scales the current bitmap into that square. applyChecked is the one
 * place the state changes; toggle reports the change to the listener while setChecked does not.
 */
package com.weltevio.iclear.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import app.util2.DisplayUtils;

import com.weltevio.iclear.R;

public class ICheckBox extends View {

    /**
     * srcRect is rewritten on each draw to the bitmap's full size. boundsRect is the padded
     * content area. destRect holds the icon square from the last changed layout and stays empty
     * before it, so nothing is drawn until the first layout.
     */
    public final Rect srcRect = new Rect();
    public final Rect boundsRect = new Rect();
    public final Rect destRect = new Rect();

    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;
    public Drawable currentDrawable;
    public boolean checked;
    /**
     * True 图片的宽度等于高度
     */
    public boolean widthEqualHeight;

    /**
     * 图片的大小，是一个正方形的大小，包括在 padding 内部
     */
    public int iconSize;

    public int iconGravity;
    public boolean clickable;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ICheckBox widget, boolean isChecked);
    }
    public OnCheckedChangeListener checkedChangeListener;

    public ICheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ICheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final Resources res = context.getResources();
        final TypedArray attributes = res.obtainAttributes(attrs, R.styleable.ICheckBox);
        // Defaults when the attributes are absent: an 18 dp icon, NO_GRAVITY, not clickable, and
        // width equal to height.
        this.iconSize = (int) attributes.getDimension(R.styleable.ICheckBox_icon_size, DisplayUtils.dpToPx(context, 18));
        this.iconGravity = attributes.getInt(R.styleable.ICheckBox_icon_gravity, Gravity.NO_GRAVITY);
        this.clickable = attributes.getBoolean(R.styleable.ICheckBox_icon_default_clickable, false);
        this.widthEqualHeight = attributes.getBoolean(R.styleable.ICheckBox_cb_width_equal_height, true);

        attributes.recycle();

        initDrawables();
    }

    public final void initDrawables() {
        this.checkedDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_check_box_24);
        this.uncheckedDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_check_box_outline_24);
        this.checked = false;
        setCurrentImageDrawable(uncheckedDrawable);
        // The click listener is attached only when icon_default_clickable is true; otherwise the
        // state changes only through toggle, setChecked or applyChecked.
        if (clickable) {
            setOnClickListener(this::onClick);
        }
    }



    private void onClick(View v) {
        toggle();
    }

    private void setCurrentImageDrawable(Drawable drawable) {
        this.currentDrawable = drawable;
        invalidate();
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public void applyChecked(boolean checked, boolean broadcast) {
        // Setting the current state again returns before the redraw and before the listener, so
        // the listener only sees real changes.
        if (this.checked == checked) {
            return;
        }

        this.checked = checked;
        setCurrentImageDrawable(this.checked? checkedDrawable : uncheckedDrawable);

        if (broadcast && checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, this.checked);
        }
    }

    public void toggle() {
        applyChecked(!checked, true);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = this.currentDrawable;
        // Only bitmap-backed drawables are painted; a currentDrawable of any other Drawable class
        // leaves the view blank. The whole bitmap is scaled into destRect, whatever its own size.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        final Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, srcRect, destRect, null);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Recomputed only when position or size changed, so a new iconSize or iconGravity takes
        // effect at the next such change. Example: a 100 x 60 view with 10 px padding on each
        // side, iconSize 36 and CENTER gives bounds (10,10,90,50) and destRect (32,12,68,48). With
        // the default NO_GRAVITY, the square sits at the top-left of the bounds.
        if (changed) {
            boundsRect.set(
                    getPaddingLeft(),
                    getPaddingTop(),
                    getMeasuredWidth() - getPaddingRight(),
                    getMeasuredHeight() - getPaddingBottom()
            );
            Gravity.apply(iconGravity, iconSize, iconSize, boundsRect, destRect);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec mode is ignored and the spec sizes are taken as given. With widthEqualHeight, a
        // height spec of 48 px gives a 48 x 48 view whatever width was offered.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthEqualHeight? height : width, height);
    }

    public void setChecked(boolean checked) {
        // Silent form of applyChecked: the drawable changes but the listener is not called.
        applyChecked(checked, false);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }
}
