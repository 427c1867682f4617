/*
 * Holds one app's scan row: name, package, icon, size and a selected flag, plus a ScanState that
 * the caller advances. New items start selected and in SCANNING.
 */
package app.scan;

import androidx.annotation.DrawableRes;

/**
 * 扫描
 */
public class ScanItem {

    public String getPackageName() {
        return packageName;
    }

    /**
     * Only sizeBytes changes; sizeText keeps the string passed to the constructor.
     */
    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ScanState getState() {
        return state;
    }

    public String getAppName() {
        return appName;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setState(ScanState state) {
        this.state = state;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * These fields are public, so writing to them directly skips the setters.
     */
    public String appName;
    public ScanState state;
    /**
     * Must hold a drawable resource id; getIconRes returns it as stored.
     */
    @DrawableRes
    public int iconRes;
    public long sizeBytes;
    public String sizeText;
    public boolean selected;
    public String packageName;

    public ScanItem(String appName, String packageName, int iconRes, String sizeText, long sizeBytes) {
        this.appName = appName;
        this.selected = true;
        this.state = ScanState.SCANNING;
        this.iconRes = iconRes;
        this.packageName = packageName;
        this.sizeText = sizeText;
        this.sizeBytes = sizeBytes;
    }

}
