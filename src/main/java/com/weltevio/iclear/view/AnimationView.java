package com.weltevio.iclear.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Has only the XML-inflation constructor, so it can be created from layouts but not from code
 * alone.
 */
public class AnimationView extends LottieAnimationView {

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the animation where it is. */
    public void stop() {
        cancelAnimation();
    }

    public boolean isRunning() {
        return isAnimating();
    }

    public void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        addAnimatorUpdateListener(listener);
    }

    /** Replaces the animator listeners with the given one. */
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        removeAllAnimatorListeners();
        addAnimatorListener(listener);
    }

    /** Plays the animation from its start, telling the listener of its progress and end. */
    public void playAnimation(Animator.AnimatorListener listener) {
        setAnimatorListener(listener);
        playAnimation();
    }
}
