/*
 * Home-screen card that runs a scan-then-clean cycle, with the CleanState value deciding both what
 * updateViews shows and what a click does. startScan either runs a real scan through
 * PermissionRequester or, when canSkipStorageCheck is set or write permission is missing, picks a
 * random size on a background thread and posts it to the main thread. Either path fills scanResult
 * and starts the Lottie scan animation, whose listeners count the size up and then move to
 * CLEAN_WAITING. Cleaning runs in other activities whose results come back through
 * onActivityResult. State changes and background drawables are forwarded to the parent fragment
 * when it implements CleanCardListener.
 */
package com.weltevio.iclear.pages.home;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.weltevio.iclear.R;
import com.weltevio.iclear.garbage.clean.ui.GarbageDetailListActivity;
import com.weltevio.iclear.pages.clean.CleanOneKeyCleanActivity;

import java.io.File;

import config.AppRuntime;
import app.base.BaseFragment;
import ui.colors.ThemeColors;
import prefs.AppConfig;
import executor.AppExecutors;
import app.garbage2.GarbageScanner;
import app.garbage2.PermissionRequester;
import app.garbage2.PreScanCheck;
import result.ScanResultWrapper;
import stats.StatEvent;
import stats.StatReporter;
import utils.CacheSizeFormatter;
import app.util2.ColorBlend;
import app.util2.FileSizeUtils;
import app.util2.RandomUtils;
import utils.StorageStats;
import app.util2.ToastUtils;

public class CleanCardFragment extends BaseFragment {
    /**
     * Shared by the scan callbacks, the animation listeners and the clean-activity launch;
     * startScan and onCleanCompleted clear it.
     */
    public final ScanResultWrapper scanResult = new ScanResultWrapper();
    /**
     * Evaluated once, when the fragment is constructed, so a change in the check's outcome is only
     * seen by a new instance.
     */
    public final boolean canSkipStorageCheck = PreScanCheck.canSkipStorageCheck();
    public ConstraintLayout rootView;
    public TextView cleanSizeText;
    public TextView sizeSignText;
    public TextView feedbackText;
    public TextView cleanClickText;
    public LottieAnimationView scanAnimationView;
    public LottieAnimationView normalAnimationView;
    /**
     * Null until initState runs in onViewCreated; updateViews and onCleanCheckClick switch on it,
     * so neither may run before that.
     */
    public CleanState state;
    /**
     * Snapshot of scanResult.isScanCompleted taken at the previous animation start or repeat, so
     * onAnimationRepeat can tell whether completion was already seen one loop earlier.
     */
    public volatile boolean isScanningCompleted;
    /**
     * 900,000 ms.
     */
    private static final long TIME_OUT_INTERVAL = 1000 * 60 * 15;//15 minutes

    // A previous scan or clean older than the interval counts as stale.
    public static boolean isScanTimedOut() {
        // The absolute difference is used, so a stored time in the future also counts by its
        // distance from now. startScan stores 0, which makes the difference equal to the current
        // time and keeps this true until onCleanCompleted stores a new time.
        long laNow=System.currentTimeMillis();
        long laLastScanTime = AppConfig.getLastScanTime();
        long tail=laLastScanTime - laNow;
        tail=Math.abs(tail);
        return tail > TIME_OUT_INTERVAL;
    }

    /**
     * Counts the displayed size up in step with the scan animation, but only in
     * SCAN_STATISTICS_RUNNING; other states leave the texts to their own updates.
     */
    private void onScanAnimUpdate(ValueAnimator animation) {
        if (state != CleanState.SCAN_STATISTICS_RUNNING) {
            return;
        }
        Object obj = animation.getAnimatedValue();
        if (!(obj instanceof Float)) {
            return;
        }

        float animValue = (float) obj;
        // Scales the final size by the animator value and truncates it: a value of 0.4 on a 500 MB
        // result shows 200 MB.
        long curSize = (long) (scanResult.getSize() * animValue);
        long tss = scanResult.getSize();

        // Blend the background colors while the counted size grows.
        if (tss >= 200L * 1024 * 1024) {
            // The colors follow the animated fraction rather than the value used for the size, so
            // the blend tracks elapsed loop time from blue toward red.
            float factorBorder = animation.getAnimatedFraction();

            int startColor = ThemeColors.BLUE;
            int endColor = ThemeColors.RED;

            int color1 = ColorBlend.blendColors(factorBorder, startColor, endColor);
            startColor = ThemeColors.BLUE_LIGHT;
            endColor = ThemeColors.ORANGE;

            int color2 = ColorBlend.blendColors(factorBorder, startColor, endColor);

            Drawable backgroundDrawable = HomeTop.createGradientDrawable(color1, color2);
            updateIcon(backgroundDrawable);
        }
        updateViews(state, curSize, null);
    }

