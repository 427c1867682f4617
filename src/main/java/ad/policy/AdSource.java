/*
 * Value holder for one ad source. AdLayer fills it from the JSON fields "priority", "percent",
 * "app_id", "pos_id", "ad_type" and "ext". toString prints every field for logging.
 */
package ad.policy;

import org.json.JSONObject;

public class AdSource {
    /**
     * The constructor never sets this, so it stays null unless assigned directly.
     */
    public String adUniqueId;
    public String adSrcName; // 广告源名称（也叫平台）
    /**
     * This is also the key under which AdLayer stores the source, so equal priorities within one
     * layer replace each other.
     */
    public int adSrcPriority; // 广告优先级
    public int adSrcPercent;
    public String adAppId;
    public String adSrcPosId;
    public String adSrcType;
    /**
     * The "ext" object, or null when the JSON has no object under that key.
     */
    public JSONObject adSrcArgs;

    public AdSource(String adSrcName,
                    int adSrcPriority,
                    int adSrcPercent,
                    String adAppId,
                    String adSrcPosId,
                    String adSrcType,
                    JSONObject adSrcArgs) {
        this.adSrcName = adSrcName;
        this.adSrcPriority = adSrcPriority;
        this.adSrcPercent = adSrcPercent;
        this.adAppId = adAppId;
        this.adSrcPosId = adSrcPosId;
        this.adSrcType = adSrcType;
        this.adSrcArgs = adSrcArgs;
    }

    @Override
    public String toString() {
        return "AdSrc{" +
                "adSrcName='" + adSrcName + '\'' +
                ", adSrcPriority=" + adSrcPriority +
                ", adSrcPercent=" + adSrcPercent +
                ", adSrcPosId='" + adSrcPosId + '\'' +
                ", adAppId='" + adAppId + '\'' +
                ", adSrcType='" + adSrcType + '\'' +
                ", adSrcArgs='" + adSrcArgs + '\'' +
                ", adUniqueId='" + adUniqueId + '\'' +
                '}';
    }
}
