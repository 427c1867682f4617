/*
 * Holds one traffic policy: an id, a percent weight and a list of channels, set through setters or
 * directly on the public fields and kept through shrinking by @Keep. FuncBaiduFlowBasePojo uses
 * isInValid and getPercent to pick one policy among several by weight.
 */
package com.weltevio.iclear.cloud;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public class BaiduFlowPolicy {
    @NonNull
    public String id;
    public List<BaiduChannel> channels;
    public int percent;

    public List<BaiduChannel> getChannels() {
        return channels;
    }

    @Nullable
    public int getFirstValidChannelId() {
        // Returns the channelId of the first channel with a positive id, or 0 when none has one;
        // e.g. ids 0, -3, 12, 7 give 12.
        int channelId = 0;
        for (BaiduChannel channel : channels) {
            if (channel.channelId <= 0) {
                continue;
            }
            channelId = channel.channelId;
            break;
        }
        return channelId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public int getPercent() {
        return percent;
    }

    public boolean isInValid() {
        // The weighted pick skips a policy whose id is null or empty or whose percent is negative;
        // a percent of 0 still counts as valid.
        return TextUtils.isEmpty(id) || percent < 0;
    }

    public void setChannels(List<BaiduChannel> channels) {
        this.channels = channels;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "BaiduFlowPolicy{" +
                "id='" + id + '\'' +
                ", channels='" + channels + '\'' +
                ", percent=" + percent +
                '}';
    }

    @Keep
    public static class BaiduChannel {
        public String name;
        public int channelId;

        public int getChannelId() {
            return channelId;
        }

        public String getName() {
            return name;
        }

        public BaiduChannel setChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }

        public BaiduChannel setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public String toString() {
            return "BaiduChannel{" +
                    "name='" + name + '\'' +
                    ", channelId=" + channelId +
                    '}';
        }
    }
}
