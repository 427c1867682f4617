/*
 * Ad-flow config for the bigo page, adding nothing to its base.
 */
package com.weltevio.iclear.cloud;

import androidx.annotation.Keep;

@Keep
public class FuncBingoPojo extends FuncBaiduFlowBasePojo {
}
