/*
 * Runs a timed, five-step "Wi-Fi speed" checklist and then leaves for a result screen. The shared
 * items list feeds the RecyclerView adapter and is also indexed by the handler's message codes.
 * The first window focus schedules message 0. Each delayed message marks one row done, redraws it
 * and schedules the next. After the last row the animation is stopped, the result dialog is shown,
 * a stat is reported and the activity finishes. The back key is swallowed so the sequence cannot
 * be left part-way.
 */
package com.gz.wifi.activity;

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

import com.gz.wifi.R;
import com.weltevio.iclear.view.AnimationView;

import app.base.BaseActivity;
import stats.StatEvent;
import stats.StatReporter;
import dialog.Dialogs;

import java.util.ArrayList;
import java.util.List;

public class WifiSpeedActivity extends BaseActivity {
    /**
     * The order here fixes the row indexes that travel as Message.what values through scanHandler,
     * so rows complete top to bottom.
     */
    public final List<ScanItem> items = new ArrayList<>();

    public RecyclerView recyclerView;
    public SpeedItemAdapter adapter;
    /**
     * Index of the row the handler will complete next; it advances only inside handleMessage.
     */
    public int scanningIndex = 0;
    /**
     * Window focus can be gained many times, for example after a dialog closes; this flag makes
     * the message chain start once.
     */
    public boolean scanStarted;

    @SuppressLint("HandlerLeak")
    public Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // After destroy nothing is touched and nothing is rescheduled, which ends the chain.
            if (!isDestroyed()) {
                int completed = msg.what;
                items.get(completed).completed = true;
                adapter.notifyItemChanged(completed);
                
                scanningIndex = completed + 1;
                new StringBuilder().append("scan completedIndex =").append(completed).append(",scanningIndex=")
                        .append(scanningIndex);
                // With five items, messages 0 through 4 arrive about one second apart; after index
                // 4, scanningIndex becomes 5, which equals the size, so the result is shown
                // roughly five seconds after the start.
                if (scanningIndex >= items.size()) {
                    showResultAndFinish();
                } else {
                    scheduleItem(scanningIndex);
                }
                return;
            }
        }
    };

    public final void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
    }

    public final void addItems() {
        items.add(new ScanItem(R.drawable.wifi_speed_im1, R.string.wifi_speed_tx1));
        items.add(new ScanItem(R.drawable.wifi_speed_im2, R.string.wifi_speed_tx2));
        items.add(new ScanItem(R.drawable.wifi_speed_im3, R.string.wifi_speed_tx3));
        items.add(new ScanItem(R.drawable.wifi_speed_im4, R.string.wifi_speed_tx4));
        items.add(new ScanItem(R.drawable.wifi_speed_im5, R.string.wifi_speed_tx5));
    }

    /**
     * Must run after initViews because it uses recyclerView. The items are added before the
     * adapter is attached so the first layout already has all five rows.
     */
    public final void setupRecyclerView() {
        addItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpeedItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void showResultAndFinish() {
        ((AnimationView) findViewById(R.id.anim_view)).stop();
        showResultPage(this);
        finish();
    }

    /**
     * Posts an empty message whose what is the row index, delivered after 1000 ms to scanHandler.
     */
    public final void scheduleItem(int index) {
        if (index<0|| index > items.size()) {
        } else {
            scanHandler.sendEmptyMessageDelayed(index, 1000L);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_speed_activity);
        initViews();
        setupRecyclerView();
        Dialogs.setup(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back press keeps the user on this screen until showResultAndFinish closes
        // it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The chain starts on focus rather than in onCreate, so the one-second timing begins once
        // the window is visible.
        if (hasFocus && !scanStarted) {
            scanStarted = true;
            scheduleItem(scanningIndex);
        }
    }

    /**
     * Holds resource ids for one row. completed starts false and is set only by scanHandler, and
     * bind reads it to choose the checking or done state.
     */
    public static class ScanItem {
        public final int iconRes;
        public final int titleRes;
        public boolean completed;

        public ScanItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    /**
     * Reads the activity's items list directly, so changes made by the handler show after
     * notifyItemChanged.
     */
    public class SpeedItemAdapter extends RecyclerView.Adapter<WifiSpeedActivity.SpeedItemAdapter.ItemViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull WifiSpeedActivity.SpeedItemAdapter.ItemViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        @NonNull
        public WifiSpeedActivity.SpeedItemAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WifiSpeedActivity.SpeedItemAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.virus_scan_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView state;
            public ImageView stateIcon;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_icon_iv);
                title = itemView.findViewById(R.id.item_title_tv);
                state = itemView.findViewById(R.id.item_check_State_tv);
                stateIcon = itemView.findViewById(R.id.item_check_state_iv);
            }

            /**
             * Both state views switch on the same completed flag, so the text and icon always
             * match.
             */
            public void bind(int position) {
                ScanItem scanItem = items.get(position);
                this.icon.setImageResource(scanItem.iconRes);
                this.title.setText(scanItem.titleRes);
                this.state.setText(scanItem.completed ? R.string.virus_scan_item_check_completed : R.string.virus_scan_item_checking);
                this.stateIcon.setImageResource(scanItem.completed ? R.drawable.virus_update_complted_ic : R.drawable.virus_item_state_checking_drawable);
            }
        }
    }

    /**
     * Static so any BaseActivity can show the same result; it shows the dialog with three strings
     * and then reports the finish-page stat.
     */
    public static void showResultPage(BaseActivity context) {
        Dialogs.showResult(context, context.getString(R.string.wifi_speed_title), context.getString(R.string.wifi_speed_result_title), context.getString(R.string.wifi_speed_result_des));
        StatReporter.report(StatEvent.finish_page_wifi_safe_show);
    }
}
