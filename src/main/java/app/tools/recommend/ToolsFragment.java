/*
 * Builds a tools page with two three-column grids: a recommended grid whose cells show a title,
 * description, icon and background, and a useful grid whose cells show a title and icon. The item
 * lists are filled in onAttach and handed to the adapters in onViewCreated. Taps go back through
 * onRecommendItemClick or onUsefulItemClick, which match the item's title string resource to pick
 * an action, mostly starting an activity through startCommActivity. Several actions first call
 * requestStoragePermission and stop when it shows a request. The virus-database entry runs a
 * loading dialog on a five-second animator, shows completion, dismisses it one second later, and
 * onDestroy closes any dialog still open.
 */
package app.tools.recommend;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.appclear.dy.DyCleanActivity;
import com.weltevio.iclear.pages.tools.appmanage.TAppManageActivity;
import com.weltevio.iclear.pages.tools.cleanstorage.StorageMainActivity;
import com.weltevio.iclear.pages.tools.equpment.TEquipmentDetailActivity;
import com.weltevio.iclear.pages.tools.installpkg.TApkManageActivity;
import com.weltevio.iclear.pages.tools.memory.TMemoryCleanActivity;
import com.weltevio.iclear.pages.tools.notification.TNotificationManageActivity;
import com.weltevio.iclear.pages.tools.photo.TPhotoCleanActivity;
import com.weltevio.iclear.pages.tools.spclean.wx.TWxCleanActivity;
import com.weltevio.iclear.pages.tools.wifi.TWifiSpeedCheckActivity;
import com.weltevio.outter.power.BatterySettingsActivity;

import app.base.SafeFragment;
import prefs.AppConfig;
import app.update2.LoadingDialog;
import stats.StatEvent;
import stats.StatReporter;

import java.util.ArrayList;
import java.util.List;

public class ToolsFragment extends SafeFragment {

    /**
     * Filled in onAttach before any view exists; the adapter keeps this same list object, so the
     * order of the adds is the order of the cells on screen.
     */
    public final List<ItemData> recommendItems = new ArrayList<>();
    public final List<ItemData> usefulItems = new ArrayList<>();

    public RecyclerView recommendRecyclerView;
    public RecyclerView usefulRecyclerView;

    /**
     * Runs the delayed dismiss of the loading dialog after the update animation ends.
     */
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * Holds the most recent update dialog so onDestroy can close it; each new update run replaces
     * the reference.
     */
    public LoadingDialog virusDialog;

    /**
     * Each entry's title resource also serves as its identity, because onRecommendItemClick
     * compares titleRes against these same constants; changing a title here means changing the
     * matching branch there.
     */
    public final void initRecommendItems() {
        recommendItems.add(new ItemData(R.string.tools_rd_speed_up_title, R.string.tools_rd_speed_up_des, R.drawable.tools_recommend_speed_ic, R.drawable.tools_recommend_speed_up_bg));
        recommendItems.add(new ItemData(R.string.tools_rd_wx_title, R.string.tools_rd_wx_des, R.drawable.tools_recommend_wx_ic, R.drawable.tools_recommend_wx_bg));
        recommendItems.add(new ItemData(R.string.tools_rd_space_title, R.string.tools_rd_space_des, R.drawable.tools_recommend_space_clean_ic, R.drawable.tools_recommend_space_clean_bg));
    }

    /**
     * Uses the two-argument ItemData constructor, so descRes and backgroundRes stay 0;
     * UsefulViewHolder never reads them.
     */
    public final void initUsefulItems() {
        usefulItems.add(new ItemData(R.string.tools_useful_app, R.drawable.tools_useful_app_manage_ic));
        // The notification entry appears only on API level 18 or later; on older devices the grid
        // has one cell fewer and the following entries shift up by one position.
        if (Build.VERSION.SDK_INT >= 18) {
            usefulItems.add(new ItemData(R.string.tools_useful_notify, R.drawable.tools_useful_noti_clean_ic));
        }
        usefulItems.add(new ItemData(R.string.tools_useful_apk, R.drawable.tools_useful_apk_clean_ic));

        usefulItems.add(new ItemData(R.string.tools_battery_help, R.drawable.tools_charge_helper));

        usefulItems.add(new ItemData(R.string.tools_useful_virus_update, R.drawable.tools_useful_virus_update_ic));

        usefulItems.add(new ItemData(R.string.tools_useful_dy, R.drawable.tools_useful_app_manage_ic));
    }

