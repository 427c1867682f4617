/*
 * Ad-flow config for the news tab, adding nothing to its base.
 */
package com.weltevio.iclear.cloud;

import androidx.annotation.Keep;

@Keep
public class FuncNewTabPojo extends FuncBaiduFlowBasePojo {


}
