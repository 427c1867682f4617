/*
 * Top-level cloud configuration wrapper whose only content is the CloudFuncs function settings.
 */
package com.weltevio.iclear.cloud;

import androidx.annotation.Keep;

@Keep
public class CloudCfgPojo {
    public CloudFuncs funcs;

    @Override
    public String toString() {
        return "CloudCfgPojo{" +
                "funcs=" + funcs +
                '}';
    }
}
