/*
 * Lists APK files found on the device in two groups, installed (index 0) and not installed (index
 * 1). The user can check items one by one, per group or all at once, and then delete the checked
 * files. onViewCreated wires the views and calls loadData, which classifies each file on the IO
 * executor and passes both lists to onDataLoadCompleted on the main thread; that method builds the
 * adapter and the click listeners. apkArray points at the two member lists and isAllCheckedArray
 * holds each group's header check state; the adapter, the listeners, deletion and the select-all
 * label all read and change these shared arrays. A hosting activity that implements ResultCallback
 * receives the select-all label's text and visibility.
 */
package com.weltevio.iclear.pages.tools.appmanage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.ICheckBox;
import com.weltevio.iclear.view.LoadingStateLayout;

import app.base.SafeFragment;
import app.manage.ResultCallback;
import app.update2.CommonDialog;
import app.util2.FileSizeUtils;
import app.util2.PackageUtils;

import executor.AppExecutors;
import mediascan.DocumentScanner;
import adapter.SectionAdapter;
import holder.GroupViewHolder;
import media.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * apk文件管理Fragment
 */
@Keep
public class TApkFileManageFragment extends SafeFragment {
    /**
     * Because this is true, deleteCheckedFile also deletes the file's content-resolver entry and
     * reports success only when that delete affects at least one row.
     */
    private static final boolean REAL_DELETE_FILE = true;
    private RecyclerView recyclerView;
    private GroupedAdapter groupedListAdapter;
    private PackageManager packageManager;
    /**
     * These lists are reused: onDataLoadCompleted clears and refills them in place, so apkArray
     * keeps pointing at the same objects.
     */
    private List<ApkItemData> installApkList = new ArrayList<>();
    private List<ApkItemData> unInstallApkList = new ArrayList<>();
    private DocumentScanner mediaStoreRepertory;
    private LoadingStateLayout loadingStateLayout;

