/*
 * A white, centered panel that shakes its icon while loading and then shows either an error icon
 * or a done icon with a message. onAttachedToWindow starts the shake and draws the current state;
 * showState records the result, stops the shake and redraws. On success the panel hides itself; on
 * error it stays visible and, when move_up_if_needed is set, shifts upward.
 */
package com.weltevio.iclear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.DisplayUtils;

import com.weltevio.iclear.R;

public class LoadingStateLayout extends LinearLayout {

    public ImageView iconView;
    public TextView stateText;
    public View contentView;
    public View shadowView;

    public Animation shakeAnimation;

    public boolean loaded;
    public boolean error;
    public String message;
    public boolean moveUpIfNeeded;

    public LoadingStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.loadingStyle);
        moveUpIfNeeded = ta.getBoolean(R.styleable.loadingStyle_move_up_if_needed, false);
        ta.recycle();
        init(context);
    }

    public final void init(Context context) {
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // With attachToRoot true, inflate returns this layout itself, so contentView is the whole
        // panel and moveUp shifts all of it.
        contentView = LayoutInflater.from(context).inflate(R.layout.loading_state_layout, this, true);
        iconView = contentView.findViewById(R.id.loading_action);
        stateText = contentView.findViewById(R.id.loaded_state_tv);
        shadowView = contentView.findViewById(R.id.loading_shadow);
        message = getResources().getString(R.string.loading_msg_running);
    }

    public final void moveUp() {
        int height = DisplayUtils.getScreenHeight(getContext());
        // A quarter of the screen height, e.g. a 2400 px screen gives translationY -600. Each call
        // sets the same value rather than adding to it.
        int offset = height / 4;
        contentView.setTranslationY(-offset);
    }

    public void showState(boolean error, String message) {
        loaded = true;
        this.error = error;
        this.message = message;
        if (shakeAnimation != null && shakeAnimation.hasStarted()) {
            shakeAnimation.cancel();
        }
        refreshUi();

        // Visible only on error; a success result removes the panel from layout right after its
        // icon and text are set.
        setVisibility(error? View.VISIBLE : View.GONE);
    }

    public final void refreshUi() {
        // Until showState has run, only the text is set, using the running message loaded in init,
        // and the shadow stays visible.
        if (loaded) {
            shadowView.setVisibility(View.GONE);
            if (error) {
                iconView.setImageResource(R.drawable.loading_error_ic);
                if (moveUpIfNeeded) {
                    moveUp();
                }
            } else {
                iconView.setImageResource(R.drawable.loading_action_ic);
            }
        }
        stateText.setText(message);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new animation is loaded and started on every attach, whatever the loaded state.
        shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_shake);
        iconView.startAnimation(shakeAnimation);
        refreshUi();
    }

}
