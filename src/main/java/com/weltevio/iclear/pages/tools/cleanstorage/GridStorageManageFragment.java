/*
 * Shows storage media items as a three-column grid of thumbnails with checkboxes by giving the
 * base fragment a GridLayoutManager, a spacing decoration and a grid adapter. Each cell loads its
 * image from the item's file path. Tapping a cell toggles its checkbox. The checkbox listener
 * passes the position stored in its tag to the fragment's check method, which updates the
 * selection and the delete button.
 */
package com.weltevio.iclear.pages.tools.cleanstorage;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DisplayUtils;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.ICheckBox;

import java.io.File;

import image.ImageLoader;

import media.MediaLoader;

public class GridStorageManageFragment extends StorageManageFragment {

    public GridStorageManageFragment() {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        // The column count of 3 must match GridSpacingDecoration.spanCount, because the decoration
        // works out each cell's column from its adapter position alone.
        return new GridLayoutManager(requireContext(), 3);
    }

    @Override
    public MediaAdapter getMediaAdapter(MediaLoader model) {
        return new GridMediaAdapter(model);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration(Context context) {
        return new GridSpacingDecoration(context);
    }

    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spanCount = 3; // 列数
        public int topSpacing = 5; // 上间距
        public int bottomSpacing = 5; // 下间距
        public int horizontalSpacing = 5; // 左右间距

        /**
         * The constructor replaces the field defaults: 5dp top and bottom, and a 10dp horizontal
         * gap between neighbouring columns, each converted to pixels for the context's display.
         */
        public GridSpacingDecoration(Context context) {
            this.topSpacing = DisplayUtils.dpToPx(context, 5);
            this.bottomSpacing = DisplayUtils.dpToPx(context, 5);
            this.horizontalSpacing = DisplayUtils.dpToPx(context, 10);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // spanIndex is the 1-based column; for example, position 4 gives (4 % 3) + 1 = 2. This
            // assumes each item occupies exactly one span.
            int spanIndex = (position % spanCount) + 1;

            // 设置上间距
            outRect.top = topSpacing;
            // 设置下间距
            outRect.bottom = bottomSpacing;
            // 设置左右间距
            outRect.left = horizontalSpacing * (spanIndex - 1) / spanCount;
            // The insets split the gap so that neighbouring cells share horizontalSpacing and the
            // outer edges get none. With 30px, columns 1 to 3 get left/right insets of 0/20, 10/10
            // and 20/0, so adjacent cells add up to 20 + 10 = 30. Integer division can lose a
            // pixel when the spacing is not divisible by 3.
            outRect.right = horizontalSpacing * (spanCount - spanIndex) / spanCount;
        }
    }

    public class GridMediaAdapter extends MediaAdapter {

        public GridMediaAdapter(@Nullable MediaLoader model) {
            super(model);
        }

        @Override
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.storage_manage_grid_item, parent, false);
            return new GridItemViewHolder(itemView);
        }

        public class GridItemViewHolder extends ItemViewHolder {

            public ImageView thumbnail;
            public ICheckBox checkBox;

            public GridItemViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.item_grid_iv);
                checkBox = itemView.findViewById(R.id.item_grid_ck);
            }

            @Override
            public void bind(CheckableMedia checkableMedia, int idx) {
                // The thumbnail is loaded as a file Uri built from the media path.
                String path = checkableMedia.media.getPath();
                ImageLoader.with(requireActivity())
                        .load(Uri.fromFile(new File(path)))
                        .into(thumbnail);
                // The position is stored as the checkbox tag so onCheckedChanged can tell which
                // item changed. Rebinding a recycled view overwrites it with the new position.
                checkBox.setTag(idx);
                checkBox.setOnCheckedChangeListener((iCheckBox, isChecked) -> {
                    onCheckedChanged(iCheckBox, isChecked);
                });
                itemView.setOnClickListener(v -> {
                    onItemClick(v);
                });
            }

            private void onCheckedChanged(ICheckBox iCheckBox, boolean isChecked) {
                // The tag holds the position from the latest bind, so the item reported to check()
                // is the one this holder currently shows.
                int idx = ((int) (iCheckBox.getTag()));
                GridStorageManageFragment.this.check(idx, isChecked);
            }

            private void onItemClick(View view) {
                // Clicking anywhere on the cell only flips the checkbox; the cell itself records
                // no selection.
                checkBox.toggle();
            }

            @Override
            public ICheckBox getCheckBox() {
                return checkBox;
            }
        }
    }

}
