/*
 * Lists the media of one storage category and lets the user select items and delete their files.
 * The category id and title come from the fragment arguments. The id picks a MediaLoader from the
 * host StorageMainActivity, and subclasses supply the layout manager, the adapter and an optional
 * decoration. Selection is kept twice, as each CheckableMedia's checked flag and in the adapter's
 * selectedItems set, and every change recomputes the delete button from that set. Deletion runs on
 * a background executor. Results are then applied on the main thread to the adapter list and the
 * loader list, while a mask covers the screen.
 */
package com.weltevio.iclear.pages.tools.cleanstorage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.base.SafeFragment;
import app.update2.CommonDialog;
import app.util2.DisplayUtils;
import app.util2.FileSizeUtils;
import app.util2.ToastUtils;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.CommHeadBarLayout;
import com.weltevio.iclear.view.ICheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import executor.AppExecutors;

import media.MediaBean;
import media.MediaLoader;

@Keep
public abstract class StorageManageFragment extends SafeFragment {

    private static final String TAG = "storage";

    /**
     * When false, deleteMediaFile reports success without touching the disk or MediaStore, so
     * selected items only disappear from the lists.
     */
    private static boolean REAL_DELETE_FILE = true;

    private String title;
    /**
     * Stays -1 until onCreateView reads the "id" argument.
     */
    public int storageId = -1;
    private MediaLoader model;

    private RecyclerView recyclerView;

    private CommHeadBarLayout headBarLayout;
    private TextView allSelectTv;//全选

    private MediaAdapter adapter;
    /**
     * Changed only by the header toggle; checking items one by one does not update it.
     */
    private boolean isAllSelected = false;

    private TextView deleteBtn;
    private ViewGroup deletingMask;
    /**
     * Set to true when a deletion starts and back to false on the main thread once the results are
     * applied. Both dialog buttons check it.
     */
    private boolean isDeleting;

    /**
     * The default is no decoration; onViewCreated adds one only when this returns non-null.
     */
    public RecyclerView.ItemDecoration getItemDecoration(Context context) {
        return null;
    }

    public abstract RecyclerView.LayoutManager getLayoutManager(Context context);

    public abstract MediaAdapter getMediaAdapter(MediaLoader model);

    public StorageManageFragment() {

    }

    /**
     * Sets every flag and then rebuilds the set from scratch so the two stay consistent.
     * notifyDataSetChanged rebinds the rows so the checkboxes show the new flags. With an empty
     * list, the set stays empty and the button is disabled.
     */
    public void setAllSelected(boolean isSelect) {
        for (CheckableMedia mediaBean : adapter.getItems()) {
            mediaBean.checked = isSelect;
        }
        adapter.selectedItems.clear();
        if (isSelect) {
            adapter.selectedItems.addAll(adapter.getItems());
        }
        adapter.notifyDataSetChanged();
        updateDeleteBtnState();
    }

    /**
     * It does not override equals or hashCode, so selectedItems and removeAll match wrappers by
     * instance identity.
     */
    public static class CheckableMedia {
        public final MediaBean media;
        public boolean checked;

        public CheckableMedia(MediaBean media) {
            this.media = media;
        }
    }

    /**
     * abstract adapter
     */
    public abstract class MediaAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public Set<CheckableMedia> selectedItems = new HashSet<>();
        public final List<CheckableMedia> items;

        /**
         * Wraps each MediaBean from the loader in a new, unchecked CheckableMedia. A null model or
         * a null list yields an empty, non-null list.
         */
        public MediaAdapter(@Nullable MediaLoader model) {
            List<MediaBean> items = null;
            if (model != null) {
                items = model.getItems();
            }
            this.items = new ArrayList<>();
            if (items != null) {
                for (MediaBean mediaBean : items) {
                    this.items.add(new CheckableMedia(mediaBean));
                }
            }
        }

