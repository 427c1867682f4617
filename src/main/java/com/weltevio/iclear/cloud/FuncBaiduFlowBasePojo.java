/*
 * Base for ad-flow function configs, holding two weighted policy lists, one for SDK use and one
 * for URL use. Each getter picks one policy from its list by percent weight.
 */
package com.weltevio.iclear.cloud;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Keep
public class FuncBaiduFlowBasePojo {

    public List<BaiduFlowPolicy> baiduFlowSdkPolicy;
    public List<BaiduFlowPolicy> baiduFlowUrlPolicy;

    /**
     * Drops invalid policies, sums the remaining percents and draws rand in [0, total); each
     * nonzero policy owns the next slice of that range. E.g. percents 30, 0, 70 give a total of
     * 100: rand 45 misses [0,30), skips the zero entry and lands in [30,100), returning the third
     * policy. A null or all-invalid list gives null, and a zero total returns the first valid
     * policy.
     */
    private BaiduFlowPolicy getWinedBaiduAppId(List<BaiduFlowPolicy> list) {
        if (list == null) {
            return null;
        }
        List<BaiduFlowPolicy> tempList = new ArrayList<>();
        int total = 0;
        for (BaiduFlowPolicy policy : list) {
            if (policy.isInValid()) {
                continue;
            }
            total += policy.getPercent();
            tempList.add(policy);
        }
        if (tempList.isEmpty()) {
            return null;
        }
        if (total == 0) {
            return tempList.get(0);
        }
        // A new generator is seeded from the current time on every call.
        int rand = new Random(System.currentTimeMillis()).nextInt(total);
        new StringBuilder().append("getBaiduAppId request rand is rand=").append(rand);
        int currentMax = 0;
        for (int i = 0; i < tempList.size(); i++) {
            BaiduFlowPolicy policy = tempList.get(i);
            if (policy.getPercent() == 0) {
                continue;
            }
            int min = currentMax;
            int max = min + policy.getPercent();
            currentMax = max;
            if (rand >= min && rand < max) {
                new StringBuilder().append("getBaiduAppId  chose policy=").append(policy);
                return policy;
            }
            new StringBuilder().append("getBaiduAppId NOT chose  policy=").append(policy);
        }
        return null;
    }

    public BaiduFlowPolicy getWinedBaiduSdkPolicy() {
        return getWinedBaiduAppId(baiduFlowSdkPolicy);
    }

    public BaiduFlowPolicy getWinedBaiduUrlPolicy() {
        return getWinedBaiduAppId(baiduFlowUrlPolicy);
    }

    @Override
    public String toString() {
        return "FuncBaiduFlowBasePojo{" +
                "baiduFlowSdkPolicy=" + baiduFlowSdkPolicy +
                ", baiduFlowUrlPolicy=" + baiduFlowUrlPolicy +
                '}';
    }
}
