/*
 * Builds a row of tab views from NavItem data and tracks which tab is highlighted. addItem
 * inflates each tab, binds its title, badge, dot and icons, and gives it its list position as both
 * index and view tag. A tap hands the tab to the listener and clears its dot. The highlight is
 * separate and changes only when setSelectedIndex is called. Colors and text size come from the
 * BottomNavLayout styleable attributes, with gray, black and 18sp as defaults.
 */
package com.weltevio.iclear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomNavLayout extends LinearLayout {

    public final int activeColor;
    public final int textSize;
    public final int normalColor;
    public final List<NavItemView> items = new ArrayList<>();
    /**
     * Position of the highlighted tab; it starts at 0, which matches bind making only the first
     * tab active.
     */
    public int selectedIndex;
    public OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        void onItemSelected(NavItemView item);
    }

    public BottomNavLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavLayout);
        normalColor = a.getColor(R.styleable.BottomNavLayout_navTitleTextColor, Color.GRAY);
        activeColor = a.getColor(R.styleable.BottomNavLayout_navTitleTextActiveColor, Color.BLACK);
        textSize = a.getDimensionPixelSize(R.styleable.BottomNavLayout_navTitleTextSize, DisplayUtils.spToPx(context, 18));
        a.recycle();
    }

    /**
     * Tabs must be added in display order: the new tab's index is the current count, so the first
     * call yields index 0, and that tab is drawn active.
     */
    public void addItem(NavItem item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_nav_item_layout, null);
        int index = items.size();
        NavItemView navItemView = new NavItemView(index, view);
        navItemView.bind(item);
        items.add(navItemView);
        // The click handler reads this tag back as an int, so it must stay the Integer index.
        view.setTag(index);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick((int) view.getTag());
                NavItemView preNavItemView = items.get(selectedIndex);
                if (preNavItemView != null && !TextUtils.isEmpty(item.badge)) {
                    preNavItemView.badge.setVisibility(GONE);
                }
            }
        });
        // Weight 1 on every tab gives each tab an equal share of the spare space, added to its own
        // wrapped size.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(view, layoutParams);
    }

    /**
     * Clears the dot in both the data and the view, so a later bind of the same NavItem keeps it
     * hidden; an index outside the added tabs throws IndexOutOfBoundsException.
     */
    public final void clearDot(int index) {
        NavItemView item = items.get(index);
        item.item.showDot = false;
        item.dot.setVisibility(GONE);
    }

    /**
     * With no listener set, a tap does nothing, and the dot is not cleared either.
     */
    public final void onItemClick(int index) {
        new StringBuilder().append("onItemClick=index=").append(index);
        if (listener != null) {
            listener.onItemSelected(items.get(index));
            clearDot(index);
        }
    }

    /**
     * Deactivates the previous tab before activating the new one, so passing the current index
     * leaves that tab active; both indexes must name added tabs, or items.get throws.
     */
    public void setSelectedIndex(int index) {
        NavItemView oldView = items.get(selectedIndex);
        selectedIndex = index;
        oldView.setActive(false);
        items.get(selectedIndex).setActive(true);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class, so bind and setActive can use the layout's text size and colors.
     */
    public class NavItemView {
        public final View view;
        public ImageView icon;
        public TextView title;
        public final int index;
        public NavItem item;
        public TextView badge;
        public View dot;

        public NavItemView(int index, View itemView) {
            this.index = index;
            this.view = itemView;
            // The inflated layout must supply all four ids, because these views are used later
            // without null checks.
            icon = itemView.findViewById(R.id.nav_item_iv);
            title = itemView.findViewById(R.id.nav_item_title);
            badge = itemView.findViewById(R.id.msg_count);
            dot = itemView.findViewById(R.id.dot_view);
        }

        public void bind(NavItem item) {
            this.item = item;
            // The unit is pixels because textSize already holds a pixel value.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setText(item.title);
            // A null or empty badge hides the badge view.
            if (!TextUtils.isEmpty(item.badge)) {
                badge.setText(item.badge);
                badge.setVisibility(VISIBLE);
            } else {
                badge.setVisibility(GONE);
            }
            if (item.showDot) {
                dot.setVisibility(VISIBLE);
            } else {
                dot.setVisibility(GONE);
            }
            // Only the tab at index 0 starts active, which matches the initial selectedIndex of 0.
            setActive(index == 0);
        }

        public void setActive(boolean active) {
            if (active) {
                icon.setImageDrawable(item.iconActive);
                title.setTextColor(activeColor);
            } else {
                icon.setImageDrawable(item.iconNormal);
                title.setTextColor(normalColor);
            }
        }
    }

    /**
     * showDot is the only mutable field, so clearDot can turn it off after the item is created.
     */
    public static class NavItem {
        public final String title;
        public final Drawable iconNormal;
        public final Drawable iconActive;
        public final String badge;
        public boolean showDot;

        public NavItem(String title, String badge, Drawable iconNormal, Drawable iconActive, boolean showDot) {
            this(title, badge, iconNormal, iconActive);
            this.showDot = showDot;
        }

        /**
         * This constructor leaves showDot false.
         */
        public NavItem(String title, String badge, Drawable iconNormal, Drawable iconActive) {
            this.title = title;
            this.iconNormal = iconNormal;
            this.iconActive = iconActive;
            this.badge = badge;
        }

        @Override
        public String toString() {
            return "NavItem{" +
                    "title='" + title + '\'' +
                    '}';
        }
    }
}
