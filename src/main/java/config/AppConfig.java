/*
 * Holds the app's build and integration settings as one value object: package name, version,
 * channel, debug flags, activity classes and per-library app ids. Instances are made by filling an
 * AppConfigBuilder through chained setters and calling build, which copies every builder field
 * into a fresh AppConfig. The getters only read fields back, and toString renders most of them for
 * diagnostics. All fields on both classes are public and mutable, so a built config can still be
 * changed afterwards.
 */
package config;

import android.app.Activity;

public class AppConfig {
    public String pkgName;

    public int verCode;

    public String verName;

    public String channel;

    public boolean isDebug;
    public boolean isReleaseDebug; //for release debug

    /**
     * Holds an Activity class rather than an instance, so the config keeps no reference to a live
     * activity.
     */
    public Class<? extends Activity> mainActivity;

    public String umengAppKey;


    public String ttAppId;
    public String ttAppName;
    public String gdtAppId;
    public String ksAppId;
    public String bdAppId;
    public String bdUrlId;


    public Class<? extends Activity> guideActivity;

    /**
     * Flag carried through from the builder; toString prints it under the key
     * isStartedFuncCloudControl, which is the name to look for in output.
     */
    public boolean funcCloudControlStarted;

    public boolean privacyEnabled;
    public boolean trackingEnabled;

    public String subChannel; // 副渠道号

    /**
     * The analytics (Umeng) app key the builder holds.
     */
    public String getAppKey() {
        // Reads the same field as getUmengAppKey, so the two getters always return the same value.
        return umengAppKey;
    }

    /**
     * Returns the field directly; it is null if the builder never called setMainActivity.
     */
    public Class<? extends Activity> getMainActivityClass() {
        return mainActivity;
    }

    public String getBdAppId() {
        return bdAppId;
    }

    public String getBdUrlId() {
        return bdUrlId;
    }

