/*
 * A centred TextView that builds its own rounded, stroked and optionally gradient background from
 * XML attributes. readAttributes stores colours, radii, stroke and dash settings.
 * computeGradientColors then turns the colours into a gradient array, and applyBackground builds a
 * normal drawable plus, on request, pressed and disabled drawables inside a StateListDrawable.
 * Text colour follows the pressed and enabled states, and draw can reset every corner to half the
 * height. For text and gradient colours, 0 means "not set", so fully transparent black cannot be
 * chosen there.
 */
package com.weltevio.iclear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.weltevio.iclear.R;

import graphics.ShapeFactory;

public class CustomTextView extends AppCompatTextView {
    public int solidColor = 0;
    public int[] gradientColors;
    public GradientDrawable.Orientation gradientOrientation;
    public int strokeColor = 0;
    public int pressedSolidColor = 0;
    public int pressedStrokeColor = 0;
    public int pressedTextColor = 0;
    public int disableSolidColor;
    public int disableStrokeColor;
    public int disableTextColor;
    public int gradientStartColor = 0;
    public int gradientCenterColor = 0;
    public int gradientEndColor = 0;
    public float radius;
    public int strokeWidth = 0;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public float dashWidth = 0;
    public float dashGap = 0;
    public boolean addPressedDrawable;
    public boolean addDisabledDrawable;
    public GradientDrawable normalDrawable;
    public GradientDrawable pressedDrawable;
    public GradientDrawable disabledDrawable;
    public boolean cornerMatchHeight;
    public int normalTextColor = 0;
    /**
     * Scratch array for setAllCornerRadii in GradientDrawable order: one x,y pair per corner,
     * clockwise from the top left.
     */
    public final float[] cornerRadii = new float[8];

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);
        // Captured before the other attributes are read, so the pressed and disabled text colours
        // can fall back to the colour the view took from its own text attributes.
        normalTextColor = getCurrentTextColor();
        addPressedDrawable = ta.getBoolean(R.styleable.CustomTextView_ctAddPressedDrawable, false);
        addDisabledDrawable = ta.getBoolean(R.styleable.CustomTextView_ctAddDissableDrawable, false);
        cornerMatchHeight = ta.getBoolean(R.styleable.CustomTextView_ctCornerMathHeight, false);
        solidColor = ta.getInteger(R.styleable.CustomTextView_ctSolidColor, 0);
        strokeColor = ta.getInteger(R.styleable.CustomTextView_ctStrokeColor, 0);
        pressedSolidColor = ta.getInteger(R.styleable.CustomTextView_ctPressedSolidColor, 0);
        pressedStrokeColor = ta.getInteger(R.styleable.CustomTextView_ctPressedStrokeColor, 0);
        pressedTextColor = ta.getInteger(R.styleable.CustomTextView_ctPressedTextColor, 0);
        if (pressedTextColor == 0) {
            pressedTextColor = normalTextColor;
        }
        disableSolidColor = ta.getInteger(R.styleable.CustomTextView_ctDisableSolidColor, 0);
        disableStrokeColor = ta.getInteger(R.styleable.CustomTextView_ctDisableStrokeColor, 0);
        disableTextColor = ta.getInteger(R.styleable.CustomTextView_ctDisableTextColor, 0);
        if (disableTextColor == 0) {
            disableTextColor = normalTextColor;
        }
        gradientStartColor = ta.getColor(R.styleable.CustomTextView_ctGradientStartColor, 0);
        gradientCenterColor = ta.getColor(R.styleable.CustomTextView_ctGradientCenterColor, 0);
        gradientEndColor = ta.getColor(R.styleable.CustomTextView_ctGradientEndColor, 0);
        // Values 0, 2, 4 and 6 map to the four sides and odd values map to the diagonals. -1
        // (attribute absent) or any value outside 0 to 7 gives LEFT_RIGHT. Example: 5 gives BL_TR,
        // bottom left to top right.
        int orientation = ta.getInteger(R.styleable.CustomTextView_ctGradientOrientation, -1);
        switch (orientation) {
            case 0:
                gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 2:
                gradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 4:
                gradientOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 6:
                gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 1:
                gradientOrientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 3:
                gradientOrientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 5:
                gradientOrientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 7:
                gradientOrientation = GradientDrawable.Orientation.TL_BR;
                break;
            default:
                gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        strokeWidth = (int) ta.getDimension(R.styleable.CustomTextView_ctStrokeWidth, 0);
        radius = ta.getDimension(R.styleable.CustomTextView_ctRadius, 0);
        // Each corner defaults to ctRadius. Example: radius 8px with only ctTopLeftRadius set to 0
        // gives a square top-left corner and 8px rounding elsewhere.
        topLeftRadius = ta.getDimension(R.styleable.CustomTextView_ctTopLeftRadius, radius);
        topRightRadius = ta.getDimension(R.styleable.CustomTextView_ctTopRightRadius, radius);
        bottomLeftRadius = ta.getDimension(R.styleable.CustomTextView_ctBottomLeftRadius, radius);
        bottomRightRadius = ta.getDimension(R.styleable.CustomTextView_ctBottomRightRadius, radius);
        dashGap = ta.getDimension(R.styleable.CustomTextView_ctDashGap, 0);
        dashWidth = ta.getDimension(R.styleable.CustomTextView_ctDashWidth, 0);
        ta.recycle();
        // computeGradientColors must run before applyBackground, because the normal drawable reads
        // gradientColors.
        computeGradientColors();
        applyBackground();
        setGravity(Gravity.CENTER);
    }

    /**
     * StateListDrawable uses the first state set that matches. Pressed is therefore checked before
     * disabled, and the empty set added last catches every other state. normalDrawable is rebuilt
     * on each call.
     */
    public final void applyBackground() {
        normalDrawable = createNormalDrawable();
        if (!addPressedDrawable && !addDisabledDrawable) {
            setBackground(normalDrawable);
        } else {
            StateListDrawable drawable = new StateListDrawable();
            if (addPressedDrawable) {
                pressedDrawable = createPressedDrawable();
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (addDisabledDrawable) {
                disabledDrawable = createDisabledDrawable();
                drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            }
            drawable.addState(new int[]{}, normalDrawable);
            setBackground(drawable);
        }
    }

    /**
     * A set start colour also replaces solidColor. Start, centre and end together give three
     * stops; without a centre, start and end give two; with no end, the fill is solidColor to
     * solidColor, so a lone centre colour is ignored. Example: start red, centre 0, end blue gives
     * {red, blue}. Start 0 with end blue gives {0, blue}.
     */
    public final void computeGradientColors() {
        if (gradientStartColor != 0) {
            solidColor = gradientStartColor;
        }
        if (gradientEndColor != 0 && gradientCenterColor != 0) {
            gradientColors = new int[]{gradientStartColor, gradientCenterColor, gradientEndColor};
        } else {
            if (gradientEndColor != 0) {
                gradientColors = new int[]{gradientStartColor, gradientEndColor};
            } else {
                gradientColors = new int[]{solidColor, solidColor};
            }
        }
    }

    /**
     * Passes every argument straight to ShapeFactory.createGradient. The radii arrive as the
     * eight-value array built by the create*Drawable methods.
     */
    public GradientDrawable createGradientDrawable(
            float cornerRadius[],
            int gradientColors[],
            GradientDrawable.Orientation gradientOrientation,
            int strokeWidth,
            int strokeColor,
            float dashWidth,
            float dashGap
    ) {
        return ShapeFactory.createGradient(
                cornerRadius,
                gradientColors,
                gradientOrientation,
                strokeWidth,
                strokeColor,
                dashWidth,
                dashGap
        );
    }

    public final void setAllCornerRadii(
            float topLeftRadius,
            float topRightRadius,
            float bottomRightRadius,
            float bottomLeftRadius
    ) {
        cornerRadii[0] = cornerRadii[1] = topLeftRadius;//0,1 top left
        cornerRadii[2] = cornerRadii[3] = topRightRadius;//2,3 top right
        cornerRadii[4] = cornerRadii[5] = bottomRightRadius;//4,5 bottom right
        cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;//6,7 bottom left
    }

    /**
     * Built fresh from the four corner fields on every call, so changes to those fields show up at
     * the next applyBackground.
     */
    public final GradientDrawable createNormalDrawable() {
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        return createGradientDrawable(
                radii,
                gradientColors,
                gradientOrientation,
                strokeWidth,
                strokeColor,
                dashWidth,
                dashGap);
    }

    /**
     * The pressed shape reuses the normal shape's corners, stroke width and dashes. It fills with
     * one flat colour, passed twice as a two-stop gradient, and uses its own stroke colour.
     */
    public final GradientDrawable createPressedDrawable() {
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        return createGradientDrawable(
                radii,
                new int[]{pressedSolidColor, pressedSolidColor},
                gradientOrientation,
                strokeWidth,
                pressedStrokeColor,
                dashWidth,
                dashGap);
    }

    /**
     * Same as the pressed shape but with the disable colours. When ctDisableSolidColor is unset,
     * the fill colour is 0.
     */
    public final GradientDrawable createDisabledDrawable() {
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        return createGradientDrawable(
                radii,
                new int[]{disableSolidColor, disableSolidColor},
                gradientOrientation,
                strokeWidth,
                disableStrokeColor,
                dashWidth,
                dashGap);
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerMatchHeight) {
            float cornerRadius = getHeight() / 2f;
            setAllCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            normalDrawable.setCornerRadii(cornerRadii);
            if (pressedDrawable != null) {
                pressedDrawable.setCornerRadii(cornerRadii);
            }
            if (disabledDrawable != null) {
                disabledDrawable.setCornerRadii(cornerRadii);
            }
        }
        super.draw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setTextColor(pressedTextColor);
        } else {
            setTextColor(normalTextColor);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setTextColor(normalTextColor);
        } else {
            setTextColor(disableTextColor);
        }
    }
}
