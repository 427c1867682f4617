package com.weltevio.iclear.ng;

import org.json.JSONObject;

import util.Logger;

/**
 * The request arguments of one ad scene: the wanted width / height in dp and an ad source name
 * that, when given, wins the weighted choice. Travels as {"w","h","adType"} JSON.
 */
public class NGReqArgs {
    public int w;
    public int h;
    public String adType = "";

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType == null ? "" : adType;
    }

    public static String toJsonReqArgs(int w) {
        return toJsonReqArgs(w, 0);
    }

    public static String toJsonReqArgs(int w, int h) {
        return toJsonReqArgs(null, w, h);
    }

    public static String toJsonReqArgs(String adType, int w) {
        return toJsonReqArgs(adType, w, 0);
    }

    private static String toJsonReqArgs(String adType, int w, int h) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("w", w);
            jo.put("h", h);
            if (adType != null && !adType.isEmpty()) jo.put("adType", adType);
        } catch (Exception e) {
            Logger.error(e);
        }
        return jo.toString();
    }
}
