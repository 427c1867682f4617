/*
 * Shows one of two home-screen cards, chosen by the type string passed to bindCard. For "virus" it
 * fills fixed texts and a threat count; for "apps" it fills texts and then counts user apps on a
 * background executor before posting the count back to the main thread. onFinishInflate must run
 * before bindCard, because bindCard writes into the views it looks up. Tapping the action view
 * opens the activity for the bound type and logs a click event; any other type leaves the texts
 * alone and makes taps do nothing.
 */
package com.weltevio.iclear.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.EventTracker;
import executor.AppExecutors;
import app.util2.PackageUtils;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.tools.appmanage.TAppManageActivity;
import com.weltevio.iclear.pages.virus.VirusScanActivity;

import java.util.List;
import java.util.Random;

public class HomeVirusCardLayout extends ConstraintLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView tipView, actionView;
    public TextView descView;

    /**
     * Holds "virus", "apps" or any other string; bindCard sets it and openCard reads it on each
     * tap.
     */
    public String cardType;

    public HomeVirusCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    private void onActionClick(View view) {
        openCard();
    }

    private void showAppCount(List<?> appInfoList) {
        descView.setText("安装了" + appInfoList.size() + "个应用");
    }

    /**
     * Runs on the background executor and returns early if the view has no context. The app list
     * is read off the main thread and handed to the main-thread executor, so descView is only
     * touched there.
     */
    private void loadAppCount() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        List<?> appInfoList = PackageUtils.getUserAppInfos(context.getApplicationContext());
        AppExecutors.getInstance().mainThread().execute(() -> this.showAppCount(appInfoList));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        tipView = findViewById(R.id.tip);
        actionView = findViewById(R.id.action);
        actionView.setOnClickListener(this::onActionClick);
    }

    public final boolean isAppsCard() {
        return "apps".equals(cardType);
    }

    public final boolean isVirusCard() {
        return "virus".equals(cardType);
    }

    public final void openCard() {
        if (isVirusCard()) {
            Intent intent = new Intent(getContext(), VirusScanActivity.class);
            getContext().startActivity(intent);
            EventTracker.onEvent("virus_card_click");
        } else if (isAppsCard()) {
            Intent intent = new Intent(getContext(), TAppManageActivity.class);
            getContext().startActivity(intent);
            EventTracker.onEvent("app_card_click");
        }
    }

    public void bindCard(String type, int iconId) {
        cardType = type;

        iconView.setImageResource(iconId);
        if (isVirusCard()) {
            Random random = new Random();
            // nextInt(5) yields 0 to 4, and a 0 is raised to 1, so the count shown is 1 to 4, with
            // 1 coming from both 0 and 1.
            int num = random.nextInt(5);
            if (num == 0) {
                num++;
            }
            titleView.setText("病毒查杀");
            descView.setText(num + "个威胁");
            tipView.setText("您的手机存在安全风险");
            actionView.setText("立即检查");
        } else if (isAppsCard()) {
            titleView.setText("应用管理");
            tipView.setText("去整理下应用吧");
            actionView.setText("去看看");
            // descView keeps its earlier text until loadAppCount posts the count, e.g. "安装了37个应用"
            // for 37 apps.
            AppExecutors.getInstance().background().execute(this::loadAppCount);
        }
    }

    /**
     * 更新病毒卡片状态
     */
    public void showVirusKillCompleted() {
        // Only desc and tip change here; title, icon and action text stay as bindCard set them,
        // and a later bindCard call overwrites these two texts again.
        descView.setText(R.string.virus_check_kill_completed_title);
        tipView.setText(R.string.virus_check_kill_completed_des);
    }
}
