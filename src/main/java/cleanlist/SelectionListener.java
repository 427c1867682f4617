/*
 * Callback telling a listener that one media item was selected or deselected.
 */
package cleanlist;

import media.MediaBean;

public interface SelectionListener {
    void onSelectionChanged(MediaBean item, boolean selected);
}
