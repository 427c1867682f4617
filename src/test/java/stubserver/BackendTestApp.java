package stubserver;

import android.app.Application;
import android.content.Context;

import config.AppConfig;
import config.AppEnv;
import config.AppRuntime;

/**
 * Test application for the backend tests: registers the same config as WiFiApplication and the
 * context holder, without starting the rest of the app.
 */
public class BackendTestApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppEnv.init(this, new AppConfig.AppConfigBuilder()
                .setPkgName("com.lormelio.fastkey")
                .setVerCode(512604)
                .setVerName("5.1.2604")
                .setChannel("B_huawei")
                .setBdAppId("YOUR_BD_APP_ID")
                .setBdUrlId("YOUR_BD_URL_ID")
                .setFuncCloudControlStarted(true)
                .setTrackingEnabled(true)
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppRuntime.init(this);
    }
}
