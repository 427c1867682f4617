/*
 * Holds cloud function switches: a forbid-all flag, a comma-separated scene list, and ad-flow
 * configs for the lock screen, the news tab and the bigo page. isNotForbidFor decides whether a
 * named function may run, reading the scene list in a way that depends on the flag.
 */
package com.weltevio.iclear.cloud;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class CloudFuncs {
    private static final String SPLIT_SIGN = ",";
    private boolean isForbidAll;
    private String forbidFilterSceneList;
    private FuncLockScreenPojo lock_screen; // 锁屏功能

    private FuncNewTabPojo news_tab;

    private FuncBingoPojo bigo_page;

    /**
     * Matches func against the list. A list without commas must equal func exactly; otherwise each
     * non-empty piece is trimmed and compared. E.g. "home, lock" matches "lock", while a single
     * entry "home " is compared untrimmed and does not match "home". A null or empty list matches
     * nothing.
     */
    private boolean isFuncInList(@Nullable String list, @NonNull String func) {
        if (list != null && !TextUtils.isEmpty(list)) {
            if (!list.contains(SPLIT_SIGN)) {
                return list.equals(func);
            }
            String[] ids = list.split(SPLIT_SIGN);
            if (ids.length <= 0) {
                return false;
            }
            for (String id : ids) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                if (func.equals(id.trim())) {
                    return true;
                }
            }
        }
        return false;
    }


    public FuncBingoPojo getBigoPageFunc() {
        return this.bigo_page;
    }

    public FuncLockScreenPojo getLockScreenFun() {
        return this.lock_screen;
    }

    public FuncNewTabPojo getNewsTabFunc() {
        return this.news_tab;
    }


    public boolean isNotForbidFor(String func) {
        // An empty function name is always allowed.
        if (TextUtils.isEmpty(func)) {
            return true;
        }
        // 属于应该剔除的列表的
        if (isForbidAll) {
            return isFuncInWhiteList(func);
        }
        return !isFuncInBlackList(func);
    }

    private boolean isFuncInBlackList(@NonNull String func) {
        return isFuncInList(forbidFilterSceneList, func);
    }

    public void setForbidAll(boolean forbidAll) {
        isForbidAll = forbidAll;
    }

    public void setForbidFilterSceneList(String forbidFilterSceneList) {
        this.forbidFilterSceneList = forbidFilterSceneList;
    }

    private boolean isFuncInWhiteList(@NonNull String func) {
        return isFuncInList(forbidFilterSceneList, func);
    }

    @Override
    public String toString() {
        return "CloudFuncs{" +
                "isForbidAll=" + isForbidAll +
                ", forbidFilterSceneList='" + forbidFilterSceneList + '\'' +
                ", lock_screen=" + lock_screen +
                ", news_tab=" + news_tab +
                ", bigo_page=" + bigo_page +
                '}';
    }
}
