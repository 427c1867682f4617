/*
 * Base for media scanners: load sends the subclass's queryMedia to the disk I/O executor, then
 * posts its result to the main thread, where deliverResult replaces items, sets loaded and calls
 * the callback. items and loaded are shared between those threads, and items is replaced only in
 * the main-thread step. getTotalSize and getFormattedSize read whatever the last delivery left.
 */
package media;

import android.content.Context;

import app.util2.FileSizeUtils;

import java.util.ArrayList;
import java.util.List;

import executor.AppExecutors;

public abstract class MediaLoader {
    /**
     * The same list instance is reused and handed to the callback, so a later load changes the
     * list a caller already holds.
     */
    public final List<MediaBean> items = new ArrayList<>();
    public final int mediaType;
    public boolean loaded = false;

    public MediaLoader (int mediaType) {
         this.mediaType = mediaType;
    }
    public abstract List<MediaBean> queryMedia(Context context);

    private void deliverResult(List<MediaBean> beans, LoadCallback callback) {
        items.clear();
        if (beans!=null) items.addAll(beans);
        // Set true even when the query failed or returned null, so it means "finished", not "found
        // items".
        loaded = true;
        callback.onResult(mediaType, items);
    }

    private void loadInBackground(Context context, LoadCallback callback) {
        List<MediaBean> results = null;
        try {
            // Any exception from the query is printed and leaves results null, which is delivered
            // as an empty list.
            results = queryMedia(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lambda needs an effectively final copy of results.
        List<MediaBean> finalResults = results;
        AppExecutors.getInstance().mainThread().execute(() -> deliverResult(finalResults, callback));
    }

    public List<MediaBean> getItems() {
        return items;
    }

    public String getFormattedSize() {
        long totalSize = getTotalSize();
        return FileSizeUtils.formatSizeFixed(totalSize);
    }

    public int getMediaType() {
        return mediaType;
    }

    public long getTotalSize() {
        // Sums every item's byte size; an empty list gives 0.
        long totalSize = 0;
        for (MediaBean item : items) {
            totalSize += item.getSize();
        }
        return totalSize;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load(Context context, LoadCallback callback) {
        // The application context is used so the background query does not hold the caller's
        // activity.
        Context applicationContext = context.getApplicationContext();
        loaded = false;
        AppExecutors.getInstance().diskIO().execute(() -> loadInBackground(applicationContext, callback));
    }

    public interface LoadCallback {
        void onResult(int type, List<MediaBean> items);
    }
}
