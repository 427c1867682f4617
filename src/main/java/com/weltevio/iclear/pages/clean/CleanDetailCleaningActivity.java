/*
 * Plays a timed cleaning sequence over the same four categories and then opens the clean result
 * page. onCreate reads the per-item sizes from size_list, or makes up four random ones if the
 * extra is missing, and sums them into both totalSize and remainingSize. The first time the window
 * gains focus, a handler message is queued one second later, with what set to the first row index.
 * Each message subtracts that row's size from remainingSize, marks the row done, refreshes it and
 * queues the next index. After the last row, a further one-second delay opens the result page with
 * the original totalSize and finishes this activity. The handler and the adapter share items,
 * scanningIndex and remainingSize, all on the main thread.
 */
package com.weltevio.iclear.pages.clean;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import app.base.BaseActivity;
import app.util2.RandomUtils;

import java.util.ArrayList;
import java.util.List;

public class CleanDetailCleaningActivity extends BaseActivity {

    /**
     * The done flags are set by the handler and read by the adapter when it rebinds a row.
     */
    private final List<CleaningItem> items = new ArrayList<>();

    private RecyclerView recyclerView;
    private CleaningAdapter adapter;
    private ArrayList<Integer> sizeList;
    private TextView sizeText;
    /**
     * Original sum of all sizes; it is what the result page receives, not the amount remaining.
     */
    private int totalSize;
    /**
     * Counts down as rows complete; for example, sizes 50, 120, 30 and 80 start it at 280, and it
     * drops to 230 after the first message.
     */
    private int remainingSize;
    /**
     * Next row to schedule; it starts at 0, so the first message targets the top row.
     */
    private int scanningIndex = 0;

    /**
     * Focus can be gained many times (for example, after a dialog closes), and this flag keeps a
     * second chain of messages from starting.
     */
    private boolean started;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_detail_cleaning_activity);
        recyclerView = findViewById(R.id.recycler_view);
        sizeText = findViewById(R.id.size_tv);
        sizeList = getIntent().getIntegerArrayListExtra("size_list");
        // A missing extra is replaced with random sizes, so the sum loop below always has a list.
        if (sizeList == null) {
            Log.e("ERROR_TAG", "CleanDetailCleaningActivity ERROR sizeList=NULL");
            fillRandomSizes();
        }

        for (Integer size : sizeList) {
            remainingSize += size;
        }
        totalSize = remainingSize;
        // Shows the full total before any row completes.
        showSize(totalSize);
        setupList();
    }

    // The back key is swallowed while cleaning runs.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus is the start trigger, so the countdown begins only once the window is on screen.
        if (hasFocus) {
            if (!started) {
                started = true;
                scheduleScan(scanningIndex);
            }
        }
    }

    private void fillRandomSizes() {
        sizeList = new ArrayList<>();
        // Four sizes, one for each row that addItems adds.
        int count = 4;
        for (int i = 0; i < count; i++) {
            sizeList.add(RandomUtils.randomInt(30, 200));
        }
    }

    private void setupList() {
        addItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CleaningAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Negative indices are ignored. The index becomes the message's what field, which
     * handleMessage reads back as the row that just finished.
     */
    private void scheduleScan(int index) {
        if (index < 0 || index > items.size())
            return;

        handler.sendEmptyMessageDelayed(index, 1000);
    }

    private void scheduleFinish() {
        postFinish();
    }

    private void postFinish() {
        // No delayed finish is posted once the activity is destroyed.
        if (isDestroyed())
            return;

        // Posted on the same handler, so jumpToNextPage runs on the main thread one second after
        // the last row completes.
        handler.postDelayed(this::jumpToNextPage, 1000);
    }

    private void jumpToNextPage() {
        // Checked again because the activity may be destroyed during the one-second delay.
        if (isDestroyed())
            return;
        openScanPage(this);
        finish();
    }

    private void openScanPage(BaseActivity activity) {
        // Passes the original total, not remainingSize, which is normally 0 by now.
        CleanScanActivity.showCleanResult(activity, totalSize);
    }

    // Each message marks the item at msg.what as cleaned and schedules the next one.
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler is created during activity construction, so its messages run on the main
        // thread alongside the adapter.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A delayed message can arrive after destruction; returning here also drops the rest
            // of the chain.
            if (isDestroyed())
                return;

            int completedIndex = msg.what;

            // A size is subtracted only when size_list has an entry for this row; otherwise
            // remainingSize stays as it was.
            if (completedIndex < sizeList.size()) {
                remainingSize -= sizeList.get(completedIndex);
            }
            showSize(remainingSize);
            // The flag is set before notifyItemChanged so that the rebind shows the completed text
            // and icon.
            items.get(completedIndex).done = true;
            adapter.notifyItemChanged(completedIndex);
            scanningIndex = completedIndex + 1;
            new StringBuilder().append("scan completedIndex =").append(completedIndex).append(",scanningIndex=")
                    .append(scanningIndex);

            // With four rows, completing index 3 sets scanningIndex to 4, which is not below 4, so
            // the finish is scheduled instead of another scan.
            if (scanningIndex >= items.size()) {
                scheduleFinish();
            } else {
                scheduleScan(scanningIndex);
            }
        }
    };

    private void showSize(int size) {
        sizeText.setText(String.valueOf(size));
    }

    /**
     * Same entries and order as in CleanDetailActivity, so sizeList index i refers to row i.
     */
    private void addItems() {
        items.add(new CleaningItem(R.drawable.garbage_clean_system, R.string.garbage_clean_system));
        items.add(new CleaningItem(R.drawable.garbage_clean_cache_data, R.string.garbage_clean_cache_data));
        items.add(new CleaningItem(R.drawable.garbage_clean_ad, R.string.garbage_clean_ad));
        items.add(new CleaningItem(R.drawable.garbage_clean_app, R.string.garbage_clean_app));
    }

    private static class CleaningItem {
        public final int iconRes;
        public final int titleRes;

        /**
         * Starts false and is set only by the handler; it chooses between the running and the
         * completed state of a row.
         */
        public boolean done;

        public CleaningItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    private class CleaningAdapter extends RecyclerView.Adapter<CleaningAdapter.CleaningViewHolder> {
        private class CleaningViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;
            private TextView title;
            private TextView stateText;
            private ImageView stateIcon;

            public CleaningViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_icon_iv);
                title = itemView.findViewById(R.id.item_title_tv);
                stateText = itemView.findViewById(R.id.item_check_State_tv);
                stateIcon = itemView.findViewById(R.id.item_check_state_iv);
            }

            public void bind(int position) {
                CleaningItem item = CleanDetailCleaningActivity.this.items.get(position);
                icon.setImageResource(item.iconRes);
                title.setText(item.titleRes);
                // The text and the icon both follow done, so a single notifyItemChanged updates
                // both.
                stateText.setText(
                        item.done ? R.string.garbage_clean_item_clean_completed : R.string.garbage_clean_item_clean_running);
                stateIcon.setImageResource(item.done ? R.drawable.virus_update_complted_ic : R.drawable.virus_item_state_checking_drawable);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull CleaningViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public CleaningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CleaningViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.virus_scan_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return CleanDetailCleaningActivity.this.items.size();
        }
    }
}
