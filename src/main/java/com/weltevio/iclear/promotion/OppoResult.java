package com.weltevio.iclear.promotion;

import androidx.annotation.Keep;

@Keep
public class OppoResult {
    public int ret;
    public String msg;

    @Override
    public String toString() {
        return "OppoResult{" +
                "ret=" + ret +
                ", msg='" + msg + '\'' +
                '}';
    }
}
