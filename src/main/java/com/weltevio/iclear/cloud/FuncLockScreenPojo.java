/*
 * Ad-flow config for the lock screen, adding nothing to its base.
 */
package com.weltevio.iclear.cloud;

import androidx.annotation.Keep;

@Keep
public class FuncLockScreenPojo extends FuncBaiduFlowBasePojo {

}