    /**
     * The size text and its parent container both route to the same state-driven click handling.
     */
    private void onCleanSizeClicked(View view) {
        onCleanCheckClick();
    }
    private void onCleanParentClicked(View view) {
        onCleanCheckClick();
    }
    /**
     * Tapping the feedback line only opens the detail list; openGarbageDetail decides whether that
     * is allowed.
     */
    private void onFeedbackClicked(View view) {
        openGarbageDetail();
    }

    /**
     * Must run on the main thread. Records a simulated result: setActive(false) marks it as not
     * backed by a real scan, and the animation then counts it up.
     */
    private void onScanDone(long size2) {
        if (!isValid()) return;
        this.scanResult.setSize(size2);
        this.scanResult.setActive(false);
        this.scanResult.isScanCompleted = true;
        startScanAnimIfIdle();
    }
    /**
     * Called on a background thread; the random size is computed there and only the result
     * handling is posted to the main thread.
     */
    private void scheduleScanDone() {
        long totalSize3 = computeCleanThreshold();
        AppExecutors.getInstance().mainThread().execute(() -> onScanDone(totalSize3));
    }

    private void setFeedbackText(String feedback) {
        // Writes only in SCAN_WAITING, CLEAN_COMPLETED and CLEAN_WAITING, so a cache-size text
        // that arrives late from the background thread cannot overwrite the scanning path or
        // counting text if the state has moved on.
        if (state == CleanState.SCAN_WAITING || state == CleanState.CLEAN_COMPLETED) {
            feedbackText.setText(feedback);
        } else if (state == CleanState.CLEAN_WAITING) {
            feedbackText.setText(feedback);
        }
    }

    /**
     * Runs on a background thread through refreshFeedbackAsync; it reads and formats the cache
     * size there and posts only the text assignment.
     */
    private void refreshFeedbackText() {

        if (!isValid()) return;
        Context appContext = requireActivity().getApplicationContext();
        String cacheSizeStr = formatCacheSize(appContext);
        AppExecutors.getInstance().mainThread().execute(() -> setFeedbackText(cacheSizeStr));
    }

    /**
     * Posted 5 seconds after the cleaned message is shown; if a new scan has started meanwhile,
     * the state is no longer CLEAN_COMPLETED and the message is left alone.
     */
    private void resetFeedbackIfCompleted() {
        if (state == CleanState.CLEAN_COMPLETED) {
            refreshFeedbackAsync();
        }
    }

    public final void openOneKeyCleanForResult() {
        // Request code 4098 only makes onActivityResult ask the parent to refresh.
        CleanOneKeyCleanActivity.showFragmentResultNotification(this, 0L, 4098);
    }

    // Random size in bytes between a lower bound and the used memory, capped at 2048 MB.
    public final long computeCleanThreshold() {
        long[] memoryInfo = StorageStats.getMemoryInfo(AppRuntime.getContext());
        // Defaults give a range of 100 to 2048 MB when memory info is missing, malformed or shows
        // no usage.
        int max = 2048;
        int min = 100;
        if (memoryInfo != null && memoryInfo.length == 2) {
            // Difference of the two memory values in MB. With 3000 the range stays 100 to 2048;
            // with 50, max and min both become 50.
            int useM = (int) ((memoryInfo[0] - memoryInfo[1]) / (1024 * 1024));
            new StringBuilder().append("useM = ").append(useM).append(",max=").append(2048);
            if (useM > 0) {
                max = Math.min(2048, useM);
                min = Math.min(100, max);
            }
        }
        new StringBuilder().append("min = ").append(min).append(",max=").append(max);
        int i = RandomUtils.randomInt(min, max);
        // Widened to long before multiplying, because 2048 × 1024 × 1024 = 2,147,483,648 does not
        // fit in an int.
        long val = i;
        val *= 1024 * 1024;
        return val;
    }

    public final long getCacheSize() {
        return AppConfig.getCachedSize();
    }

