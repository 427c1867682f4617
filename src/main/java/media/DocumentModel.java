/*
 * Scans the whole external files collection with no filter or sort order, keeping rows whose path
 * FileUtils.getFileType classifies as 0 or 2 and whose file exists. Each kept row becomes a DOC
 * MediaBean named after the file, with a size taken from the store or the file itself. It runs on
 * MediaLoader's background executor.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.weltevio.iclear.pages.tools.cleanstorage.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocumentModel extends MediaLoader {
    public DocumentModel(int mediaType) {
        super(mediaType);
    }

    @Override
    public List<MediaBean> queryMedia(Context context) {
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE
        };

        // With no selection every indexed file comes back, and all filtering happens in the loop,
        // so cost grows with the total number of files.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                projection,
                null, // 这里可以添加查询条件，例如根据 MIME 类型筛选
                null,
                null // 这里可以添加排序方式
        );
        if (cursor == null) return null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        List<MediaBean> beans = new ArrayList<>();
        int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
        // Images.Media.SIZE names the same size column as FileColumns.SIZE, so this index matches
        // the projection.
        int sizeIndex = cursor.getColumnIndex( MediaStore.Images.Media.SIZE);
        while (cursor.moveToNext()) {
            String data = cursor.getString(pathIndex);
            int type = FileUtils.getFileType(data);
            if (type != 0 && type != 2) {
                continue;
            }
            File file = new File(data);
            if (!file.exists()) continue;
            long size = cursor.getLong(sizeIndex);
            // A size of 0 from the store falls back to the file's length on disk.
            if (size == 0)  size = file.length();
            // The name comes from the path, for example "/sdcard/docs/report.pdf" gives
            // "report.pdf".
            MediaBean bean = new MediaBean(MediaBean.MediaType2.DOC, data, size, file.getName());
            beans.add(bean);
        }
        cursor.close();
        return beans;
    }
}
