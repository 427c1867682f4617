package com.weltevio.iclear.garbage.clean.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.garbage2.GarbageScanner;
import app.garbage2.PermissionRequester;
import app.util2.FileSizeUtils;
import garbage.GarbageAppItem;
import garbage.GarbageDirItem;
import garbage.GarbageFileItem;
import garbage.GarbageItem;

/**
 * Lists what the last junk scan found (PermissionRequester's result), one row per app group, APK
 * file and ad folder, all ticked. "Clean" deletes the files of the ticked rows and returns
 * RESULT_DELETED with is_deleted_all (every row was ticked) and deleted_file_size.
 */
public class GarbageDetailListActivity extends BaseActivity {
    public static final int RESULT_DELETED = 257;

    public final List<GarbageItem> items = new ArrayList<>();
    public TextView selectedSizeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garbage_detail_list_activity);
        GarbageScanner.ScanResult result = PermissionRequester.getInstance().getScanResult();
        if (result != null) {
            items.addAll(result.getAllItems());
        }
        selectedSizeView = findViewById(R.id.selected_size_tv);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter());
        findViewById(R.id.delete_btn).setOnClickListener(v -> deleteSelected());
        updateSelectedSize();
    }

    public long getSelectedSize() {
        long size = 0;
        for (GarbageItem item : items) {
            if (item.isSelected()) {
                size += item.getSize();
            }
        }
        return size;
    }

    private void updateSelectedSize() {
        selectedSizeView.setText(getString(R.string.garbage_detail_selected, FileSizeUtils.formatSizeFixed(getSelectedSize())));
    }

    /** Deletes the ticked rows' files, forgets the scan and returns the outcome. */
    public void deleteSelected() {
        boolean all = true;
        long deleted = 0;
        for (GarbageItem item : items) {
            if (item.isSelected()) {
                deleted += delete(item);
            } else {
                all = false;
            }
        }
        PermissionRequester.getInstance().reset();
        Intent data = new Intent();
        data.putExtra("is_deleted_all", all);
        data.putExtra("deleted_file_size", deleted);
        setResult(RESULT_DELETED, data);
        finish();
    }

    private long delete(GarbageItem item) {
        long deleted = 0;
        if (item instanceof GarbageAppItem) {
            for (GarbageItem child : ((GarbageAppItem) item).getChildren()) {
                deleted += delete(child);
            }
        } else if (item instanceof GarbageDirItem) {
            for (GarbageFileItem file : ((GarbageDirItem) item).getFiles()) {
                deleted += delete(file);
            }
        } else if (item instanceof GarbageFileItem) {
            File file = new File(item.getPath());
            long length = file.length();
            if (file.isFile() && file.delete()) {
                deleted += length;
            }
        }
        return deleted;
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.garbage_detail_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            GarbageItem item = items.get(position);
            holder.name.setText(item.getName());
            holder.size.setText(FileSizeUtils.formatSizeFixed(item.getSize()));
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(item.isSelected());
            holder.check.setOnCheckedChangeListener((b, checked) -> {
                item.setSelected(checked);
                updateSelectedSize();
            });
            holder.itemView.setOnClickListener(v -> holder.check.toggle());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView size;
            public final CheckBox check;

            public Holder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.item_name_tv);
                size = itemView.findViewById(R.id.item_size_tv);
                check = itemView.findViewById(R.id.item_cb);
            }
        }
    }
}
