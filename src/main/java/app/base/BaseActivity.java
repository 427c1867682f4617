/*
 * Base activity that records itself with ActivityTracker on create and on every resume, lays
 * content out under the status bar and sets the status bar text colour from isStatusTxtDark(). In
 * onCreate it reads the outer-scene flag from the launching intent and registers an
 * OuterSceneReceiver for system-dialog-close broadcasts, which it unregisters in onDestroy. That
 * receiver turns home and recent-apps presses into onHomeClicked() and onRecentAppsClick(), which
 * call close() when the activity was launched from an outer scene or when a subclass's hook
 * returns true. Subclasses change behaviour by overriding the boolean hooks, which all default to
 * false.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import config.AppEnv;
import statusbar.StatusBarHelper;
import tracker.ActivityTracker;

public class BaseActivity extends AppCompatActivity {
    /**
     * Boolean intent extra read once in onCreate; when true, a home or recents press closes this
     * activity whatever the subclass hooks return.
     */
    public static final String IS_COME_FROM_OUTER_SCENE_KEY = "is_com_from_outer_scene_key";
    private static final boolean DEBUG = AppEnv.isDebug();

    static {
        // Runs once when the class is loaded, before any instance exists, so every subclass can
        // use vector drawable resources through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set true once onDestroy has run; close() checks the framework's isDestroyed() method rather
     * than this field.
     */
    private boolean isDestroyed;
    /**
     * Created and registered in onCreate through initOuterScene(); stays null if onCreate never
     * reached that call, which is why onDestroy checks it.
     */
    private OuterSceneReceiver receiver;
    private boolean isComeFromOuterScene = false;

    /**
     * setSystemUiVisibility replaces the whole flag set, so this must repeat the layout flags from
     * onCreate alongside the hide-navigation flags. Sticky immersive lets a swipe show the bars
     * briefly before they hide again.
     */
    private void hideBottomNav() {
        View decorView = getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void close() {
        // Skips finish() if the activity is already finishing or destroyed, so a second home or
        // recents broadcast does not finish it twice.
        if (!isFinishing() && !isDestroyed()) {
            finish();
            //禁止动画效果
            overridePendingTransition(0, 0);
        }
    }

    public View getDecorView() {
        return getWindow().getDecorView();
    }


    /**
     * Only checks the current grant; it never asks the user, for which reqPermissions exists.
     */
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isComeFromOuterScene() {
        return isComeFromOuterScene;
    }

    public void log(String msg) {
        if (DEBUG) {
            String message = "ACTIVITY_LIFE==" + getClass().getSimpleName() + ":=" + this.hashCode() + ";msg=" + msg;
        }
    }

    public void logW(String msg) {
        if (DEBUG) {
            String message = "ACTIVITY_LIFE==" + getClass().getSimpleName() + ":=" + this.hashCode() + ";msg=" + msg;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracked before super.onCreate, and tracked again on every resume so the tracker also
        // sees an activity coming back to the front.
        ActivityTracker.track(this);
        super.onCreate(savedInstanceState);
        // Content is drawn under the status bar; the text colour applied two lines later keeps it
        // readable against that content.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        logW("onCreate savedInstanceState=" + savedInstanceState);
        reSetStatusTxtDark(isStatusTxtDark());
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as false, so a plain launch through startActivityForClz is
            // never treated as an outer scene.
            isComeFromOuterScene = intent.getBooleanExtra(IS_COME_FROM_OUTER_SCENE_KEY, false);
        }
        // A recreated activity (for example after rotation) registers a new receiver on the new
        // instance; the old instance unregisters its own in its onDestroy.
        initOuterScene();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        logW("onDestroy");
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public void onHomeClicked() {
        boolean isCloseOnHomeClick = isFinishOnHomeClicked();
        String message = "BaseActivity ,isComeFromOuterScene=" + isComeFromOuterScene +
                ",isFinishOnHomeClicked=" + isCloseOnHomeClick;
        // Closes if either condition holds: launched from an outer scene, or the subclass opts in
        // through isFinishOnHomeClicked().
        if (isComeFromOuterScene || isFinishOnHomeClicked()) {
            //点击了Home键
            close();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logW("onNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();
        logW("onPause");
    }

    public void onRecentAppsClick() {
        boolean isCloseOnHomeClick = isFinishOnRecentlyKeyClicked();
        String message = "BaseActivity ,isComeFromOuterScene=" + isComeFromOuterScene +
                ",isCloseOnRecentlyKeyClick=" + isCloseOnHomeClick;
        // Same rule as the home case, using isFinishOnRecentlyKeyClicked() as the subclass hook.
        if (isCloseOnHomeClick || isComeFromOuterScene) {
            //多任务手势
            close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.track(this);
        logW("onResume");
        // Runs on every resume, after the onCreate flags, and replaces them with a set that also
        // hides the navigation bar.
        if (isHideBottomNav()) {
            hideBottomNav();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        logW("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        logW("onStop");
    }

    public boolean isFinishOnHomeClicked() {
        return false;
    }

    public boolean isFinishOnRecentlyKeyClicked() {
        return false;
    }

    public boolean isHideBottomNav() {
        return false;
    }

    /**
     * 使用黑色的字体, 默认是白色
     */
    public boolean isStatusTxtDark() {
        // Default false keeps white status bar text; onCreate passes this value to
        // reSetStatusTxtDark.
        return false;
    }

    /**
     * Called from onCreate with isStatusTxtDark(); a subclass can call it again later to switch
     * the text colour at run time.
     */
    public void reSetStatusTxtDark(boolean isDark) {
        StatusBarHelper.setStatusTextDark(this, isDark);
    }

    public void reqPermissions(@NonNull String[] permissions, int reqPermissionCode) {
        ActivityCompat.requestPermissions(this, permissions, reqPermissionCode);
    }

    public void startActivityForClz(Class<? extends BaseActivity> clz) {
        // Starts the target with a bare intent and no extras, so the launched activity sees
        // isComeFromOuterScene as false.
        startActivity(new Intent(this, clz));
    }

    public void startActivityResultForClz(Class<? extends BaseActivity> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    private void initOuterScene() {
        IntentFilter filter = new IntentFilter();
        // The system sends this broadcast when the user presses home or recents, naming the cause
        // in a "reason" extra, which OuterSceneReceiver reads.
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        receiver = new OuterSceneReceiver();
        registerReceiver(receiver, filter);
    }


    /**
     * An inner, non-static class, so it can call the enclosing activity's onHomeClicked and
     * onRecentAppsClick directly.
     */
    public class OuterSceneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "android.intent.action.CLOSE_SYSTEM_DIALOGS":
                    String reason = intent.getStringExtra("reason");
                    // A broadcast without a reason cannot be classed as home or recents, so it is
                    // ignored.
                    if (TextUtils.isEmpty(reason)) {
                        return;
                    }
                    // Both reason values lead to onHomeClicked, "recentapps" leads to
                    // onRecentAppsClick, and any other reason falls through with no effect.
                    if (reason.equals("homekey") || "fs_gesture".equals(reason)) {
                        //点击了Home键
                        onHomeClicked();
                    } else if (reason.equals("recentapps")) {
                        //点击了多任务键,无论是划掉还是点开
                        onRecentAppsClick();
                    }
                    break;
            }
        }
    }
}
