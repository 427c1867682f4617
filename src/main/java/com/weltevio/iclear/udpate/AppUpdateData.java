/*
 * Holds one app release: version, download address, MD5, app-market list, description lines, a
 * force field and a push time.
 */
package com.weltevio.iclear.udpate;

import androidx.annotation.Keep;

@Keep
public class AppUpdateData {
    public String id;
    public String appCd;      //应用代码
    public int versionCode;      //应用版本代码
    public String versionName;      //应用版本名
    public String appUrl;     //下载地址
    public String verNum;     //版本号
    public String force;
    public String[] description; //更新描述
    public String[] markets;
    public String appMd5;
    public long pushTime;
}
