/*
 * Lists the loaded apps with checkboxes, estimates a saving from their count, and starts a saving
 * animation for the checked ones. onCreate registers with BatteryAppCache, and the delivered list
 * fills checkList, which the adapter reads by position. The start button may first open a
 * permission guide. startSave then stamps the save time and launches FakeBatterSavingActivity, and
 * when that returns the page closes with a result dialog. The stamped time lets openBatteryPage
 * skip this page for 15 minutes and show only the dialog.
 */
package com.weltevio.iclear.pages.battery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import app.guide.GuidePrefs;
import app.util2.Pair;
import prefs.AppConfig;
import com.good.lib.permission.guide.GPermissionGuideDialog;
import com.weltevio.iclear.R;
import com.weltevio.iclear.service.CleanAssistService;
import com.weltevio.iclear.view.CustomTextView;
import com.weltevio.iclear.view.ICheckBox;
import binders.BatteryDetailListener;
import installedapps.AppInfo;
import stats.StatEvent;
import stats.StatReporter;
import dialog.Dialogs;

import java.util.ArrayList;
import java.util.List;

public class BatteryDetailActivity extends BaseActivity {

    /**
     * These request codes tell onActivityResult which child screen returned: 257 is the saving
     * screen and 258 is the permission guide.
     */
    private static final int REQ_RESULT_DIALOG = 257;
    private static final int REQ_BATTERY_SAVE = 258;

    public RecyclerView recyclerView;
    public CustomTextView startButton;
    public TextView runningAppNum;
    public TextView topContentDes;

    /**
     * Holds one entry per loaded app with its checked state, and a null state counts as unchecked.
     */
    public final List<Pair<AppInfo, Boolean>> checkList = new ArrayList<>();
    public BatteryAppAdapter adapter = new BatteryAppAdapter();

