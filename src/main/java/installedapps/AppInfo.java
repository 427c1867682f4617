/*
 * Mutable holder for one installed app: the package name is fixed at construction, while label,
 * icon and selection flag are set afterwards.
 */
package installedapps;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public final String packageName;
    public Drawable icon;
    public String label;
    /**
     * Has a setter but no getter here; AppListLoader sets it to false for every app it builds.
     */
    public boolean selected;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
