/*
 * Loads JPEG and PNG entries from the external image store, newest modified first, and turns each
 * row whose file exists into an Image MediaBean. Unlike the audio and document loaders, an empty
 * cursor gives an empty list instead of null. It runs on MediaLoader's background executor.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageModel extends MediaLoader {
    /**
     * Only path, size and display name are fetched, and each is read by name in the loop.
     */
    public static final String[] PROJECTION = new String[]{MediaStore.Images.Media.DATA,  MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME};
    public ImageModel(int mediaType) {
        super(mediaType);
    }

    @Override
    public List<MediaBean> queryMedia(Context context) {
        final String ORDER_BY = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        // The two placeholders are bound in order to the values in selectionArgs, so a row matches
        // if its MIME type is either one.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{ "image/jpeg", "image/png"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, selectionArgs, ORDER_BY);
        new StringBuilder().append("PhotoModel loadData=cursor=").append(cursor).append(",count=").append(cursor==null?0:cursor.getCount());
        // A null cursor returns null, which MediaLoader delivers as an empty list.
        if (cursor==null) return null;
        List<MediaBean> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            // Empty or null paths are dropped before a File is built, and then missing files are
            // dropped too.
            if (TextUtils.isEmpty(path)) continue;
            File file = new File(path);
            if (!file.exists()) continue;
            MediaBean media = new MediaBean(MediaBean.MediaType2.Image, path, size, displayName);
            beans.add(media);
        }
        cursor.close();
        return beans;
    }
}
