/*
 * Builds a list of feature cards (speed-up, virus scan, cooling, battery saving, Wi-Fi) and, when
 * a card's button is tapped, starts that feature and finishes the current activity. setupRecycler
 * fills cards and attaches the inner CardAdapter, which reads the presenter's cards field
 * directly, so the adapter shows nothing until buildCards has run. A caller can set hiddenTitle
 * before building to leave out the card whose title text matches. Taps pass from CardHolder
 * through runCardAction to the Runnable stored in the card.
 */
package cleanlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.battery.BatteryScanActivity;
import com.weltevio.iclear.pages.cooling.CpuScanActivity;
import com.weltevio.iclear.pages.speedup.SpeedUpActivity;
import com.weltevio.iclear.pages.virus.VirusScanActivity;
import com.weltevio.iclear.pages.wifi.WifiScanActivity;

import java.util.ArrayList;
import java.util.List;

public class CompletedPresenter {
    public final long TIMEOUT_MILLIS = 7 * 1000;
    public final BaseActivity activity;
    public RecyclerView recyclerView;
    public CardAdapter adapter;
    /**
     * Shared with CardAdapter, which indexes it by adapter position; while it is null the adapter
     * reports zero rows.
     */
    public List<CardItem> cards;
    /**
     * Read only by buildCards, so it must be set before that call to take effect; null hides
     * nothing.
     */
    public String hiddenTitle;

    public CompletedPresenter(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        // The layout manager is set here, so setupRecycler only has to supply the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Calling this again rebuilds cards and swaps in a fresh adapter, so the list redraws from the
     * new cards.
     */
    public void setupRecycler() {
        buildCards();
        adapter = new CardAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void buildCards() {
        // A new list is built on every call, and the order of the adds below is the display order.
        cards = new ArrayList<>();
        // Null becomes the empty string, so the equals checks below need no null guard.
        String hidden = hiddenTitle == null ? "" : hiddenTitle;
        // 加速
        if (!hidden.equals(activity.getString(R.string.speedup_title))) {
            cards.add(new CardItem(R.drawable.ic_home_speed_up, R.string.speedup_title, R.string.completed_item_des_speed_up, R.string.completed_item_btn_speed_up,
                    this::openSpeedUp));
        }
        // 病毒
        if (!hidden.equals(activity.getString(R.string.virus_title))) {
            cards.add(new CardItem(R.drawable.ic_home_virus_killer, R.string.virus_title, R.string.completed_item_des_virus, R.string.completed_item_btn_virus,
                    this::openVirusScan));
        }
        // 降温
        if (!hidden.equals(activity.getString(R.string.cool_title))) {
            cards.add(new CardItem(R.drawable.ic_home_cooling, R.string.cool_title, R.string.completed_item_des_cool, R.string.completed_item_btn_cool,
                    this::openCpuScan));
        }
        // 省电
        if (!hidden.equals(activity.getString(R.string.batter_title))) {
            cards.add(new CardItem(R.drawable.ic_home_power_save, R.string.batter_title, R.string.completed_item_des_battery_save, R.string.completed_item_btn_battery_save,
                    this::openBatteryScan));
        }
        // wifi
        if (!hidden.equals(activity.getString(R.string.wifi_secure_title))) {
            cards.add(new CardItem(R.drawable.ic_wifi_secure, R.string.wifi_secure_title, R.string.completed_item_des_wifi, R.string.completed_item_btn_wifi, this::openWifiScan));
        }
    }

    private void openSpeedUp() {
        // Speed-up and virus scan go through their activities' static helpers instead of
        // startAndFinish, but still finish this activity afterwards.
        SpeedUpActivity.startOrShowResult(activity);
        activity.finish();
    }

    private void openVirusScan() {
        VirusScanActivity.openOrShowResult(activity);
        activity.finish();
    }

    private void openCpuScan() {
        startAndFinish(CpuScanActivity.class);
    }

    private void openBatteryScan() {
        startAndFinish(BatteryScanActivity.class);
    }

    private void openWifiScan() {
        startAndFinish(WifiScanActivity.class);
    }

    public final void runCardAction(int position) {
        new StringBuilder().append("onItemClick=pos=").append(position);
        // The position comes from the button tag set in bind; an index outside cards throws
        // IndexOutOfBoundsException.
        cards.get(position).action.run();
    }

    /**
     * The activity is finished after the new one starts, so Back does not return to this list.
     */
    public final void startAndFinish(Class<? extends BaseActivity> clz) {
        activity.startActivityForClz(clz);
        activity.finish();
    }

    /**
     * Immutable description of one card: icon, title, description and button-label resource ids
     * plus the action run when its button is tapped.
     */
    public static class CardItem {
        @DrawableRes
        public final
        int iconRes;
        @StringRes
        public final
        int titleRes;
        @StringRes
        public final
        int descRes;
        @StringRes
        public final
        int buttonRes;
        public final Runnable action;

        public CardItem(@DrawableRes int iconRes,
                 @StringRes int titleRes,
                 @StringRes int desc,
                 @StringRes int buttonRes,
                 Runnable action) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.descRes = desc;
            this.buttonRes = buttonRes;
            this.action = action;
        }
    }

    /**
     * Non-static inner class so it can read the presenter's cards list and call back into
     * runCardAction.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new CardHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.completed_local_card_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return cards == null ? 0 : cards.size();
        }

        public class CardHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView desc;
            public TextView button;
            public CardHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon_iv);
                title = itemView.findViewById(R.id.title_tv);
                desc = itemView.findViewById(R.id.des_tv);
                button = itemView.findViewById(R.id.start_btn);
            }

            public void bind(int position) {
                CardItem item = cards.get(position);
                icon.setImageResource(item.iconRes);
                title.setText(item.titleRes);
                desc.setText(item.descRes);
                button.setText(item.buttonRes);
                // The tag records the position this holder was last bound to, and the click
                // handler reads it back to choose the card.
                button.setTag(position);
                // Each bind sets a new listener, replacing the one from the holder's previous row.
                button.setOnClickListener(v -> onButtonClick(v));
            }

            private void onButtonClick(View v) {
                // Unboxes the Integer stored in bind; it is always set before a click can happen
                // because bind sets both together.
                int pos = (int) v.getTag();
                CompletedPresenter.this.runCardAction(pos);
            }
        }
    }
}
