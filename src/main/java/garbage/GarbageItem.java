package garbage;

/**
 * One entry found by the junk scan (app.garbage2.GarbageScanner): a name, a path on storage and
 * the bytes it holds. The selected flag is what the detail list deletes.
 */
public abstract class GarbageItem {
    public String name;
    public String path;
    public boolean selected = true;

    public GarbageItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Bytes this entry holds. */
    public abstract long getSize();
}
