/*
 * Shows the four fixed clean categories, each with a size in MB, and hands those sizes on to the
 * cleaning screen. The start helper launches it with a total size. onCreate reads that total, then
 * setupList builds the rows, assigns each row a size, shows the total in the header and binds the
 * rows through an adapter that reads the shared items list. The one-key button packs the sizes, in
 * row order, into an integer list extra for CleanDetailCleaningActivity and closes this screen.
 * addItems must run before calculateSizes, because the sizes are assigned across whatever items
 * already exist.
 */
package com.weltevio.iclear.pages.clean;

import android.content.Intent;
import android.os.Bundle;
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

import app.base.BaseActivity;
import app.util2.RandomUtils;

import java.util.ArrayList;
import java.util.List;

public class CleanDetailActivity extends BaseActivity {

    /**
     * Shared by the adapter and startCleaning, so its order fixes both the row order and the order
     * of the sizes passed on.
     */
    private final List<CleanDetailItem> items = new ArrayList<>();

    private RecyclerView recyclerView;
    private TextView sizeText;
    /**
     * Total size in MB shown in the header; after calculateSizes it equals the sum of the random
     * sizes when no positive total was passed in.
     */
    private int totalSize;

    private ItemAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_detail_activity);
        recyclerView = findViewById(R.id.recycler_view);
        sizeText = findViewById(R.id.size_tv);
        // The key must match the one written by start; a missing extra reads as 0, which makes
        // calculateSizes make up random sizes.
        totalSize = getIntent().getIntExtra("total_size", 0);
        findViewById(R.id.one_key_clean).setOnClickListener(this::onOneKeyCleanClick);
        // Runs after the findViewById calls because setupList writes to sizeText and recyclerView.
        setupList();
    }

    private void onOneKeyCleanClick(View v) {
        startCleaning();
    }

    public static void start(BaseActivity activity, int totalSize) {
        Intent i = new Intent(activity, CleanDetailActivity.class);
        i.putExtra("total_size", totalSize);
        activity.startActivity(i);
    }

    /**
     * CleanDetailCleaningActivity adds the same four entries in the same order and applies
     * size_list by index, so the two lists must stay aligned.
     */
    private void addItems() {
        items.add(new CleanDetailItem(R.drawable.garbage_clean_system, R.string.garbage_clean_system));
        items.add(new CleanDetailItem(R.drawable.garbage_clean_cache_data, R.string.garbage_clean_cache_data));
        items.add(new CleanDetailItem(R.drawable.garbage_clean_ad, R.string.garbage_clean_ad));
        items.add(new CleanDetailItem(R.drawable.garbage_clean_app, R.string.garbage_clean_app));
    }

    // Without a given total, each item gets a random size; otherwise the total is split across the items.
    private void calculateSizes() {
        int total = totalSize;
        new StringBuilder().append("initSize=totalSize=").append(totalSize);

        // Example: with no total, sizes of 50, 120, 30 and 80 give totalSize 280, and that sum
        // replaces the passed-in value.
        if (total <= 0) {
            for (CleanDetailItem item : items) {
                item.size = RandomUtils.randomInt(10, 200);
                total += item.size;
            }
            totalSize = total;
            return;
        }

        // The returned array is read by index once per item, so it must hold at least items.size()
        // entries.
        int[] randoms = RandomUtils.randomPartition(total, items.size());
        for (int i = 0; i < items.size(); i++) {
            CleanDetailItem item = items.get(i);
            item.size = randoms[i];
            new StringBuilder().append("item size=").append(randoms[i]);
        }
    }

    private void setupList() {
        addItems();
        calculateSizes();
        // Set after calculateSizes, since that call may replace totalSize.
        sizeText.setText(String.valueOf(totalSize));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void startCleaning() {
        Intent i = new Intent(this, CleanDetailCleaningActivity.class);
        // Sizes are boxed into an ArrayList because putIntegerArrayListExtra takes that type; the
        // index of each size matches its row.
        ArrayList<Integer> sizeList = new ArrayList<>();
        for (CleanDetailItem item : items) {
            sizeList.add(item.size);
        }
        i.putIntegerArrayListExtra("size_list", sizeList);
        startActivity(i);
        // Finishing here keeps Back on the cleaning screen from returning to this list.
        finish();
    }

    /**
     * Reads the outer activity's items directly, so the row count and contents follow that list.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;
            private TextView title;
            private TextView sizeText;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_icon_iv);
                title = itemView.findViewById(R.id.item_title_tv);
                sizeText = itemView.findViewById(R.id.item_size_tv);
            }

            public void bind(int position) {
                CleanDetailItem item = CleanDetailActivity.this.items.get(position);
                icon.setImageResource(item.iconRes);
                title.setText(item.titleRes);
                // Sizes are shown as plain integers with an MB suffix.
                sizeText.setText(item.size + "MB");
            }


        }

        @Override
        public void onBindViewHolder(@NonNull CleanDetailActivity.ItemAdapter.ItemViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public CleanDetailActivity.ItemAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates without attaching to the parent; RecyclerView attaches the row itself.
            return new CleanDetailActivity.ItemAdapter.ItemViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_detail_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return CleanDetailActivity.this.items.size();
        }
    }


    /**
     * size is left at 0 by the constructor and set later by calculateSizes.
     */
    private static class CleanDetailItem {
        public final int iconRes;
        public final int titleRes;
        public int size;

        public CleanDetailItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }
}
