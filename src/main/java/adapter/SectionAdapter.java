package adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import holder.GroupViewHolder;

/**
 * A grouped RecyclerView adapter: each group is one header row, its child rows and its footer
 * rows, laid out one after another. Subclasses give the counts, the row layouts and the binding; a
 * tap on a header goes to the OnGroupClickListener, a tap on a child to the OnChildClickListener.
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<GroupViewHolder> {
    public static final int KIND_HEADER = 1;
    public static final int KIND_CHILD = 2;
    public static final int KIND_FOOTER = 3;

    public interface OnGroupClickListener {
        void onGroupClick(SectionAdapter adapter, GroupViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(SectionAdapter adapter, GroupViewHolder holder, int groupPosition, int childPosition);
    }

    public final Context context;
    /** view type (a layout id, or a header built in code) → kind of row */
    public final SparseIntArray kinds = new SparseIntArray();
    public OnGroupClickListener groupClickListener;
    public OnChildClickListener childClickListener;

    public SectionAdapter(@NonNull Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract int getFooterCount(int groupPosition);

    public abstract int getHeaderLayoutId(int groupPosition);

    public abstract int getChildLayoutId(int groupPosition);

    public abstract void onBindHeaderViewHolder(GroupViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(GroupViewHolder holder, int groupPosition, int childPosition);

    public abstract void onBindFooterViewHolder(GroupViewHolder holder, int groupPosition);

    /**
     * A header view built in code; null (the default) inflates getHeaderLayoutId.
     */
    public View createHeaderView(ViewGroup group) {
        return null;
    }

    /** Whether header rows show the pressed-state highlight. */
    public boolean isHeaderClickable(int groupPosition) {
        return true;
    }

    /** Whether child rows show the pressed-state highlight. */
    public boolean isChildClickable(int groupPosition) {
        return true;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Rebinds the header of the group. */
    public void notifyGroupChanged(int groupPosition) {
        if (groupPosition >= 0 && groupPosition < getGroupCount()) {
            notifyItemChanged(getGroupStart(groupPosition));
        }
    }

    /** Rebinds every row of the group: header, children and footers. */
    public void notifyGroupDataChanged(int groupPosition) {
        if (groupPosition >= 0 && groupPosition < getGroupCount()) {
            notifyItemRangeChanged(getGroupStart(groupPosition), getGroupSize(groupPosition));
        }
    }

    public int getGroupSize(int groupPosition) {
        return 1 + getChildCount(groupPosition) + getFooterCount(groupPosition);
    }

    /** Adapter position of the group's header. */
    public int getGroupStart(int groupPosition) {
        int start = 0;
        for (int i = 0; i < groupPosition; i++) {
            start += getGroupSize(i);
        }
        return start;
    }

    /**
     * Group of an adapter position, or -1 past the end.
     */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            int size = getGroupSize(i);
            if (position < start + size) {
                return i;
            }
            start += size;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getGroupSize(i);
        }
        return count;
    }

    public int getKind(int position) {
        int group = getGroupPositionForPosition(position);
        int offset = position - getGroupStart(group);
        if (offset == 0) {
            return KIND_HEADER;
        }
        return offset <= getChildCount(group) ? KIND_CHILD : KIND_FOOTER;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        int kind = getKind(position);
        int layoutId = kind == KIND_HEADER ? getHeaderLayoutId(group) : getChildLayoutId(group);
        kinds.put(layoutId, kind);
        return layoutId;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (kinds.get(viewType) == KIND_HEADER) {
            view = createHeaderView(parent);
        }
        if (view == null) {
            view = LayoutInflater.from(context).inflate(viewType, parent, false);
        }
        GroupViewHolder holder = new GroupViewHolder(view);
        view.setOnClickListener(v -> onRowClick(holder));
        return holder;
    }

    private void onRowClick(GroupViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int group = getGroupPositionForPosition(position);
        int kind = getKind(position);
        if (kind == KIND_HEADER && groupClickListener != null) {
            groupClickListener.onGroupClick(this, holder, group);
        } else if (kind == KIND_CHILD && childClickListener != null) {
            childClickListener.onChildClick(this, holder, group, position - getGroupStart(group) - 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int offset = position - getGroupStart(group);
        int kind = getKind(position);
        if (kind == KIND_HEADER) {
            setPressedHighlight(holder.itemView, isHeaderClickable(group));
            onBindHeaderViewHolder(holder, group);
        } else if (kind == KIND_CHILD) {
            setPressedHighlight(holder.itemView, isChildClickable(group));
            onBindChildViewHolder(holder, group, offset - 1);
        } else {
            onBindFooterViewHolder(holder, group);
        }
    }

    private void setPressedHighlight(View view, boolean highlight) {
        if (!highlight) {
            view.setForeground(null);
            return;
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        view.setForeground(a.getDrawable(0));
        a.recycle();
    }
}