        public abstract ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType);

        /**
         * Returns null outside 0..size-1. check() dereferences the result, so callers must pass a
         * valid position.
         */
        public CheckableMedia getItem(int position) {
            if (position >= 0 && position < getItemCount()) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        @NonNull
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemViewHolder holder = createItemViewHolder(parent, viewType);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            bindItem(holder, position);
        }

        /**
         * The subclass bind runs first to set the tag and listeners, and then the checkbox is set
         * from the stored flag so a recycled view shows this item's state. Holders whose
         * getCheckBox returns null skip that step.
         */
        public final void bindItem(ItemViewHolder holder, int position) {
            CheckableMedia checkableMedia = getItem(position);
            holder.bind(items.get(position), position);
            ICheckBox checkBox = holder.getCheckBox();
            if (checkBox != null) {
                checkBox.setChecked(checkableMedia.checked);
            }
        }

        public List<CheckableMedia> getItems() {
            return items;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Arguments must have been set, as newInstance does; otherwise requireNonNull throws. A
        // missing "id" reads as 0.
        storageId = Objects.requireNonNull(getArguments()).getInt("id");
        title = Objects.requireNonNull(getArguments()).getString("title");
        // getStorageMainActivity casts the host, so this fragment must be attached to a
        // StorageMainActivity.
        model = getStorageMainActivity().getMediaLoader(storageId);
        return inflater.inflate(R.layout.storage_manage_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initHeadBar runs first because it sets up deletingMask, which the dialog's onOk uses.
        initHeadBar();
        recyclerView = findViewById(R.id.sub_recycler_view);
        recyclerView.setLayoutManager(getLayoutManager(requireContext()));
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration(requireContext());
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        // The adapter must be assigned before updateDeleteBtnState, which iterates
        // adapter.selectedItems.
        adapter = getMediaAdapter(model);
        recyclerView.setAdapter(adapter);

        deleteBtn = findViewById(R.id.delete_btn);
        updateDeleteBtnState();
        deleteBtn.setOnClickListener(v -> {
            new CommonDialog(requireActivity())
                    .setTitleText(getString(R.string.storage_dialog_delete_title))
                    .setContentText(getString(R.string.storage_dialog_delete_content))
                    .setListener(new CommonDialog.CommonDialogListener() {
                        @Override
                        public void onCancel(CommonDialog commonDialog) {
                            if (isDeleting) {
                                ToastUtils.showToast(requireActivity(), "正在删除...");
                            } else {
                                commonDialog.dismiss();
                            }
                        }

                        @Override
                        public void onOk(CommonDialog commonDialog) {
                            // While a deletion runs, both buttons show a toast instead of acting.
                            // Otherwise onOk raises the mask before starting the background work,
                            // then closes the dialog.
                            if (isDeleting) {
                                ToastUtils.showToast(requireActivity(), "正在删除...");
                            } else {
                                deletingMask.setVisibility(View.VISIBLE);
                                deleteCheckFiles(commonDialog);
                                commonDialog.dismiss();
                            }
                        }
                    }).show();
        });
    }

    /**
     * Updates both the flag and the set. Adding an item that is already selected changes nothing,
     * because the set holds each wrapper once.
     */
    public void check(int idx, boolean checked) {
        CheckableMedia checkableMedia = adapter.getItem(idx);
        checkableMedia.checked = checked;
        if (checked) {
            adapter.selectedItems.add(checkableMedia);
        } else {
            adapter.selectedItems.remove(checkableMedia);
        }
        updateDeleteBtnState();
    }

    /**
     * Sums the sizes of the selected items; the button is enabled only when the total is above
     * zero. For example, selected items of 1024 and 2048 bytes give 3072, which FileSizeUtils
     * formats into the label. Selecting only zero-size files leaves the button disabled.
     */
    private void updateDeleteBtnState() {
        long total = 0;
        for (CheckableMedia checkableMedia : adapter.selectedItems) {
            total += checkableMedia.media.getSize();
        }
        boolean En = total > 0;
        deleteBtn.setEnabled(En);
        if (En) {
            deleteBtn.setText(String.format("删除(%s)", FileSizeUtils.formatSizeDefault(total)));
        } else {
            deleteBtn.setText("删除");
        }
    }

    private void initHeadBar() {
        headBarLayout = findViewById(R.id.comm_head_bar_id);
        headBarLayout.setTitle(title);
        initSelectTv();
        // The select-all label is fixed at 80dp wide, fills the header's height, and is added to
        // the header's right side.
        allSelectTv.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dpToPx(requireContext(), 80),
                ViewGroup.LayoutParams.MATCH_PARENT));
        allSelectTv.setGravity(Gravity.CENTER);
        headBarLayout.addRightView(allSelectTv);
        deletingMask = findViewById(R.id.delete_mask);
        // set empty listener for deletion mask
        deletingMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
    }

    private void initSelectTv() {
        allSelectTv = new TextView(requireContext());
        allSelectTv.setTextColor(requireContext().getResources().getColor(R.color.title_dark_select_color));
        allSelectTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        allSelectTv.setOnClickListener(v -> {
            changeAllSelectTvState();
        });
        // isAllSelected starts as false, so the label first reads as check-all.
        setAllSelectTvText();
    }

    private void setAllSelectTvText() {
        allSelectTv.setText(getString(isAllSelected ? R.string.uncheck_all_txt : R.string.check_all_txt));
    }

    /**
     * Flips the flag, updates the label, then applies the new state to all items in that order.
     */
    private void changeAllSelectTvState() {
        isAllSelected = !isAllSelected;
        setAllSelectTvText();
        setAllSelected(isAllSelected);
    }

    private void deleteCheckFiles(CommonDialog commonDialog) {
        // The flag is set before the task is queued, so the dialog refuses a second run straight
        // away.
        isDeleting = true;
        AppExecutors.getInstance().backgroundExecutor().execute(() -> {
            List<CheckableMedia> sucDeletedList = new ArrayList<>();
            List<MediaBean> sucDeletedMList = new ArrayList<>();
            // Only files whose deletion succeeds are collected; failed items stay listed and
            // selected.
            for (CheckableMedia checkableMedia : adapter.selectedItems) {
                if (deleteMediaFile(checkableMedia.media)) {
                    sucDeletedList.add(checkableMedia);
                    sucDeletedMList.add(checkableMedia.media);
                }
            }
            AppExecutors.getInstance().mainThreadExecutor().execute(() -> {
                if (sucDeletedList.size() > 0) {
                    adapter.selectedItems.removeAll(sucDeletedList);
                    adapter.getItems().removeAll(sucDeletedList);
                    if (sucDeletedMList.size() > 0) {
                        // Removing the beans from the loader's own list keeps them from
                        // reappearing when another adapter is built from the same loader. Beans
                        // are matched with MediaBean's equality.
                        model.getItems().removeAll(sucDeletedMList);
                    }
                }
                adapter.notifyDataSetChanged();
                updateDeleteBtnState();
                // Clearing the mask and the flag last means the screen stays blocked until both
                // lists are updated.
                deletingMask.setVisibility(View.GONE);
                isDeleting = false;
            });
        });
    }

    /**
     * The result depends only on the file itself: a file that no longer exists counts as deleted.
     * The MediaStore row whose DATA column equals the path is also removed. That step is skipped
     * when the fragment has no context, and its failures are only printed.
     */
    private boolean deleteMediaFile(MediaBean mediaBean) {
        String path = mediaBean.getPath();
        if (!REAL_DELETE_FILE) {
            return true;
        }
        File file = new File(path);
        boolean deleted = true;
        if (file.exists()) {
            deleted = file.delete();
        }
        Uri uri = null;
        String column = null;
        // Types not listed leave uri null, so no MediaStore delete is attempted for them.
        switch (mediaBean.getType()) {
            case Image:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                column = MediaStore.Images.Media.DATA;
                break;
            case VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                column = MediaStore.Video.Media.DATA;
                break;
            case AUDIO:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                column = MediaStore.Audio.Media.DATA;
                break;
            case DOC:
            case APK:
                uri = MediaStore.Files.getContentUri("external");
                column = MediaStore.Files.FileColumns.DATA;
                break;
        }
        if (uri != null) {
            String selection = column + "= ?";
            if (getContext() != null) {
                try {
                    int res = requireContext().getContentResolver().delete(uri, selection, new String[]{path});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return deleted;
    }

    public StorageMainActivity getStorageMainActivity() {
        return ((StorageMainActivity) requireActivity());
    }

    /**
     * Uses reflection, so each subclass needs a public no-argument constructor. Any failure is
     * wrapped in an IllegalStateException. The type value is stored under the "id" key that
     * onCreateView reads.
     */
    public static <T extends StorageManageFragment> T newInstance(int type,
                                                                  String title,
                                                                  Class<T> clazz) {
        T fragment = null;
        try {
            fragment = clazz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("id", type);
            bundle.putString("title", title);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return fragment;
    }


    /**
     * Holders are inner classes, so subclass holders can call the fragment's check method.
     * getCheckBox may return null, and bindItem then leaves the checked state alone.
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(CheckableMedia checkableMedia, int idx);

        public abstract ICheckBox getCheckBox();
    }

}
