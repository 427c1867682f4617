/*
 * Runs a two-phase scan-and-clean screen over the GarbageCleaner's item list. After the first
 * window focus, each item's size is animated into the top counter one after another. Each
 * animation end posts a message, and the Handler marks that row scanned and starts the next item.
 * Once all items are done, the user selects rows and taps clean. The selected items are then
 * marked cleaned one per second through delayed Handler messages, and finally a result dialog is
 * shown and the activity finishes. The isScanning and isCleaning flags gate the back key,
 * selection toggles and the clean button.
 */
package com.weltevio.iclear.pages.tools.spclean.wx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.ICheckBox;

import app.base.BaseActivity;
import dialog.Dialogs;
import app.garbage.GarbageCleaner;
import app.garbage.GarbageItem;
import app.scan.ScanState;
import app.util2.FileSizeUtils;
import home.ads.HomeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TWxCleanActivity extends BaseActivity {
    /**
     * Set from scanner.isScanned(); when false, the scan animation is skipped and the first focus
     * goes straight to onAllScanCompleted.
     */
    public boolean isAvailable;
    public TextView sizeText;
    public TextView cleanButton;
    public TextView selectedSizeText;
    public ICheckBox selectAllBox;
    public TextView sizeSignText;
    public RecyclerView recyclerView;
    public GarbageCleaner scanner;
    public List<GarbageItem> items;
    public WxCleanAdapter adapter;
    /**
     * Index of the item whose size is animating; the Handler sets it to the finished index plus
     * one.
     */
    public int scanningIndex = 0;
    /**
     * Starts true, so back, select-all and clean are blocked until onAllScanCompleted finds a
     * total above zero.
     */
    public boolean isScanning = true;
    public boolean isCleaning = false;
    /**
     * Snapshot taken in startClean of the items being cleaned; the clean messages index into it,
     * and it is set to null after the last one.
     */
    public List<GarbageItem> selectedItems;
    public int cleaningIndex;
    /**
     * Running total shown during the scan: the full sizes of finished items plus the current
     * item's animated part.
     */
    public long displayedSize;
    /**
     * onWindowFocusChanged fires on every focus gain; this flag makes the scan start only on the
     * first one.
     */
    public boolean focusHandled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_wx_clean_activity);
        scanner = new GarbageCleaner();
        // Must follow creating the scanner, because it reads the scanner's scanned state.
        initAvailability();
        items = scanner.getItems();
        sizeText = findViewById(R.id.size_tv);
        sizeSignText = findViewById(R.id.size_sign);
        cleanButton = findViewById(R.id.one_key_clean);
        // Stays disabled until updateSelectionUi finds a selected size above zero.
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(this::onOneKeyCleanClick);
        selectAllBox = findViewById(R.id.check_box);
        selectAllBox.setVisibility(View.GONE);
        selectedSizeText = findViewById(R.id.rd_selected_size);
        selectedSizeText.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WxCleanAdapter();
        recyclerView.setAdapter(adapter);
        selectedSizeText.setOnClickListener(this::onSelectedSizeClicked);
        selectAllBox.setOnClickListener(this::onSelectAllClicked);
        selectAllBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        Dialogs.prepare(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while either phase runs; once both flags are false, it behaves
            // normally.
            if (isCleaning || isScanning) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !focusHandled) {
            focusHandled = true;
            if (!isAvailable) {
                // With no scan to show, completion runs at once; if the total is zero, this
                // schedules onNothingToClean.
                onAllScanCompleted();
                return;
            }
            isScanning = true;
            animateScanItem(scanningIndex);
        }
    }

    public final void initAvailability() {
        isAvailable = scanner.isScanned();
    }

    private void onOneKeyCleanClick(View view) {
        startClean();
    }

    public final void startClean() {
        new StringBuilder().append("isCleaning=").append(isCleaning).append(",isScanning=").append(isCleaning);
        if (isCleaning || isScanning) {
            return;
        }
        isCleaning = true;
        selectedItems = new ArrayList<>();
        for (GarbageItem item : items) {
            // Only selected items with a positive size take part; a selected row holding zero
            // bytes is left out.
            if (item.isSelected() && item.getSizeBytes() > 0) {
                item.setState(ScanState.CLEANING);
                selectedItems.add(item);
            }
        }
        new StringBuilder().append("onCleanClick selected=").append(selectedItems);
        if (selectedItems.size() > 0) {
            EventBus.getDefault().post(new HomeEvent(selectedItems, 5));
        } else {
            return;
        }

        // Rebinds every row so the chosen ones show their CLEANING state.
        adapter.notifyDataSetChanged();
        cleaningIndex = 0;
        // Starts the clean chain; each step schedules the next, so three selected items finish
        // about three seconds later.
        sendCleanMessage(cleaningIndex);
    }

    public final void sendCleanMessage(int index) {
        Message cleanMessage = Message.obtain();
        cleanMessage.what = 2;
        cleanMessage.arg1 = index;
        // Message code 2 is the clean step handled below, and arg1 is the position in
        // selectedItems.
        handler.sendMessageDelayed(cleanMessage, 1000);
    }

    public final void showResultAndFinish(long totalClean) {
        // The flag is cleared before the dialog opens and the activity finishes.
        isCleaning = false;
        showCleanResult(TWxCleanActivity.this, totalClean);
        finish();
    }

    public final void onItemCheckChanged() {
        updateSelectionUi();
    }

    /**
     * With a positive total the scan phase ends and selection is enabled. Otherwise isScanning
     * stays true, which keeps input blocked, and after one second onNothingToClean reports zero
     * and closes the screen.
     */
    public final void onAllScanCompleted() {
        long totalSize = computeTotalSize();
        new StringBuilder().append("scan onAllScanCompleted = totalSize =").append(totalSize);
        updateSelectionUi();
        if (totalSize > 0) {
            isScanning = false;
        } else {
            handler.postDelayed(this::onNothingToClean, 1000);
        }
    }

    private void onSelectedSizeClicked(View view) {
        new StringBuilder().append("isCleaning=").append(isCleaning).append(",isScanning=").append(isCleaning);
        if (!isCleaning && !isScanning) {
            // Both the size label and the checkbox toggle the select-all box, which then fires
            // onSelectAllChanged.
            selectAllBox.toggle();
        }
    }

    private void onSelectAllClicked(View view) {
        new StringBuilder().append("isCleaning=1=").append(isCleaning).append(",isScanning=").append(isCleaning);
        if (!isCleaning && !isScanning) {
            selectAllBox.toggle();
        }
    }

    /**
     * Applies the new state to every item, including those with zero size, then refreshes the rows
     * and the totals.
     */
    private void onSelectAllChanged(ICheckBox checkBox, boolean isChecked) {
        for (GarbageItem item : items) {
            item.setSelected(isChecked);
        }
        adapter.notifyDataSetChanged();
        updateSelectionUi();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (isDestroyed()) {
                return;
            }
            if (msg.what == 1) {
                // scan
                int completedIndex = msg.arg1;
                // arg1 is a position in items, as posted by animateScanItem.
                GarbageItem item = items.get(completedIndex);
                item.setState(ScanState.SCANNED);
                adapter.notifyItemChanged(completedIndex);
                scanningIndex = completedIndex + 1;
                new StringBuilder().append("scan completedIndex =").append(completedIndex).append(",scanningIndex=")
                        .append(scanningIndex);
                // Chains the next animation, or ends the phase after the last item.
                if (scanningIndex >= items.size()) {
                    onAllScanCompleted();
                } else {
                    animateScanItem(scanningIndex);
                }
            } else if (msg.what == 2) {
                // clean
                int completedIndex = msg.arg1;
                // arg1 is a position in selectedItems; the adapter row is then found with indexOf
                // on items.
                GarbageItem item = selectedItems.get(completedIndex);
                item.setState(ScanState.CLEANED);
                // Records a size of zero for the item's type in the scanner.
                scanner.saveSize(item.getType(), 0);
                int index = items.indexOf(item);
                adapter.notifyItemChanged(index);
                cleaningIndex = completedIndex + 1;
                new StringBuilder().append("scan cleaningIndex =").append(completedIndex).append(",scanningIndex=")
                        .append(cleaningIndex);
                // The counter shows the total minus the sizes of items already in the CLEANED
                // state. For example, with a total of 300 and selected items of 100 and 50, it
                // shows 200 after the first step and 150 after the second, and the result reports
                // 150.
                long totalSize = computeTotalSize();
                long cleanedSize = 0;
                for (GarbageItem entry : selectedItems) {
                    if (entry.getState() == ScanState.CLEANED) {
                        cleanedSize += entry.getSizeBytes();
                    }
                }
                if (cleaningIndex >= selectedItems.size()) {
                    refreshSizeText(totalSize - cleanedSize);
                    showResultAndFinish(cleanedSize);
                    selectedItems = null;
                } else {
                    refreshSizeText(totalSize - cleanedSize);
                    sendCleanMessage(cleaningIndex);
                }
            }
        }
    };

    /**
     * Sums getSizeBytes over all items, selected or not.
     */
    public final long computeTotalSize() {
        long totalSize = 0;
        for (GarbageItem entry : items) {
            totalSize += entry.getSizeBytes();
        }
        return totalSize;
    }

    @SuppressLint("SetTextI18n")
    public final void updateSelectionUi() {
        long totalSize = 0;
        long selectedSize = 0;
        boolean allSelected = true;
        for (GarbageItem entry : items) {
            totalSize += entry.getSizeBytes();
            if (entry.isSelected()) {
                selectedSize += entry.getSizeBytes();
            } else {
                allSelected = false;
            }
        }
        refreshSizeText(totalSize);
        if (selectedSize <= 0) {
            cleanButton.setText("清理");
            cleanButton.setEnabled(false);
            selectedSizeText.setTextColor(getResources().getColor(R.color.des_color));
        } else {
            cleanButton.setEnabled(true);
            cleanButton.setText("清理 " + FileSizeUtils.formatSizeFixed(selectedSize));
            selectedSizeText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        // A zero total hides the select-all box and shows a fixed text in place of a selected
        // size.
        if (totalSize <= 0) {
            selectAllBox.setVisibility(View.GONE);
            selectedSizeText.setVisibility(View.VISIBLE);
            selectedSizeText.setText("无垃圾");
        } else {
            selectAllBox.setVisibility(View.VISIBLE);
            selectedSizeText.setVisibility(View.VISIBLE);
            selectedSizeText.setText("已选 " + FileSizeUtils.formatSizeFixed(selectedSize));
            selectAllBox.applyChecked(allSelected, false);
        }
    }

    /**
     * The amount the current item's animation had added as of its last frame; it is reset to 0 at
     * the start and end of each item.
     */
    public long lastAnimatedValue = 0;

    /**
     * Swaps the previous frame's contribution for the new one, so displayedSize grows by the delta
     * only. For example, from 500 with last 0, a frame of 40 gives 540; the next frame of 90 gives
     * 590. The fraction is dropped by the long cast.
     */
    private void onSizeAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        // Adds only the growth since the previous frame of this item's animation
        displayedSize -= lastAnimatedValue;
        displayedSize += (lastAnimatedValue = (long) value);
        refreshSizeText(displayedSize);
    }

    private void onNothingToClean() {
        isCleaning = false;
        if (isDestroyed()) {
            return;
        }
        // Reports zero cleaned, which selects the generic description in showCleanResult.
        showResultAndFinish(0);
    }

    /**
     * Animates from 0 to the item's size over one second. When it ends, it posts message 1 with
     * the index, which drives the next step. Negative indices do nothing.
     */
    public final void animateScanItem(int index) {
        if (index < 0 || index > items.size()) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, items.get(index).getSizeBytes())
                .setDuration(1000);
        animator.addUpdateListener(this::onSizeAnimationUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset before the Handler starts the next item, so its first frame is not reduced
                // by this item's last value.
                lastAnimatedValue = 0;
                Message msg = Message.obtain();
                msg.what = 1;
                msg.arg1 = index;
                handler.sendMessage(msg);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                lastAnimatedValue = 0;
            }
        });
        animator.start();
    }

    public final void refreshSizeText(long fileSize) {
        // Negative sizes are shown as zero; the value and its unit go into two separate views.
        FileSizeUtils.FormattedSize pair = FileSizeUtils.getFormattedSize(Math.max(0, fileSize));
        sizeText.setText(pair.value);
        sizeSignText.setText(pair.unit);
    }

    /**
     * Binds rows straight from the activity's items list and calls back into the activity when a
     * row's selection changes.
     */
    public class WxCleanAdapter extends RecyclerView.Adapter<WxCleanAdapter.WxCleanViewHolder> {

        @NonNull
        @Override
        public WxCleanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sp_wx_clean_item, parent, false);
            return new WxCleanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WxCleanViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class WxCleanViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView descriptionText;
            public ImageView iconView;
            public ImageView checkStateIcon;
            public TextView checkStateText;
            public View stateLayout;

            public WxCleanViewHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.item_title_tv);
                descriptionText = itemView.findViewById(R.id.item_des_tv);
                iconView = itemView.findViewById(R.id.item_icon_iv);
                checkStateIcon = itemView.findViewById(R.id.item_check_state_iv);
                checkStateText = itemView.findViewById(R.id.item_check_state_tv);
                stateLayout = itemView.findViewById(R.id.state_layout);
            }

            /**
             * Row contents depend on the item state. Selection clicks are attached only for
             * SCANNED items with a positive size; every other state clears the click listener, so
             * rows cannot be toggled while scanning or cleaning.
             */
            public void bind(int position) {
                GarbageItem item = items.get(position);
                titleText.setText(item.getAppName());
                descriptionText.setText(item.getPackageName());
                iconView.setImageResource(item.getIconRes());
                switch (item.getState()) {
                    case SCANNING: {
                        checkStateIcon.setVisibility(View.VISIBLE);
                        checkStateText.setVisibility(View.VISIBLE);
                        checkStateText.setTextColor(getResources().getColor(R.color.des_color));
                        checkStateText.setText(R.string.virus_scan_item_checking);
                        checkStateIcon.setImageResource(R.drawable.virus_item_state_checking_drawable);
                        stateLayout.setOnClickListener(null);
                        break;
                    }
                    case SCANNED: {
                        checkStateText.setVisibility(View.VISIBLE);
                        if (item.getSizeBytes() > 0) {
                            checkStateIcon.setVisibility(View.VISIBLE);
                            checkStateText.setTextColor(item.isSelected() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.des_color));
                            checkStateText.setText(FileSizeUtils.formatSizeFixed(item.getSizeBytes()));
                            checkStateIcon.setImageResource(item.isSelected() ? R.drawable.ic_check_box_24 : R.drawable.ic_check_box_outline_24);
                            // A tap on the size text is forwarded to the state layout's click, so
                            // both toggle the same way.
                            checkStateText.setOnClickListener(this::onCheckIconClick);
                            // The position stored here is read back by onStateLayoutClick.
                            stateLayout.setTag(position);
                            stateLayout.setOnClickListener(this::onStateLayoutClick);
                        } else {
                            checkStateText.setTextColor(getResources().getColor(R.color.des_color));
                            checkStateText.setText("无垃圾");
                            checkStateIcon.setVisibility(View.GONE);
                            stateLayout.setOnClickListener(null);
                        }
                        break;
                    }
                    case CLEANING: {
                        checkStateText.setVisibility(View.VISIBLE);
                        checkStateIcon.setVisibility(View.VISIBLE);
                        checkStateText.setTextColor(getResources().getColor(R.color.des_color));
                        checkStateText.setText("清理中...");
                        checkStateIcon.setImageResource(R.drawable.virus_item_state_checking_drawable);
                        stateLayout.setOnClickListener(null);
                        break;
                    }
                    case CLEANED: {
                        checkStateText.setVisibility(View.VISIBLE);
                        checkStateIcon.setVisibility(View.VISIBLE);
                        checkStateText.setTextColor(getResources().getColor(R.color.des_color));
                        checkStateText.setText("清理完成");
                        checkStateIcon.setImageResource(R.drawable.virus_update_complted_ic);
                        stateLayout.setOnClickListener(null);
                        break;
                    }
                }
            }

            /**
             * Flips one item's selection, rebinds that row, then refreshes the totals and the
             * select-all box.
             */
            private void onStateLayoutClick(View view) {
                int pos = (Integer) view.getTag();

                GarbageItem item = items.get(pos);
                item.setSelected(!item.isSelected());
                adapter.notifyItemChanged(pos);
                onItemCheckChanged();
            }

            private void onCheckIconClick(View v) {
                stateLayout.performClick();
            }
        }
    }

    /**
     * Static, so it needs only an activity. A size of zero or less uses the generic completed
     * description; otherwise the description embeds the formatted cleaned size.
     */
    public static void showCleanResult(BaseActivity activity, long selectedTotalClean) {
        String description;
        if (selectedTotalClean <= 0) {
            description = activity.getString(R.string.completed_comm_des);
        } else {
            description = String.format("成功清理垃圾%s", FileSizeUtils.formatSizeFixed(selectedTotalClean));
        }
        Dialogs.showResult(
                activity,
                activity.getString(R.string.tools_rd_wx_title),
                activity.getString(R.string.garbage_clean_completed_title),
                description
        );
    }
}
