package com.weltevio.outter.sences.install;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weltevio.iclear.pages.clean.CleanScanActivity;
import com.weltevio.iclear.pages.tools.installpkg.TApkManageActivity;

import app.appinfo.AppIconCache;
import app.base.BaseActivity;
import app.install.AppInstallView;
import app.install.CompletionTextBuilder;
import v3.ActivityLauncher;

/**
 * Popup shown over other apps after a package is installed or uninstalled: the app's icon and
 * label, a hint to clean up, a clean button (APK page after an install, clean scan after an
 * uninstall) and close.
 */
public class InstallUninstallCompletedActivity extends BaseActivity {
    public static final String EXTRA_PKG = "pkg";
    public static final String EXTRA_INSTALLED = "installed";

    public AppInstallView installView;
    public String pkg;
    public boolean installed;

    public static void launchCompleted(Context context, String pkg, boolean installed) {
        Intent intent = new Intent(context, InstallUninstallCompletedActivity.class);
        intent.putExtra(EXTRA_PKG, pkg);
        intent.putExtra(EXTRA_INSTALLED, installed);
        ActivityLauncher.launch(context, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pkg = getIntent().getStringExtra(EXTRA_PKG);
        installed = getIntent().getBooleanExtra(EXTRA_INSTALLED, true);
        installView = new AppInstallView(this);
        setContentView(installView);
        String label = AppIconCache.getLabel(pkg);
        installView.getAppIconIv().setImageDrawable(AppIconCache.getIcon(pkg));
        if (installed) {
            installView.getContentTv().setText(CompletionTextBuilder.buildCompletionText(this, label));
        } else {
            installView.getContentTv().setText(String.format("%s卸载完成，清理残留垃圾可释放空间",
                label == null || label.isEmpty() ? "应用" : label));
        }
        installView.setOnCleanClickListener(v -> onCleanClicked());
        installView.setOnCloseClick(v -> close());
    }

    public void onCleanClicked() {
        Intent intent = new Intent(this, installed ? TApkManageActivity.class : CleanScanActivity.class);
        startActivity(intent);
        close();
    }
}
