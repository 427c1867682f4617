/*
 * Shows the user-installed apps, apart from this app's own package, as a checkable list with icon,
 * label and size, plus a summary of count and total size. The list is gathered on a background
 * executor and handed to the main thread, where showList stores it in installedData and builds the
 * adapter. Each row is a Pair whose second value is its check state, and checkedList holds the
 * same Pair objects for the checked rows; the uninstall button is enabled only while that list is
 * non-empty. Uninstall opens the system dialog for the first checked app, remembers it in
 * pendingUninstallApp, and after the result re-checks whether it is gone and drops its row.
 */
package app.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keepalive.AppFlags;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.tools.appmanage.TAppManageActivity;
import com.weltevio.iclear.view.CustomTextView;
import com.weltevio.iclear.view.ICheckBox;
import com.weltevio.iclear.view.LoadingStateLayout;

import app.base.SafeFragment;

import app.util2.FileSizeUtils;
import app.util2.PackageUtils;
import app.util2.Pair;
import app.util2.ToastUtils;

import config.AppEnv;

import executor.AppExecutors;

import model.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsFragment extends SafeFragment {
    public RecyclerView recyclerView;
    public AppListAdapter adapter;
    public PackageManager packageManager;
    // 卸載按鈕
    public CustomTextView uninstallButton;
    // 已安裝軟體列表
    public List<Pair<AppInfoModel, Boolean>> installedData;
    // 狀態切換佈局
    public LoadingStateLayout loadingLayout;


    /**
     * Holds the very Pair objects found in installedData, so unchecking or removing through either
     * list reaches the same row.
     */
    public List<Pair<AppInfoModel, Boolean>> checkedList = new ArrayList<Pair<AppInfoModel, Boolean>>();

    public TextView listDesc;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder().append(getClass().getSimpleName()).append(" onActivityResult = requestCode=").append(requestCode)
                .append(",resultCode=").append(resultCode).append(",data=").append(data);

        // The result code is not read, so a cancelled dialog also leads to the check, which then
        // finds the package still installed and changes nothing. The check runs 500 ms later on
        // the main thread's looper.
        if(requestCode == REQUEST_CODE_UNINSTALL) {
            // 开启延迟查询
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleUninstalled();
                }
            }, 500L);
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.tools_app_manage_installed_fragment, null);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Paired with setting the flag to true in onViewCreated, so it is true only while this
        // fragment's view exists.
        AppFlags.enabled = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Views are looked up before loadData so they exist when the loaded list is posted back.
        loadingLayout = findViewById(R.id.loading_state_layout);
        // 获取 PackageManager
        packageManager = requireContext().getPackageManager();
        // 初始化 RecyclerView
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // 初始化卸載按鈕
        uninstallButton = findViewById(R.id.uninstall_btn);
        uninstallButton.setOnClickListener(view1 -> uninstallSelectedApps());
        listDesc = findViewById(R.id.list_des_tv);

        loadData();
        // checkedList is empty at this point, so the button starts disabled.
        refreshUninstallBtn();

        AppFlags.enabled = true;
    }

    /**
     * Returns at once; the list arrives later through collectInstalledApps and applyData.
     */
    public final void loadData() {
        // 加载安装的应用信息
        AppExecutors.getInstance().backgroundExecutor().execute(() -> collectInstalledApps());
    }

    public final boolean hasData() {
        return installedData != null && installedData.size() > 0;
    }



    // 查詢已安裝軟體列表
    private void collectInstalledApps() {
        Context context = getContext();
        // Stops when the fragment is no longer attached to a context.
        if (context == null) return;
        List<AppInfoModel> appInfos = PackageUtils.getUserAppInfos(context.getApplicationContext());
        List<Pair<AppInfoModel,Boolean>> data = new ArrayList<>();

        for (AppInfoModel info : appInfos) {
            if (info == null) {
                continue;
            }

            if (AppEnv.getPkgName().equals(info.getPackageName())) {
                continue;
            }

            // Every app starts unchecked.
            data.add(new Pair<>(info, false));
        }

        // Views may only be touched on the main thread, so the result is posted there.
        AppExecutors.getInstance().mainThreadExecutor().execute(() -> applyData(data));
    }

    // 等待卸載結果的應用
    public Pair<AppInfoModel, Boolean> pendingUninstallApp;
    public final void handleUninstalled() {
        new StringBuilder().append("onUninstalled = isValid=").append(isValid())
                .append(",pendingUninstallApp=").append(pendingUninstallApp)
                .append(",adapter=").append(adapter)
                .append(",installedAppData=").append(installedData);

        // Without a valid fragment, adapter or list there is nothing to update, and
        // pendingUninstallApp stays set.
        if (!isValid() || adapter == null || installedData == null) {
            return;
        }
        Pair<AppInfoModel, Boolean> info = pendingUninstallApp;
        // Cleared before the checks below, so each uninstall result is applied at most once.
        pendingUninstallApp = null;
        if (info == null) { return; }
        if (info.first == null) { return; }
        String pkg = info.first.getPackageName();
        boolean checkAppInstalled = PackageUtils.isPackageInstalled(requireContext(), pkg);

        new StringBuilder().append("onUninstalled = pkg=").append(pkg)
                .append(", checkAppInstalled=").append(checkAppInstalled);
        // Still installed, for example when the dialog was cancelled: the row stays and stays
        // checked.
        if (checkAppInstalled) {
            return;
        }

        int index = installedData.indexOf(info);
        boolean removed = installedData.remove(info);
        new StringBuilder().append("onUninstalled = info=").append(info)
                .append(",index=").append(index)
                .append(",remove=").append(removed);
        // The row also leaves checkedList so the button state and the selection reflect the
        // removal.
        if (removed) {
            checkedList.remove(info);
            adapter.notifyDataSetChanged();
        }
        refreshUninstallBtn();
        refreshSummary();
    }

    private void applyData(List<Pair<AppInfoModel, Boolean>> data) {
        showList(data);
    }

    // 重新整理卸載按鈕是否可點
    public final void refreshUninstallBtn() {
        new StringBuilder().append("refreshUninstallBtn=checkedList.size()=").append(checkedList.size());
        uninstallButton.setEnabled(checkedList.size() > 0);
    }

    private static final int REQUEST_CODE_UNINSTALL = 4096;
    /**
     * data.first must be non-null. Opens the system uninstall screen for the package URI; the
     * answer comes back in onActivityResult under this request code.
     */
    public void uninstallApp(Pair<AppInfoModel, Boolean> data) {
        String pkg = data.first.getPackageName();

        new StringBuilder().append("uninstallApp=").append(pkg);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + pkg));
        startActivityForResult(intent, REQUEST_CODE_UNINSTALL);
    }

    public void onClickSelectView() {
        if (installedData == null || adapter == null) {
            Toast.makeText(requireContext(), "当前无法选择", Toast.LENGTH_SHORT).show();
            return;
        }

        // Toggles between all and none. Turning on ticks every row and adds it to checkedList;
        // turning off unticks them all and leaves the list empty.
        allChecked = !allChecked;
        checkedList.clear();

        for(Pair<AppInfoModel,Boolean> info : installedData) {
            info.second = allChecked;
            if(allChecked) {
                checkedList.add(info);
            }
        }
        refreshUninstallBtn();
        adapter.notifyDataSetChanged();
    }

    /**
     * Select-all state; it also picks the label passed to the activity in showList.
     */
    public boolean allChecked;

    public final void uninstallSelectedApps() {
        if (!isValid()) {
            return;
        }

        if (checkedList.size() <= 0) {
            ToastUtils.showToast(getActivity(), "请勾选应用");
            return;
        }

        // Only the first checked app is uninstalled per tap, even after select-all has filled
        // checkedList.
        pendingUninstallApp = checkedList.get(0);
        new StringBuilder().append("uninstallSelectedApps pendingUninstallApp=").append(pendingUninstallApp);

        this.uninstallApp(pendingUninstallApp);
    }



    @SuppressLint("DefaultLocale")
    public final void showList(List<Pair<AppInfoModel, Boolean>> data) {
        FragmentActivity activity = getActivity();
        if (!isValid()) {
            return;
        }

        // An empty result shows the no-data state and leaves installedData and the adapter as they
        // were.
        if (data.size() <= 0) {
            loadingLayout.showState(true, getString(R.string.loading_msg_no_data));
            return;
        }

        loadingLayout.showState(false, getString(R.string.loading_msg_completed));

        installedData = data;
        // A new adapter is built for each load. It reads installedData directly, so it keeps no
        // copy of its own.
        adapter = new AppListAdapter();
        recyclerView.setAdapter(adapter);
        ((TAppManageActivity)activity).onResult(false, getText(allChecked));


        refreshSummary();
    }
    public String getText(boolean showUnCheck) {
        // true gives the uncheck-all label, false the check-all label.
        return getString( showUnCheck ? R.string.uncheck_all_txt : R.string.check_all_txt);
    }
    public final void refreshSummary() {
        long size = 0;
        // Sums the size of every row, so installedData must be non-null. With 3 apps, the text
        // reports 3 apps and the formatted total of their sizes.
        for (Pair<AppInfoModel, Boolean> info : installedData) {
            size += info.first.getSize();
        }
        listDesc.setText(String.format("共%d个软件 共占用%s的空间", installedData.size(), FileSizeUtils.formatSizeDefault(size)));
    }


    // 清空全选的UI
    public void onPageSelected(boolean fromLastPageSelected) {
        // Always reports false to the activity, whatever the list holds.
        resetAllCheckUi(false, "");
    }

    public final void resetAllCheckUi(boolean isCallback, String currentText) {
        // isAllCheck is true only when the caller asks for it and the list has rows.
        if (getActivity() instanceof ResultCallback) {
            ((ResultCallback) requireActivity()).onResult(isCallback && hasData(), currentText);
        }
    }

    // RecyclerView 的适配器
    public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
        /**
         * This is single selection. Checking an item makes it the only entry and unticks every
         * other one, with a full rebind to show that. Unchecking empties checkedList and unticks
         * any other rows still in it. Positions past the end of the list are ignored.
         */
        public final void onItemChecked(int position, boolean isChecked) {
            new StringBuilder().append("onItemChecked=position=").append(position).append(",isChecked=").append(isChecked);
            if (installedData.size() <= position){ return;}

            Pair<AppInfoModel, Boolean> info = installedData.get(position);
            info.second = isChecked;

            boolean othersCleared = false;
            // Any other previously checked row is unticked in the data; its checkbox updates only
            // on the rebind below.
            for (Pair<AppInfoModel, Boolean> other : checkedList) {
                if (other != info) {
                    other.second = false;
                    othersCleared = true;
                }
            }

            checkedList.clear();
            if(isChecked) {
                checkedList.add(info);
            }
            // Unchecking the only checked row needs no rebind, since its checkbox already shows
            // the change.
            if (isChecked || othersCleared) {
                notifyDataSetChanged();
            }
            refreshUninstallBtn();
        }



        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comm_pic_txt_check_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return installedData.size();
        }

        // ViewHolder
        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView labelView;
            public ICheckBox checkBox;
            public TextView desView;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.icon_iv);
                labelView = itemView.findViewById(R.id.label_tv);
                checkBox = itemView.findViewById(R.id.check_box);
                desView = itemView.findViewById(R.id.des_tv);
            }

            public void bind(int position) {
                // position must be within installedData.
                Pair<AppInfoModel, Boolean> info = installedData.get(position);

                AppInfoModel model = info.first;
                if (model == null) {
                    return;
                }

                try {
                    // A failing icon load is logged, and the label and size are still bound.
                    iconView.setImageDrawable(model.getApplicationInfo().loadIcon(packageManager));
                } catch (Throwable e) {
                    Log.w("ERROR_TAG", "error loadIcon info= " + model + " " + Log.getStackTraceString(e));
                }
                labelView.setText(model.getApplicationInfo().loadLabel(packageManager).toString());

                desView.setText(FileSizeUtils.formatSizeFixed(model.getSize()));

                // 设置 CheckBox 状态
                boolean checked = info.second == null ? false :  info.second;
                checkBox.setChecked(checked);

                // 设置 CheckBox 监听器
                checkBox.setTag(position);
                // The tag carries the bound position, so the listener knows which row changed.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> { onCheckChanged(buttonView, isChecked);});

                // 设置item的点击事件，切换勾选状态
                itemView.setOnClickListener(v -> onItemClick(v));
            }

            private void onItemClick(View v) {
                // Toggling goes through the checkbox listener, so a row tap and a checkbox tap
                // both end in onItemChecked.
                checkBox.toggle();
            }

            private void onCheckChanged(ICheckBox buttonView, boolean isChecked) {
                int position = (int) buttonView.getTag();
                onItemChecked(position, isChecked);
            }
        }
    }
}
