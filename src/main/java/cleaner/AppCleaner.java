package cleaner;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

/**
 * Force-stops apps through the Settings app. clean() opens the app-details page of the first
 * package; CleanAssistService hands each accessibility event to handleEvent, which clicks the
 * force-stop button, then the confirm button, goes back and opens the next package. Buttons are
 * found by text in the active window (the event's source when there is none).
 */
public class AppCleaner {
    public static final String[] FORCE_STOP_TEXTS = {"强行停止", "Force stop"};
    public static final String[] CONFIRM_TEXTS = {"确定", "OK"};

    /** Packages still to stop; the first one is the page now open. */
    public static final ArrayList<String> pendingPackages = new ArrayList<>();
    public static Context appContext;
    /** True once force-stop was clicked and the confirm dialog is awaited. */
    public static boolean waitingConfirm;

    public AccessibilityService service;

    public AppCleaner(AccessibilityService service) {
        this.service = service;
    }

    public static void clean(Context context, ArrayList<String> pkgs) {
        appContext = context.getApplicationContext();
        pendingPackages.clear();
        pendingPackages.addAll(pkgs);
        waitingConfirm = false;
        openNext();
    }

    public static void openNext() {
        if (pendingPackages.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", pendingPackages.get(0), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public void handleEvent(AccessibilityEvent event) {
        if (service == null || pendingPackages.isEmpty()) {
            return;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        if (root == null) {
            root = event.getSource();
        }
        if (!waitingConfirm) {
            AccessibilityNodeInfo button = findNode(root, FORCE_STOP_TEXTS);
            if (button == null) {
                return;
            }
            if (button.isEnabled()) {
                click(button);
                waitingConfirm = true;
            } else {
                // Already stopped: nothing to confirm.
                next();
            }
        } else {
            AccessibilityNodeInfo confirm = findNode(root, CONFIRM_TEXTS);
            if (confirm != null) {
                click(confirm);
                next();
            }
        }
    }

    /** Leaves the details page and opens the next package's page. */
    public final void next() {
        Logger.debug("AppCleaner", "stopped " + pendingPackages.get(0));
        waitingConfirm = false;
        pendingPackages.remove(0);
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        openNext();
    }

    public static AccessibilityNodeInfo findNode(AccessibilityNodeInfo root, String[] texts) {
        for (String text : texts) {
            List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(text);
            if (nodes != null && !nodes.isEmpty()) {
                return nodes.get(0);
            }
        }
        return null;
    }

    /** Clicks the node, or its parent when the text itself is not clickable (a label in a button). */
    public static void click(AccessibilityNodeInfo node) {
        if (!node.isClickable() && node.getParent() != null) {
            node = node.getParent();
        }
        node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    public void release() {
        service = null;
    }
}
