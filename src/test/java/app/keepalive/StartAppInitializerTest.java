package app.keepalive;

import static app.oaid.OaidHelper.oaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.lormelio.fastkey.WiFiApplication;
import com.weltevio.iclear.CleanLaunchActivity;
import com.weltevio.iclear.service.BackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.fullscreen.NGAdManager;
import app.cloud2.CloudManager;
import app.settings.MineTab;
import config.AppRuntime;
import prefs.OaidHelper;
import prefs.PrefsBase;

/** The app's start: what WiFiApplication's AppInitializer joins. */
@RunWith(RobolectricTestRunner.class)
public class StartAppInitializerTest {

    @Test
    public void appStart_contextInstallTimeColdStartCloudAndAdConfig() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WiFiApplication);
        assertSame(app, AppRuntime.getContext());
        assertTrue("install time recorded", MineTab.getInstallTime() > 0);
        assertTrue(CleanLaunchActivity.isColdStart);
        assertTrue(CleanLaunchActivity.sAttachTime > 0);
        assertTrue(CloudManager.getInstance().funcControl.funcControlStarted);

        assertEquals("YOUR_TT_APP_ID", NGAdManager.config.getTtAppId());
        assertEquals("YOUR_KS_APP_ID", NGAdManager.config.getKsAppId());
        assertFalse(NGAdManager.config.hasAgreed);
        assertFalse(NGAdManager.config.getCustomController().isAgreed());
        OaidHelper.setAgreed(true);
        assertTrue("follows the consent", NGAdManager.config.getCustomController().isAgreed());

        // no keep-alive unless the cloud switch allowed it
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());
    }

    @Test
    public void keepAliveAllowed_startsGuardServiceAndJobs_initAdSdkRegistersProviders() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsBase.getInstance().putBoolean("func_enable_keep_live", true);
        new AppInitializer(app).initApp();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BackService.class.getName(), service.getComponent().getClassName());
        assertEquals(AppInitializer.KEEP_ALIVE_JOB_IDS.length,
                ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());

        oaid = null;
        AppInitializer.initAdSdk(app);
        assertFalse("the device id is asked for once agreed", android.text.TextUtils.isEmpty(NGAdManager.config.getCustomController().getOaid()));
        assertTrue(NGAdManager.adSdkInited);
        assertTrue(NGAdManager.providers.containsKey("ttsdk"));
    }
}
