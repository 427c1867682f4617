package garbage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A junk directory with the files found under it (at any depth). */
public class GarbageDirItem extends GarbageItem {
    public final List<GarbageFileItem> files = new ArrayList<>();

    public GarbageDirItem(File dir) {
        super(dir.getName(), dir.getAbsolutePath());
        collect(dir);
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child);
            } else if (child.isFile()) {
                files.add(new GarbageFileItem(child));
            }
        }
    }

    public List<GarbageFileItem> getFiles() {
        return files;
    }

    @Override
    public long getSize() {
        long total = 0;
        for (GarbageFileItem f : files) {
            total += f.getSize();
        }
        return total;
    }
}
