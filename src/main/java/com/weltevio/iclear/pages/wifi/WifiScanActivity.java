/*
 * Runs a timed checklist screen that lists six fixed entries. From the window's first focus, a
 * handler marks one entry done each second, refreshes its row and queues the next step. The
 * handler and the adapter share the items list, and each message's what value names the entry that
 * just finished. After the last entry the animation stops, a result dialog is shown, a stat is
 * reported and the screen closes. Rows reuse the virus_scan_item layout and its checking and
 * completed strings and icons.
 */
package com.weltevio.iclear.pages.wifi;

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
import com.weltevio.iclear.view.AnimationView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import dialog.Dialogs;
import stats.StatEvent;
import stats.StatReporter;

public class WifiScanActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public WifiScanItemAdapter adapter;
    /**
     * Filled once by populateItems. Its order is the order in which entries complete, and each
     * checked flag is set only by the handler.
     */
    public final List<WifiScanItem> items = new ArrayList<>();
    /**
     * Index of the next entry to check. It is 0 at the start and items.size() once all entries are
     * done.
     */
    public int scanningIndex = 0;
    /**
     * Keeps later focus changes from starting a second chain of delayed messages.
     */
    public boolean scanStarted;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            // Messages queued before finish() can arrive after destruction, and this check stops
            // them from touching released views.
            if(isDestroyed()) {
                return;
            }
            // The what value is the index given to postScanStep for the entry whose delay just
            // ended.
            int completedIndex = message.what;
            WifiScanItem item = items.get(completedIndex);
            item.checked = true;
            adapter.notifyItemChanged(completedIndex);
            scanningIndex = completedIndex + 1;
            new StringBuilder().append("scan completedIndex =").append(completedIndex).append(",scanningIndex=")
                    .append(scanningIndex);
            // With six entries, completing index 5 sets scanningIndex to 6. That equals the size,
            // so the scan ends rather than queuing another step.
            if(scanningIndex >= items.size()) {
                stopAndFinish();
            } else {
                postScanStep(scanningIndex);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_scan_activity);
        initViews();
        setupList();
        Dialogs.prepare(this);
    }

    // The back key is swallowed while the scan is running
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Any key other than a back press gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The scan starts on the first focus, not in onCreate, so its steps run once the window is
        // shown. At one second per entry, the six entries take about six seconds.
        if(hasFocus && !scanStarted) {
            scanStarted = true;
            postScanStep(scanningIndex);
        }
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
    }

    public final void postScanStep(int index) {
        // Negative indexes and those past the list size are dropped. Otherwise the index becomes
        // the message's what value after a 1000 ms delay.
        if(index < 0 || index > items.size()) {
            return;
        }
        handler.sendEmptyMessageDelayed(index, 1000);
    }

    public final void populateItems() {
        items.add(new WifiScanItem(R.drawable.wifi_scan_env, R.string.wifi_scan_env));
        items.add(new WifiScanItem(R.drawable.wifi_scan_bugged, R.string.wifi_scan_bugged));
        items.add(new WifiScanItem(R.drawable.wifi_scan_bugs, R.string.wifi_scan_bugs));
        items.add(new WifiScanItem(R.drawable.wifi_scan_attacked_secure, R.string.wifi_scan_attacked_secure));
        items.add(new WifiScanItem(R.drawable.wifi_scan_pay_env, R.string.wifi_scan_pay_env));
        items.add(new WifiScanItem(R.drawable.wifi_scan_data_trans, R.string.wifi_scan_data_trans));
    }

    /**
     * Items are added before the adapter is attached, so the first layout shows all six rows.
     */
    public final void setupList() {
        populateItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WifiScanItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void stopAndFinish() {
        // The animation view is looked up here, at the end of the scan, rather than cached in
        // initViews.
        AnimationView animView =  findViewById(R.id.anim_view);
        animView.stop();
        // The result dialog is shown against this activity right before finish() closes it.
        showSafeResult(this);
        finish();
    }

    /**
     * Builds the result dialog from three string resources and reports the finish-page stat.
     * Unlike the virus screen's result, it posts no event.
     */
    public static void showSafeResult(BaseActivity activity) {
        String title = activity.getString(R.string.wifi_secure_title);
        String resultTitle = activity.getString(R.string.wifi_secure_result_title);
        String resultDes = activity.getString(R.string.wifi_secure_result_des);
        Dialogs.showResult(activity, title, resultTitle, resultDes);

        StatReporter.report(StatEvent.finish_page_wifi_safe_show);
    }

    /**
     * An inner class that reads the activity's items list directly, so its item count and rows
     * track that list.
     */
    public class WifiScanItemAdapter extends RecyclerView.Adapter<WifiScanItemAdapter.WifiScanItemViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull WifiScanItemViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public WifiScanItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches each row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.virus_scan_item, viewGroup, false);
            return new WifiScanItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class WifiScanItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public ImageView stateIcon;
            public TextView state;

            public WifiScanItemViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_icon_iv);
                title = itemView.findViewById(R.id.item_title_tv);
                state = itemView.findViewById(R.id.item_check_State_tv);
                stateIcon = itemView.findViewById(R.id.item_check_state_iv);
            }

            /**
             * The status text and icon follow the checked flag, so notifyItemChanged, called after
             * the handler sets the flag, flips the row from checking to completed.
             */
            public void bind(int position) {
                WifiScanItem item = items.get(position);
                icon.setImageResource(item.iconRes);
                title.setText(item.titleRes);
                state.setText(item.checked ? R.string.virus_scan_item_check_completed : R.string.virus_scan_item_checking);
                stateIcon.setImageResource(item.checked ? R.drawable.virus_update_complted_ic : R.drawable.virus_item_state_checking_drawable);
            }
        }
    }

    /**
     * Holds the resource ids for one row plus the checked flag, which stays false until the
     * handler marks the entry done.
     */
    public static class WifiScanItem {
        public final int iconRes;
        public final int titleRes;
        public boolean checked;

        public WifiScanItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }
}