    public final String formatCacheSize(Context context) {
        long size = getCacheSize();
        return CacheSizeFormatter.format(context, size);
    }

    /**
     * Called once from onViewCreated; each call adds another pair of listeners, so calling it
     * again would run every callback twice.
     */
    public final void registerScanAnimListeners() {
        scanAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showCleanWaiting();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showCleanWaiting();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Takes the completion snapshot at start. If the result is already in, counting
                // begins on the first loop.
                scanAnimationView.setVisibility(View.VISIBLE);
                CleanCardFragment.this.isScanningCompleted = scanResult.isScanCompleted;
                new StringBuilder().append("onAnimationStart==isScanningCompleted=").append(isScanningCompleted);
                if (scanResult.isScanCompleted) {
                    setState(CleanState.SCAN_STATISTICS_RUNNING);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                new StringBuilder().append("onAnimationRepeat=isScanningCompleted=").append(isScanningCompleted).append(",scanResultWrapper.isScanCompleted=").append(scanResult.isScanCompleted);
                if (scanResult.isScanCompleted) {
                    setState(CleanState.SCAN_STATISTICS_RUNNING);
                }
                // Stop on the repeat after the one in which the scan was seen completed.
                if (isScanningCompleted) {
                    animation.cancel();
                }
                CleanCardFragment.this.isScanningCompleted = scanResult.isScanCompleted;
            }
        });
        scanAnimationView.addAnimatorUpdateListener((animation) -> {
            onScanAnimUpdate(animation);
        });
    }

    /**
     * SCAN_STATISTICS_RUNNING has no case, so clicks during the count-up do nothing.
     */
    public final void onCleanCheckClick() {
        new StringBuilder().append("onCleanCheckClick cleanScanState=").append(state).append(",scanResultWrapper=").append(scanResult);
        new StringBuilder().append("onCleanCheckClick cleanScanState=").append(state).append(",scanResultWrapper=").append(scanResult);
        if (!isValid()) {
            return;
        }
        switch (state) {
            case SCAN_WAITING:
                startScan();
                break;
            case SCAN_RUNNING:
                // Tapping during a scan only shows a scanning-in-progress toast.
                ToastUtils.showToast(requireActivity(), "正在扫描。。。");
                break;
            case CLEAN_WAITING:
                startCleanActivity();
                break;
            case CLEAN_COMPLETED:
                openOneKeyCleanForResult();
                break;
        }
    }

    /**
     * setState runs before updateViews so the CLEAN_COMPLETED branch shows the cleaned size. Both
     * the clean time and the scan time are set to now, so isScanTimedOut stays false for 15
     * minutes unless a rescan resets the scan time.
     */
    public void onCleanCompleted(boolean isDeletedAll, long deletedSize) {
        setState(CleanState.CLEAN_COMPLETED);
        new StringBuilder().append("onCleanCompleted== isDeletedAll=").append(isDeletedAll).append(",cleanedSize=").append(FileSizeUtils.formatSizeFixed(deletedSize));
        AppConfig.setLastCleanTime(System.currentTimeMillis());
        saveScanTime(System.currentTimeMillis());
        updateViews(state, deletedSize, null);
        Drawable backgroundDrawable = HomeTop.createDefaultBackground();
        updateIcon(backgroundDrawable);
        // Cleared only after the size has been displayed. A partial clean then rescans at once,
        // and startScan stores a scan time of 0 again.
        scanResult.clear();
        boolean isOk = isDeletedAll;
        if (!isOk) {
            startScan();
        }
    }

    /**
     * Reached when the scan animation ends or is cancelled. It hides the animation and shows the
     * final size, which updateViews formats into value and unit.
     */
    public final void showCleanWaiting() {
        scanAnimationView.setVisibility(View.INVISIBLE);
        setState(CleanState.CLEAN_WAITING);
        long size = scanResult.getSize();
        updateViews(state, size, null);

        long cleanSize = scanResult.getSize();
        // Sizes of 200 MB or more get the red-orange background, and smaller sizes get the default
        // one.
        if (cleanSize >= 200L * 1024 * 1024) {
            int color1 = ThemeColors.RED;
            int color2 = ThemeColors.ORANGE;
            Drawable backgroundDrawable = HomeTop.createGradientDrawable(color1, color2);

            updateIcon(backgroundDrawable);
        } else {
            Drawable backgroundDrawable = HomeTop.createDefaultBackground();
            updateIcon(backgroundDrawable);
        }
    }

    public final void openGarbageDetail() {
        new StringBuilder().append("onclick cleanScanState=").append(state);
        // The list is opened only in CLEAN_WAITING and only when the result reports garbage; a
        // simulated result is expected to have nothing to list.
        if (state != CleanState.CLEAN_WAITING) return;
        if (!scanResult.hasGarbage()) {
            return;
        }
        // Request code 4097; onActivityResult treats result code 257 from this activity as a
        // clean.
        startCommActivity(GarbageDetailListActivity.class, 4097);
        StatReporter.report(StatEvent.home_tab_garbage_detail_click);
    }

    public final void initState() {
        // A fresh card starts in SCAN_WAITING when the last scan is older than 15 minutes, or was
        // never saved or was reset to 0. Otherwise it starts in CLEAN_COMPLETED.
        boolean isTimeOut = isScanTimedOut();
        if (isTimeOut) {
            setState(CleanState.SCAN_WAITING);
        } else {
            setState(CleanState.CLEAN_COMPLETED);
        }
    }

    public final void saveScanTime(long time) {
        AppConfig.setLastScanTime(time);
    }

    public final void setState(CleanState state) {
        // Every state change must go through here so the parent fragment is told. Assigning the
        // field directly would leave the parent's view of the state behind.
        this.state = state;
        new StringBuilder().append("setState=====state=").append(state);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof CleanCardListener) {
            ((CleanCardListener) parentFragment).onStateChanged(state);
        }
    }

    public final void startCleanActivity() {
        Intent intent = new Intent(requireActivity(), CleanOneKeyCleanActivity.class);
        // The clean activity receives the scanned size and the isReally flag; its result comes
        // back under request code 4096.
        intent.putExtra("size_key", scanResult.getSize());
        intent.putExtra("is_really", scanResult.isReally);
        startActivityForResult(intent, 4096);
        HomeFragment.navigatedAway = true;
    }

    public final void startScan() {
        // The state is set before updateViews so the scanning texts appear, and the scan time is
        // zeroed so the card counts as timed out until a clean completes.
        setState(CleanState.SCAN_RUNNING);
        scanResult.clear();
        saveScanTime(0);

        int granted = PackageManager.PERMISSION_GRANTED;
        int result = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasStoragePermission = (result == granted);

        // The size argument is ignored in SCAN_RUNNING, so 0 only fills the parameter.
        updateViews(state, 0L, null);

        // Only a real scan when storage is readable; otherwise a simulated size is shown.
        if (canSkipStorageCheck || !hasStoragePermission) {
            AppExecutors.getInstance().background().execute(() -> {
                scheduleScanDone();
            });
        } else {
            // Real scan path. Progress arrives through onScanning, and completion or failure both
            // end with scanResult marked completed and the animation started.
            PermissionRequester.getInstance().requestScan(AppRuntime.getContext(), new GarbageScanner.ScanListener() {

                @Override
                public void onCompleted(GarbageScanner.ScanResult result) {
                    new StringBuilder().append("scan onCompleted result = ").append(result);
                    // A null result or a total of 0 takes the simulated branch below.
                    long size = result == null ? 0 : result.getTotalSize();
                    if (size > 0) {
                        // The real result is stored before the validity check, so scanResult holds
                        // it even if the fragment can no longer show it.
                        scanResult.setResult(result);
                        scanResult.setActive(true);
                        scanResult.setSize(size);
                        scanResult.isScanCompleted = true;
                        if (!isValid()) {
                            return;
                        }
                        startScanAnimIfIdle();
                    } else {
                        // An empty real scan falls back to a random size computed off the main
                        // thread, exactly as the permission-less path does.
                        AppExecutors.getInstance().background().execute(() -> {
                            long size11 = computeCleanThreshold();
                            AppExecutors.getInstance().mainThread().execute(() -> {
                                if (!isValid()) return;
                                scanResult.setResult(null);
                                scanResult.setSize(size11);
                                scanResult.setActive(false);
                                scanResult.isScanCompleted = true;
                                startScanAnimIfIdle();
                            });
                        });
                    }
                }

                @Override
                public void onScanning(File file, long percent) {
                    if (!isValid()) {
                        return;
                    }
                    String content = file.getAbsolutePath();
                    // Show at most the last 20 characters of the path.
                    int start = content.length() - 20;
                    // A 35-character path gives start 15 and shows its last 20 characters; a path
                    // of 20 characters or fewer is shown whole.
                    start = Math.max(0, start);
                    String path = file.getAbsolutePath().substring(start);
                    updateViews(state, percent, path);
                }

                @Override
                public void onError(Throwable e) {
                    new StringBuilder().append("scan onError e = ").append(Log.getStackTraceString(e));
                    if (!isValid()) {
                        return;
                    }
                    AppExecutors.getInstance().background().execute(() -> {
                        long size = computeCleanThreshold();
                        AppExecutors.getInstance().mainThread().execute(() -> {
                            if (!isValid()) return;

                            scanResult.setResult(null);
                            scanResult.setSize(size);
                            scanResult.setActive(false);
                            scanResult.isScanCompleted = true;
                            startScanAnimIfIdle();
                        });
                    });
                }
            });
        }
    }

    /**
     * If the animation is already looping, it is left running; the next onAnimationRepeat sees the
     * completion flag and switches to counting.
     */
    public final void startScanAnimIfIdle() {
        boolean isScanAnimPlaying = scanAnimationView.isAnimating();
        new StringBuilder().append("startScanAnim = isRunning=").append(isScanAnimPlaying);
        if (!isScanAnimPlaying) {
            // Lottie holds back the play of a hidden view until it shows, so it is shown first.
            scanAnimationView.setVisibility(View.VISIBLE);
            scanAnimationView.playAnimation();
        }
    }

    /**
     * The fragment does not draw the background itself; it hands the drawable to the parent, and
     * nothing happens without a CleanCardListener parent.
     */
    public final void updateIcon(Drawable drawable) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof CleanCardListener) {
            ((CleanCardListener) parentFragment).onIconChanged(drawable);
        }
    }

    public final void refreshFeedbackAsync() {
        AppExecutors.getInstance().background().execute(() -> refreshFeedbackText());
    }

    /**
     * The size argument is read only in SCAN_STATISTICS_RUNNING, CLEAN_WAITING and
     * CLEAN_COMPLETED, and garbagePath only in SCAN_RUNNING. Idle states use a 30 sp title and
     * size states a 44 sp number with a unit.
     */
    public final void updateViews(CleanState cleanState, long size, String garbagePath) {
        switch (cleanState) {
            case SCAN_WAITING:
                cleanSizeText.setText("一键清理");
                cleanSizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                sizeSignText.setVisibility(View.GONE);
                cleanClickText.setText("点击扫描");
                refreshFeedbackAsync();
                break;
            case SCAN_RUNNING:
                cleanSizeText.setText("一键清理");
                cleanSizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

                sizeSignText.setVisibility(View.GONE);

                cleanClickText.setText("正在扫描");

                // A null or empty path leaves the previous feedback text in place.
                if (!TextUtils.isEmpty(garbagePath)) {
                    feedbackText.setText(garbagePath);
                }
                break;
            case SCAN_STATISTICS_RUNNING:
                FileSizeUtils.FormattedSize newSize = FileSizeUtils.getFormattedSize(size);
                cleanSizeText.setText(newSize.value);
                cleanSizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
                sizeSignText.setVisibility(View.VISIBLE);
                sizeSignText.setText(newSize.unit);

                cleanClickText.setText("正在扫描");
                feedbackText.setText("正在统计垃圾...");
                break;
            case CLEAN_WAITING:
                newSize = FileSizeUtils.getFormattedSize(size);
                cleanSizeText.setText(newSize.value);
                cleanSizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);

                sizeSignText.setVisibility(View.VISIBLE);

                sizeSignText.setText(newSize.unit);
                cleanClickText.setText("点击清理");

                // A real result shows the details prompt, which openGarbageDetail acts on; a
                // simulated one shows the cache size instead.
                if (scanResult.isReally) {
                    feedbackText.setText("显示详情>");
                } else {
                    refreshFeedbackAsync();
                }
                break;
            case CLEAN_COMPLETED:
                cleanSizeText.setText("一键清理");
                cleanSizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

                sizeSignText.setVisibility(View.GONE);

                cleanClickText.setText("点击扫描");
                // A size of 0, as passed by onViewCreated on first display, shows the cache size
                // right away.
                if (size > 0) {
                    feedbackText.setText(String.format("已清理%s垃圾", FileSizeUtils.formatSizeFixed(size)));
                    // Replace the cleaned message with the cache size after a while.
                    feedbackText.postDelayed(() -> resetFeedbackIfCompleted(), 5000);
                } else {
                    refreshFeedbackAsync();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder().append("CleanCardFragment onActivityResult = requestCode=").append(requestCode);
        // The clean activity's result code is not checked: any return under 4096 is treated as a
        // full clean of the scanned size.
        if (4096 == requestCode) {
            onCleanCompleted(true, scanResult.getSize());
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof CleanCardListener) {
                ((CleanCardListener) parentFragment).onRequestRefresh();
            }
        } else if (4098 == requestCode) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof CleanCardListener) {
                ((CleanCardListener) parentFragment).onRequestRefresh();
            }
        } else if (4097 == requestCode) {
            if (resultCode == 257) {
                // data is read only for result code 257, which carries the deletion outcome; a
                // partial deletion triggers a rescan in onCleanCompleted.
                boolean isDeletedAll = data.getBooleanExtra("is_deleted_all", false);
                long deletedSize = data.getLongExtra("deleted_file_size", 0);
                onCleanCompleted(isDeletedAll, deletedSize);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated root is kept because onViewCreated looks up the child views from it.
        rootView = (ConstraintLayout) inflater.inflate(R.layout.home_fragment_lottie_item, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isTimeOut = isScanTimedOut();
        new StringBuilder().append("onResume refreshUi cleanScanState=1=").append(state).append(",isTimeOut=").append(isTimeOut);
        // A completed card older than 15 minutes rescans on resume, and one still waiting starts
        // its scan; after a fresh timed-out start, the first resume therefore scans automatically.
        if (state == CleanState.CLEAN_COMPLETED && isTimeOut) {
            setState(CleanState.SCAN_WAITING);
            startScan();
        } else if (state == CleanState.SCAN_WAITING) {
            startScan();
        }
        new StringBuilder().append("onResume refreshUi cleanScanState=2=").append(state);
        // Resumes the animation in case it stopped while the fragment was paused mid-scan.
        restartScanAnimIfNeeded();
    }

    public final void restartScanAnimIfNeeded() {
        boolean isPlaying = scanAnimationView.isAnimating();
        new StringBuilder().append("animCheckStart=scanAnimationView.isAnimating()=").append(isPlaying);
        if (!isPlaying) {
            // Relies on enum order: only SCAN_WAITING, SCAN_RUNNING and SCAN_STATISTICS_RUNNING
            // come before CLEAN_WAITING, so reordering CleanState changes which states restart the
            // animation.
            if (state.ordinal() < CleanState.CLEAN_WAITING.ordinal()) {
                startScanAnimIfIdle();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cleanSizeText = rootView.findViewById(R.id.clean_size_tv);
        sizeSignText = rootView.findViewById(R.id.size_sign);
        feedbackText = (TextView) findViewById(R.id.clean_size_feedback);
        scanAnimationView = rootView.findViewById(R.id.anim_view_scan);
        // Hidden until startScanAnimIfIdle shows it, and hidden again by showCleanWaiting.
        scanAnimationView.setVisibility(View.INVISIBLE);
        normalAnimationView = rootView.findViewById(R.id.anim_view_normal);

        cleanClickText = rootView.findViewById(R.id.clean_click_tv);
        cleanClickText.setOnClickListener(v -> onCleanCheckClick());


        cleanSizeText.setOnClickListener(this::onCleanSizeClicked);

        View parent = rootView.findViewById(R.id.clean_size_parent);
        parent.setOnClickListener(this::onCleanParentClicked);

        feedbackText.setOnClickListener(this::onFeedbackClicked);

        // State must be set before updateViews, which switches on it, and the animation listeners
        // are attached last, once the views exist.
        initState();
        updateViews(state, 0, null);

        registerScanAnimListeners();
    }


    /**
     * Implemented by the parent fragment to follow state changes, take over the background
     * drawable and refresh after a clean or a one-key-clean return.
     */
    public interface CleanCardListener {

        void onStateChanged(CleanState state);

        void onIconChanged(Drawable drawable);

        void onRequestRefresh();
    }

    /**
     * Declaration order is part of the logic: restartScanAnimIfNeeded compares ordinals against
     * CLEAN_WAITING.
     */
    public enum CleanState {
        SCAN_WAITING,
        SCAN_RUNNING,
        SCAN_STATISTICS_RUNNING,
        CLEAN_WAITING,
        CLEAN_COMPLETED
    }
}