    /**
     * Returns the raw channel, which may be null or empty; AppEnv.getChannel is the accessor that
     * substitutes unknown.
     */
    public String getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public Class<? extends Activity> getGuideActivity() {
        return guideActivity;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public String getTtAppName() {
        return ttAppName;
    }

    public String getUmengAppKey() {
        return umengAppKey;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isPrivacyEnabled() {
        return privacyEnabled;
    }

    public boolean isFuncCloudControlStarted() {
        return funcCloudControlStarted;
    }

    /**
     * Covers the version, channel, debug flags, main activity and library ids, but leaves out
     * subChannel, guideActivity, privacyEnabled and trackingEnabled; a null string appears as null
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "Config{" +
                "pkgName='" + pkgName + '\'' +
                ", verCode=" + verCode +
                ", verName='" + verName + '\'' +
                ", channel='" + channel + '\'' +
                ", isDebug=" + isDebug +
                ", isReleaseDebug=" + isReleaseDebug +
                ", mainActivity=" + mainActivity +
                ", umengAppKey='" + umengAppKey + '\'' +
                ", ttAppId='" + ttAppId + '\'' +
                ", ttAppName='" + ttAppName + '\'' +
                ", gdtAppId='" + gdtAppId + '\'' +
                ", ksAppId='" + ksAppId + '\'' +
                ", bdAppId='" + bdAppId + '\'' +
                ", bdUrlId='" + bdUrlId + '\'' +
                ", isStartedFuncCloudControl='" + funcCloudControlStarted + '\'' +
                '}';
    }

    /**
     * Staging object for AppConfig: every field starts at the Java default of null, 0 or false,
     * and keeps it unless its setter is called or the public field is assigned directly.
     */
    public static class AppConfigBuilder {
        public String pkgName;
        public int verCode;
        public String verName;
        public String channel;
        public boolean isDebug;
        public boolean isReleaseDebug;
        public Class<? extends Activity> mainActivity;
        public String umengAppKey;
        public String ttAppId;
        public String ttAppName;
        public String gdtAppId;
        public String ksAppId;
        public String bdAppId;
        public String bdUrlId;

        public Class<? extends Activity> guideActivity;

        public boolean funcCloudControlStarted;

        public boolean privacyEnabled;
        public boolean trackingEnabled;

        public String subChannel;


        /**
         * Each setter stores its argument unchecked and returns this, so calls chain, e.g. new
         * AppConfigBuilder().setChannel(c).setVerCode(3).build(); calling a setter twice keeps the
         * last value.
         */
        public AppConfigBuilder setBdAppId(String bdAppId) {
            this.bdAppId = bdAppId;
            return this;
        }

        public AppConfigBuilder setBdUrlId(String bdUrlId) {
            this.bdUrlId = bdUrlId;
            return this;
        }

        public AppConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Sets isDebug, which AppEnv.isDebug and AppEnv.isDebugMode read once AppEnv.init has
         * stored the built config.
         */
        public AppConfigBuilder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public AppConfigBuilder setSubChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }

        public AppConfigBuilder setTrackingEnabled(boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }

        public AppConfigBuilder setPrivacyEnabled(boolean privacyEnabled) {
            this.privacyEnabled = privacyEnabled;
            return this;
        }

        public AppConfigBuilder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public AppConfigBuilder setKsAppId(String ksAppId) {
            this.ksAppId = ksAppId;
            return this;
        }

        public AppConfigBuilder setGuideActivity(Class<? extends Activity> guideActivity) {
            this.guideActivity = guideActivity;
            return this;
        }

        public AppConfigBuilder setMainActivity(Class<? extends Activity> mainActivity) {
            this.mainActivity = mainActivity;
            return this;
        }

        public AppConfigBuilder setPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        /**
         * Sets isReleaseDebug, which AppEnv.isDebugMode treats as enough on its own to turn debug
         * mode on.
         */
        public AppConfigBuilder setReleaseDebug(boolean releaseDebug) {
            isReleaseDebug = releaseDebug;
            return this;
        }

        public AppConfigBuilder setTtAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public AppConfigBuilder setTtAppName(String ttAppName) {
            this.ttAppName = ttAppName;
            return this;
        }

        public AppConfigBuilder setUmengAppKey(String umengAppKey) {
            this.umengAppKey = umengAppKey;
            return this;
        }

        public AppConfigBuilder setVerCode(int verCode) {
            this.verCode = verCode;
            return this;
        }

        public AppConfigBuilder setVerName(String verName) {
            this.verName = verName;
            return this;
        }

        public AppConfigBuilder setFuncCloudControlStarted(boolean funcCloudControlStarted) {
            this.funcCloudControlStarted = funcCloudControlStarted;
            return this;
        }

        /**
         * Copies each of the nineteen builder fields into a new AppConfig. The builder is not
         * reset, so calling build again yields another config with the same values, and later
         * setter calls do not reach configs already built.
         */
        public AppConfig build() {
            AppConfig appConfig = new AppConfig();
            appConfig.channel = channel;
            appConfig.isDebug = isDebug;
            appConfig.isReleaseDebug = isReleaseDebug;
            appConfig.pkgName = pkgName;
            appConfig.mainActivity = mainActivity;
            appConfig.guideActivity = guideActivity;
            appConfig.verCode = verCode;
            appConfig.verName = verName;
            appConfig.umengAppKey = umengAppKey;
            appConfig.ttAppId = ttAppId;
            appConfig.ttAppName = ttAppName;
            appConfig.gdtAppId = gdtAppId;
            appConfig.ksAppId = ksAppId;
            appConfig.subChannel = subChannel;
            appConfig.bdAppId = bdAppId;
            appConfig.bdUrlId = bdUrlId;

            appConfig.funcCloudControlStarted = funcCloudControlStarted;

            appConfig.privacyEnabled = privacyEnabled;
            appConfig.trackingEnabled = trackingEnabled;

            return appConfig;
        }
    }
}
