/*
 * Scans MP4 videos newest first and keeps only existing files whose path contains one of two fixed
 * app cache directory fragments. Each kept row becomes a VIDEO MediaBean with a positive size and
 * a preformatted size text, using the store's size or, when that is not positive, the file's
 * length. It runs on MediaLoader's background executor.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.util2.FileSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoCacheModel extends MediaLoader {
    public final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public final String[] projection = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED
    };
    /**
     * The single placeholder is bound to the one value in selectionArgs.
     */
    public final String selection = MediaStore.Video.Media.MIME_TYPE + "=?";
    public final String[] selectionArgs = {"video/mp4"}; // 根据视频MIME类型筛选  只显示mp4视频
    public final String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " desc"; // 按最新修改时间排序

    public VideoCacheModel(int mediaType) {
        super(mediaType);
    }

    @Override
    public List<MediaBean> queryMedia(Context context) {
        Cursor cursor = context.getContentResolver().query(
                videoUri,
                projection,
                selection,
                selectionArgs,
                sortOrder);
        // A null cursor returns null, which MediaLoader delivers as an empty list.
        if(cursor==null) return null;
        Log.e("storage", "VideoModel onLoadFinished=cursor COUNT=" + cursor.getCount());
        // The row count is only an upper bound on capacity, since most rows are filtered out
        // below.
        List<MediaBean> beans = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String data=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            if(TextUtils.isEmpty(data))continue;
            if(!new File(data).exists())continue;
            // A plain substring match anywhere in the path, so a file in any subfolder of either
            // cache directory qualifies.
            boolean isCache = data.contains("com.smile.gifmaker/cache") || data.contains("com.ss.android.ugc.aweme/cache");
            if(!isCache)  continue;
            long size=cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            // A missing or zero size from the store falls back to the file's length on disk.
            if(size<=0) {
                Log.e("storage"," VideoModel video size < 0 "+data);
                size = new File(data).length();
            }
            // Rows still without a positive size are dropped, so every returned bean has bytes to
            // report.
            if(size<=0) continue;
            String display=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
            MediaBean bean=new MediaBean(MediaBean.MediaType2.VIDEO,data,size,display);
            // The text is stored on the bean so callers can show it without formatting again.
            bean.setSizeText(FileSizeUtils.formatSizeFixed(size));
            new StringBuilder().append("VideoModel=mediaBean=").append(bean);
            beans.add(bean);
        }
        cursor.close();
        return beans;
    }


}
