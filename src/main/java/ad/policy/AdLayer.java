/*
 * Builds one tier of an ad policy from a JSON object whose keys name ad sources. Each nested
 * object becomes an AdSource, stored in a SparseArray keyed by that source's priority. Keys whose
 * value is not an object are skipped.
 */
package ad.policy;

import android.util.SparseArray;

import java.util.Iterator;

import org.json.JSONObject;

public class AdLayer {
    public int layer; // 第几层策略
    /**
     * AdPolicy passes the unified timeout here instead when the policy has fewer than two numeric
     * layers.
     */
    public int priority; // 本层等待时间（waiting_time）
    public SparseArray<AdSource> adSrcList; // 广告源列表

    public AdLayer(int layer, int priority, JSONObject adSource) {
        try {
            this.layer = layer;
            this.priority = priority;
            Iterator<String> adKeys = adSource.keys();
            SparseArray<AdSource> adSrcList = new SparseArray<>(4);
            while (adKeys.hasNext()) {
                String adSrcName = adKeys.next();
                JSONObject src = adSource.optJSONObject(adSrcName);
                if (null == src) {
                    continue;
                }
                AdSource adSource2 = new AdSource(adSrcName,
                        src.optInt("priority", 0),
                        src.optInt("percent", 0),
                        src.optString("app_id"),
                        src.optString("pos_id"),
                        src.optString("ad_type"),
                        src.optJSONObject("ext"));
                // Priority is the key, so two sources sharing a priority overwrite each other. For
                // example, two sources both missing "priority" default to 0, and only the one
                // iterated last is kept.
                adSrcList.put(adSource2.adSrcPriority, adSource2);
            }
            // Assigned only after the loop finishes, so an exception partway leaves adSrcList null
            // rather than partly filled.
            this.adSrcList = adSrcList;
        } catch (Exception e) {

        }
    }

    @Override
    public String toString() {
        return "Layer{" +
                "layer=" + layer +
                ", adSrcList=" + adSrcList +
                '}';
    }
}
