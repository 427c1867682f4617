/*
 * Queries the external audio library sorted by title key and builds one AUDIO MediaBean per row
 * whose file exists on disk, using the store's size and display name. It runs on MediaLoader's
 * background executor.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioModel extends MediaLoader {

    public AudioModel(int mediaType) {
        super(mediaType);
    }

    @Override
    public List<MediaBean> queryMedia(Context context) {
        String sortOrder = MediaStore.Audio.Media.TITLE_KEY;

        // A null projection returns every column, and each column needed is then looked up by
        // name.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                sortOrder
        );
        // Both a null and an empty cursor give null, which MediaLoader delivers as an empty list.
        if (cursor == null) return null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        List<MediaBean> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            if (data == null) continue;
            File file = new File(data);
            // Rows still indexed after their file has been deleted are skipped.
            if (!file.exists()) continue;
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
            MediaBean bean = new MediaBean(MediaBean.MediaType2.AUDIO, data, size, displayName);
            beans.add(bean);
        }
        cursor.close();
        return beans;
    }
}
