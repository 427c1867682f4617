/*
 * Holds one scanned media entry: category, path, byte size, display name and an optional
 * preformatted size text. Equality and hashing use only the path, so two beans for the same file
 * count as equal whatever their size or type, for example in sets or when removed from lists.
 */
package media;

import app.util2.FileSizeUtils;

import java.util.Objects;

public class MediaBean {
    public final MediaType2 type;
    public final String path;
    /**
     * Stays null unless set; in these files only VideoCacheModel fills it.
     */
    public String sizeText;
    public final long size;
    public final String displayName;

    public MediaBean(MediaType2 type, String path, long size, String displayName) {
        this.type = type;
        this.path = path;
        this.size = size;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSizeText() {
        return sizeText;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaBean mediaBean = (MediaBean) o;
        // Objects.equals also treats two null paths as equal.
        return Objects.equals(path, mediaBean.path);
    }

    public MediaType2 getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the path alone, matching equals so equal beans share a hash.
        return Objects.hash(path);
    }

    public enum MediaType2 {
        Image,VIDEO,AUDIO,DOC,APK
    }

    @Override
    public String toString() {
        // The size is shown through FileSizeUtils.formatSizeFixed, not as raw bytes.
        return "MediaBean{" +
                "type=" + type +
                ", path='" + path + '\'' +
                ", size=" + FileSizeUtils.formatSizeFixed(size) +
                ", displayName='" + displayName + '\'' +
                '}';
    }

}
