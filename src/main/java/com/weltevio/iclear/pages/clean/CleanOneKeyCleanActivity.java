/*
 * Runs the one-key clean screen. It reads a byte total and an is_really flag, shows the formatted
 * total and plays a Lottie animation whose progress counts the shown size down while fading the
 * background gradient. When the animation ends, finishClean shows a result dialog and the screen
 * closes. When is_really is set, it also takes the scan result held by PermissionRequester and
 * deletes the listed files on a background executor, adding their lengths to cleanedBytes. When
 * is_really is not set, finishClean saves the total through AppConfig instead. The static helpers
 * show the same result dialog from an activity or a fragment and report a stats event.
 */
package com.weltevio.iclear.pages.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.weltevio.iclear.R;

import com.airbnb.lottie.LottieComposition;

import app.base.BaseActivity;

import app.util2.ColorBlend;
import app.util2.FileSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import graphics.ShapeFactory;

import app.garbage2.GarbageScanner;
import app.garbage2.PermissionRequester;

import garbage.GarbageAppItem;
import garbage.GarbageDirItem;
import garbage.GarbageFileItem;
import garbage.GarbageItem;

import stats.StatEvent;
import stats.StatReporter;

import prefs.AppConfig;
import executor.AppExecutors;
import dialog.Dialogs;

public class CleanOneKeyCleanActivity extends BaseActivity {

