/*
 * Shows the temperature passed in and a grid of up to ten app icons, then runs the cooling flow
 * when the button is pressed. onCreate reads the temperature extra, wires the button and the
 * equipment list, and starts an AppListLoader whose CpuDetailCallback hands the list back through
 * onAppsLoaded into showApps. Pressing the button either opens a permission guide (request 258) or
 * starts FakeCoolingActivity (request 257). onActivityResult maps 258 to another cooling attempt
 * and 257 to the completed dialog and finish. Cooling needs a loaded, non-empty app list, and once
 * it has started the back key is consumed.
 */
package com.weltevio.iclear.pages.cooling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.guide.GuidePrefs;
import app.util2.DisplayUtils;
import prefs.AppConfig;
import com.good.lib.permission.guide.GPermissionGuideDialog;
import com.weltevio.iclear.R;
import com.weltevio.iclear.service.CleanAssistService;
import cooling.CoolEquipmentList;
import cooling.CpuDetailCallback;
import installedapps.AppInfo;
import installedapps.AppListLoader;
import decoration.GridSpacingDecoration;
import stats.StatEvent;
import stats.StatReporter;
import dialog.Dialogs;

import java.util.List;

public class CpuDetailActivity extends BaseActivity {

    /**
     * Taken from the temperature extra, 0 if absent, and used only as display text.
     */
    private int temperature;
    private CoolEquipmentList coolingView;
    /**
     * Null until the loader delivers; tryStartCooling does nothing while it is null or empty.
     */
    private List<AppInfo> apps;
    /**
     * Set only after FakeCoolingActivity has been launched; it gates the back-key block.
     */
    private boolean coolingStarted = false;

    /**
     * Static so CpuScanActivity can show the same completed dialog without opening this page; it
     * also reports the finish-page stat.
     */
    public static void showCompletedNotice(Activity activity) {
        Dialogs.showCompleted(activity, activity.getString(R.string.cool_title)
                , activity.getString(R.string.cool_completed_title)
                , activity.getString(R.string.cool_completed_des));
        StatReporter.report(StatEvent.finish_page_cooling_show);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        temperature = getIntent().getIntExtra("temperature", 0);

        setContentView(R.layout.cpu_detail_activity);

        TextView view = findViewById(R.id.temperature_num);
        view.setText(String.valueOf(temperature));
        init();
        loadAppsOnStart();
        Dialogs.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Back is blocked once cooling has started
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && coolingStarted) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onCoolingClick(View view) {
        startCooling();
    }

    private void showApps(List<AppInfo> list) {
        // The loader may deliver after the activity is gone, when its views must not be touched.
        if (isDestroyed()) {
            return;
        }

        if (list == null) {
            return;
        }
        this.apps = list;

        GridLayoutManager manager = new GridLayoutManager(this, 5);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Five columns with 20 dp and 24 dp spacing, matching the span count of the
        // GridLayoutManager above.
        recyclerView.addItemDecoration(new GridSpacingDecoration(5, DisplayUtils.dpToPx(this, 20), DisplayUtils.dpToPx(this, 24)));
        recyclerView.setLayoutManager(manager);
        // Only the first ten apps get icons, while a list of three shows three.
        recyclerView.setAdapter(new IconAdapter(apps, 10));
    }

    /** The loaded list, handed over by cooling.CpuDetailCallback. */
    public static void onAppsLoaded(CpuDetailActivity activity, List list) {
        activity.showApps(list);
    }

    private void loadApps() {

        // The callback holds this activity so the loaded list can come back to showApps.
        AppListLoader appLoader = new AppListLoader(new CpuDetailCallback(this));
        appLoader.execute(getApplication());
    }

    private void init() {
        findViewById(R.id.cooling_btn).setOnClickListener(this::onCoolingClick);
        coolingView = new CoolEquipmentList(this, findViewById(R.id.equ_recycler_view), 5);
    }

    private void finishWithResult() {
        showCompletedNotice(this);
        finish();
    }

    private void startCooling() {
        // Cooling goes ahead if permission is already granted or the guide is not due. Otherwise
        // the current time is saved with setLastCoolingTime before the guide opens.
        boolean hasPermission = GuidePrefs.hasPermission(this);
        long currentTime = System.currentTimeMillis();
        boolean showGuide = GuidePrefs.isCoolingDue(currentTime);

        if (hasPermission || !showGuide) {
            tryStartCooling();

        } else {
            GuidePrefs.setLastCoolingTime(currentTime);
            Intent intent = GPermissionGuideDialog.createIntent(this, GPermissionGuideDialog.buildParams(CleanAssistService.class));
            // Whatever result the guide returns, request 258 leads back to tryStartCooling in
            // onActivityResult.
            startActivityForResult(intent, 258);
        }
    }

    private void tryStartCooling() {
        if (apps == null || apps.size() <= 0) {
            return;
        }

        // Records the cool time that CpuScanActivity.isScanExpired compares against.
        AppConfig.setLastCoolTime(System.currentTimeMillis());
        launchFakeCooling();
        coolingStarted = true;
    }

    private void launchFakeCooling() {
        Intent intent = new Intent(this, FakeCoolingActivity.class);
        startActivityForResult(intent, 257);
    }

    private void loadAppsOnStart() {

        loadApps();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result codes and data are ignored; only the request code decides the next step.
        super.onActivityResult(requestCode, resultCode, data);
        // 257: fake cooling finished, 258: permission guide closed
        if (257 == requestCode) {
            finishWithResult();

        } else if (256 == requestCode) {

        } else if (258 == requestCode) {
            tryStartCooling();
        }
    }

    /**
     * Static, so it keeps its own reference to the list and a cap on how many icons it shows.
     */
    private static class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

        private final int maxCount;
        private final List<AppInfo> apps;

        public IconAdapter(List<AppInfo> apps, int maxCount) {
            this.apps = apps;
            this.maxCount = maxCount;
        }

        @Override
        public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
            holder.bindIcon(position);
        }

        @NonNull
        @Override
        public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.runing_app_icon_item, parent, false);
            return new IconViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // Caps the rows at maxCount: 25 apps with a cap of 10 give 10 rows.
            return Math.min(maxCount, apps.size());
        }

        private class IconViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;

            public IconViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
            }

            public void bindIcon(int position) {
                icon.setImageDrawable(apps.get(position).getIcon());
            }
        }
    }
}
