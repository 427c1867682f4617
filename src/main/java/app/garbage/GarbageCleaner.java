/*
 * Produces three cleanup categories whose byte sizes are random values, not measurements, and
 * persists them in AppConfig so they stay the same across screens. The constructor calls
 * buildItems. buildItems generates new sizes when more than 15 minutes have passed since the
 * stored scan time, reads each size back from prefs by enum name, and builds the three GarbageItem
 * entries in a fixed order. refreshItems forces new sizes and writes them into the existing items,
 * so buildItems must have filled the array first.
 */
package app.garbage;

import com.weltevio.iclear.R;

import app.scan.ScanState;
import app.util2.RandomUtils;
import prefs.AppConfig;

import java.util.Arrays;
import java.util.List;

public class GarbageCleaner {
    /**
     * Index 0 holds the file item, 1 the browse-cache item and 2 the ad item; refreshItems depends
     * on this order.
     */
    public final GarbageItem[] items = new GarbageItem[3];
    public final int itemCount = 3;
    /**
     * Set only by computeSizes; when the constructor does not regenerate sizes, it stays false and
     * each built item is marked SCANNED.
     */
    public boolean scanned;
    public long gbFileSize;
    public long browseCacheSize;
    public long adCacheSize;
    public AppConfig prefs = AppConfig.getInstance();

    public GarbageCleaner() {
        buildItems();
    }

    public final void computeSizes() {
        scanned = true;
        // random total in MB, split across the three categories
        int fileSize = RandomUtils.randomInt(100, 2048);
        // Each part is in MB and converted to bytes below; e.g., a part of 300 becomes 300 * 1024
        // * 1024 = 314572800 bytes.
        int[] ints = RandomUtils.randomPartition(fileSize, 3);
        gbFileSize = ints[0] * 1024 * 1024;
        browseCacheSize = ints[1] * 1024 * 1024;
        adCacheSize = ints[2] * 1024 * 1024;
        // Each size is stored under its enum constant's name, the same key getSize reads.
        saveSize(GarbageType.TYPE_Gb_FILE, gbFileSize);
        saveSize(GarbageType.TYPE_BROWSE_CACHE, browseCacheSize);
        saveSize(GarbageType.TYPE_AD, adCacheSize);
    }

    public List<GarbageItem> getItems() {
        return Arrays.asList(items);
    }

    public final long getLastScanTime() {
        // Returns 0 when no scan time was ever saved, which makes isScanExpired true on first use.
        return prefs.getLong("sp_wx_scanned_time", 0L);
    }

    public final long getSize(GarbageType key) {
        return prefs.getLong(key.name(), 0L);
    }

    public final void buildItems() {
        boolean expired = isScanExpired();
        if (expired) {
            // The scan time is saved before the sizes are computed, which starts a new 15-minute
            // window.
            saveScanTime(System.currentTimeMillis());
            computeSizes();
        }
        // Values are read back from prefs, not from the fields, so sizes persisted by an earlier
        // run are used when nothing was regenerated.
        final long gbSize = getSize(GarbageType.TYPE_Gb_FILE);
        final long gbBrowseSize = getSize(GarbageType.TYPE_BROWSE_CACHE);
        final long gbAdSize = getSize(GarbageType.TYPE_AD);
        StringBuilder msg = new StringBuilder();
        msg.append("SWxFakeGarbage");
        msg.append(" isTimeOut =").append(expired);
        msg.append(",gbFileSize=").append(gbSize);
        msg.append(",gbBrowseSize=").append(gbBrowseSize);
        msg.append(",gbAdSize=").append(gbAdSize);
        GarbageItem item = new GarbageItem(
                GarbageType.TYPE_Gb_FILE,
                "垃圾文件", "日志文件，缓存文件", R.drawable.garbage_clean_cache_data, "",
                gbSize);
        if (!scanned) {
            item.setState(ScanState.SCANNED);
        }
        items[0] = item;
        item = new GarbageItem(
                GarbageType.TYPE_BROWSE_CACHE,
                "浏览垃圾", "微信浏览过程中产生的垃圾", R.drawable.garbage_clean_app, "",
                gbBrowseSize);
        if (!scanned) {
            item.setState(ScanState.SCANNED);
        }
        items[1] = item;
        item = new GarbageItem(
                GarbageType.TYPE_AD,
                "广告垃圾", "微信内部广告产生的垃圾数据", R.drawable.garbage_clean_ad, "",
                gbAdSize);
        if (!scanned) {
            item.setState(ScanState.SCANNED);
        }
        items[2] = item;
    }

    public boolean isScanned() {
        return scanned;
    }

    public final boolean isScanExpired() {
        // Math.abs also counts a stored time in the future as elapsed; e.g., 16 minutes either way
        // gives 960000 ms, which is above the 900000 ms limit.
        long elapsed = Math.abs(System.currentTimeMillis() - getLastScanTime());
        return elapsed > 15 * 1000 * 60;
    }

    public void refreshItems() {
        // Unlike buildItems, this ignores the 15-minute window and leaves the stored scan time
        // unchanged.
        computeSizes();
        items[0].setSizeBytes(gbFileSize);
        items[1].setSizeBytes(browseCacheSize);
        items[2].setSizeBytes(adCacheSize);
    }

    public void saveSize(GarbageType key, long size) {
        prefs.putLong(key.name(), size);
    }

    public final void saveScanTime(long now) {
        prefs.putLong("sp_wx_scanned_time", now);
    }
}
