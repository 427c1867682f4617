/*
 * Radio button with Material styling: it wraps its context in the Material theme overlay, applies
 * an explicit buttonTint from attributes, and can instead tint the button from theme colors. The
 * theme tint is built lazily on first use from colorControlActivated, colorOnSurface and
 * colorSurface, then cached in materialThemeTint. When useMaterialThemeColors is on, attaching to
 * the window applies it only if no tint is set yet, so an explicit buttonTint wins.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ThemeEnforcement;

public class MaterialRadioButton extends AppCompatRadioButton {
    public static final int defaultStyle = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

    /**
     * ColorStateList picks the first row that matches the view's state, and a negative attribute
     * means that state must be absent. Rows line up with the indexes of buttonTintList below.
     */
    public static final int[][] tintStates =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public boolean useMaterialThemeColors;

    @Nullable
    public ColorStateList materialThemeTint;

    public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defaultStyle), attrs, defStyleAttr);
        // getContext() returns the overlay-wrapped context passed to super, so attributes resolve
        // against the Material theme rather than the raw context parameter.
        Context context2 = getContext();

        TypedArray buttonStyle = ThemeEnforcement.obtainStyledAttributes(context2, attrs, R.styleable.MaterialRadioButton, defStyleAttr, defaultStyle);
        if (buttonStyle.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, buttonStyle, R.styleable.MaterialRadioButton_buttonTint));
        }

        useMaterialThemeColors = buttonStyle.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

        // The TypedArray has to be recycled after the last read.
        buttonStyle.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null)
            setUseMaterialThemeColors(true);
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning it off sets the tint to null, which also drops any buttonTint applied from
        // attributes.
        if (useMaterialThemeColors)
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        else
            CompoundButtonCompat.setButtonTintList(this, null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Cached after the first build, so later theme color changes are not picked up.
        if (materialThemeTint != null) return materialThemeTint;
        int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
        int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
        int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

        int[] buttonTintList = new int[tintStates.length];
        // layer draws the second color over colorSurface at the given alpha: checked enabled uses
        // colorControlActivated fully opaque, and unchecked enabled uses colorOnSurface at 54%.
        buttonTintList[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
        buttonTintList[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
        // Both disabled rows use colorOnSurface at 38% over surface, so checked and unchecked look
        // the same when disabled.
        buttonTintList[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
        buttonTintList[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

        materialThemeTint = new ColorStateList(tintStates, buttonTintList);

        return materialThemeTint;
    }
}
