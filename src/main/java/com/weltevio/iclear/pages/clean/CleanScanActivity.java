/*
 * Shows a timed checklist of four scan items while an animation plays, then hands over to
 * CleanDetailActivity. When the AnimationView starts, scheduleScan posts a delayed message whose
 * what is an item index; handleMessage marks that item checked, refreshes its row and schedules
 * the next one a second later, so items turn from checking to completed one per second. After the
 * last item the animation is stopped, and the animation's end or cancel callback opens the detail
 * page with the total_size extra and finishes. The static launch and showCleanResult let other
 * pages either open this screen or go straight to the completed dialog.
 */
package com.weltevio.iclear.pages.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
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

import app.base.BaseActivity;
import prefs.AppConfig;
import com.weltevio.iclear.R;
import com.weltevio.iclear.view.AnimationView;
import dialog.Dialogs;
import stats.StatEvent;
import stats.StatReporter;

import java.util.ArrayList;
import java.util.List;

public class CleanScanActivity extends BaseActivity {

    /**
     * Rows of the checklist in display order; both the message index and the adapter position
     * index into this list.
     */
    private final List<ScanItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private int totalSize;
    private CleanAdapter adapter;
    /**
     * Index of the item currently being ticked; it starts at 0, so the first tick is scheduled for
     * item 0 when the animation starts.
     */
    private int scanningIndex = 0;

    /**
     * Built with the no-argument constructor while the activity is being constructed, so messages
     * are handled on the main thread and may touch the adapter directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Delayed messages can still arrive after the activity is destroyed; returning early
            // keeps them from touching items or views then.
            if (isDestroyed()) {
                return;
            }

            // msg.what is the index of the item whose scan has just completed
            int completedIndex = msg.what;

            items.get(completedIndex).checked = true;
            adapter.notifyItemChanged(completedIndex);
            // Example: with four items, a message for index 3 sets scanningIndex to 4, which
            // equals items.size(), so the scan ends instead of scheduling another tick.
            scanningIndex = completedIndex + 1;

            if (scanningIndex >= items.size()) {
                onScanFinished();

            } else {

                scheduleScan(scanningIndex);
            }
        }
    };

    /**
     * True when the stored clean time is more than 900000 ms away from now in either direction;
     * because of Math.abs, a stored time 20 minutes ahead of the clock also counts as expired.
     */
    public static boolean isScanExpired() {
        long scanTime = AppConfig.getLastCleanTime();
        long now = System.currentTimeMillis();
        // 15 minutes
        return Math.abs(now - scanTime) > 900000L;
    }

    /**
     * Opens the scan page when the last clean is older than 15 minutes or a positive size is
     * passed. Now is recorded as the clean time first, so a second call with size 0 within 15
     * minutes shows only the completed dialog.
     */
    public static void launch(final BaseActivity activity, int totalSize) {
        if (isScanExpired() || totalSize > 0) {
            AppConfig.setLastCleanTime(System.currentTimeMillis());
            Intent intent = new Intent(activity, CleanScanActivity.class);
            intent.putExtra("total_size", totalSize);
            activity.startActivity(intent);

        } else {
            showCleanResult(activity, 0);
        }
    }

    /**
     * Picks the general message for zero or negative sizes, otherwise the concrete one with the
     * size formatted as, for example, "120MB". Then it shows the dialog and reports the
     * finish-page stat.
     */
    public static void showCleanResult(BaseActivity activity, int totalSize) {

        String msg;

        if (totalSize <= 0) {
            msg = activity.getString(R.string.garbage_clean_completed_des_ambiguous);

        } else {

            msg = activity.getString(R.string.garbage_clean_completed_des_concrete,
                    totalSize + "MB");
        }

        Dialogs.showCompleted(activity
                , activity.getString(R.string.clean_title)
                , activity.getString(R.string.garbage_clean_completed_title)
                , msg);
        StatReporter.report(StatEvent.finish_page_phone_clean_show);

    }

    /**
     * The page moves on only from the animation listeners set in onCreate, not from here.
     */
    private void onScanFinished() {
        stopAnimation();
    }

    private void scheduleScan(int next) {

        // Negative indices and ones past the list size are dropped without posting anything.
        if (next < 0 || next > items.size()) {

            return;
        }

        // The index travels as msg.what, and each item waits 1000 ms, so four items take about
        // four seconds.
        handler.sendEmptyMessageDelayed(next, 1000);
    }

    /**
     * Items are added before the adapter is attached, so the first layout already shows all four
     * rows as checking.
     */
    private void setupList() {
        addDefaultItems();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CleanAdapter();
        this.recyclerView.setAdapter(adapter);
    }

    private void addDefaultItems() {
        items.add(new ScanItem(R.drawable.garbage_clean_system, R.string.garbage_clean_system));
        items.add(new ScanItem(R.drawable.garbage_clean_cache_data, R.string.garbage_clean_cache_data));
        items.add(new ScanItem(R.drawable.garbage_clean_ad, R.string.garbage_clean_ad));
        items.add(new ScanItem(R.drawable.garbage_clean_app, R.string.garbage_clean_app));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.clean_scan_activity);
        recyclerView = findViewById(R.id.recycler_view);
        // Size passed by launch; it defaults to 0 when missing and is forwarded unchanged to the
        // detail page.
        totalSize = getIntent().getIntExtra("total_size", 0);

        AnimationView animView = findViewById(R.id.anim_view);

        // End and cancel both lead to the same exit, so the detail page opens whichever way the
        // animation stops.
        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onScanAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onScanAnimationEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Starting the animation starts the tick sequence at the current index.
                scheduleScan(scanningIndex);
            }
        });

        setupList();
        Dialogs.attach(this);
    }

    private void onScanAnimationEnd() {
        openDetailAndFinish();
    }

    private void stopAnimation() {
        AnimationView animView = findViewById(R.id.anim_view);
        animView.stop();
    }

    /**
     * Guards against a listener firing after destruction, so no new activity is started from a
     * destroyed one.
     */
    private void openDetailAndFinish() {
        if (isDestroyed()) {
            return;
        }
        CleanDetailActivity.start(this, totalSize);
        finish();
    }

    // Back is blocked while the scan is running
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed; every other key goes to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One checklist row: icon and title resources, plus checked, which starts false and is set
     * only by the handler.
     */
    private static class ScanItem {
        final int iconRes;
        final int titleRes;
        boolean checked;

        public ScanItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    /**
     * A non-static inner class, so it reads the activity's items list directly; that list is its
     * only data source.
     */
    private class CleanAdapter extends RecyclerView.Adapter<CleanAdapter.CleanViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull CleanViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public CleanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Reuses the virus scan row layout, so the view IDs looked up in the holder must exist
            // in that layout.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.virus_scan_item, parent, false);
            return new CleanViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private class CleanViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView title;
            private TextView stateText;
            private ImageView stateIcon;

            public CleanViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_icon_iv);
                title = itemView.findViewById(R.id.item_title_tv);

                stateText = itemView.findViewById(R.id.item_check_State_tv);
                stateIcon = itemView.findViewById(R.id.item_check_state_iv);
            }

            public void bind(int position) {
                ScanItem item = items.get(position);
                icon.setImageResource(item.iconRes);
                title.setText(item.titleRes);
                // Text and icon both follow checked, so notifyItemChanged from the handler flips a
                // row from checking to completed.
                stateText.setText(item.checked ? R.string.virus_scan_item_check_completed : R.string.virus_scan_item_checking);
                stateIcon.setImageResource(item.checked ? R.drawable.virus_update_complted_ic : R.drawable.virus_item_state_checking_drawable);
            }
        }
    }
}
