package media;

import android.net.Uri;

/**
 * One file found in the MediaStore files table: its path, its content uri (the row) and its size.
 */
public class FileItem {
    public final String path;
    public final Uri uri;
    public final long size;

    public FileItem(String path, Uri uri, long size) {
        this.path = path;
        this.uri = uri;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "FileItem{path='" + path + "', uri=" + uri + ", size=" + size + '}';
    }
}
