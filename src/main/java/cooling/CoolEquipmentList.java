/*
 * Fills a RecyclerView grid with tiles for device features. The constructor builds the item list
 * once through loadItems, then installs a spacing decoration, a grid layout manager and the inner
 * adapter. The adapter reads that same list through the static getItems helper, both for its count
 * and for each bind, and each tile shows a string, an icon and a rounded background. The list
 * reflects GPS, Wi-Fi and Bluetooth state only at construction, and nothing here rebuilds it.
 */
package cooling;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import device.BluetoothChecker;
import device.GpsChecker;
import device.WifiChecker;

import widget.ColorUtils;
import decoration.GridSpacingDecoration;

public class CoolEquipmentList {
    public static List getItems(CoolEquipmentList instance) {
            return instance.items;
        }

    /**
     * Items are loaded before the adapter is attached, so the first layout pass already sees the
     * full list.
     */
    public CoolEquipmentList(Context context, RecyclerView carrier, int spanCount) {
        this.context = context;
        loadItems();
        GridLayoutManager lm = new GridLayoutManager(context, spanCount);
        // Gaps are 20dp horizontally and 24dp vertically between cells; with spanCount 3 and all
        // five items present, the grid has a row of three and a row of two.
        int h = DisplayUtils.dpToPx(context, 20);
        int v = DisplayUtils.dpToPx(context, 24);
        GridSpacingDecoration decoration = new GridSpacingDecoration(spanCount, h, v);
        carrier.addItemDecoration(decoration);
        carrier.setLayoutManager(lm);
        carrier.setAdapter(new EquipmentAdapter());
    }

    /**
     * Only loadItems adds to this list, and nothing here notifies the adapter of changes, so the
     * adapter's view of it is fixed after construction.
     */
    public final List<EquipmentItem> items = new ArrayList<>();
    public final Context context;

    public final void loadItems() {
        // Corner radius shared by every tile background: 4dp converted to pixels for this context.
        int hRadius = DisplayUtils.dpToPx(context, 4);
        int iconColor;
        // The order is GPS, Wi-Fi, CPU, battery, Bluetooth. CPU and battery are always added, and
        // the other three only when their checker reports enabled, so the list holds two to five
        // items.
        if (GpsChecker.isEnabled(context)) {
            iconColor = Color.parseColor("#F8A351");
            EquipmentItem temp = new EquipmentItem(
                    R.string.cool_equ_gps,
                    R.drawable.cool_equ_gps, ColorUtils
                    .createRoundedBackground(iconColor, hRadius));
            items.add(temp);
        }
        if (WifiChecker.isEnabled(context)) {
            iconColor = Color.parseColor("#F8A351");
            EquipmentItem temp = new EquipmentItem(R.string.cool_equ_wifi, R.drawable.cool_equ_wifi, ColorUtils.createRoundedBackground(iconColor, hRadius));
            items.add(temp);
        }

        iconColor = Color.parseColor("#F8A351");
        EquipmentItem temp1 = new EquipmentItem(R.string.cool_equ_cpu, R.drawable.cool_equ_cpu, ColorUtils.createRoundedBackground(iconColor, hRadius));
        items.add(temp1);

        // Battery and Bluetooth use the second color; the first three tiles share the first.
        iconColor = Color.parseColor("#7CB7F9");
        EquipmentItem temp2 = new EquipmentItem(R.string.cool_equ_battery, R.drawable.cool_equ_battery, ColorUtils.createRoundedBackground(iconColor, hRadius));
        items.add(temp2);

        if (BluetoothChecker.isEnabled()) {
            iconColor = Color.parseColor("#7CB7F9");
            EquipmentItem bt = new EquipmentItem(R.string.cool_equ_bluetooth, R.drawable.cool_equ_bluetooth, ColorUtils.createRoundedBackground(iconColor, hRadius));
            items.add(bt);
        }
    }

    public class EquipmentAdapter extends RecyclerView.Adapter<CoolEquipmentList.EquipmentAdapter.EquipmentViewHolder> {
        public class EquipmentViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;

            public EquipmentViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.equ_item_icon);
                title = itemView.findViewById(R.id.equ_item_title);
            }

            public void bind(int pos) {
                // The position indexes straight into items, so it must be below getItemCount,
                // which returns the same list's size.
                EquipmentItem item = (EquipmentItem) getItems(CoolEquipmentList.this).get(pos);
                icon.setBackground(item.background);
                icon.setImageResource(item.iconRes);
                title.setText(item.titleRes);
            }
        }

        @NonNull
        @Override
        public EquipmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cpu_detail_equ_item, parent, false);
            return new EquipmentViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull EquipmentViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return CoolEquipmentList.getItems(CoolEquipmentList.this).size();
        }
    }

    public static class EquipmentItem {
        public final Drawable background;
        @DrawableRes
        public final int iconRes;
        @StringRes
        public final int titleRes;

        public EquipmentItem(@StringRes int titleRes, @DrawableRes int iconRes, Drawable background) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.background = background;
        }
    }
}
