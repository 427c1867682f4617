/*
 * Runs a timed checklist screen that lists five fixed entries. Once the window first gains focus,
 * a handler marks one entry done each second, refreshes its row and queues the next step. The
 * handler and the adapter share the items list, and each message's what value carries the index of
 * the entry that just finished. After the last entry the animation stops, a result dialog and a
 * stat report follow, a HomeEvent is posted off the calling thread and the screen closes. Static
 * helpers let callers launch the scan or, within 15 minutes of the last launch, show the result
 * directly.
 */
package com.weltevio.iclear.pages.virus;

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
import prefs.AppConfig;
import dialog.Dialogs;
import org.greenrobot.eventbus.EventBus;
import executor.AppExecutors;
import home.ads.HomeEvent;
import stats.StatEvent;
import stats.StatReporter;

public class VirusScanActivity extends BaseActivity {

    /**
     * Assigned in initViews, and it must be set before setupList attaches the adapter to it.
     */
    public RecyclerView recyclerView;
    /**
     * Cached in initViews so stopAndFinish can stop the animation when the last entry completes.
     */
    public AnimationView animView;
    public VirusScanItemAdapter adapter;

    /**
     * Filled once by populateItems. The handler sets each entry's checked flag and the adapter
     * redraws from it, so the order here is the order in which entries complete.
     */
    public final List<VirusScanItem> items = new ArrayList<>();
    /**
     * Guards onWindowFocusChanged so that focus regained later, for example after a dialog, does
     * not start a second chain of delayed messages.
     */
    public boolean scanStarted;
    /**
     * Index of the next entry to check. It starts at 0 and reaches items.size() once every entry
     * is done.
     */
    public int scanningIndex = 0;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            // A message queued before finish() can still arrive after destruction, and returning
            // here keeps it from touching released views.
            if(isDestroyed()) {
                return;
            }
            // The what value is the index passed to postScanStep, which is the entry whose
            // one-second delay just ended.
            int completedIndex = message.what;
            VirusScanItem item = items.get(completedIndex);
            item.checked = true;
            adapter.notifyItemChanged(completedIndex);
            scanningIndex = completedIndex + 1;
            new StringBuilder().append("scan completedIndex =").append(completedIndex).append(",scanningIndex=")
                    .append(scanningIndex);
            // With five entries, the message for index 4 sets scanningIndex to 5. That equals the
            // size, so the scan finishes instead of queuing another step.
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
        setContentView(R.layout.virus_scan_activity);
        initViews();
        setupList();
        // Runs before the scan can start, ahead of the Dialogs.showResult call reached from
        // stopAndFinish.
        Dialogs.prepare(this);
    }

    // The back key is swallowed while the scan is running
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Any key other than a back press goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The scan starts on the first focus rather than in onCreate, so its steps begin once the
        // window is shown. At one second per entry, the five entries take about five seconds.
        if(hasFocus && !scanStarted) {
            scanStarted = true;
            postScanStep(scanningIndex);
        }
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        animView = findViewById(R.id.anim_view);
    }

    public final void postScanStep(int index) {
        // Negative indexes and those past the list size are dropped. Otherwise the index is posted
        // as the message's what value after a 1000 ms delay.
        if(index < 0 || index > items.size()) {
            return;
        }
        handler.sendEmptyMessageDelayed(index, 1000);
    }

    public final void populateItems() {
        items.add(new VirusScanItem(R.drawable.virus_scan_database_protect_ic, R.string.virus_scan_database_protect));
        items.add(new VirusScanItem(R.drawable.virus_scan_storage_ic, R.string.virus_scan_storage));
        items.add(new VirusScanItem(R.drawable.virus_scan_file_trans_ic, R.string.virus_scan_file_trans));
        items.add(new VirusScanItem(R.drawable.virus_scan_real_time_protect_ic, R.string.virus_scan_real_time_protect));
        items.add(new VirusScanItem(R.drawable.virus_scan_net_private_ic, R.string.virus_scan_net_private));
    }

    /**
     * populateItems runs before the adapter is set, so the first layout already sees all five
     * entries.
     */
    public final void setupList() {
        populateItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VirusScanItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void stopAndFinish() {
        // The animation stops first, then the result dialog is shown against this activity just
        // before finish() closes it.
        animView.stop();
        showKillCompleted(this);
        finish();
    }

    /**
     * Shared by the end of a scan and by openOrShowResult when no rescan is due, so both paths
     * show the same dialog, report the same stat and post the same event.
     */
    public static void showKillCompleted(BaseActivity activity) {
        String title = activity.getString(R.string.virus_title);
        String resultTitle = activity.getString(R.string.virus_check_kill_completed_title);
        String resultDes = activity.getString(R.string.virus_check_kill_completed_des);
        Dialogs.showResult(activity, title, resultTitle, resultDes);

        StatReporter.report(StatEvent.finish_page_antivirus_show);

        // The HomeEvent is posted from a background executor thread rather than from the caller's
        // thread.
        AppExecutors.getInstance().backgroundExecutor().execute(() -> reportScanDone());
    }

    public static void reportScanDone() {
        EventBus.getDefault().post(new HomeEvent(null, 1));
    }

    /**
     * Records the launch time before starting the scan screen, so a second call within 15 minutes
     * skips the scan and shows the result dialog instead.
     */
    public static void openOrShowResult(BaseActivity baseActivity) {
        if(isRescanDue()) {
            AppConfig.setLastVirusScanTime(System.currentTimeMillis());
            baseActivity.startActivityForClz(VirusScanActivity.class);
        } else {
            showKillCompleted(baseActivity);
        }
    }

    /**
     * The threshold 15 * 1000 * 60 is 900,000 ms, or 15 minutes. A last launch 10 minutes ago
     * gives 600,000 and is not due, while 16 minutes ago gives 960,000 and is due. Math.abs also
     * treats a stored time more than 15 minutes in the future as due.
     */
    public static boolean isRescanDue() {
        long duration = System.currentTimeMillis() - AppConfig.getLastVirusScanTime();
        return Math.abs(duration) > 15 * 1000 * 60;
    }

    /**
     * An inner class, so it reads the activity's items list directly, and its count and rows
     * follow that list.
     */
    public class VirusScanItemAdapter extends RecyclerView.Adapter<VirusScanItemAdapter.VirusScanItemViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull VirusScanItemViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public VirusScanItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.virus_scan_item, viewGroup, false);
            return new VirusScanItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class VirusScanItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public ImageView stateIcon;
            public TextView state;

            public VirusScanItemViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_icon_iv);
                title = itemView.findViewById(R.id.item_title_tv);
                state = itemView.findViewById(R.id.item_check_State_tv);
                stateIcon = itemView.findViewById(R.id.item_check_state_iv);
            }

            /**
             * The status text and icon come from the checked flag, so notifyItemChanged, called
             * after the handler sets the flag, switches the row from checking to completed.
             */
            public void bind(int position) {
                VirusScanItem item = items.get(position);
                icon.setImageResource(item.iconRes);
                title.setText(item.titleRes);
                state.setText(item.checked ? R.string.virus_scan_item_check_completed : R.string.virus_scan_item_checking);
                stateIcon.setImageResource(item.checked ? R.drawable.virus_update_complted_ic : R.drawable.virus_item_state_checking_drawable);
            }
        }
    }

    /**
     * Holds the resource ids for one row plus the mutable checked flag, which starts false and is
     * set only by the handler.
     */
    public static class VirusScanItem {
        public final int iconRes;
        public final int titleRes;
        public boolean checked;

        public VirusScanItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }
}
