/*
 * A header bar configured from XML attributes. The constructor reads the title, back icon,
 * colours, height and text style into fields, inflates one of two bar layouts depending on title
 * placement, and pads the bar, adding the status bar height when the window lays content under it.
 * onFinishInflate then finds the back button, title and right container in that layout and applies
 * the stored settings to them. A back click calls the hosting activity's onBackPressed and then
 * any BackClickListener.
 */
package com.weltevio.iclear.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.weltevio.iclear.R;

import app.util2.DisplayUtils;

public class CommHeadBarLayout extends FrameLayout {
    public ImageView backButton;
    public TextView titleView;
    public FrameLayout rightContainer;
    public final boolean titleOnLeft;
    public final int titleTextSize;
    public final int titleTextStyle;

    public interface BackClickListener {
        void onBackClick();
    }

    public final boolean noLeftRightPadding;
    public String title;
    public Drawable backIcon;
    /**
     * Read once in the constructor; when false, onFinishInflate hides the back button and gives it
     * no click listener.
     */
    public boolean backIconShow;
    public int titleColor;
    public float headBarHeight;
    public boolean backIconTintUsed;
    public int backIconTint;
    public BackClickListener backClickListener;

    public CommHeadBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommHeadBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(R.id.comm_head_bar_id);
        TypedArray tt = context.obtainStyledAttributes(attrs, R.styleable.CommHeadBarLayout);
        title = tt.getString(R.styleable.CommHeadBarLayout_headTitle);
        backIcon = tt.getDrawable(R.styleable.CommHeadBarLayout_headBackIcon);
        // Falls back to the bundled back-arrow vector when headBackIcon is not set.
        if (backIcon == null) {
            backIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_back_24, null);
        }
        backIconShow = tt.getBoolean(R.styleable.CommHeadBarLayout_headBackIconShow, true);
        titleColor = tt.getColor(
                R.styleable.CommHeadBarLayout_headTitleColor,
                getResources().getColor(R.color.head_light_color));
        noLeftRightPadding = tt.getBoolean(R.styleable.CommHeadBarLayout_headBarNoLeftRightPadding, false);
        backIconTintUsed = tt.getBoolean(R.styleable.CommHeadBarLayout_headBackIconTintUsed, false);
        if (backIconTintUsed) {
            backIconTint = tt.getColor(
                    R.styleable.CommHeadBarLayout_headBackIconTint,
                    getResources().getColor(R.color.head_dark_color)
            );
        }
        titleOnLeft = tt.getBoolean(R.styleable.CommHeadBarLayout_headTitleOnLeft, true);
        // Defaults to the comm_head_bar_height dimension and is truncated to whole pixels when it
        // becomes the inflated layout's height.
        headBarHeight = tt.getDimension(
                R.styleable.CommHeadBarLayout_headBarHeight,
                getResources().getDimension(R.dimen.comm_head_bar_height)
        );
        titleTextSize = tt.getDimensionPixelSize(
                R.styleable.CommHeadBarLayout_headTitleTexSize,
                getResources().getDimensionPixelSize(R.dimen.comm_head_bar_title_txt_size)
        );
        titleTextStyle = tt.getInteger(R.styleable.CommHeadBarLayout_headTitleTxtStyle, Typeface.BOLD);
        tt.recycle();

        int layoutId = titleOnLeft ? R.layout.comm_hear_bar_title_left : R.layout.comm_hear_bar;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) headBarHeight);
        // The bar layout is added here in the constructor, before onFinishInflate runs, so the
        // lookups there can find its views. attachToRoot is false so that the explicit
        // LayoutParams carrying headBarHeight take effect.
        addView(LayoutInflater.from(getContext()).inflate(layoutId, this, false), params);

        int defaultHorizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.comm_head_bar_h_default_padding);
        // Top and bottom XML padding are kept. The sides get the default padding added, unless
        // headBarNoLeftRightPadding is set, which also drops any XML side padding. Example: XML
        // left padding 4px and a 16px default give 20px.
        if (noLeftRightPadding) {
            setPadding(0, getPaddingTop() + getPaddingTopForStatusBar(), 0, getPaddingBottom());
        } else {
            setPadding(getPaddingLeft() + defaultHorizontalPadding,
                    getPaddingTop() + getPaddingTopForStatusBar(),
                    getPaddingRight() + defaultHorizontalPadding,
                    getPaddingBottom());
        }
    }

    /**
     * Returns the status bar height when the activity's decor view has LAYOUT_STABLE or
     * LAYOUT_FULLSCREEN set, and 0 otherwise. A context that is not an Activity is unwrapped one
     * ContextWrapper level before it gives up.
     */
    private int getPaddingTopForStatusBar() {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        if (!(context instanceof Activity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        if (!(context instanceof Activity)) {
            return 0;
        }
        // When the content is laid out under the status bar, reserve its height
        int sysUiVis = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
        if ((sysUiVis & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) == View.SYSTEM_UI_FLAG_LAYOUT_STABLE ||
                (sysUiVis & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
            return DisplayUtils.getStatusBarHeight(getContext());
        }
        return 0;
    }

    /**
     * rightContainer is assigned in onFinishInflate, so call this only after inflation. The added
     * view is right-aligned and fills the container's height.
     */
    public void addRightView(View rightView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.RIGHT;
        rightContainer.addView(rightView, params);
    }

    /**
     * Looks for an Activity in the context, then in its base context one level down, and sends it
     * onBackPressed. The listener runs afterwards whether or not an Activity was found.
     */
    public final void goBack() {
        final Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        } else {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                ((Activity) baseContext).onBackPressed();
            }
        }
        if (backClickListener != null) {
            backClickListener.onBackClick();
        }
    }

    /**
     * mutate gives this drawable its own state, so the tint does not spread to other drawables
     * loaded from the same resource. Callers must use the returned wrapped drawable, not the
     * argument.
     */
    public Drawable tintDrawable(Drawable drawable) {
        if (!backIconTintUsed) {
            return drawable;
        }
        drawable.mutate();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, backIconTint);
        return drawable;
    }

    public ViewGroup getRightContainer() {
        return rightContainer;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        rightContainer = findViewById(R.id.head_bar_right_container);
        backButton = findViewById(R.id.head_bar_back);
        titleView = findViewById(R.id.head_bar_title);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setTypeface(Typeface.defaultFromStyle(titleTextStyle));

        titleView.setTextColor(titleColor);

        // Goes through setTitle so that a null or empty title hides the title view.
        setTitle(title);

        if (backIconShow) {
            if (backIcon != null) {
                backButton.setImageDrawable(tintDrawable(backIcon));
            }
            backButton.setVisibility(VISIBLE);
            backButton.setOnClickListener(this::onBackButtonClicked);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    private void onBackButtonClicked(View view) {
        goBack();
    }

    public void setOnBackClickListener(BackClickListener l) {
        this.backClickListener = l;
    }

    /**
     * Needs titleView, so it works only after onFinishInflate. A null or empty title hides the
     * view instead of showing blank text.
     */
    public void setTitle(String title) {
        this.title = title;
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
    }
}
