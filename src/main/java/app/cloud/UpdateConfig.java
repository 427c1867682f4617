/*
 * Reads update details, the latest download URL and version, from the conf_json string in MineTab,
 * parsing it once and caching the JSONObject.
 */
package app.cloud;

import org.json.JSONObject;

import app.settings.MineTab;

public class UpdateConfig {

    public static JSONObject config;

    public static String getLatestUrl() {
        // A null result is not cached, so the next call parses again; once non-null, the cached
        // object is kept and later conf_json changes go unseen.
        if (config == null) config = readConfig();

        return config != null ?
                config.optString(
                        "latest_url",
                        "https://cloud.example/download/apk/app-release-latest.apk"
                )
                : "https://cloud.example/download/apk/app-release-latest.apk";
    }

    public static String getLatestVersion() {
        if (config == null) config = readConfig();

        return config != null ? config.optString("latest_version", null) : null;
    }

    public static JSONObject readConfig() {
        String configStr = MineTab.getConfJson();
        try {
            return new JSONObject(configStr);
        } catch (Exception e) {
            // Any parse failure yields null, which the getters treat as no config.
            return null;
        }
    }
}
