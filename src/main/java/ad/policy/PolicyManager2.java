/*
 * Holds the ad policy for the whole app in static state. It fetches the policy from a remote
 * endpoint, picks the block matching the current version and device, and caches it in
 * AdEventTracker storage. loadPolicy fills policyData from that cache or from a bundled asset on
 * first use; getPolicy then reads one scene out of it. requestPolicy runs at most once per 30
 * minutes, posts the device args, and passes the response to savePolicyJson. savePolicyJson both
 * replaces policyData and rewrites the cache. Reads and writes of policyData go through lock in
 * loadPolicy, getPolicy and setPolicyData.
 */
package ad.policy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import ad.fullscreen.NGAdManager;
import e4.AdEventTracker;
import common.AssetLoader;
import http.HttpClientConfig;
import logging.LogConfig;
import util.Logger;
import e5.RequestArgs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class PolicyManager2 {
    /**
     * Guards policyData between loadPolicy, getPolicy and setPolicyData.
     */
    public static final Object lock = new Object();
    public static JSONObject policyData;
    /**
     * Overwritten with the sign of each response parsed by savePolicyJson.
     */
    public static long policySign = -3;

    /**
     * 当当前APP的 Config 变化了，就需要重新获取定制 Config
     */
    public static void refreshDefConfigName(Context context) {
        // The stored name is compared with the current config name; only a change triggers the
        // writes below.
        String spConfigName = AdEventTracker.getInstance().getString("ad_def_conf_name", "");
        Logger.info("ad_def_conf_name=" + spConfigName);
        String configName = NGAdManager.config.getConfigName();
        if (configName.equals(spConfigName)) {
            return;
        } else {
            // Emptying the cached policy makes the next loadPolicy skip the cache and read the
            // asset for the new config name. It does not clear policyData already held in memory.
            AdEventTracker.getInstance().putString("ad_def_conf_name", configName);
            //清楚本地缓存
            AdEventTracker.getInstance().putString("ad_policy_data", "");
        }
    }

    /**
     * Any "+" anywhere switches the whole list to whitelist mode. For example "+huawei|xiaomi"
     * with key "xiaomi" gives true, while "-oppo*" with key "oppo a5" gives false.
     */
    public static boolean matchRules(String rules, String key) {
        try {
            boolean match = false;
            if (rules.contains("+")) {
                match = true;
            }
            // Signs are stripped everywhere, so they act only as a mode flag and never become part
            // of a pattern.
            rules = rules.replace("+", "");
            rules = rules.replace("-", "");
            String[] rulesArr = rules.split("\\|");
            if (match) {
                //白名单命中一条就行
                for (int i = 0; i < rulesArr.length; i++) {
                    if (matchPattern(rulesArr[i], key)) {
                        return true;
                    }
                }
                return false;
            } else {
                //黑名单命中任意一条即不通过
                for (int i = 0; i < rulesArr.length; i++) {
                    if (matchPattern(rulesArr[i], key)) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
        }
        // Reached only when an exception is thrown, for example with null rules; such input counts
        // as not matching.
        return false;
    }

    /*
     * bra: 限制品牌，+代表白名单，-代表黑名单。用|分离多个类型
     * cid: 限制cid，+代表白名单，-代表黑名单。用|分离多个类型
     *
     * */
    public static boolean checkRules(JSONObject rules) {
        if (rules == null) {
            return true;
        }
        // Brand and model are lowercased, so rule patterns must be lowercase to match. SDK is
        // compared as a decimal string such as "29".
        String bra = Build.BRAND.toLowerCase();
        String cid = AdEventTracker.getInstance().getCid();
        String systemVersion = Build.VERSION.SDK_INT + "";
        String model = Build.MODEL.toLowerCase();

        // Checks run in the order bra, cid, sdk, mod. Absent keys pass, and the first failing key
        // rejects the whole rule set.
        if (rules.has("bra")) {
            String rulesTmp = rules.optString("bra");
            if (!matchRules(rulesTmp, bra)) {
                Logger.debug("check rules, do NOT match bra:", bra, rulesTmp);
                return false;
            }
        }
        if (rules.has("cid")) {
            String rulesTmp = rules.optString("cid");
            Logger.debug("check rules=" + rulesTmp + ",cid=" + cid);
            if (!matchRules(rulesTmp, cid)) {
                Logger.debug("check rules, do NOT match cid:", cid, rulesTmp);
                return false;
            }
        }
        if (rules.has("sdk")) {
            String rulesTmp = rules.optString("sdk");
            if (!matchRules(rulesTmp, systemVersion)) {
                Logger.debug("check rules, do NOT match sdk:", systemVersion, rulesTmp);
                return false;
            }
        }
        if (rules.has("mod")) {
            String rulesTmp = rules.optString("mod");
            if (!matchRules(rulesTmp, model)) {
                Logger.debug("check rules, do NOT match mod:", model, rulesTmp);
                return false;
            }
        }
        return true;
    }

    /**
     * 先加载本地策略，再取出指定场景的策略
     */

    @WorkerThread
    public static AdPolicy getPolicy(Context context, String scene, String args) {
        Logger.debug("try to get policy :", scene);

        // loadPolicy returns at once if data is already loaded. It does not contact the network.
        PolicyManager2.loadPolicy(context);
        JSONObject tmpPolicyData;
        // A snapshot is taken under the lock so a concurrent setPolicyData cannot swap the object
        // mid-read.
        synchronized (lock) {
            tmpPolicyData = policyData;
        }
        if (tmpPolicyData != null) {
            JSONObject tmpScene = tmpPolicyData.optJSONObject(scene);
            if (tmpScene != null) {
                Logger.info("policy=", tmpScene.toString());
                // Returns null both when the scene key is absent and when parsing rejects the
                // block.
                AdPolicy policy = AdPolicy.parseFromJson(scene, args, tmpScene);
                if (policy != null) {
                    return policy;
                }
            }
        }
        Logger.info("bad result for ", scene);
        return null;
    }

    @WorkerThread
    public static void loadPolicy(Context context) {
        Logger.info(
            "PolicyRequest init policy with sp is ui?=",
            LogConfig.isUiThread() + ",thread=" + Thread.currentThread().getName());

        // Once any policy is in memory, cache and asset are not read again. Only setPolicyData
        // replaces it.
        synchronized (lock) {
            if (policyData != null) {
                return;
            }
        }
        //先从本地缓存获取
        JSONObject tmp = null;

        String spData = AdEventTracker.getInstance().getString("ad_policy_data", null);
        Logger.info("PolicyRequest init policy with sp ->", spData);
        // The literal string "null" is treated like an empty cache.
        if (!TextUtils.isEmpty(spData) && !"null".equals(spData)) {
            try {
                tmp = new JSONObject(spData);
                Logger.info("PolicyRequest init policy with spData tmp->", tmp);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        //然后再从资产文件中获取
        if (tmp == null) {
            try {
                // The asset name comes from the current config. A missing file or bad JSON leaves
                // tmp null, and nothing is loaded.
                String configName = NGAdManager.config.getConfigName();
                String data = AssetLoader.readAsset(configName, context);
                Logger.info("PolicyRequest init policy with defAdConfigFile ->", configName);
                Logger.info("PolicyRequest init policy with assets ->", data);
                tmp = new JSONObject(data);
            } catch (Exception e) {
                Logger.warn("no DefAdConfigFile==============");
            }

        }
        Logger.info("PolicyRequest init tmp ->", tmp);
        if (tmp == null) {
            return;
        }
        // Checked again under the lock, so data set by another thread, for example by
        // savePolicyJson, while this one read storage is not overwritten.
        synchronized (lock) {
            if (policyData == null) {
                setPolicyData(tmp);
            }
        }
    }

    /**
     * 支持如下：
     * pattern 为 "*" 就都匹配
     * pattern 为 "value*" 则 匹配以 value开头的
     * pattern 为 "*value" 则 匹配以 value结尾的
     * pattern 其它格式 全部精确匹配
     */

    public static boolean matchPattern(String pattern, String value) {

        if (TextUtils.equals("*", pattern)) {
            return true;
        }

        // replace removes every asterisk, so "*ab*" takes this branch and means "ends with ab".
        if (pattern.startsWith("*")) {
            return value.endsWith(pattern.replace("*", ""));
        }

        if (pattern.endsWith("*")) {
            return value.startsWith(pattern.replace("*", ""));
        }

        return TextUtils.equals(pattern, value);
    }

    /**
     * Packs "major.minor.patch" into one int using 3 and 4 digit fields. For example "1.0.1" gives
     * "1" + "000" + "0001" = 10000001.
     */
    public static int parseVersion(String version) {
        Logger.debug("parse version to int", version);
        // Needs at least three numeric parts. Fewer parts or non-digits throw, and callers rely on
        // their own catch.
        String[] vers = version.split("\\.");
        int v0 = Integer.parseInt(vers[0]);
        int v1 = Integer.parseInt(vers[1]);
        int v2 = Integer.parseInt(vers[2]);

        //支持到 99.999.9999
        String str = String.format("%d%03d%04d", v0, v1, v2);

        Logger.debug("parse version to int result str:", str);
        int result = Integer.parseInt(str);

        Logger.info("parse version to int result:", result);

        return result;
    }

    /**
     * The class lock makes the throttle check and the timestamp write atomic across concurrent
     * callers.
     */
    public static void requestPolicy(final Context context) {
        synchronized (PolicyManager2.class) {
            lastCheckTime = AdEventTracker.getInstance().getLong("ad_policy_last_check_time", 0L);
            Logger.debug("policy request", "request " + lastCheckTime);
            long checkTime = System.currentTimeMillis();
            // 30000 * 60 ms is 30 minutes. abs also blocks when the stored time lies in the
            // future.
            if (Math.abs(checkTime - lastCheckTime) < 30000
            * 60) {
                Logger.debug("policy request",
                    "request time no out=left=" +
                        ((Math.abs(checkTime - lastCheckTime) - 30000 * 60) / 1000) + "s");
                return;
            }
            AdEventTracker.getInstance().trackEvent("ad_policy_request");

            // The time is stored before the request is sent, so a failed request still waits the
            // full 30 minutes.
            lastCheckTime = checkTime;
            Logger.debug("LogCnf", "getMainCnf set " + lastCheckTime);
            AdEventTracker.getInstance().putLong("ad_policy_last_check_time", lastCheckTime);
        }

        Logger.debug("policy request", "request start");
        try {
            OkHttpClient httpClient = getHttpClient();
            if (httpClient == null) {
                return;
            }
            HttpUrl url =
                HttpUrl.parse("https://policy.example/v3/api/tactic");
            Objects.requireNonNull(url);
            HttpUrl.Builder urlBuilder = url.newBuilder();
            JSONObject jsonArgs = RequestArgs.buildArgs(context);
            if (jsonArgs == null) {
                jsonArgs = new JSONObject();
            }
            Logger.debug("LogCnf", "args jsonArgs: " + jsonArgs);

            // The args JSON is sent Base64 URL-safe encoded in the body field baseArgs.
            byte[] jsonArgsB64 = android.util.Base64
                .encode(jsonArgs.toString().getBytes(), android.util.Base64.URL_SAFE);
            String reqBase64Str = new String(jsonArgsB64, StandardCharsets.UTF_8);
            // Android Base64 inserts line breaks unless NO_WRAP is given, and these are removed
            // here.
            reqBase64Str = reqBase64Str.replaceAll("\n", "");
            Logger.debug("LogCnf", "args base64: " + reqBase64Str);
            JSONObject reqBodyJson = new JSONObject();
            reqBodyJson.put("adVer", "1.0.1");
            // The sign of the last saved policy is sent to the server along with the request.
            long sign = AdEventTracker.getInstance().getLong("ad_policy_sign", 0);
            reqBodyJson.put("sign", sign);
            reqBodyJson.put("baseArgs", reqBase64Str);

            Logger.debug("LogCnf", "args reqBody: " + reqBodyJson);

            MediaType mediaType =
                MediaType.parse("application/json; charset=utf-8");
            RequestBody reqBody =
                RequestBody.create(mediaType, reqBodyJson.toString());

            Request request = new Request.Builder().url(urlBuilder.build())
                .post(reqBody)
                .build();
            Logger.debug("LogCnf", "request=" + request);

            // The call is asynchronous. The response is handled on an OkHttp thread, after this
            // method has returned.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.warn("policy request", "onFailure: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger.debug("policy request", "onResponse: " + response);
                    if (response.isSuccessful()) {
                        try {
                            String data = response.body().string();

                            JSONObject jsonObject = new JSONObject(data);
                            // Only status 200 saves the data object, with updateSign true so cache
                            // and sign are rewritten. Parse errors are swallowed.
                            if (jsonObject.getInt("status") == 200) {
                                savePolicyJson(jsonObject.getJSONObject("data").toString(), true);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Runs for unsuccessful responses too, releasing the connection.
                    response.close();
                }
            });
        } catch (Exception e) {
        }
    }

    public static JSONObject getPolicyData() {
        return policyData;
    }

    /**
     * Expects {"sign": n, "data": {key: {"rules"?: {...}, "policies": {...}}}}. Keys are either an
     * exact version or an inclusive range "a-b".
     */
    public static void savePolicyJson(String data, boolean updateSign) {
        Logger.debug("saveData ... ", data);
        try {
            String version = "1.0.1";
            // The current version is fixed, so ver is always 10000001.
            int ver = parseVersion(version);
            String foundKey = null;
            JSONObject obj = new JSONObject(data);
            long sign = obj.optLong("sign");

            // policySign changes even when the method returns early below.
            policySign = sign;
            if (!obj.has("data")) {
                return;
            }
            JSONObject policies = obj.optJSONObject("data");
            Iterator<String> it = policies.keys();
            while (it.hasNext()) {
                String key = it.next();
                Logger.debug("key->", key);
                // A range key "1.0.0-1.2.0" splits into its two ends. A malformed end throws out
                // of the whole method, so nothing is saved.
                if (key.contains("-")) {
                    String[] fromTo = key.split("-");
                    String a = fromTo[0];
                    String b = fromTo[1];
                    int ia = parseVersion(a);
                    int ib = parseVersion(b);
                    Logger.debug(">>>startVer->", ia + ", endVer=" + ib + ", curVer=" + ver);
                    // Both ends are inclusive. The loop does not break on a range hit, so among
                    // several matching ranges the last one visited wins.
                    if (ia <= ver && ib >= ver) {
                        //找到所处的区间,还要判断是否满足rules 才可以采纳 policies
                        if (policies.getJSONObject(key).has("rules")) {
                            boolean r =
                                checkRules(policies.getJSONObject(key).optJSONObject("rules"));
                            Logger.debug(">>>checkRules->", r + ",key=" + key);
                            if (!r) {
                                continue;
                            }
                        }
                        //如果区间没有rules，意味着可以无条件采纳本区间内的数据
                        foundKey = key;
                    }
                } else {
                    //精确匹配字符串
                    //字符串同样要遵循rules 才可以采纳 policies
                    if (TextUtils.equals(key, version)) {
                        // An exact version match stops the search at once, but only if its rules
                        // pass or it has none.
                        Logger.debug(">>>equals->key=" + key);
                        if (policies.getJSONObject(key).has("rules")) {
                            boolean r =
                                checkRules(policies.getJSONObject(key).optJSONObject("rules"));
                            if (r) {
                                foundKey = key;
                                break;
                            }
                        } else {
                            foundKey = key;
                            break;
                        }
                    }
                }
            }
            Logger.debug("found data key is :", foundKey);
            //最后，找到之后最终，和保存
            JSONObject tmpData = null;
            try {
                // With no matching key, foundKey is null and the lookup throws. tmpData then stays
                // null.
                tmpData = policies.getJSONObject(foundKey).optJSONObject("policies");
            } catch (Exception e) {
                Logger.logException(e);
            }
            // With a null tmpData, the in-memory policy is cleared.
            setPolicyData(tmpData);
            // A null result is cached as "{}". A later loadPolicy then loads an empty object, and
            // getPolicy returns null for every scene.
            if (updateSign) {
                AdEventTracker.getInstance()
                    .putString("ad_policy_data", tmpData != null ? tmpData.toString() : "{}");
                AdEventTracker.getInstance().putLong("ad_policy_sign", sign);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The only writer of policyData. Both loadPolicy and savePolicyJson go through it.
     */
    public static void setPolicyData(JSONObject tmpData) {
        synchronized (lock) {
            policyData = tmpData;
            Logger.info("setPolicyData POLICY_DATA=" + policyData);
        }
    }

    /**
     * Reloaded from storage on each requestPolicy call, so this field only mirrors the stored
     * value.
     */
    public static long lastCheckTime;
    public static OkHttpClient httpClient;

    /**
     * Built on first call and reused afterwards. HttpClientConfig adjusts the builder, then
     * connect and read timeouts are set to 3 seconds.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient != null) {
            return httpClient;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpClientConfig.configure(builder);

        return httpClient = builder.connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build();
    }
}
