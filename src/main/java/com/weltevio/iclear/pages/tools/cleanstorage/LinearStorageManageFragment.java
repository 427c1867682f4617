/*
 * Shows storage media items as a vertical list. Each row has a type icon, the file name, a line
 * with the formatted size and path, and a checkbox. It gives the base fragment a
 * LinearLayoutManager and a row adapter, and no item decoration. Tapping a row toggles its
 * checkbox, and the checkbox listener forwards the row position held in its tag to the fragment's
 * check method.
 */
package com.weltevio.iclear.pages.tools.cleanstorage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.ICheckBox;

import app.util2.FileSizeUtils;

import media.MediaBean;
import media.MediaLoader;

public class LinearStorageManageFragment extends StorageManageFragment {

    public LinearStorageManageFragment() {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public MediaAdapter getMediaAdapter(MediaLoader model) {
        return new LinearMediaAdapter(model);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration(Context context) {
        // Returning null tells the base fragment to add no decoration.
        return null;
    }

    public class LinearMediaAdapter extends MediaAdapter {

        public LinearMediaAdapter(@Nullable MediaLoader model) {
            super(model);
        }

        @Override
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.storage_manage_linear_item, parent, false);
            return new LinearItemViewHolder(itemView);
        }
    }

    /**
     * This holder is declared at fragment level rather than inside the adapter. As an inner class,
     * it can still call the enclosing fragment's check method.
     */
    public class LinearItemViewHolder extends ItemViewHolder {
        public ImageView icon;
        public TextView titleView;
        public TextView descView;

        public ICheckBox checkBox;

        public LinearItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_head_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            descView = itemView.findViewById(R.id.des_tv);
            checkBox = itemView.findViewById(R.id.item_ck);
        }

        @Override
        public void bind(CheckableMedia checkableMedia, int idx) {
            titleView.setText(checkableMedia.media.getDisplayName());
            // The description joins the human-readable size and the full path with three spaces.
            descView.setText(
                    FileSizeUtils.formatSizeDefault(checkableMedia.media.getSize())
                            + "   " + checkableMedia.media.getPath());
            // Only DOC and AUDIO items get a specific icon here; for other types this method sets
            // no image.
            if (checkableMedia.media.getType() == MediaBean.MediaType2.DOC) {
                icon.setImageResource(R.drawable.storage_item_doc_ic);
            } else if (checkableMedia.media.getType() == MediaBean.MediaType2.AUDIO) {
                icon.setImageResource(R.drawable.storage_item_audio_ic);
            }
            // Tagging the checkbox with the adapter position lets onCheckedChanged map the event
            // back to an entry in the adapter's item list.
            checkBox.setTag(idx);
            checkBox.setOnCheckedChangeListener((iCheckBox, isChecked) -> {
                onCheckedChanged(iCheckBox, isChecked);
            });
            itemView.setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        private void onCheckedChanged(ICheckBox iCheckBox, boolean isChecked) {
            int idx = ((int) (iCheckBox.getTag()));
            LinearStorageManageFragment.this.check(idx, isChecked);
        }

        /**
         * A row tap flips the checkbox and leaves all selection bookkeeping to the checkbox path.
         */
        private void onItemClick(View view) {
            checkBox.toggle();
        }

        @Override
        public ICheckBox getCheckBox() {
            return checkBox;
        }
    }
}