    /**
     * Both slots stay null until a load finds at least one APK, and the adapter is created only
     * after they are set.
     */
    private List<ApkItemData>[] apkArray = new List[2];
    /**
     * Kept in step with the items by the click listeners; deletion clears the flag of a group it
     * leaves empty.
     */
    private boolean[] isAllCheckedArray = new boolean[2];
    private View deleteBtn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.tools_apk_manage_fragment, null);
        return v;
    }

    /**
     * Called by the activity on each tab change: the selected page shows the label with text
     * matching the current check state, and the other page hides it by passing false.
     */
    public void onPageSelected(boolean selected) {
        if (!isValid()) {
            return;
        }
        if (selected) {
            resetAllCheckUi(true, getText(isAllChecked()));
        } else {
            resetAllCheckUi(false, "");
        }
    }

    /**
     * Gathers the checked items and deletes their files on a background thread, then removes the
     * deleted ones from the groups on the main thread. isDeleting drops repeated requests until
     * the main-thread step finishes. Items whose deletion failed stay listed and stay checked.
     */
    private void deleteCheckFiles() {
        if (isDeleting) {
            return;
        }
        isDeleting = true;
        AppExecutors.getInstance().background().execute(() -> {
            List<ApkItemData> list = new ArrayList<>();
            for (List<ApkItemData> apks : apkArray) {
                if (apks == null) {
                    continue;
                }
                for (ApkItemData it : apks) {
                    if (it.checked) {
                        list.add(it);
                    }
                }
            }
            List<ApkItemData> deleted = new ArrayList<>();
            for (ApkItemData it : list) {
                // Failures are kept out of deleted, so only rows whose file was actually removed
                // leave the list.
                boolean f = deleteCheckedFile(it.apkFile);
                if (f) {
                    deleted.add(it);
                }
            }
            AppExecutors.getInstance().mainThread().execute(() -> {
                for (ApkItemData it : deleted) {
                    // Each item sits in only one group, so the remove on the other list changes
                    // nothing. Both slots are non-null here because the delete button is enabled
                    // only after a load filled them.
                    apkArray[0].remove(it);
                    apkArray[1].remove(it);
                }
                for (int i = 0; i < apkArray.length; i++) {
                    // An emptied group must not keep its header checked, since the header would
                    // then show a state that no items back.
                    if (apkArray[i].size() <= 0) {
                        isAllCheckedArray[i] = false;
                    }
                }
                groupedListAdapter.notifyDataChanged();
                updateDeleteBtn();
                updateAllCheckedState();
                isDeleting = false;
                // The mask, shown in onOk, stays up until this point and absorbs taps while
                // deletion runs.
                deletingMask.setVisibility(View.GONE);
            });
        });
    }


    /**
     * Returns true only when the file is gone and, with REAL_DELETE_FILE, the resolver delete
     * reports at least one row. A file that is already missing skips File.delete but still has its
     * resolver entry tried. A null context or a resolver exception counts as failure even when the
     * file itself was removed.
     */
    private boolean deleteCheckedFile(FileItem mediaEntity) {
        File f = new File(mediaEntity.getPath());

        if (f.exists()) {
            if (!f.delete()) {
                return false;
            }
        }


        if (REAL_DELETE_FILE) {
            Uri uri = mediaEntity.getUri();
            Context context = getContext();
            if (context == null) {
                return false;
            }
            int res = 0;
            try {
                res = context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res > 0;
        }
        return true;

    }

    /**
     * Used to hide the select-all label when neither group has any items.
     */
    private boolean hasData() {
        return installApkList.size() > 0 || unInstallApkList.size() > 0;
    }

    /**
     * True only when every non-empty group's flag is set. With no non-empty group it gives false.
     */
    private boolean isAllChecked() {
        boolean c = false;
        for (int i = 0; i < isAllCheckedArray.length; i++) {
            if (apkArray[i] == null || apkArray[i].isEmpty()) {
                continue;
            }
            if (!isAllCheckedArray[i]) {
                return false;
            }
            c = true;
        }
        return c;
    }

    /**
     * The scanner callback may arrive after the fragment is gone, hence the isValid check. The
     * application context is taken before switching to the IO executor, so the background work
     * never calls requireContext, which throws once the fragment is detached.
     */
    private void loadData() {
        mediaStoreRepertory = new DocumentScanner();
        mediaStoreRepertory.scanApks(requireContext(), (dataList) -> {
            if (!isValid()) {
                return;
            }
            Context appContext = requireContext().getApplicationContext();
            AppExecutors.getInstance().ioThread().execute(() -> {
                List<ApkItemData> installApkList = new ArrayList<>();
                List<ApkItemData> unInstallApkList = new ArrayList<>();
                for (FileItem it : dataList) {
                    PackageUtils.ApkInfo information = PackageUtils.getApkInfo(appContext, it.getPath());
                    // Files whose package info cannot be read are dropped and appear in neither
                    // group.
                    if (information == null) {
                        continue;
                    }
                    // Classification uses the package name only: an APK whose package is installed
                    // goes to group 0 whatever its version.
                    if (PackageUtils.isPackageInstalled(appContext
                            , information.packageName)) {
                        installApkList.add(new ApkItemData(it, information));
                    } else {
                        unInstallApkList.add(new ApkItemData(it, information));
                    }
                }
                AppExecutors.getInstance().mainThread().execute(() -> {
                    onDataLoadCompleted(installApkList, unInstallApkList);
                });
            });
        });
    }

    private void onDataLoadCompleted(List<ApkItemData> installApkList, List<ApkItemData> unInstallApkList) {
        if (!isValid()) {
            return;
        }
        // With no APKs at all, the empty state is shown and apkArray stays null, so no adapter is
        // created and the delete button stays disabled.
        if (installApkList.size() <= 0 && unInstallApkList.size() <= 0) {
            loadingStateLayout.showState(true, getString(R.string.loading_msg_no_data));
            return;
        }
        loadingStateLayout.showState(false, getString(R.string.loading_msg_completed));
        this.installApkList.clear();
        this.unInstallApkList.clear();
        this.installApkList.addAll(installApkList);
        this.unInstallApkList.addAll(unInstallApkList);
        this.apkArray[0] = this.installApkList;
        this.apkArray[1] = this.unInstallApkList;

        groupedListAdapter = new GroupedAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(groupedListAdapter);
        // Toggles one item, then checks whether its whole group is now checked. The header is
        // rebound and the label updated only when that group flag actually changes. Example: in a
        // group of 3 with 2 checked, checking the third sets the flag to true and refreshes the
        // header.
        groupedListAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            List<ApkItemData> data = apkArray[groupPosition];
            ApkItemData groupData = data.get(childPosition);
            groupData.checked = !groupData.checked;
            ((ICheckBox) holder.findView(R.id.check_box)).setChecked(groupData.checked);
            boolean isAllChecked = true;
            for (ApkItemData t : data) {
                if (!t.checked) {
                    isAllChecked = false;
                    break;
                }
            }
            boolean isAllChecked2 = isAllCheckedArray[groupPosition];
            if (isAllChecked != isAllChecked2) {
                isAllCheckedArray[groupPosition] = isAllChecked;
                adapter.notifyGroupChanged(groupPosition);
                updateAllCheckedState();
            }
            updateDeleteBtn();

        });
        // Sets every item in the group, and the group flag, to the opposite of the header
        // checkbox's current state. A click on an empty group is ignored.
        groupedListAdapter.setOnGroupClickListener((adapter, holder, groupPosition) -> {
            List<ApkItemData> data = apkArray[groupPosition];
            if (data.size() <= 0) {
                return;
            }
            boolean c = !((ICheckBox) holder.findView(R.id.check_box)).isChecked();
            ((ICheckBox) holder.findView(R.id.check_box)).setChecked(c);
            isAllCheckedArray[groupPosition] = c;
            List<ApkItemData> data2 = data;
            for (int i = 0; i < data2.size(); i++) {
                ApkItemData groupData = data2.get(i);
                groupData.checked = c;
            }
            adapter.notifyGroupDataChanged(groupPosition);
            updateAllCheckedState();
            updateDeleteBtn();
        });
        updateDeleteBtn();
    }

    /**
     * The label is shown only when the caller asks for it and at least one group has data; nothing
     * happens if the activity does not implement ResultCallback.
     */
    private void resetAllCheckUi(boolean show, String text) {
        if (getActivity() instanceof ResultCallback) {
            boolean has = hasData();
            ((ResultCallback) requireActivity()).onResult(show && has, text);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingStateLayout = (LoadingStateLayout) findViewById(R.id.loading_state_layout);
        deletingMask = (ViewGroup) findViewById(R.id.delete_mask);
        deletingMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallow clicks while the mask is shown
            }
        });
        packageManager = requireContext().getPackageManager();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        deleteBtn = findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener((l) -> {
            showDeleteDialog();
        });
        // Stays disabled until an item is checked; updateDeleteBtn turns it on.
        deleteBtn.setEnabled(false);
        loadData();
    }

    private boolean isDeleting;
    private ViewGroup deletingMask;

    private void showDeleteDialog() {
        new CommonDialog(requireActivity())
                .setTitleText(getString(R.string.storage_dialog_delete_title))
                .setContentText(getString(R.string.storage_dialog_delete_content))
                .setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onCancel(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOk(CommonDialog dialog) {
                        // Deletion runs asynchronously: the mask shows after the work is queued
                        // and is hidden by the work's main-thread step.
                        deleteCheckFiles();
                        dialog.dismiss();
                        // set deleting ui
                        deletingMask.setVisibility(View.VISIBLE);
                    }
                }).show();
    }

    private void updateAllCheckedState() {
        if (!isValid()) {
            return;
        }
        resetAllCheckUi(true, getText(isAllChecked()));
    }

    /**
     * Enables the button when any group has a checked item. The loop stops at the first null slot,
     * which is the state before any load, when both slots are null.
     */
    private void updateDeleteBtn() {
        boolean enable = false;
        for (List<ApkItemData> item : apkArray) {
            if (item == null) {
                break;
            }
            boolean c = false;
            for (ApkItemData itt : item) {
                if (itt.checked) {
                    c = true;
                    break;
                }
            }
            if (c) {
                enable = true;
                break;
            }
        }
        deleteBtn.setEnabled(enable);
    }

    /**
     * The label names the action the next tap performs: uncheck-all when everything is checked,
     * otherwise check-all.
     */
    public String getText(boolean isAllChecked) {
        return getString(isAllChecked ? R.string.uncheck_all_txt : R.string.check_all_txt);
    }

    /**
     * If every non-empty group is fully checked, every item is unchecked; otherwise every item is
     * checked. Both group flags are set to the same value, including the flag of an empty group.
     */
    public void onClickSelectView() {
        if (groupedListAdapter == null) {
            return;
        }
        boolean isAllChecked = !isAllChecked();

        for (List<ApkItemData> item : apkArray) {
            if (item == null) {
                break;
            }
            for (ApkItemData itt : item) {
                itt.checked = isAllChecked;
            }
        }
        groupedListAdapter.notifyDataChanged();
        Arrays.fill(isAllCheckedArray, isAllChecked);
        updateAllCheckedState();
        updateDeleteBtn();
    }

    /**
     * Pairs a scanned file with its parsed package info, and checked holds the row's selection.
     * equals is not overridden, so the list removals in deleteCheckFiles match by identity.
     */
    public class ApkItemData {

        public final FileItem apkFile;
        public PackageUtils.ApkInfo installApkInfo;
        public boolean checked;

        public ApkItemData(FileItem apkFile, PackageUtils.ApkInfo installApkInfo) {
            this.apkFile = apkFile;
            this.installApkInfo = installApkInfo;
        }

        @Override
        public String toString() {
            return "ApkItemData{" + "apkFile=" + apkFile + ", installApkInfo=" + installApkInfo + '}';
        }
    }

    /**
     * Shows the two apkArray groups, each with a header carrying its check state and with no
     * footer. It reads the fragment's arrays directly, so callers must notify it after changing
     * them.
     */
    public class GroupedAdapter extends SectionAdapter {

        public GroupedAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getFooterCount(int groupPosition) {
            return 0;
        }

        @Override
        public int getChildCount(int groupPosition) {
            // Assumes both slots are set, which holds because the adapter is only built after
            // onDataLoadCompleted fills apkArray.
            return apkArray[groupPosition].size();
        }

        @Override
        public View createHeaderView(ViewGroup group) {
            return super.createHeaderView(group);
        }

        @Override
        public int getGroupCount() {
            return apkArray.length;
        }

        @Override
        public void onBindHeaderViewHolder(GroupViewHolder holder, int groupPosition) {
            // Header titles follow the fixed order: group 0 is the installed group and group 1 the
            // not-installed group.
            if (groupPosition == 0) {
                holder.setText(R.id.title_tv, "已安装");
            } else if (groupPosition == 1) {
                holder.setText(R.id.title_tv, "未安装");
            }
            ((ICheckBox) holder.findView(R.id.check_box)).setChecked(isAllCheckedArray[groupPosition]);
        }

        @Override
        public void onBindFooterViewHolder(GroupViewHolder holder, int groupPosition) {
        }

        @Override
        public void onBindChildViewHolder(GroupViewHolder holder, int groupPosition, int childPosition) {
            int padding = (int) TApkFileManageFragment.this.getResources().getDimension(R.dimen.comm_head_bar_h_default_padding);
            holder.itemView.setPadding(padding, 0, padding, 0);
            ApkItemData apkFileAndInfo = apkArray[groupPosition].get(childPosition);
            // If the icon fails to load, the error is logged and the row keeps whatever image the
            // reused holder showed before.
            try {
                Drawable icon = apkFileAndInfo.installApkInfo.appInfo.loadIcon(packageManager);
                holder.setImageDrawable(R.id.icon_iv, icon);
            } catch (Throwable e) {
                Log.w("ERROR_TAG", "error loadIcon = " + Log.getStackTraceString(e));
                e.printStackTrace();
            }
            holder.setText(R.id.label_tv, apkFileAndInfo.installApkInfo.appInfo.loadLabel(packageManager).toString());
            holder.setText(R.id.des_tv, FileSizeUtils.formatSizeFixed(apkFileAndInfo.apkFile.getSize()));
            ((ICheckBox) holder.findView(R.id.check_box)).setChecked(apkFileAndInfo.checked);
        }

        @Override
        public int getHeaderLayoutId(int groupPosition) {
            return R.layout.tools_apk_manage_item_header;
        }


        @Override
        public boolean isHeaderClickable(int groupPosition) {
            return false;
        }

        @Override
        public int getChildLayoutId(int groupPosition) {
            return R.layout.comm_pic_txt_check_item;
        }


        @Override
        public boolean isChildClickable(int groupPosition) {
            return true;
        }


    }
}
