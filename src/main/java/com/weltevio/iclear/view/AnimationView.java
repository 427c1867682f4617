package com.weltevio.iclear.view;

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


}
