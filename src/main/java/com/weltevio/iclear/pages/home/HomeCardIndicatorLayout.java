/*
 * Row of two small dot views used as a page indicator. The constructor adds the dots once, and
 * setSelectedIndex marks one child as selected so the selector drawable can draw it differently.
 */
package com.weltevio.iclear.pages.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.util2.DisplayUtils;

public class HomeCardIndicatorLayout extends LinearLayout {
    public HomeCardIndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addDots();
    }

    public final View createDot() {
        View view = new View(getContext());
        view.setBackgroundResource(R.drawable.home_dot_selector);
        // 6 dp converted to pixels for the screen density. The same value is reused as left and
        // right margin, so two neighbouring dots sit 12 dp apart.
        int size = DisplayUtils.dpToPx(getContext(), 6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin = params.rightMargin = size;
        view.setLayoutParams(params);
        return view;
    }

    public final void addDots() {
        addView(createDot());
        addView(createDot());
    }

    /**
     * An index outside 0..childCount-1, such as -1, clears every dot instead of failing.
     */
    public void setSelectedIndex(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            if (count == i) {
                getChildAt(i).setSelected(true);
            } else {
                getChildAt(i).setSelected(false);
            }
        }
    }
}