    /**
     * True means files are actually deleted; false means the animation plays and the size is only
     * recorded.
     */
    private boolean isReally;
    /**
     * Size in bytes; it drives the initial text, the countdown in updateAnimation and the result
     * dialog.
     */
    private long totalSize;
    /**
     * Sum of file lengths added by deleteGarbageFile, updated on the executor thread.
     */
    private long cleanedBytes;
    private View rootView;
    private TextView sizeText;
    private TextView unitText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_one_key_clean_activity);
        rootView = findViewById(R.id.root_view);
        sizeText = findViewById(R.id.clean_size_tv);
        this.unitText = findViewById(R.id.size_sign);

        // A bundle under arg_data takes priority over top-level extras; both forms use the same
        // keys, with defaults of 0 and false.
        Bundle args = getIntent().getBundleExtra("arg_data");
        if (args == null) {
            this.totalSize = getIntent().getLongExtra("size_key", 0);
            this.isReally = getIntent().getBooleanExtra("is_really", false);
        } else {
            this.totalSize = args.getLong("size_key", 0);
            this.isReally = args.getBoolean("is_really", false);
        }

        LottieAnimationView animView = findViewById(R.id.anim_view);
        long duration = animView.getDuration();
        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // finishClean runs first so the dialog is shown before the result is set and the
                // activity finishes.
                super.onAnimationEnd(animation);
                finishClean();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        animView.addAnimatorUpdateListener(this::updateAnimation);
        // Playback waits until the composition has loaded; startAnimation then skips playing when
        // there is nothing to count down.
        animView.addLottieOnCompositionLoadedListener((composition) -> startAnimation(animView, composition));
        // With no positive size, finishClean runs at once and shows the generic message, and the
        // animation never plays.
        if (this.totalSize <= 0) {
            finishClean();
        } else {
            FileSizeUtils.FormattedSize fs = FileSizeUtils.getFormattedSize(totalSize);
            sizeText.setText(fs.value);
            unitText.setText(fs.unit);
        }
        // The deletion task starts independently of the animation, so the two run at the same
        // time.
        if (isReally) {
            startCleanTask();
        }
        Dialogs.attach(this);
    }

    // Counts the shown size down and shifts the background gradient from red to blue.
    private void updateAnimation(ValueAnimator animator) {
        Object val = animator.getAnimatedValue();
        // Any value that is not a Float is ignored, leaving the text and background unchanged for
        // that frame.
        if (!(val instanceof Float)) {
            return;
        }

        float value = (float) val;
        // Example: a total of 1,000,000 bytes at a value of 0.25 shows 750,000 bytes; a value of 1
        // shows 0.
        long size = (long) (totalSize * (1 - value));
        FileSizeUtils.FormattedSize formattedSize = FileSizeUtils.getFormattedSize(size);
        sizeText.setText(formattedSize.value);
        unitText.setText(formattedSize.unit);

        // The colors follow the animated fraction, while the size follows the animated value.
        float graPor = animator.getAnimatedFraction();
        int color0 = interpolateColor(graPor, Color.parseColor("#FF5151"), Color.parseColor("#1B60FF"));
        int color1 = interpolateColor(graPor, Color.parseColor("#FFB25E"), Color.parseColor("#4B87FD"));
        Drawable background = gradientBackground(color0, color1);
        rootView.setBackground(background);
    }

    private void startAnimation(LottieAnimationView animationView, LottieComposition composition) {
        // Does nothing when onCreate already handled the empty case through finishClean.
        if (totalSize <= 0)
            return;
        animationView.playAnimation();
    }

    private Drawable gradientBackground(int color1, int color2) {
        return ShapeFactory.createGradient(new int[] { color1, color2 }, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    private void cleanScanResult(GarbageScanner.ScanResult result) {
        // Each list is copied, so the loops iterate over their own snapshots rather than the
        // result's lists.
        List<GarbageAppItem> installPackages = new ArrayList<>(result.installPackages);
        List<GarbageAppItem> uninstallPackages = new ArrayList<>(result.uninstallPackages);
        List<GarbageFileItem> apkFiles = new ArrayList<>(result.apkFiles);
        List<GarbageItem> adDirs = new ArrayList<>(result.adDirs);

        // Order: children of installed apps, then children of uninstalled apps, then APK files,
        // then ad directories.
        for (GarbageAppItem item: installPackages) {
            cleanGroup(item);
        }

        for (GarbageAppItem item: uninstallPackages) {
            cleanGroup(item);
        }

        for (GarbageFileItem item: apkFiles) {
            cleanItem(item);
        }

        for (GarbageItem item: adDirs) {
            cleanItem(item);
        }
    }

    /**
     * Null groups are skipped; each child goes through cleanItem.
     */
    private void cleanGroup(GarbageAppItem group) {
        if (group == null)
            return;

        for (GarbageItem item : group.getChildren()) {
            cleanItem(item);
        }
    }

    // Directories are cleaned file by file; plain files are deleted.
    private void cleanItem(GarbageItem item) {
        if (item == null)
            return;

        // Directory items recurse into their files; items that are neither directories nor files
        // are ignored.
        if (item instanceof GarbageDirItem) {
            for (GarbageFileItem subFile : ((GarbageDirItem) item).getFiles()) {
                cleanItem(subFile);
            }
        } else if (item instanceof GarbageFileItem) {
            deleteGarbageFile(item.getPath());
        }

    }

    private void deleteGarbageFile(String path) {
        if (TextUtils.isEmpty(path))
            return;

        File file = new File(path);
        // Only existing regular files are deleted; missing paths and directories are skipped.
        if (!file.exists() || !file.isFile())
            return;

        // The length is read before deletion, since File.length reports 0 once the file is gone.
        long length = file.length();
        file.delete();
        cleanedBytes += length;
        new StringBuilder().append("delete file == ").append(path).append(",size=")
                .append(FileSizeUtils.formatSizeFixed(cleanedBytes));
    }

    private void startCleanTask() {
        // The result is read and the requester reset before the null check; a null result means
        // nothing is deleted.
        GarbageScanner.ScanResult result = PermissionRequester.getInstance().getScanResult();
        PermissionRequester.getInstance().reset();
        if (result == null)
            return;

        // Deletion runs on the shared executor, off the main thread, using the captured result.
        AppExecutors.getInstance().getExecutor().execute(() -> cleanScanResult(result));
    }

    private void finishClean() {
        // Only the animation-only path saves the size.
        if (!isReally) {
            AppConfig.saveCleanSize(totalSize);
        }
        // The size is saved before this check, so it is recorded even if the activity is already
        // destroyed; the dialog and finish are skipped in that case.
        if (isDestroyed())
            return;
        showResultNotification(this, totalSize);
        finish();
    }

    public static void showResultNotification(Activity activity, long bytes) {
        String msg;
        // A positive byte count gives a message with the formatted size; zero or a negative count
        // gives the generic message.
        if (bytes > 0) {
            msg = activity.getString(R.string.garbage_clean_completed_des_concrete, FileSizeUtils.formatSizeFixed(bytes));
        } else {
            msg = activity.getString(R.string.one_key_clean_result_des);
        }
        Dialogs.showResult(activity, activity.getString(R.string.one_key_clean_title), activity.getString(R.string.one_key_clean_result_title), msg);
        StatReporter.report(StatEvent.finish_page_fast_clean_show);
    }

    /**
     * Same messages as showResultNotification, but the dialog is shown through the fragment and
     * passed fragmentId.
     */
    public static void showFragmentResultNotification(Fragment fragment, long bytes, int fragmentId) {
        String msg;
        if (bytes > 0) {
            msg = fragment.getString(R.string.garbage_clean_completed_des_concrete, FileSizeUtils.formatSizeFixed(bytes));
        } else {
            msg = fragment.getString(R.string.one_key_clean_result_des);
        }
        Dialogs.showResultFromFragment(fragment, fragment.getString(R.string.one_key_clean_title), fragment.getString(R.string.one_key_clean_result_title), msg, fragmentId);
        StatReporter.report(StatEvent.finish_page_fast_clean_show);
    }

    // The back key is swallowed while the clean animation runs.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike CleanDetailCleaningActivity, the event action is not checked here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public int interpolateColor(float fraction, int startValue, int endColor) {
        // Called with the animated fraction as the first argument and the start and end colors
        // after it.
        return ColorBlend.blendColors(fraction, startValue, endColor);
    }
}