    /**
     * Must run after the layout is inflated, because it looks up both grids; with three columns
     * the six useful entries on API 18+ fill two full rows.
     */
    public final void initViews() {
        recommendRecyclerView = (RecyclerView) findViewById(R.id.recommend_recycler_view);
        usefulRecyclerView = (RecyclerView) findViewById(R.id.useful_recycler_view);

        recommendRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        usefulRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));

        recommendRecyclerView.setAdapter(new RecommendAdapter(recommendItems));
        usefulRecyclerView.setAdapter(new UsefulAdapter(usefulItems));
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initRecommendItems();
        initUsefulItems();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the inflated root is not attached here; the fragment machinery adds
        // the returned view to its container.
        return inflater.inflate(R.layout.tools_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * When requestStoragePermission shows a request this returns at once, and nothing here resumes
     * the action after a grant, so the user taps again; the stat is reported only when the screen
     * actually opens.
     */
    public final void openSpaceClean() {
        if (requestStoragePermission()) {
            return;
        }

        StatReporter.report(StatEvent.hot_tab_click_space_clean);
        startCommActivity(StorageMainActivity.class);
    }

    public final void openEquipmentDetail() {
        startCommActivity(TEquipmentDetailActivity.class);
    }

    public final void openNotificationManage() {
        StatReporter.report(StatEvent.hot_tab_click_notification_clean);

        startCommActivity(TNotificationManageActivity.class);
    }

    public final void openWxClean() {
        startCommActivity(TWxCleanActivity.class);
    }

    public final void openSpeedUp() {
        StatReporter.report(StatEvent.hot_tab_click_all_speedup);
        startCommActivity(TMemoryCleanActivity.class);
    }

    public final void openApkManage() {
        if (requestStoragePermission()) {
            return;
        }

        StatReporter.report(StatEvent.hot_tab_click_package_clean);
        startCommActivity(TApkManageActivity.class);
    }

    public final void openAppManage() {
        if (requestStoragePermission()) {
            return;
        }

        StatReporter.report(StatEvent.hot_tab_click_software_mgr);
        startCommActivity(TAppManageActivity.class);
    }


    public final void openBatterySettings() {
        startCommActivity(BatterySettingsActivity.class);
    }

    public final void onCpuCool() {
    }

    public final void onChangeProtect() {
    }

    public final void openPhotoClean() {
        if (requestStoragePermission()) {
            return;
        }

        startCommActivity(TPhotoCleanActivity.class);
    }

    /**
     * Progress comes from a ValueAnimator running from 0 to 1 over 5000 ms; each frame passes the
     * current fraction to updateProgress, so halfway through the dialog receives 0.5.
     */
    public final void startVirusDatabaseUpdate() {
        LoadingDialog loadingDialog = new LoadingDialog.LoadingDialogBuilder(requireActivity())
                .setLabel(getString(R.string.virus_database_updating))
                .build();
        loadingDialog.show();
        // Stored for onDestroy; a second tap while a run is in progress overwrites this with the
        // newer dialog.
        virusDialog = loadingDialog;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(5 * 1000);
        valueAnimator.addUpdateListener(animation -> updateProgress(loadingDialog, animation));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the fragment is no longer attached, getString would throw, so the end
                // callback leaves the dialog untouched and onDestroy is relied on to close it.
                if (getActivity() == null) {
                    return;
                }
                loadingDialog.showCompleted();
                loadingDialog.setLabelText(getString(R.string.virus_database_update_completed));

                // Keeps the completed state visible for 1000 ms before closing.
                handler.postDelayed(loadingDialog::dismiss, 1000);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onDestroy() {
        // Closed with the page, so its window does not outlive the activity and the dismiss
        // posted after completion finds it closed.
        if (virusDialog != null) virusDialog.dismiss();
        super.onDestroy();
    }

    private void updateProgress(LoadingDialog loadingDialog, ValueAnimator animation) {
        // Frames that arrive while isValid reports false are skipped, leaving the last progress
        // value shown.
        if (isValid()) {
            // The cast holds because the animator was built with ofFloat, so every animated value
            // is a Float.
            loadingDialog.setProgress((Float) animation.getAnimatedValue());
        }
    }

    /**
     * Dispatch goes by title resource id, so an item whose title matches no branch does nothing
     * when tapped.
     */
    public final void onRecommendItemClick(ItemData itemData) {
        new StringBuilder().append("onRecommendItemClick=").append(itemData);
        if (itemData.titleRes == R.string.tools_rd_space_title) {
            openSpaceClean();
        } else if (itemData.titleRes == R.string.tools_rd_speed_up_title) {
            openSpeedUp();
        } else if (itemData.titleRes == R.string.tools_rd_wx_title) {
            openWxClean();
            // Here the stat is reported by the click handler after the activity is started; the
            // other recommended actions report inside their open methods.
            StatReporter.report(StatEvent.hot_tab_space_click);
        }
    }

    public final void onUsefulItemClick(ItemData itemData) {
        new StringBuilder().append("onUsefulItemClick=").append(itemData);
        if (itemData.titleRes == R.string.tools_useful_notify) {
            openNotificationManage();
        } else if (itemData.titleRes == R.string.tools_useful_cpu_cool) {
            onCpuCool();
        } else if (itemData.titleRes == R.string.tools_useful_photo) {
            openPhotoClean();
        } else if (itemData.titleRes == R.string.tools_useful_wifi) {
            openWifiSpeedCheck();
        } else if (itemData.titleRes == R.string.tools_useful_change_protect) {
            onChangeProtect();
        } else if (itemData.titleRes == R.string.tools_useful_apk) {
            openApkManage();
        } else if (itemData.titleRes == R.string.tools_battery_help) {
            openBatterySettings();
            StatReporter.report(StatEvent.home_tab_charge_setting_click);
            // Sends state "0" when getChargeSettingState returns 0 and "1" for any other value.
            StatReporter.reportWithParams(
                    StatEvent.home_tab_charge_setting_state,
                    "state", AppConfig.getChargeSettingState() == 0 ? "0" : "1"
            );

        } else if (itemData.titleRes == R.string.tools_useful_equipment_info) {
            openEquipmentDetail();
        } else if (itemData.titleRes == R.string.tools_useful_app) {
            openAppManage();
        } else if (itemData.titleRes == R.string.tools_useful_virus_update) {
            startVirusDatabaseUpdate();
        } else if (itemData.titleRes == R.string.tools_useful_dy) {
            // Starts the activity directly, with no storage check or stat report.
            startCommActivity(DyCleanActivity.class);
        }
    }

    /**
     * An inner class, so a holder can call onRecommendItemClick on the enclosing fragment; it
     * reads the fragment's own list rather than a copy.
     */
    public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
        public final List<ItemData> items;

        public RecommendAdapter(List<ItemData> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
            // Binding is by position, so the holder looks the entry up again in items each time it
            // is reused.
            holder.bind(position);
        }

        @NonNull
        @Override
        public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tools_recommend_item, parent, false);

            return new RecommendViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class RecommendViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView descView;
            public ImageView iconView;
            public View backgroundView;

            public RecommendViewHolder(@NonNull View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.recommend_item_title_tv);
                descView = itemView.findViewById(R.id.recommend_item_des_tv);
                iconView = itemView.findViewById(R.id.recommend_item_icon_iv);
                backgroundView = itemView.findViewById(R.id.recommend_item_bg_layout);
            }

            public void bind(int index) {
                ItemData itemData = items.get(index);
                titleView.setText(itemData.titleRes);
                descView.setText(itemData.descRes);
                iconView.setImageResource(itemData.iconRes);
                backgroundView.setBackgroundResource(itemData.backgroundRes);

                // The position is stored as the tag and rewritten on every bind, so a recycled
                // cell always resolves to the entry it currently shows.
                itemView.setTag(index);
                itemView.setOnClickListener(this::onItemClick);
            }

            private void onItemClick(View view) {
                // The Integer cast matches the int boxed by setTag in bind.
                onRecommendItemClick(items.get((Integer) view.getTag()));
            }
        }
    }

    /**
     * Same structure as RecommendAdapter, but it binds only a title and icon and reports taps to
     * onUsefulItemClick.
     */
    public class UsefulAdapter extends RecyclerView.Adapter<UsefulAdapter.UsefulViewHolder> {
        public final List<ItemData> items;

        public UsefulAdapter(List<ItemData> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull UsefulViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public UsefulViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tools_useful_item, parent, false);

            return new UsefulViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class UsefulViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView iconView;

            public UsefulViewHolder(@NonNull View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.useful_item_title);
                iconView = itemView.findViewById(R.id.useful_item_icon);
            }

            public void bind(int index) {
                ItemData itemData = items.get(index);
                titleView.setText(itemData.titleRes);
                iconView.setImageResource(itemData.iconRes);

                // Here only the icon carries the tag and listener, so tapping the title text of a
                // useful cell does nothing, unlike the recommended grid where the whole cell
                // reacts.
                iconView.setTag(index);
                iconView.setOnClickListener(this::onItemClick);
            }

            private void onItemClick(View view) {
                onUsefulItemClick(items.get((Integer) view.getTag()));
            }
        }
    }

    /**
     * Immutable description of one grid cell; titleRes is also the key that click dispatch matches
     * on.
     */
    public static class ItemData {
        @StringRes public final int titleRes;
        @StringRes public final int descRes;
        @DrawableRes public final int iconRes;
        @DrawableRes public final int backgroundRes;

        public ItemData(int titleRes, int descRes, int iconRes, int backgroundRes) {
            this.titleRes = titleRes;
            this.descRes = descRes;
            this.iconRes = iconRes;
            this.backgroundRes = backgroundRes;
        }

        public ItemData(int titleRes, int iconRes) {
            // 0 is never a valid resource id; it fills the two fields that the useful grid does
            // not display.
            this(titleRes, 0, iconRes, 0);
        }

        @Override
        public String toString() {
            // Prints only the numeric title resource id.
            return "ItemData{" +
                    "title=" + titleRes +
                    '}';
        }
    }


    /********************************* 权限申请 ***********************************/

    /**
     * 请求存储权限.
     *
     * @return 是否请求了权限
     */
    public final boolean requestStoragePermission() {
        // Returns false when WRITE_EXTERNAL_STORAGE is already granted, so the caller goes ahead.
        // Otherwise it starts the system request on the hosting activity with code 0x1001 and
        // returns true, so the caller stops. Because the request is made on the activity, the
        // result is delivered to the activity's onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED) {

            return false;
        }

        ActivityCompat.requestPermissions(
                requireActivity(),
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                SelfRequestCode.REQUEST_WRITE_EXTERNAL_STORAGE
        );

        return true;
    }


    /**********************************wifi*********************************/
    public final void openWifiSpeedCheck() {
        // Opened from the wifi branch of onUsefulItemClick, with no storage check or stat report.
        startCommActivity(TWifiSpeedCheckActivity.class);
    }
}

/**
 * Holds the request code passed to ActivityCompat.requestPermissions in requestStoragePermission.
 */
class SelfRequestCode {
    /**
     * Any code that handles the permission result has to compare against this same value, 0x1001,
     * which is 4097.
     */
    static final int REQUEST_WRITE_EXTERNAL_STORAGE = 0x1001;
}
