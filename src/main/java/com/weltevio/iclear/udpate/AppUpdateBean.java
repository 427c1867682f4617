/*
 * Holds an update response, made of a numeric status, a message and the update details, with a
 * toString for logging.
 */
package com.weltevio.iclear.udpate;

import androidx.annotation.Keep;

@Keep
public class AppUpdateBean {

    public int status;
    public String msg;
    public AppUpdateData data;

    @Override
    public String toString() {
        return "AppUpdateBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
