/*
 * Maps a scene number to the cloud-chosen policy inside the current CloudFuncs. Each scene selects
 * one sub-config; from it, getSdkPolicy takes the SDK policy and getUrlPolicy takes the URL
 * policy. A null result covers three cases: no CloudFuncs yet, a missing scene sub-config, or an
 * unknown scene number. BaiduPolicies handles all three by building defaults, and
 * CloudManager.updateCloudFuncs supplies the funcs through setCloudFuncs.
 */
package app.cloud2;

import com.weltevio.iclear.cloud.BaiduFlowPolicy;
import com.weltevio.iclear.cloud.CloudFuncs;

// Scenes: 1 = lock screen, 2 = news tab, 3 = bigo page
public class SdkPolicyProvider {

        /**
         * Null until the first setCloudFuncs call, then replaced as a whole on each update.
         */
        public CloudFuncs cloudFuncs;

        public BaiduFlowPolicy getSdkPolicy(int baiduScene) {
            new StringBuilder().append("getSdkPolicy baiduScene=").append(baiduScene);
            if (cloudFuncs == null) {
                new StringBuilder().append("getSdkPolicy 1 no policy for  scene: ").append(baiduScene);
                return null;
            }
            // Scene numbers other than 1, 2 and 3 fall through to the final null return.
            if (baiduScene == 1) {
                return cloudFuncs.getLockScreenFun() == null ? null : cloudFuncs.getLockScreenFun().getWinedBaiduSdkPolicy();
            } else if (baiduScene == 2) {
                return cloudFuncs.getNewsTabFunc() == null ? null : cloudFuncs.getNewsTabFunc().getWinedBaiduSdkPolicy();
            } else if (baiduScene == 3) {
                return cloudFuncs.getBigoPageFunc() == null ? null : cloudFuncs.getBigoPageFunc().getWinedBaiduSdkPolicy();
            }
            new StringBuilder().append("getSdkPolicy 2 no policy for  scene: ").append(baiduScene);
            return null;
        }

        public BaiduFlowPolicy getUrlPolicy(int baiduScene) {
            new StringBuilder().append("getUrlPolicy baiduScene=").append(baiduScene);
            if (cloudFuncs == null) {
                new StringBuilder().append("getUrlPolicy 1 no policy for  scene: ").append(baiduScene);
                return null;
            }
            // Same scene mapping as getSdkPolicy, but reads the URL policy of each sub-config.
            if (baiduScene == 1) {
                return cloudFuncs.getLockScreenFun() == null ? null : cloudFuncs.getLockScreenFun().getWinedBaiduUrlPolicy();
            } else if (baiduScene == 2) {
                return cloudFuncs.getNewsTabFunc() == null ? null : cloudFuncs.getNewsTabFunc().getWinedBaiduUrlPolicy();
            } else if (baiduScene == 3) {
                return cloudFuncs.getBigoPageFunc() == null ? null : cloudFuncs.getBigoPageFunc().getWinedBaiduUrlPolicy();
            }
            new StringBuilder().append("getUrlPolicy 2 no policy for  scene: ").append(baiduScene);
            return null;
        }

        public void setCloudFuncs(CloudFuncs cloudFuncs) {
            this.cloudFuncs = cloudFuncs;
        }
    }
