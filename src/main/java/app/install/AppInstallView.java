/*
 * Wraps one inflated install-scene layout in a FrameLayout and exposes its child views and click
 * hooks. Every constructor chains into the three-argument one, which inflates the layout once and
 * passes its logo area to CloudManager.setLogoVisible. The getters and listener setters look
 * children up by id afterwards.
 */
package app.install;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevio.iclear.R;

import app.cloud2.CloudManager;

public class AppInstallView extends FrameLayout {

    /**
     * Nothing is cached: each getter runs findViewById over the inflated tree and returns null if
     * the id is absent.
     */
    public LinearLayout getAdContainer() {
        return findViewById(R.id.ad_container);
    }

    public ImageView getAppIconIv() {
        return findViewById(R.id.app_icon_iv);
    }

    public View getCloseView(){
        return findViewById(R.id.close_iv);
    }

    public TextView getContentTv() {
        return findViewById(R.id.content_tv);
    }

    public View getLine() {
        return findViewById(R.id.line);
    }

    public AppInstallView(Context context) {
        this(context, null);
    }

    public AppInstallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppInstallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        // With a null root, the layout's own layout_ attributes are dropped, so addView gives it
        // FrameLayout's default match_parent size.
        View inflate = LayoutInflater.from(context).inflate(R.layout.scene_app_install_layout, null, false);
        addView(inflate);
        CloudManager.setLogoVisible(inflate.findViewById(R.id.logo_app_name_layout));
    }

    public void setOnCleanClickListener(OnClickListener listener) {
        findViewById(R.id.clean_btn).setOnClickListener(listener);
    }

    /**
     * Uses the same close_iv view that getCloseView returns.
     */
    public void setOnCloseClick(OnClickListener listener) {
        findViewById(R.id.close_iv).setOnClickListener(listener);
    }

}
