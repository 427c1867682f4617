/*
 * Turns a scene's JSON config into an AdPolicy with a timeout and layers. Layers come from keys
 * made only of digits. Two passes run over the keys: the first counts the layers and picks a
 * waiting time, and the second builds an AdLayer for each layer. With fewer than two layers, the
 * timeout and the waiting time are unified to the larger of the two. Any exception during parsing
 * makes parseFromJson return null.
 */
package ad.policy;

import android.text.TextUtils;
import android.util.SparseArray;

import util.Logger;

import java.util.Iterator;

import org.json.JSONObject;

public class AdPolicy {
    public String scene; // 广告场景
    public int timeout; // 超时
    public SparseArray<AdLayer> layerList; // 每一层的策略信息
    /**
     * Kept as passed in and only carried along with the policy; parsing never reads it.
     */
    public final String argsJson;

    public AdPolicy(String scene, String argsJson, int timeout, SparseArray<AdLayer> layerList) {
        this.scene = scene;
        this.timeout = timeout;
        this.layerList = layerList;
        this.argsJson = argsJson;
    }

    public static AdPolicy parseFromJson(String scene, String argsJson, JSONObject jo) {
        try {
            int timeout = jo.optInt("timeout", 6000);
            Iterator<String> layerKeys = jo.keys();
            SparseArray<AdLayer> layerList = new SparseArray<>(4);
            //获取默认值
            int layerCounts = 0;
            int waitingTime = 2000;
            while (layerKeys.hasNext()) {
                String layer = layerKeys.next();
                JSONObject layerObject = jo.optJSONObject(layer);
                // The digits-only check keeps non-layer keys such as "timeout" out of the count. A
                // numeric key whose value is not an object throws here, and the catch turns that
                // into a null policy.
                if (TextUtils.isDigitsOnly(layer)) {
                    // Each layer that has waiting_time overwrites the running value, so after the
                    // loop it holds the value from the last such layer iterated, or 2000 if none
                    // has one.
                    waitingTime = layerObject.optInt("waiting_time", waitingTime);
                    ++layerCounts;
                }
            }
            Iterator<String> layerKeys2 = jo.keys();
            //如果层级小于2，统一waiting_time
            if (layerCounts < 2) {
                //两者都取较大值
                if (waitingTime < timeout) {
                    //timeout > waiting_time
                    waitingTime = timeout;
                } else if (waitingTime > timeout) {
                    // Example: one layer with waiting_time 8000 and timeout 6000 makes both 8000.
                    // Waiting_time 2000 with timeout 6000 makes both 6000.
                    timeout = waitingTime;
                }
            }
            Logger.logValues("parseFromJson=", scene, layerCounts, "waiting_time", waitingTime, "timeout", timeout);
            while (layerKeys2.hasNext()) {
                String layer = layerKeys2.next();
                JSONObject layerObject = jo.optJSONObject(layer);
                if (TextUtils.isDigitsOnly(layer)) {
                    int waiting_time = layerObject.optInt("waiting_time", 2000);
                    // With fewer than two layers, the per-layer value just read is discarded in
                    // favour of the unified timeout.
                    waiting_time = layerCounts < 2 ? timeout : waiting_time;
                    // The parsed key is both AdLayer.layer and the SparseArray key, so layers
                    // iterate in ascending numeric order.
                    AdLayer l = new AdLayer(Integer.parseInt(layer), waiting_time, layerObject);
                    layerList.put(Integer.parseInt(layer), l);
                }
            }
            return new AdPolicy(scene, argsJson, timeout, layerList);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "Policy{" +
                "scene='" + scene + '\'' +
                ", timeout=" + timeout +
                "'argsJson='" + argsJson + '\'' +
                ", layerList=" + layerList +
                '}';
    }
}