    public final void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        startButton = findViewById(R.id.start_btn);
        startButton.setOnClickListener(v -> BatteryDetailActivity.this.onStartClick(v));
        runningAppNum = findViewById(R.id.running_app_num);
        topContentDes = findViewById(R.id.top_content_des);
    }

    public int appCount;

    public final void onDataLoaded(List<AppInfo> appInfoList) {
        log("BatteryDetailActivity loadDataCompleted==size=" + appInfoList.size());
        checkList.clear();
        // Every app starts checked, so the start button is enabled whenever the list is not empty.
        boolean enableStart = false;
        for (AppInfo appInfo : appInfoList) {
            checkList.add(new Pair<>(appInfo, true));
            enableStart = true;
        }

        startButton.setEnabled(enableStart);
        int size = appInfoList.size();
        // With no apps the result dialog shows at once, and appCount is still 0 here, which
        // selects the generic text.
        if (size <= 0) {
            finishWithResult();
            return;
        }
        appCount = size;

        updateSummary(appCount);

        recyclerView.setAdapter(adapter);
    }

    public final List<AppInfo> getCheckedItems() {
        List<AppInfo> appInfos = new ArrayList<>();
        for (Pair<AppInfo, Boolean> item : checkList) {
            if (item.second != null) {
                if (item.second) {
                    appInfos.add(item.first);
                }
            }
        }
        return appInfos;
    }

    private void onStartClick(View v) {
        checkPermissionThenSave();
    }

    public final void loadAppList() {
        // No load is started here. If the scan page's load is still running, the listener is
        // queued; otherwise it receives the cached list immediately.
        BatteryAppCache.getInstance().addCallback(new BatteryDetailListener(this));
    }

    /** The loaded list, handed over by binders.BatteryDetailListener. */
    public static void dispatchDataLoaded(BatteryDetailActivity activity, List<AppInfo> list) {
        activity.onDataLoaded(list);
    }

    public static void openBatteryPage(BaseActivity activity) {
        // Inside the keep window the detail page is skipped and only the dialog is shown, with
        // count 0 for the generic text.
        if (isScanExpired()) {
            activity.startActivityForClz(BatteryDetailActivity.class);
        } else {
            showResultDialog(activity, 0);
        }
    }

    public static boolean isScanExpired() {
        // The keep window is a quarter hour, 900000 ms. A last save 10 minutes ago gives 600000,
        // which is not expired; one 20 minutes ago gives 1200000, which is expired. Math.abs also
        // treats a stored time more than 15 minutes ahead as expired.
        long keepTime = 3600_000L / 4;
        long deltaTime = System.currentTimeMillis() - AppConfig.getLastBatterySaveTime();
        boolean expired = Math.abs(deltaTime) > keepTime;
        return expired;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 257 returns when the saving screen ends, so this page closes with the dialog. 258
        // returns from the permission guide, and saving proceeds whatever resultCode it gives.
        if (REQ_RESULT_DIALOG == requestCode) {
            finishWithResult();
        } else if (REQ_BATTERY_SAVE == requestCode) {
            startSave();
        }
    }

    public final void finishWithResult() {
        showResultDialog(this, appCount);
        finish();
    }

    /**
     * It is static so openBatteryPage can show it from another activity, and a count of 0 or below
     * selects the text without a number.
     */
    public static void showResultDialog(BaseActivity activity, int appCount) {
        String title = activity.getString(R.string.batter_title);
        String headTitle = activity.getString(R.string.batter_saving_result_title);

        String contentDes;
        if (appCount <= 0) {
            contentDes = activity.getString(R.string.batter_saving_result_des_ambiguous);
        } else {
            contentDes = activity.getString(R.string.batter_saving_result_des_concrete, appCount);
        }
        Dialogs.showResult(activity, title, headTitle, contentDes);
        StatReporter.report(StatEvent.finish_page_power_save_show);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_detail_activity);
        // initView must run before loadData, because the cache can deliver the list synchronously
        // and onDataLoaded uses startButton and the other views.
        initView();
        loadData();
        Dialogs.prepare(this);
    }

    public final void updateItemChecked(int position, boolean isChecked) {
        Pair<AppInfo, Boolean> item = checkList.get(position);
        item.second = isChecked;
        adapter.notifyItemChanged(position);
        // The whole list is recounted on every change to decide whether any app is still checked.
        if (getCheckedItems().size() > 0) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);
        }
    }

    public final void checkPermissionThenSave() {
        boolean isFirstShowGuilde = GuidePrefs.shouldShowGuide(BatteryDetailActivity.this);
        long ts = System.currentTimeMillis();
        boolean savePowerDue = GuidePrefs.isSavePowerDue(ts);
        // The guide appears only when shouldShowGuide is false and the save-power interval is due;
        // otherwise saving starts directly.
        boolean showGuidePage = !isFirstShowGuilde && savePowerDue;
        if (!showGuidePage) {
            startSave();
        } else {
            // The time is recorded before the guide launches, so the next isSavePowerDue check
            // measures from this moment.
            GuidePrefs.setLastSavePowerTime(ts);
            Intent intent = GPermissionGuideDialog
                    .createIntent(this, GPermissionGuideDialog
                            .buildParams(CleanAssistService.class));
            startActivityForResult(intent, REQ_BATTERY_SAVE);
        }
    }

    public final void startSave() {
        List<AppInfo> checkList = getCheckedItems();
        new StringBuilder()
                .append("startBatterySave checkList size=")
                .append(checkList.size());

        // If nothing is checked, nothing starts and the keep-window timestamp is left unchanged.
        if (checkList.size() <= 0) {
            return;
        }
        // This timestamp drives isScanExpired, so for the next 15 minutes openBatteryPage shows
        // only the dialog.
        AppConfig.setLastBatterySaveTime(System.currentTimeMillis());
        startFakeSave();
    }

    public final void startFakeSave() {
        log("startFakeSave");
        List<AppInfo> list = getCheckedItems();
        // Only the labels are passed on, in checkList order.
        ArrayList<String> appNames = new ArrayList<>(list.size());
        for (AppInfo info : list) {
            appNames.add(info.getLabel());
        }
        Intent intent = new Intent(this, FakeBatterSavingActivity.class);
        intent.putStringArrayListExtra(FakeBatterSavingActivity.ARGS_APPS_KEY, appNames);
        startActivityForResult(intent, REQ_RESULT_DIALOG);
    }

    public final void loadData() {
        loadAppList();
    }

    @SuppressLint("SetTextI18n")
    public final void updateSummary(int appCount) {
        // The real count is displayed, and only the percentage uses the clamped value.
        runningAppNum.setText(String.valueOf(appCount));
        // Counts above 100 become 90, so the estimate caps at 50%. For example, 37 apps give (int)
        // 18.5 = 18%, 100 apps give 50%, and 150 apps give 45%.
        if (appCount > 100) {
            appCount = 90;
        }

        float perSave = 0.5f;
        int saveProgress = (int) (appCount * perSave);
        String desprogress = "预计节省电量" + saveProgress + '%';
        topContentDes.setText(desprogress);
    }

    /**
     * Rows mirror checkList by position and write check changes back through updateItemChecked.
     */
    public class BatteryAppAdapter extends RecyclerView.Adapter<BatteryAppAdapter.AppViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder viewHolder, int position) {
            viewHolder.bindData(position);
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new AppViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.app_checkable_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return checkList.size();
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconIv;
            public TextView titleTv;
            public ICheckBox checkBox;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                iconIv = itemView.findViewById(R.id.icon_iv);
                titleTv = itemView.findViewById(R.id.title_tv);
                checkBox = itemView.findViewById(R.id.check_box);
            }


            private void onCheckChanged(ICheckBox checkBox, boolean isChecked) {
                // The tag holds the position set in bindData, so a recycled holder reports the row
                // it was last bound to.
                Integer index = (Integer) checkBox.getTag();
                updateItemChecked(index, isChecked);
            }

            private void onItemClick(View view) {
                checkBox.toggle();
            }

            public void bindData(int index) {
                AppInfo appInfo = checkList.get(index).first;
                // A row with no AppInfo keeps whatever this holder displayed before.
                if (appInfo == null) {
                    return;
                }
                Boolean check = checkList.get(index).second;
                iconIv.setImageDrawable(appInfo.getIcon());
                titleTv.setText(appInfo.getLabel());
                // A null state is shown unchecked, which matches getCheckedItems.
                checkBox.setChecked(check == null ? false : (boolean) check);
                checkBox.setTag(index);

                checkBox.setOnCheckedChangeListener((cb, checked) -> AppViewHolder.this.onCheckChanged(cb, checked));

                itemView.setOnClickListener(v -> AppViewHolder.this.onItemClick(v));
            }
        }
    }
}
