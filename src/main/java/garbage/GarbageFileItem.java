package garbage;

import java.io.File;

/** A single junk file; its size is read once when it is found. */
public class GarbageFileItem extends GarbageItem {
    public final long size;

    public GarbageFileItem(File file) {
        super(file.getName(), file.getAbsolutePath());
        this.size = file.length();
    }

    @Override
    public long getSize() {
        return size;
    }
}
