// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls.
package com.kwad.sdk.api;

/** The SDK settings the app passes at init. */
public class SdkConfig {
    public String appId;
    public String appName;
    public boolean showNotification;
    public boolean debug;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder showNotification(boolean show) { config.showNotification = show; return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }

        public SdkConfig build() {
            return config;
        }
    }
}
