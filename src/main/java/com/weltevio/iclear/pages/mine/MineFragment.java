/*
 * Builds the mine tab. It inflates the layout, fills in the install-day count and the app version,
 * and sends clicks from its rows to one onClick that dispatches by view id. The targets are the
 * about, feedback, settings and test-settings screens, a share chooser, and an update check. The
 * test row gets a listener and becomes visible only in debug mode. About, feedback and share
 * report a stat event before they act, while settings reports after starting its screen.
 */
package com.weltevio.iclear.pages.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.mine.sub.AboutUsActivity;
import com.weltevio.iclear.pages.mine.sub.CleanTestSettingActivity;
import com.weltevio.iclear.pages.mine.sub.FeedbackActivity;
import com.weltevio.iclear.pages.mine.sub.SettingActivity;

import stats.StatEvent;
import stats.StatReporter;

import app.base.SafeFragment;

import app.cloud.UpdateConfig;

import app.update.AppUpdater;

import app.settings.MineTab;

import app.util2.PackageUtils;

import config.AppEnv;

public class MineFragment extends SafeFragment implements View.OnClickListener {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final int days = MineTab.getInstallDays();
        final TextView keepSafeDay = view.findViewById(R.id.mine_tab_keep_safe_day);
        // The day count is shown as a plain decimal string, e.g. 7 shows as "7".
        keepSafeDay.setText(String.valueOf(days));

        // Every row uses this fragment as its listener, so a row added here also needs a branch in
        // onClick.
        findViewById(R.id.mine_tab_list_setting).setOnClickListener(this);
        findViewById(R.id.mine_tab_list_good_choice).setOnClickListener(this);
        findViewById(R.id.mine_tab_list_share).setOnClickListener(this);
        findViewById(R.id.mine_tab_list_feedback).setOnClickListener(this);
        findViewById(R.id.mine_tab_list_about_us).setOnClickListener(this);
        findViewById(R.id.mine_app_update).setOnClickListener(this);
        // These run here, after the view exists, because both look up views inside it.
        showTestEntry();
        showAppVersion();
    }

    public final void showTestEntry() {
        // Outside debug mode the row keeps the visibility the layout gives it and gets no
        // listener, so its onClick branch is not reached.
        if (AppEnv.isDebugMode()) {
            findViewById(R.id.mine_tab_list_test).setVisibility(View.VISIBLE);
            findViewById(R.id.mine_tab_list_test).setOnClickListener(this);
        }
    }

    public final void openAboutUs() {
        StatReporter.report(StatEvent.my_tab_click_about_us);
        final Intent intent = new Intent(getContext(), AboutUsActivity.class);
        // Starts through getContext() directly, so it relies on the fragment being attached when
        // the click arrives.
        getContext().startActivity(intent);
    }

    public final void openFeedback() {
        StatReporter.report(StatEvent.my_tab_click_feedback);
        final Intent intent = new Intent(getContext(), FeedbackActivity.class);
        getContext().startActivity(intent);
    }

    public final void openSetting() {
        final Intent intent = new Intent(getContext(), SettingActivity.class);
        getContext().startActivity(intent);
    }

    public final void onGoodChoiceClick() {
    }

    public final void shareApp() {
        StatReporter.report(StatEvent.my_tab_click_share);
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is only the latest URL from the update config, and the chooser title is
        // the fixed string below.
        final String shareText = UpdateConfig.getLatestUrl();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // Uses the fragment's own startActivity, unlike the other entries, which go through
        // getContext().
        startActivity(Intent.createChooser(shareIntent, "全能清理大师，下载清理一下！"));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Ids are compared with == in an if-chain, and a click from any view not listed does
        // nothing.
        int clickedViewId = v.getId();
        if (clickedViewId == R.id.mine_tab_list_about_us) {
            openAboutUs();
        } else if (clickedViewId == R.id.mine_tab_list_setting) {
            openSetting();
            // Here the stat is reported after the screen starts, unlike about, feedback and share.
            StatReporter.report(StatEvent.mine_tab_setting_click);
        } else if (clickedViewId == R.id.mine_tab_list_good_choice) {
            onGoodChoiceClick();
        } else if (clickedViewId == R.id.mine_tab_list_share) {
            shareApp();
        } else if (clickedViewId == R.id.mine_tab_list_feedback) {
            openFeedback();
        } else if (clickedViewId == R.id.mine_tab_list_test) {
            openTestSetting();
        } else if (clickedViewId == R.id.mine_app_update) {
            (new AppUpdater(getActivity())).checkForUpdate();
        }
    }

    public final void openTestSetting() {
        startCommActivity(CleanTestSettingActivity.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached here and the framework attaches
        // the returned view.
        View view = inflater.inflate(R.layout.mine_fragment, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public final void showAppVersion() {
        // requireContext needs an attached fragment. A null or empty version name leaves the text
        // view as the layout sets it.
        String versionName = PackageUtils.getAppVersionName(requireContext());
        if (!TextUtils.isEmpty(versionName)) {
            final TextView versionTextView = findViewById(R.id.mine_app_version);
            versionTextView.setText(versionName);
        }
    }
}
