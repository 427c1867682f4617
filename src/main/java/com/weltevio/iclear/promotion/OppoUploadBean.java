package com.weltevio.iclear.promotion;

import androidx.annotation.Keep;

@Keep
public class OppoUploadBean {

    private long adId;
    private int appType;
    private String clientIp;
    private int dataType;
    private int ascribeType;
    private int channel;
    private int payAmount;
    private String imei;
    private String ouId;
    private String androidId;
    private int type;
    private String pkg;
    private String mac;
    private long timestamp;

    public long getAdId() {
        return adId;
    }

    public int getAppType() {
        return appType;
    }

    public String getClientIp() {
        return clientIp;
    }

    public int getDataType() {
        return dataType;
    }

    public int getAscribeType() {
        return ascribeType;
    }

    public int getChannel() {
        return channel;
    }

    public String getImei() {
        return imei;
    }

    public String getOuId() {
        return ouId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public int getType() {
        return type;
    }

    public String getPkg() {
        return pkg;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getMac() {
        return mac;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setAscribeType(int ascribeType) {
        this.ascribeType = ascribeType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOuId(String ouId) {
        this.ouId = ouId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "OppoUploadBean{" +
                "payAmount=" + payAmount +
                ", adId=" + adId +
                ", appType=" + appType +
                ", clientIp='" + clientIp + '\'' +
                ", dataType=" + dataType +
                ", ascribeType=" + ascribeType +
                ", channel=" + channel +
                ", imei='" + imei + '\'' +
                ", ouId='" + ouId + '\'' +
                ", androidId='" + androidId + '\'' +
                ", type=" + type +
                ", pkg='" + pkg + '\'' +
                ", mac='" + mac + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
