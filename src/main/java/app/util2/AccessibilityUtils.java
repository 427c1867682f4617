package app.util2;

import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

import accessibility.AccessibilityHelper;

public class AccessibilityUtils {

    /**
     * Intent that opens the system accessibility settings screen.
     */
    public static Intent getAccessibilitySettingsIntent() {
        return AccessibilityHelper.getAccessibilitySettingsIntent();
    }

    /**
     * 判断辅助服务是否正在运行
     *
     * @param serviceClass 辅助服务类
     */
    public static boolean isServiceRunning(Context context, Class serviceClass) {
        // Delegates to AccessibilityHelper.
        return AccessibilityHelper.isServiceRunning(context,serviceClass);
    }

    /**
     * Clicks every node under the event source whose text matches, not just the first one. The
     * platform search is a case-insensitive containment match, so "OK" also matches "Book". A
     * match that is not both clickable and enabled is skipped, and its parents are not tried.
     */
    public static void clickNodesByText(AccessibilityEvent event , String text){
        List<AccessibilityNodeInfo> nodes = event.getSource().findAccessibilityNodeInfosByText(text);
        for (AccessibilityNodeInfo info : nodes) {
            final StringBuilder sb = new StringBuilder();
            sb.append("node=").append("isClickable=").append(info.isClickable())
                    .append(",").append("isEnable=").append(info.isEnabled())
                    .append(",").append("Description=").append(info.getContentDescription());
            // Clicking a disabled or non-clickable node would do nothing, so only nodes that are
            // both clickable and enabled get ACTION_CLICK.
            if (info.isClickable() && info.isEnabled()) {
                info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
        }
    }



    /**
     * Gives the constant name of a single event type for logs. A null event returns "", and an
     * unlisted type returns "UNKNOWN".
     */
    public static String getType(AccessibilityEvent event) {
        if (event == null) {
            return "";
        }
        switch (event.getEventType()) {
            // TYPES_ALL_MASK has every type bit set, so a real single-type event rarely equals it.
            case AccessibilityEvent.TYPES_ALL_MASK:
                return "TYPES_ALL_MASK";
            case AccessibilityEvent.TYPE_VIEW_CLICKED:
                return "TYPE_VIEW_CLICKED";
            case AccessibilityEvent.TYPE_VIEW_LONG_CLICKED:
                return "TYPE_VIEW_LONG_CLICKED";
            case AccessibilityEvent.TYPE_VIEW_SELECTED:
                return "TYPE_VIEW_SELECTED";
            case AccessibilityEvent.TYPE_VIEW_FOCUSED:
                return "TYPE_VIEW_FOCUSED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED:
                return "TYPE_VIEW_TEXT_CHANGED";
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                return "TYPE_WINDOW_STATE_CHANGED";
            case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
                return "TYPE_NOTIFICATION_STATE_CHANGED";

            case AccessibilityEvent.TYPE_VIEW_HOVER_ENTER:
                return "TYPE_VIEW_HOVER_ENTER";
            case AccessibilityEvent.TYPE_VIEW_HOVER_EXIT:
                return "TYPE_VIEW_HOVER_EXIT";
            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_START:
                return "TYPE_TOUCH_EXPLORATION_GESTURE_START";
            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_END:
                return "TYPE_TOUCH_EXPLORATION_GESTURE_END";
            case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
                return "TYPE_WINDOW_CONTENT_CHANGED";

            case AccessibilityEvent.TYPE_VIEW_SCROLLED:
                return "TYPE_VIEW_SCROLLED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                return "TYPE_VIEW_TEXT_SELECTION_CHANGED";
            case AccessibilityEvent.TYPE_ANNOUNCEMENT:
                return "TYPE_ANNOUNCEMENT";
            case AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED:
                return "TYPE_VIEW_ACCESSIBILITY_FOCUSED";
            case AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED:
                return "TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY:
                return "TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY";
            case AccessibilityEvent.TYPE_GESTURE_DETECTION_START:
                return "TYPE_GESTURE_DETECTION_START";
            case AccessibilityEvent.TYPE_GESTURE_DETECTION_END:
                return "TYPE_GESTURE_DETECTION_END";
            case AccessibilityEvent.TYPE_TOUCH_INTERACTION_START:
                return "TYPE_TOUCH_INTERACTION_START";
            case AccessibilityEvent.TYPE_TOUCH_INTERACTION_END:
                return "TYPE_TOUCH_INTERACTION_END";
            case AccessibilityEvent.TYPE_WINDOWS_CHANGED:
                return "TYPE_WINDOWS_CHANGED";
            case AccessibilityEvent.TYPE_VIEW_CONTEXT_CLICKED:
                return "TYPE_VIEW_CONTEXT_CLICKED";

            // Any event type not listed above, including types added in newer platform releases,
            // falls through to "UNKNOWN".
            case AccessibilityEvent.TYPE_ASSIST_READING_CONTEXT:
                return "TYPE_ASSIST_READING_CONTEXT";
            default:
                return "UNKNOWN";
        }
    }
}
