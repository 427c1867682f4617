package result;

import app.garbage2.GarbageScanner;

/**
 * What the clean card holds of the last scan: the size it shows, the real scan result if any,
 * whether the size is real (isReally, set by setActive) and whether the scan has finished.
 */
public class ScanResultWrapper {
    public long size;
    public GarbageScanner.ScanResult result;
    public boolean isReally;
    public boolean isScanCompleted;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setResult(GarbageScanner.ScanResult result) {
        this.result = result;
    }

    /** true marks the size as coming from a real scan. */
    public void setActive(boolean active) {
        this.isReally = active;
    }

    /** True when a real scan found something to delete. */
    public boolean hasGarbage() {
        return isReally && result != null && result.getTotalSize() > 0;
    }

    public void clear() {
        size = 0;
        result = null;
        isReally = false;
        isScanCompleted = false;
    }

    @Override
    public String toString() {
        return "ScanResultWrapper{size=" + size + ", isReally=" + isReally + ", isScanCompleted=" + isScanCompleted + ", result=" + result + "}";
    }
}
