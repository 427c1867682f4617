/*
 * Shows the mine layout as its own screen with a back control that closes it. The back control's
 * top padding adds the status bar height, and the mine_tab_list_setting row is hidden when the
 * layout contains it.
 */
package com.weltevio.iclear.pages.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

import app.util2.DisplayUtils;

public class MineActivity extends BaseActivity {
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mine_activity);
        final View backButton = findViewById(R.id.back_btn);
        final int statusLength = DisplayUtils.getStatusBarHeight(this);
        // Left padding is 20dp, right and bottom 10dp, and top is the status bar height plus 10dp,
        // so the button sits below the bar.
        backButton.setPadding(DisplayUtils.dpToPx(this, 20),
                statusLength + DisplayUtils.dpToPx(this, 10),
                DisplayUtils.dpToPx(this, 10),
                DisplayUtils.dpToPx(this, 10));

        backButton.setOnClickListener(this::onBackClick);

        final View feedbackTab = findViewById(R.id.mine_tab_list_setting);
        if (feedbackTab != null) {
            feedbackTab.setVisibility(View.GONE);
        }
    }
}
