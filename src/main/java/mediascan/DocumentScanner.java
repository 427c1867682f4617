package mediascan;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import executor.AppExecutors;
import media.FileItem;

/**
 * Finds APK files through the MediaStore files table (rows whose path ends in .apk and whose file
 * is still on disk). The query runs on the disk IO executor; the result comes back on the main
 * thread.
 */
public class DocumentScanner {

    public interface Callback {
        void onResult(List<FileItem> items);
    }

    public void scanApks(Context context, Callback callback) {
        Context appContext = context.getApplicationContext();
        AppExecutors.getInstance().diskIO().execute(() -> {
            List<FileItem> items = queryApks(appContext);
            AppExecutors.getInstance().mainThread().execute(() -> callback.onResult(items));
        });
    }

    public List<FileItem> queryApks(Context context) {
        List<FileItem> items = new ArrayList<>();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE
        };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(filesUri, projection,
                    MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[]{"%.apk"}, null);
            if (cursor == null) {
                return items;
            }
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                if (size <= 0) {
                    size = file.length();
                }
                items.add(new FileItem(path, ContentUris.withAppendedId(filesUri, id), size));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }
}
