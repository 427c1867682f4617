// Stand-in for the Baidu content (CPU) feed SDK's loader: it answers a page request for
// (appId, channelId) with items made from that input, on the main thread; an empty app id, or no
// network connection, fails.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import adstandin.StandInAdActivity;

import java.util.ArrayList;
import java.util.List;

public class NativeCPUManager {

    /** Results of a load, delivered on the main thread. */
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);
    }

    public final Context context;
    public final String appId;
    public final CPUAdListener listener;
    public int pageSize = 10;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    /** Loads page pageIndex (from 1) of the channel's feed. */
    public void loadAd(final int pageIndex, final int channelId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(appId)) {
                    listener.onAdError("empty app id", 1001);
                    return;
                }
                if (!isOnline()) {
                    listener.onAdError("network unavailable", 1003);
                    return;
                }
                if (channelId <= 0) {
                    listener.onAdError("invalid channel " + channelId, 1002);
                    return;
                }
                List<IBasicCPUData> list = new ArrayList<>();
                for (int i = 1; i <= pageSize; i++) {
                    list.add(new Item("频道" + channelId + " 第" + pageIndex + "页 资讯" + i, appId));
                }
                listener.onAdLoaded(list);
            }
        });
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** One feed item as the stand-in builds it. */
    static class Item implements IBasicCPUData {
        final String title;
        final String author;

        Item(String title, String author) {
            this.title = title;
            this.author = author;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAuthor() {
            return author;
        }

        /** Opens the stand-in's plain screen showing the item's title and source. */
        @Override
        public void handleClick(View view) {
            view.getContext().startActivity(new Intent(view.getContext(), StandInAdActivity.class)
                    .putExtra(StandInAdActivity.EXTRA_TEXT, title + "\n" + author));
        }
    }
}
