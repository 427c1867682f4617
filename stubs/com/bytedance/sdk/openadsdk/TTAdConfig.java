// Stand-in for the Pangle / TT ad SDK (com.bytedance.sdk.openadsdk): only the members the app calls.
package com.bytedance.sdk.openadsdk;

/** The SDK settings the app passes at init. */
public class TTAdConfig {
    public String appId;
    public String appName;
    public boolean debug;
    public boolean useTextureView;
    public int titleBarTheme;
    public boolean allowShowNotify;
    public boolean allowShowPageWhenScreenLock;
    public boolean supportMultiProcess;
    public TTCustomController customController;
    public int[] directDownloadNetworkType;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder useTextureView(boolean use) { config.useTextureView = use; return this; }
        public Builder titleBarTheme(int theme) { config.titleBarTheme = theme; return this; }
        public Builder allowShowNotify(boolean allow) { config.allowShowNotify = allow; return this; }
        public Builder allowShowPageWhenScreenLock(boolean allow) { config.allowShowPageWhenScreenLock = allow; return this; }
        public Builder supportMultiProcess(boolean support) { config.supportMultiProcess = support; return this; }
        public Builder customController(TTCustomController controller) { config.customController = controller; return this; }
        public Builder directDownloadNetworkType(int... types) { config.directDownloadNetworkType = types; return this; }

        public TTAdConfig build() {
            return config;
        }
    }
}
