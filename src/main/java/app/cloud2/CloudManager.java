/*
 * Process-wide entry point to the cloud configuration. One CloudManager owns a FuncControl for
 * feature switches and an SdkPolicyProvider for per-scene feed policies. updateCloudFuncs hands
 * the same CloudFuncs to both so they stay in step. Until that update arrives, policy lookups
 * return null and switch checks follow FuncControl's start rules.
 */
package app.cloud2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.weltevio.iclear.cloud.BaiduFlowPolicy;
import com.weltevio.iclear.cloud.CloudFuncs;

@SuppressWarnings("All")
public class CloudManager {
    public final FuncControl funcControl;
    public final SdkPolicyProvider sdkPolicyProvider;

    private CloudManager() {
        funcControl = new FuncControl();
        sdkPolicyProvider = new SdkPolicyProvider();
    }
    /**
     * Holder idiom: INSTANCE is created when Holder is first initialized. JVM class initialization
     * makes that happen once, even under concurrent calls.
     */
    public static class Holder {
        public static final CloudManager INSTANCE = new CloudManager();

        public static CloudManager getInstance() {
            return INSTANCE;
        }
    }

    public static CloudManager getInstance() {
        return Holder.getInstance();
    }

    @Nullable
    public BaiduFlowPolicy getSdkPolicy(int baiduScene) {
        return sdkPolicyProvider.getSdkPolicy(baiduScene);
    }

    @Nullable
    public BaiduFlowPolicy getUrlPolicy(int baiduScene) {
        return sdkPolicyProvider.getUrlPolicy(baiduScene);
    }

    public void setFuncControlStarted(boolean bStart) {
        funcControl.setStarted(bStart);
    }

    public boolean isNotForbidFuncFor(String funcName) {
        return funcControl.isNotForbidFor(funcName);
    }

    /**
     * The same object goes to both parts, so switch checks and policy lookups always read one
     * consistent CloudFuncs.
     */
    @UiThread
    public void updateCloudFuncs(CloudFuncs cloudFuncs) {
        funcControl.updateCloudFuncs(cloudFuncs);
        sdkPolicyProvider.setCloudFuncs(cloudFuncs);
    }


    /**
     * Shows the view when the should_show_logo_name switch allows it. Otherwise INVISIBLE keeps
     * its layout space, so the surrounding views do not shift.
     */
    public static void setLogoVisible(View shouldShowLogoName) {
        final boolean isNotForbid = getInstance().isNotForbidFuncFor("should_show_logo_name");
        new StringBuilder().append("setVisibleLogo=====isNotForbid=").append(isNotForbid);
        if (isNotForbid) {
            shouldShowLogoName.setVisibility(View.VISIBLE);
        } else {
            shouldShowLogoName.setVisibility(View.INVISIBLE);
        }
    }
}
