/*
 * Static no-op used as the default per-app progress handler.
 */
package installedapps;

public final class AppListBridge {

    /**
     * 进度回调的默认处理：不做任何事。
     */
    public static void bind(AppListLoader.AppListCallback callback, AppInfo info) {
    }
}
