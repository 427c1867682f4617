/*
 * Shows media files as rows, each with a thumbnail, a formatted size and a checkbox, and tracks
 * which files are selected. Tapping a row toggles its checkbox. A checkbox change goes through
 * onCheckChanged to setItemSelected, which updates selectedItems and informs the
 * SelectionListener. Both paths check the activity's isDeleting flag and show a busy toast instead
 * while it is set. removeItem drops a single row with an item-removed notification, so the
 * positions of the rows below it shift.
 */
package cleanlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.GlideLoader;
import app.util2.FileSizeUtils;
import app.util2.ToastUtils;

import com.weltevio.iclear.R;
import com.weltevio.iclear.appclear.dy.DyCleanActivity;
import com.weltevio.iclear.view.ICheckBox;

import media.MediaBean;

import java.util.ArrayList;
import java.util.List;

public class DyCleanAdapter extends RecyclerView.Adapter<DyCleanAdapter.ItemHolder> {
    public LayoutInflater inflater;
    public DyCleanActivity activity;
    /**
     * Null until setItems gets a non-empty list; getItemCount reports zero rows until then.
     */
    public List<MediaBean> items;
    public SelectionListener listener;

    public DyCleanAdapter(DyCleanActivity activity, SelectionListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.listener = listener;
    }
    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(
                R.layout.dy_clean_item, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        GlideLoader.display(activity, items.get(position).getPath(), holder.icon);
        MediaBean item = items.get(position);
        holder.sizeText.setText(FileSizeUtils.formatSizeFixed(item.getSize()));
        // The holder is stored on the checkbox so onCheckChanged can read its current position
        // when the box changes, also after rows above it were removed.
        holder.checkBox.setTag(holder);
        // The checked state is recomputed from selectedItems on every bind, because a recycled
        // holder keeps the box state of its previous row; contains compares MediaBeans with
        // equals.
        holder.checkBox.setChecked(selectedItems != null && selectedItems.contains(item));

        holder.itemView.setOnClickListener(v -> {
            onItemViewClick(holder, v);
        });

        holder.checkBox.setOnCheckedChangeListener((box, checked) -> {
            onCheckChanged(box, checked);
        });
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    public void setItems(List<MediaBean> items) {
        // A null or empty list is ignored and the old rows stay, so this method cannot clear the
        // list.
        if(items == null || items.isEmpty()) return;
        this.items = items;
        // This is a full refresh; selectedItems is kept, so beans that equal items in the new list
        // show as checked.
        notifyDataSetChanged();
    }
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ICheckBox checkBox;
        public TextView sizeText;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            checkBox = itemView.findViewById(R.id.item_cb);
            sizeText = itemView.findViewById(R.id.item_size);
        }
    }

    private void onItemViewClick(ItemHolder hodler, View view) {
        if(activity.isDeleting == false) {
            // The row tap only flips the box; the selection itself is updated by the box's change
            // path.
            hodler.checkBox.toggle();
        } else {
            showBusyToast();
        }
    }

    private void onCheckChanged(ICheckBox buttonView, boolean isChecked) {
        if(activity.isDeleting == false) {
            // getBindingAdapterPosition returns NO_POSITION (-1) while the row is being removed,
            // and the range check in setItemSelected then ignores the change.
            int pos = ((ItemHolder) buttonView.getTag()).getBindingAdapterPosition();
            setItemSelected(pos, isChecked);
        } else {
            showBusyToast();
        }
    }

    /**
     * Null until the first selection change. Because it is a list, adding the same bean twice
     * keeps two entries, and one remove drops only one of them.
     */
    public List<MediaBean> selectedItems;
    public final void setItemSelected(int index, boolean value) {
        if(selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        // An index outside items, such as -1, changes nothing and notifies no one.
        if(index >= 0 && index < items.size()) {
            if(value) selectedItems.add(items.get(index));
            else selectedItems.remove(items.get(index));
            // The listener is called after the list is updated, so it sees the new selection.
            listener.onSelectionChanged(items.get(index), value);
        }
    }
    public List<MediaBean> getSelectedItems() {
        // Returns the live list, not a copy, or null if nothing has been toggled yet.
        return selectedItems;
    }

    public void removeItem(MediaBean bean) {
        // indexOf uses equals, so the first equal bean is removed; selectedItems is not changed
        // here.
        int index = items.indexOf(bean);
        if(index == -1) return;
        items.remove(index);
        // Unlike setItems, this animates a single removal, and the holders below it are rebound
        // with positions one lower.
        notifyItemRemoved(index);
    }

    /**
     * Shows a fixed Chinese message asking the user to wait while processing runs.
     */
    public void showBusyToast() {
        ToastUtils.showToast(activity, "正在处理，请稍后...");
    }
}
