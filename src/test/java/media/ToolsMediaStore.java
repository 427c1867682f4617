package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Test stand-in for the system MediaStore ("media" authority): one files table; the images, video
 * and audio uris see their media type, the files uri sees every row; query and delete honour the
 * selection and a row id at the end of the uri. addFile lays a real file out on external storage
 * with its row.
 */
public class ToolsMediaStore extends ContentProvider {
    public static final int IMAGE = 1;
    public static final int AUDIO = 2;
    public static final int VIDEO = 3;
    public static final int OTHER = 0;

    public static ToolsMediaStore install() {
        return Robolectric.setupContentProvider(ToolsMediaStore.class, "media");
    }

    /** Writes `bytes` bytes to external storage at relPath and adds its MediaStore row. */
    public static File addFile(Context context, int mediaType, String relPath, int bytes, String mime) {
        File file = new File(Environment.getExternalStorageDirectory(), relPath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, bytes);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        values.put("title_key", file.getName());
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return file;
    }

    /** Number of rows whose path is the given file. */
    public static int rowCount(Context context, File file) {
        try (Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            return c.getCount();
        }
    }

    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER,"
                        + " _display_name TEXT, mime_type TEXT, date_modified INTEGER, title_key TEXT, media_type INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    public String where(Uri uri, String selection) {
        List<String> seg = uri.getPathSegments();
        StringBuilder where = new StringBuilder("1=1");
        if (seg.contains("images")) where.append(" AND media_type=" + IMAGE);
        if (seg.contains("video")) where.append(" AND media_type=" + VIDEO);
        if (seg.contains("audio")) where.append(" AND media_type=" + AUDIO);
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) where.append(" AND _id=" + Long.parseLong(last));
        if (selection != null) where.append(" AND (").append(selection).append(")");
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("files", null, values);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
