/*
 * Base screen for full-page warning prompts. Subclasses supply the title, description, background
 * and the activity to open. This class builds the layout, fills in the texts and requests an ad
 * for the warning scene into the ad container. OK routes through the splash ad activity to the
 * subclass's target, close calls onCloseAction, and the back key is swallowed.
 */
package app.warning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;
import com.weltevio.iclear.ng.NGReqArgs;
import com.weltevio.outter.splash.AdSplashActivity;

import app.util2.DisplayUtils;

import app.cloud2.CloudManager;

import sceneads.BlockBackActivity;

import ad.AdLoader;
import analytics.EventTracker;
import util.Logger;

public abstract class WarningBaseActivity extends BlockBackActivity {

    public TextView titleView;
    public TextView desView;
    public TextView okButton;

    public abstract String getDescription();


    public abstract int getBackgroundRes();


    /**
     * Made visible when the ad loads and hidden on failure; before either callback, its visibility
     * is whatever the layout sets.
     */
    public LinearLayout adContainer;

    /**
     * Tracks the success event each time an ad loads, not just once per screen.
     */
    private void showAdContainer() {
        adContainer.setVisibility(View.VISIBLE);
        EventTracker.track("s_garbage_show_ad_suc");
    }

    private void hideAdContainer() {
        adContainer.setVisibility(View.GONE);
    }

    private void onOkClicked(View v) {
        jumpToSplash();
    }

    private void onCloseClicked(View v) {
        onCloseAction();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_waring_activity2);
        adContainer = findViewById(R.id.ad_container);
        // loadAd only needs adContainer, so it must be found before this call; the text views are
        // bound afterwards.
        loadAd();
        titleView = findViewById(R.id.title_tv);
        desView = findViewById(R.id.des_tv);
        okButton = findViewById(R.id.ok_btn);
        titleView.setText(getWarningTitle());
        desView.setText(getDescription());
        okButton.setText(getOkText());
        okButton.setOnClickListener(this::onOkClicked);
        findViewById(R.id.close_iv).setOnClickListener(this::onCloseClicked);

        findViewById(R.id.top_layout).setBackgroundResource(getBackgroundRes());
        // message is built but not logged
        new StringBuilder().append("onCreate=====").append(this.getClass().getName());
        CloudManager.setLogoVisible(findViewById(R.id.logo_app_name_layout));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key down events are consumed so back cannot dismiss the warning; all other keys go
        // to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // message is built but not logged
        new StringBuilder().append("onResume=====").append(this.getClass().getName());
    }

    public final void loadAd() {
        // Ad width is 80% of the screen width in dp minus 20, truncated, e.g. 360 dp gives 288 -
        // 20 = 268.
        String reqArgs2 = NGReqArgs.toJsonReqArgs((int) (DisplayUtils.getScreenWidthDp(this) * 0.8 - 20.0));
        Logger.debug("WarningBaseActivity loadAd reqArgs="+reqArgs2);
        // Success shows the container, failure hides it, and dismissal calls the empty
        // onAdDismissed.
        AdLoader.with(this).scene("scene_warning_dialog")
                .container(adContainer).reqArgs(reqArgs2).onSuccess(this::showAdContainer).onDismiss(WarningBaseActivity::onAdDismissed).onFail(this::hideAdContainer).load();
    }

    /**
     * Default button label; subclasses override it to change the text.
     */
    public String getOkText(){
        return "确定";
    }



    public abstract String getWarningTitle();


    /**
     * Subclasses override this to add behaviour on close; the default only closes.
     */
    public void onCloseAction() {
        close();
    }
    public void jumpToSplash() {
        try {
            // Passes the target class name as the dest_activity_clz extra, and
            // FLAG_ACTIVITY_NEW_TASK is added to the intent.
            Class<? extends Activity> targetActivity = getTargetActivity();
            Intent intent = new Intent(this, AdSplashActivity.class);
            intent.putExtra("dest_activity_clz", targetActivity.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even when building or starting the intent throws, e.g. for a null target class, so
        // the warning closes either way.
        close();
    }

    public static void onAdDismissed() {
    }

    public abstract Class<? extends Activity> getTargetActivity();
}
