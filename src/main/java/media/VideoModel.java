/*
 * Runs the same MP4 query as VideoCacheModel, newest first, but keeps every existing file with no
 * cache-path filter. Each row becomes a VIDEO MediaBean using the store's size, or the file length
 * when that is not positive. No size text is set and zero-size files are kept. It runs on
 * MediaLoader's background executor.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoModel extends MediaLoader {


    public final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public final String[] projection = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED
    };
    public final String selection = MediaStore.Video.Media.MIME_TYPE + "=?";
    public final String[] selectionArgs = {"video/mp4"}; // 根据视频MIME类型筛选  只显示mp4视频
    public final String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " desc"; // 按最新修改时间排序

    public VideoModel(int mediaType) {
        super(mediaType);
    }

    @Override
    public List<MediaBean> queryMedia(Context context) {
        Cursor cursor = context.getContentResolver().query(videoUri, projection, selection, selectionArgs, sortOrder);
        // A null cursor returns null, which MediaLoader delivers as an empty list.
        if(cursor==null) return null;
        new StringBuilder().append("VideoModel onLoadFinished=cursor COUNT=").append(cursor.getCount());
        List<MediaBean> beans=new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String data=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            // Rows with no path, or whose file no longer exists, are skipped.
            if(data==null || !new File(data).exists()) continue;
            long size=cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            // A non-positive store size falls back to the file's length, and the bean is kept even
            // if that is 0 too.
            if(size<=0) {
                new StringBuilder().append(" VideoModel video size < 0 ").append(data);
                size = new File(data).length();
            }
            // Uses the store's display name, not the file name taken from the path.
            String display=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
            MediaBean bean=new MediaBean(MediaBean.MediaType2.VIDEO,data,size,display);
            new StringBuilder().append("VideoModel=mediaBean=").append(bean);
            beans.add(bean);
        }
        cursor.close();
        return beans;
    }


}
