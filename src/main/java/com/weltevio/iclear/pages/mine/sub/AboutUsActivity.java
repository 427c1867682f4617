/*
 * Shows the about screen: the current version name, a title that goes back, two rows that open
 * bundled privacy and terms pages in an in-app web page, and a check-update row. The check
 * compares the running version with the latest version from the update config and shows one of two
 * toasts. It then starts the update check in either case. The static openPrivacyPolicy and
 * openUseProtocol only forward to the instance methods.
 */
package com.weltevio.iclear.pages.mine.sub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

import util.UpdateChecker;

import app.cloud.UpdateConfig;

import config.AppEnv;

import web.WebPageHelper;

import stats.StatEvent;
import stats.StatReporter;

public class AboutUsActivity extends BaseActivity {
    public final void showPrivacyPolicy() {
        WebPageHelper.open(this, "file:///android_asset/www/privacy.html", "隐私政策");
    }

    public final void showUseProtocol() {
        WebPageHelper.open(this, "file:///android_asset/www/use-protocol.html", "服务条款");
    }

    public static void openPrivacyPolicy(AboutUsActivity act) {
        act.showPrivacyPolicy();
    }

    public static void openUseProtocol(AboutUsActivity act) {
        act.showUseProtocol();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_subpage_aboutus);

        findViewById(R.id.mine_subpage_about_us_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatReporter.report(StatEvent.about_us_click_check_update);
                String currentVersion = AppEnv.getVerName();
                // An empty latest version counts as up to date and gives the first toast. For
                // example, current 1.2.0 and latest 1.3.0 differ, so the second toast shows.
                boolean match = TextUtils.isEmpty(UpdateConfig.getLatestVersion()) || TextUtils.equals(currentVersion, UpdateConfig.getLatestVersion());
                if (match) {
                    Toast.makeText(v.getContext(), "当前已是最新版本！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(v.getContext(), "发现新版本，正在检查更新", Toast.LENGTH_LONG).show();
                }

                // The update check runs after the toast in both cases. It gets the application
                // context, and shows its answer on the screen in front.
                UpdateChecker.checkUpdate(getApplicationContext());
            }
        });

        // The label uses the same AppEnv version name that the update check compares.
        String versionName = AppEnv.getVerName();
        TextView versionTV = findViewById(R.id.mine_subpage_about_us_version);
        versionTV.setText(versionName);
        findViewById(R.id.mine_subpage_about_us_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title row works as the back control.
                onBackPressed();
            }
        });

        findViewById(R.id.mine_subpage_about_us_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy(AboutUsActivity.this);
            }
        });

        findViewById(R.id.mine_subpage_about_us_use_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUseProtocol(AboutUsActivity.this);
            }
        });
    }

    @Override
    public boolean isStatusTxtDark() {
        return true;
    }
}
