// Stand-in for the Pangle / TT ad SDK (com.bytedance.sdk.openadsdk): only the members the app calls.
package com.bytedance.sdk.openadsdk;

/** Lets the app hand the SDK its device data; by default it gives none. */
public abstract class TTCustomController {
    public String getDevOaid() {
        return null;
    }
}
