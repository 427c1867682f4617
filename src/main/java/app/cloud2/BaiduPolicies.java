/*
 * Resolves feed policies and a lock-screen URL for three scenes. It prefers the policy that the
 * cloud config supplies through CloudManager and falls back to locally built defaults when that
 * policy is absent or has no usable channel. Defaults take the app id and scid from AppEnv config
 * on each call. The policy getters never return null, so callers such as PelraVoFragment can read
 * the id and channels directly.
 */
package app.cloud2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.weltevio.iclear.cloud.BaiduFlowPolicy;

import java.util.ArrayList;
import java.util.List;

import config.AppEnv;

@SuppressWarnings("All")
public class BaiduPolicies {
    
    /**
     * Parallel to TAB_CHANNEL_IDS: entry i of each array forms one default news tab, so both
     * arrays must keep the same length (34 entries each). getNewTabPolicy indexes the ids by this
     * array's length, so a shorter id array would throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] TAB_NAMES = new String[] {
            "推荐", "娱乐", "视频", "热讯", "健康",
            "军事", "母婴", "生活", "游戏", "汽车",
            "财经", "科技", "热点", "图集", "搞笑",
            "体育", "时尚", "女人", "本地", "萌萌哒",
            "看点", "动漫", "小品", "文化", "手机",
            "房产", "音乐", "搞笑", "影视", "游戏",
            "生活", "观天下", "娱乐", "社会"
    };
    public static final int[] TAB_CHANNEL_IDS = new int[] {
            1022, 1001, 1057, 1081, 1043,
            1012, 1042, 1035, 1040, 1007,
            1006, 1013, 1021, 1068, 1025,
            1002, 1009, 1034, 1080, 1065,
            1047, 1055, 1062, 1036, 1005,
            1008, 1058, 1059, 1060, 1067,
            1066, 1064, 1061, 1063
    };

    /**
     * Scene 3 policy. A cloud policy is kept only if it has a channel list and a positive first
     * valid channel id. Otherwise a one-channel default is built from the config app id and
     * channel 1022, the same fallback the lock-screen getter uses.
     */
    @NonNull
    public static BaiduFlowPolicy getBingoSdkPolicy() {
        BaiduFlowPolicy policy = CloudManager.getInstance().getSdkPolicy(3);
        new StringBuilder().append("getBingoSdkPolicy=").append(policy);
        if (policy == null || policy.getChannels() == null || policy.getFirstValidChannelId() <= 0) {
            policy = new BaiduFlowPolicy();
            policy.setId(getDefaultAppId());
            List<BaiduFlowPolicy.BaiduChannel> channelList = new ArrayList<>(1);

            channelList.add(new BaiduFlowPolicy.BaiduChannel().setName("推荐").setChannelId(1022));
            policy.setChannels(channelList);
        }
        return policy;
    }

    /**
     * Reads the app id from AppEnv config on every call and logs it. Nothing is cached here.
     */
    public static String getDefaultAppId() {
        final String appId = AppEnv.getConfig().getBdAppId();
        Log.i("baidu_policy", "getDefaultAppId===" + appId);
        return appId;
    }

    /**
     * Default lock-screen address. Its path is the fixed channel 1022 followed by the config app
     * id, and the config scid is the query value. getLockScreenUrl falls back to it.
     */
    public static String getDefaultLockScreenUrl() {
        final String URL = "https://cpu.baidu.com/1022/" + getDefaultAppId() + "?scid=" + getDefaultScid();
        new StringBuilder().append("getDefaultLockScreenUrl=URL=").append(URL);
        return URL;
    }

    public static String getDefaultScid() {
        final String scid = AppEnv.getConfig().getBdUrlId();
        Log.i("baidu_policy", "getDefaultScid===" + scid);
        return scid;
    }

    /**
     * Scene 1 counterpart of getBingoSdkPolicy, with the same validity check and the same
     * one-channel fallback.
     */
    @NonNull
    public static BaiduFlowPolicy getLockScreenSdkPolicy() {
        BaiduFlowPolicy policy = CloudManager.getInstance().getSdkPolicy(1);
        new StringBuilder().append("getLockScreenSdkPolicy=").append(policy);
        if (policy == null || policy.getChannels() == null || policy.getFirstValidChannelId() <= 0) {
            policy = new BaiduFlowPolicy();
            policy.setId(getDefaultAppId());
            List<BaiduFlowPolicy.BaiduChannel> channelList = new ArrayList<>(1);

            channelList.add(new BaiduFlowPolicy.BaiduChannel().setName("推荐").setChannelId(1022));
            policy.setChannels(channelList);
        }
        return policy;
    }

    /**
     * Reads the scene 1 URL policy, not the SDK policy. With a valid policy the path is its first
     * valid channel id followed by its id; for example, channel 1001 and id X give /1001/X. The
     * scid always comes from config, even when the cloud policy is used.
     */
    @NonNull
    public static String getLockScreenUrl() {
        final BaiduFlowPolicy policy = CloudManager.getInstance().getUrlPolicy(1);
        new StringBuilder().append("getLockScreenUrl=").append(policy);
        String URL;
        if (policy == null || policy.getChannels() == null || policy.getFirstValidChannelId() <= 0) {
            URL = getDefaultLockScreenUrl();
        } else {
            URL = "https://cpu.baidu.com/" + policy.getFirstValidChannelId() + "/" + policy.getId() + "?scid=" + getDefaultScid();
        }
        new StringBuilder().append("getLockScreenUrl =url=").append(URL);
        return URL;
    }

    /**
     * Scene 2 policy. Only a null policy or a null channel list triggers the fallback, so a cloud
     * policy with an empty list or without a valid channel id is returned as is. The fallback
     * builds one channel per TAB_NAMES entry, in array order, using the config app id.
     */
    @NonNull
    public static BaiduFlowPolicy getNewTabPolicy() {
        BaiduFlowPolicy policy = CloudManager.getInstance().getSdkPolicy(2);
        new StringBuilder().append("getNewTabPolicy=").append(policy);
        if (policy == null || policy.getChannels() == null) {
            policy = new BaiduFlowPolicy();
            policy.setId(getDefaultAppId());
            List<BaiduFlowPolicy.BaiduChannel> channelList = new ArrayList<>();
            for (int i = 0; i < TAB_NAMES.length; i++) {
                channelList.add(new BaiduFlowPolicy.BaiduChannel().setName(TAB_NAMES[i]).setChannelId(TAB_CHANNEL_IDS[i]));
            }
            policy.setChannels(channelList);
        }
        return policy;
    }
}
