package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "more" menu of the lock-screen page: a small popup under the anchor whose one item closes
 * the page.
 */
public class MorePopup {
    public final Activity activity;
    public final PopupWindow window;
    public final TextView closeItem;

    public MorePopup(Activity activity) {
        this.activity = activity;
        closeItem = new TextView(activity);
        closeItem.setText("关闭");
        closeItem.setTextColor(Color.BLACK);
        closeItem.setTextSize(15);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        closeItem.setPadding(pad * 2, pad, pad * 2, pad);
        closeItem.setGravity(Gravity.CENTER);
        window = new PopupWindow(closeItem, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        closeItem.setOnClickListener(v -> {
            window.dismiss();
            activity.finish();
        });
    }

    public void showAt(View anchor) {
        if (activity.isFinishing() || window.isShowing()) {
            return;
        }
        window.showAsDropDown(anchor);
    }
}
