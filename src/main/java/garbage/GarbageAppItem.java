package garbage;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk of one app package: the cache of an installed app, or the data an uninstalled app
 * left behind.
 */
public class GarbageAppItem extends GarbageItem {
    public final String packageName;
    public final boolean installed;
    public final List<GarbageItem> children = new ArrayList<>();

    public GarbageAppItem(String name, String packageName, String path, boolean installed) {
        super(name, path);
        this.packageName = packageName;
        this.installed = installed;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<GarbageItem> getChildren() {
        return children;
    }

    @Override
    public long getSize() {
        long total = 0;
        for (GarbageItem item : children) {
            total += item.getSize();
        }
        return total;
    }
}
