/*
 * Shows media items in a three-column grid, lets the user tick items, and deletes the ticked ones
 * after a confirmation dialog. The "from" intent extra chooses the source: 2 loads videos, 3 loads
 * images, and any other value loads video cache files. Each source's callback either fills the
 * adapter or shows an empty state. Ticking an item updates selectedSize and the button label
 * through the adapter's listener. Deletion runs on the disk IO executor and removes each deleted
 * item on the UI thread; it then posts a HomeEvent and resets the selection, and isDeleting blocks
 * a second run until then.
 */
package com.weltevio.iclear.appclear.dy;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.update2.CommonDialog;
import app.util2.DisplayUtils;
import app.util2.FileSizeUtils;

import org.greenrobot.eventbus.EventBus;

import cleanlist.CompletedPresenter;
import cleanlist.DyCleanAdapter;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.CommHeadBarLayout;
import com.weltevio.iclear.view.LoadingStateLayout;

import home.ads.HomeEvent;

import executor.AppExecutors;

import media.ImageModel;
import media.MediaBean;
import media.VideoCacheModel;
import media.VideoModel;

import java.io.File;
import java.util.List;

public class DyCleanActivity extends BaseActivity {
    public DyCleanAdapter adapter;
    public RecyclerView recyclerView;
    public TextView cleanSizeText;
    public LoadingStateLayout loadingLayout;
    /**
     * Value of the "from" extra read in loadCategory, -1 when absent. It is also sent with the
     * HomeEvent after deletion.
     */
    public int fromType = 0;
    /**
     * Running total of getSize() over ticked items, held at zero or above, shown on cleanSizeText
     * and zeroed after each deletion run.
     */
    public long selectedSize = 0;
    /**
     * Set when the clean button opens the dialog. Cleared on cancel, on an empty selection, or in
     * onDeleteFinished.
     */
    public boolean isDeleting; // 是否正在删除

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dy_clean_activity);
        cleanSizeText = findViewById(R.id.clean_size);
        loadingLayout = findViewById(R.id.loading_state_layout);
        recyclerView = findViewById(R.id.dy_rv);
        // The adapter reports every tick change here, so the total and the label follow the
        // selection.
        adapter = new DyCleanAdapter(this, (bean, isChecked) -> updateSelectedSize(bean, isChecked));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadCategory();
        cleanSizeText.setOnClickListener(v -> onCleanClicked(v));
    }

    @Override
    public boolean isStatusTxtDark() {
        return true;
    }

    public final void loadCategory() {
        // Returns -1 when the extra is missing, which falls through to the video cache branch.
        fromType = getIntent().getIntExtra("from", -1);
        if (fromType == 2) {
            CommHeadBarLayout headBarLayout = findViewById(R.id.comm_head_bar_id);
            headBarLayout.setTitle("视频专清");
            VideoModel model = new VideoModel(1);
            model.load(this, (type, value) -> onVideoLoaded(type, value));
        } else if (fromType == 3) {
            CommHeadBarLayout headBarLayout = findViewById(R.id.comm_head_bar_id);
            headBarLayout.setTitle("图片专清");
            ImageModel model = new ImageModel(0);
            model.load(this, (type, value) -> onImageLoaded(type, value));
        } else {
            VideoCacheModel model = new VideoCacheModel(1);
            model.load(this, (type, value) -> onFilesLoaded(type, value));
        }
    }

    private void onVideoLoaded(int type, List<MediaBean> datas) {
        // Skips all view updates once the activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // A null or empty list shows the no-data state; otherwise the loading layout is hidden and
        // the items go to the adapter.
        if (datas != null && datas.size() > 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.showState(false, getString(R.string.loading_msg_completed));
            adapter.setItems(datas);
        } else {
            loadingLayout.showState(true, getString(R.string.loading_msg_no_data));
        }
    }

    private void onImageLoaded(int type, List<MediaBean> datas) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (datas != null && datas.size() > 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.showState(false, getString(R.string.loading_msg_completed));
            adapter.setItems(datas);
        } else {
            loadingLayout.showState(true, getString(R.string.loading_msg_no_data));
        }
    }

    private void onFilesLoaded(int type, List<MediaBean> datas) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (datas != null && datas.size() > 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.showState(false, getString(R.string.loading_msg_completed));
            adapter.setItems(datas);
        } else {
            loadingLayout.showState(true, getString(R.string.loading_msg_no_data));
            // Only the cache source adds the function container when nothing was found.
            showFunctionContainer();
        }
    }

    private void updateSelectedSize(MediaBean bean, boolean isChecked) {
        if (isChecked) {
            selectedSize = selectedSize + bean.getSize();
        } else {
            selectedSize = selectedSize - bean.getSize();
        }
        // The clamp keeps the label from showing a negative amount; e.g. a total of 5 minus an
        // unticked item of 7 gives -2, which becomes 0.
        if (selectedSize <= 0) {
            selectedSize = 0;
        }
        String size = FileSizeUtils.formatSizeDefault(selectedSize);
        cleanSizeText.setText("清理" + size);
    }

    private void onCleanClicked(View view) {
        // While a run or the dialog is active, the adapter shows a busy toast instead of opening a
        // second dialog.
        if (isDeleting) {
            adapter.showBusyToast();
            return;
        }
        // Set before the dialog shows, so repeated taps cannot stack dialogs.
        isDeleting = true;
        showDeleteDialog();
    }

    public final void showDeleteDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText(getString(R.string.storage_dialog_delete_title))
                .setContentText(getString(R.string.storage_dialog_delete_content))
                .setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onCancel(CommonDialog dialog) {
                        dialog.dismiss();
                        // Clears the flag so the button works again after a cancel.
                        isDeleting = false;
                    }

                    @Override
                    public void onOk(CommonDialog dialog) {
                        cleanSizeText.setText("正在删除...");
                        startDelete(DyCleanActivity.this);
                        dialog.dismiss();

                    }
                }).show();
    }


    public static void startDelete(DyCleanActivity activity) {
        activity.deleteSelectedItems();
    }

    public final void deleteSelectedItems() {
        List<MediaBean> list = adapter.getSelectedItems();
        // With nothing selected, the label and flag are reset here, since no background work will
        // reach onDeleteFinished.
        if (list == null || list.isEmpty()) {
            cleanSizeText.setText("清理0M");
            isDeleting = false;
            return;
        }
        // File and MediaStore deletion for the selection list obtained above run on the disk IO
        // executor.
        AppExecutors.getInstance().getDiskIO().execute(() -> deleteFiles(list));
    }

    private void deleteFiles(List<MediaBean> list) {
        for (MediaBean bean : list) {
            boolean result = deleteFile(bean);
            if (result) {
                // Stops the loop once the activity is finishing or destroyed, so later items are
                // neither deleted nor removed from the grid.
                if (isDestroyed() || isFinishing()) {
                    break;
                }
                // Only items whose deleteFile returned true are removed, and the adapter is
                // changed on the UI thread.
                runOnUiThread(() -> removeItem(bean));
            }
        }
        // Reached whether the loop ends normally or by break, so the flag and label are reset
        // either way.
        runOnUiThread(() -> onDeleteFinished(list));
    }

    private void removeItem(MediaBean bean) {
        adapter.removeItem(bean);
    }

    private void onDeleteFinished(List<MediaBean> list) {
        // The event carries the whole selection, including items whose deletion failed, together
        // with fromType.
        EventBus.getDefault().post(new HomeEvent(list, fromType));
        cleanSizeText.setText("清理0M");
        selectedSize = 0;
        adapter.selectedItems = null;
        isDeleting = false;
    }

    public final boolean deleteFile(MediaBean bean) {
        String path = bean.getPath();
        File file = new File(path);
        // A file that no longer exists counts as deleted.
        boolean fileDeleted = true;
        if (file.exists()) {
            fileDeleted = file.delete();
        }
        String columnName = null;
        Uri uri = null;
        // Only Image and VIDEO beans have a MediaStore table. Other types return after the file
        // step.
        switch (bean.getType()) {
            default:
                break;
            case Image:
                columnName = MediaStore.Images.Media.DATA;
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case VIDEO:
                columnName = MediaStore.Video.Media.DATA;
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
        }
        if (uri == null) {
            return fileDeleted;
        }
        // Matches the index row whose DATA column equals the file path.
        String selection = columnName + "= ?";
        try {
            getContentResolver().delete(uri, selection, new String[]{path});
        } catch (Exception e) {
            e.printStackTrace();
            return fileDeleted;
        }
        return fileDeleted;
    }

    public final void showFunctionContainer() {
        RecyclerView container = findViewById(R.id.function_container_layout);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        // Places the container at 36% of screen height, e.g. 720 px on a 2000 px tall screen.
        lp.topMargin = (int) (DisplayUtils.getScreenHeight(this) * 0.36f);
        container.setLayoutParams(lp);
        container.setVisibility(View.VISIBLE);
        CompletedPresenter presenter = new CompletedPresenter(this, container);
        presenter.setupRecycler();
    }
}
