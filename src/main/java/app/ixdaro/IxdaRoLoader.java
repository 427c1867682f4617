package app.ixdaro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.weltevio.iclear.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's loader of the Baidu content feed: asks the content SDK for one channel's items under
 * an app id and binds them as rows of the given RecyclerView, then tells the caller through
 * LoadCallback. Used by the news tab, the result page and the lock-screen page (AdSource).
 */
public class IxdaRoLoader implements NativeCPUManager.CPUAdListener {

    public enum AdSource {
        FROM_TAB, FROM_COMPLETED_PAGE, FROM_LOCK
    }

    public interface LoadCallback {
        void onAdsLoaded();

        void onLoadFailed();
    }

    public final Activity activity;
    public final AdSource source;
    public final String appId;
    public final RecyclerView recyclerView;
    public final LoadCallback callback;
    public final NativeCPUManager manager;
    public final List<IBasicCPUData> items = new ArrayList<>();
    public final NewsAdapter adapter = new NewsAdapter();
    public int channelId = 1022;

    public IxdaRoLoader(Activity activity, AdSource source, String appId, RecyclerView recyclerView, LoadCallback callback) {
        this.activity = activity;
        this.source = source;
        this.appId = appId;
        this.recyclerView = recyclerView;
        this.callback = callback;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
        manager = new NativeCPUManager(activity, appId, this);
    }

    /** Sets the content channel the next load asks for. */
    public void setAdCount(int channelId) {
        this.channelId = channelId;
    }

    /** Loads the channel's first page again, replacing the rows when it arrives. */
    public void reload() {
        manager.loadAd(1, channelId);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            onAdError("no content", 0);
            return;
        }
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        if (callback != null) {
            callback.onAdsLoaded();
        }
    }

    @Override
    public void onAdError(String msg, int errorCode) {
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

    public class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {
        @NonNull
        @Override
        public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ixdaro_news_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NewsHolder holder, int position) {
            IBasicCPUData data = items.get(position);
            holder.title.setText(data.getTitle());
            holder.source.setText(data.getAuthor());
            holder.itemView.setOnClickListener(data::handleClick);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class NewsHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView source;

        public NewsHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_item_title);
            source = itemView.findViewById(R.id.news_item_source);
        }
    }
}
