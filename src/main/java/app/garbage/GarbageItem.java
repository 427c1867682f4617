/*
 * Scan entry that adds a fixed GarbageType to the shared ScanItem fields, tying each list row to
 * its category.
 */
package app.garbage;

import app.scan.ScanItem;

public class GarbageItem extends ScanItem {
    public final GarbageType itemType;

    public GarbageItem(GarbageType type, String title, String summary, int iconId, String url, long size) {
        super(title, summary, iconId, url, size);
        itemType = type;
    }

    public GarbageType getType() {
        return itemType;
    }
}
