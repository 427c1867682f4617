/*
 * Supplies elevation, ripple and padding behaviour for a floating action button on API 21 and
 * later by overriding hooks of the Material library's FloatingActionButtonImpl. On API 21 itself,
 * C sets elevation and translationZ directly from the enabled, pressed, focused and hovered state.
 * On later versions, D instead installs a StateListAnimator that animates those values for each
 * state set. D and A both lead to b0, and D calls it only when V reports true. The padding
 * computed in r branches on the same two checks that V combines.
 */
package talririo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * StateListAnimator, setElevation and setTranslationZ exist only from API 21, so the annotation
 * lets lint flag callers below that level.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class FabImplLollipop extends com.google.android.material.floatingactionbutton.FloatingActionButtonImpl {

    public FabImplLollipop(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    /**
     * Calls b0 unconditionally, whereas D calls it only when V is true.
     */
    @Override
    public void A() {
        b0();
    }

    @Override
    public void C(int[] state) {
        // Only API 21 exactly takes this path, matching D, which skips the StateListAnimator on
        // that level and only refreshes the drawable state.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // Animate Z elevation if we're enabled
            if (x.isEnabled()) {
                x.setElevation(g);
                // Pressed wins over focused and hovered: a button that is both pressed and focused
                // gets i, not h.
                if (x.isPressed()) {
                    x.setTranslationZ(i);
                } else if (x.isFocused() || x.isHovered()) {
                    x.setTranslationZ(h);
                } else {
                    x.setTranslationZ(0f);
                }
            } else {
                // A disabled button is flattened to zero elevation and zero translation, whatever
                // its other states.
                x.setElevation(0f);
                x.setTranslationZ(0f);
            }
        }
    }

    @Override
    public void D(
            float hoveredZ, float focusedZ, float pressedZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt != Build.VERSION_CODES.LOLLIPOP) {
            final StateListAnimator stateListAnimator = new StateListAnimator();

            // The first state set is the only one that moves translationZ to pressedZ; the next
            // three all move it to focusedZ.
            stateListAnimator.addState(
                    F,
                    createElevationAnimator(hoveredZ, pressedZ));

            stateListAnimator.addState(
                    G,
                    createElevationAnimator(hoveredZ, focusedZ));

            stateListAnimator.addState(
                    H,
                    createElevationAnimator(hoveredZ, focusedZ));

            stateListAnimator.addState(
                    I,
                    createElevationAnimator(hoveredZ, focusedZ));

            AnimatorSet set = new AnimatorSet();

            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(x, "elevation", hoveredZ)
                    .setDuration(0));

            // On API 22 to 24 the current translationZ is animated first
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP_MR1 &&
                    sdkInt <= Build.VERSION_CODES.N) {
                // getTranslationZ is read once, when D runs, so this step animates to the value at
                // build time, not to the value when the state is entered.
                animators.add(
                        ObjectAnimator.ofFloat(x, View.TRANSLATION_Z, x.getTranslationZ())
                                .setDuration(100));
            }

            animators.add(
                    ObjectAnimator.ofFloat(x, View.TRANSLATION_Z, 0f).setDuration(100));

            // The steps play in list order, so the zero-length elevation jump comes first and the
            // 0 target comes last; on API 22–24 this takes 200 ms, otherwise 100 ms.
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(E);

            stateListAnimator.addState(J, set);

            stateListAnimator.addState(
                    K,
                    createElevationAnimator(0, 0));
            // StateListAnimator uses the first added state set that matches, so the order F, G, H,
            // I, J, K decides priority; K sets both elevation and translationZ to 0.
            x.setStateListAnimator(stateListAnimator);
        } else {
            // API 21 applies elevation by hand in C()
            x.refreshDrawableState();
        }
        if (V()) {
           b0();
        }
    }


    @Override
    public void R(@Nullable ColorStateList rippleColor) {
        // For a RippleDrawable, only its colour is updated in place after
        // RippleUtils.sanitizeRippleDrawableColor; any other drawable is handled by the
        // superclass.
        if (c instanceof RippleDrawable) {
            ((RippleDrawable) c).setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
        } else {
            super.R(rippleColor);
        }
    }

    @Override
    public boolean V() {
        // True when y.a() holds or X() is false; these are the two conditions that r also branches
        // on.
        return y.a() || !X();
    }

    @NonNull
    public final Animator createElevationAnimator(
            float hoveredZ, float pressedZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(x, "elevation", hoveredZ).setDuration(0))
                .with(
                        ObjectAnimator.ofFloat(x, View.TRANSLATION_Z, pressedZ).setDuration(100));
        set.setInterpolator(E);
        return set;
    }

    @Override
    public float m() {
        // Returns the elevation currently set on x, so the result follows whatever C or the
        // animators last applied.
        return x.getElevation();
    }

    @Override
    public void r(@NonNull Rect rect) {
        // When y.a() holds, the superclass fills the rect. Otherwise, if X() is false, every side
        // gets half the gap between j and the size dimension; for example, j=56 and size 40 give
        // 8, and integer division makes j=57 give 8 as well.
        if (y.a()) {
            super.r(rect);
        } else if (!X()) {
            int minPadding = (j - x.getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public boolean I() {
        // Returns false unconditionally, overriding whatever the superclass would compute.
        return false;
    }

    @Override
    public void Z() {
        // NO-OP
    }

    @Override
    public void y() {
        // NO-OP
    }
}
