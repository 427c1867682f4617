package statusbar;

import android.app.Activity;
import android.view.View;

public class StatusBarHelper {
    /**
     * Dark status-bar icons and text on a light page, light ones otherwise.
     */
    public static void setStatusTextDark(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
