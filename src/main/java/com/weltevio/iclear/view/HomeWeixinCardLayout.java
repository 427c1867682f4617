/*
 * Shows the sizes of three garbage categories plus their total, taking them from a GarbageCleaner
 * by position: index 0 feeds garbSizeView, 1 feeds friendsSizeView and 2 feeds otherSizeView. Half
 * a second after inflation, refreshSizes fills all four views. update receives a list of items,
 * shows zero for each item's category and recomputes the total from the categories not in the
 * list. Both methods share the scanner field, and once all three categories come through update,
 * the card hides itself. Tapping the action view opens the cleaning screen and logs a click.
 */
package com.weltevio.iclear.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.EventTracker;
import app.garbage.GarbageCleaner;
import app.garbage.GarbageItem;
import app.garbage.GarbageType;
import app.util2.FileSizeUtils;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.tools.spclean.wx.TWxCleanActivity;

import java.util.List;

public class HomeWeixinCardLayout extends ConstraintLayout {

    public TextView totalSizeView;
    public TextView garbSizeView;
    public TextView friendsSizeView;
    public TextView otherSizeView;
    public TextView actionView;

    public HomeWeixinCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    private void onActionClick(View view) {
        openWxClean();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        totalSizeView = findViewById(R.id.total_size);
        garbSizeView = findViewById(R.id.garb_size);
        friendsSizeView = findViewById(R.id.friends_size);
        otherSizeView = findViewById(R.id.other_size);
        actionView = findViewById(R.id.action);
        actionView.setOnClickListener(this::onActionClick);
        // Posted with a 500 ms delay on the view's own handler, so refreshSizes runs later on the
        // main thread rather than inside inflation.
        postDelayed(this::refreshSizes, 500);
    }

    /**
     * Expects the cleaner to return at least three items. If the first three sum to 0 bytes,
     * refreshItems is called and the list is read once more; the total is then recomputed from
     * that second read, so a 0-byte result still gets shown.
     */
    public final void refreshSizes() {
        // Replaces any cleaner already stored, so a later update reads from this instance.
        scanner = new GarbageCleaner();
        List<GarbageItem> items = scanner.getItems();
        long sum = items.get(0).getSizeBytes() + items.get(1).getSizeBytes() + items.get(2).getSizeBytes();
        if (sum == 0) {
            scanner.refreshItems();
            items = scanner.getItems();
        }
        garbSizeView.setText(FileSizeUtils.formatSizeFixed(items.get(0).getSizeBytes()));
        friendsSizeView.setText(FileSizeUtils.formatSizeFixed(items.get(1).getSizeBytes()));
        otherSizeView.setText(FileSizeUtils.formatSizeFixed(items.get(2).getSizeBytes()));

        sum = items.get(0).getSizeBytes() + items.get(1).getSizeBytes() + items.get(2).getSizeBytes();
        totalSizeView.setText(FileSizeUtils.formatSizeFixed(sum));
    }

    public final void openWxClean() {
        Intent intent = new Intent(getContext(), TWxCleanActivity.class);
        getContext().startActivity(intent);
        EventTracker.onEvent("weixin_card_click");
    }

    public int categoryMask = 0;
    public GarbageCleaner scanner;

    /**
     * Returns quietly when items is null or any of the three row views is not yet found, which is
     * the case before onFinishInflate.
     */
    public void update(List<GarbageItem> items) {
        if (items == null || garbSizeView == null) {
            return;
        }

        if (friendsSizeView == null) {
            return;
        }

        if (otherSizeView == null) {
            return;
        }

        String zero = FileSizeUtils.formatSizeDefault(0);
        // One bit per category: 0x001 for TYPE_Gb_FILE, 0x010 for TYPE_BROWSE_CACHE and 0x100 for
        // any other type. Repeated items of one type set the same bit again.
        int foundMask = 0;
        for (GarbageItem item: items) {
            if (item.getType() == GarbageType.TYPE_Gb_FILE) {
                foundMask |= 0x01;
                garbSizeView.setText(zero);
            } else if (item.getType() == GarbageType.TYPE_BROWSE_CACHE) {
                foundMask |= 0x01 << 4;
                friendsSizeView.setText(zero);
            } else {
                foundMask |= 0x01 << 8;
                otherSizeView.setText(zero);
            }
        }

        if (scanner == null) {
            scanner = new GarbageCleaner();
        }
        // The total sums the positions whose categories were not in items. For example, items
        // holding only a TYPE_BROWSE_CACHE entry give mask 0x010, so the total is position 0 plus
        // position 2. An empty list leaves mask 0, which matches no branch and leaves the total
        // untouched.
        List<GarbageItem> allItems = scanner.getItems();
        if (foundMask == 0x01) {
            // Only gb
            long sum = allItems.get(1).getSizeBytes() + allItems.get(2).getSizeBytes();
            totalSizeView.setText(FileSizeUtils.formatSizeDefault(sum));
        } else if (foundMask == 0x01 << 4) {
            // Only friends
            long sum = allItems.get(0).getSizeBytes() + allItems.get(2).getSizeBytes();
            totalSizeView.setText(FileSizeUtils.formatSizeDefault(sum));
        } else if (foundMask == 0x01 << 8) {
            // Only others
            long sum = allItems.get(0).getSizeBytes() + allItems.get(1).getSizeBytes();
            totalSizeView.setText(FileSizeUtils.formatSizeDefault(sum));
        } else if (foundMask == (0x01 | 0x01 << 4)) {
            // gb and friends
            totalSizeView.setText(FileSizeUtils.formatSizeDefault(allItems.get(2).getSizeBytes()));
        } else if (foundMask == (0x01 | 0x01 << 8)) {
            // gb and others
            totalSizeView.setText(FileSizeUtils.formatSizeDefault(allItems.get(1).getSizeBytes()));
        } else if (foundMask == (0x01 << 4 | 0x01 << 8)) {
            // friends and others
            totalSizeView.setText(FileSizeUtils.formatSizeDefault(allItems.get(0).getSizeBytes()));
        } else if (foundMask == (0x01 | 0x01 << 4 | 0x01 << 8)) {
            // All three categories were zeroed, so the total reads zero and the whole card is
            // removed from layout.
            totalSizeView.setText(zero);
            setVisibility(View.GONE);
        }
    }
}
