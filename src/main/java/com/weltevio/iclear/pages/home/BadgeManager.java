/*
 * Picks which home menu items get a badge today, at most three per day, and stores each item's
 * badge state for the day through BadgeStore. The constructor loads the stored date, shown count
 * and showing flag for every menu type. It sorts the items into still-showing,
 * shown-and-cleared-today and candidate pools, keeps still-showing badges up to the day's
 * remaining allowance, and fills spare slots with a random pick of candidates. The fragment reads
 * the result through getBadgeEntities, and clearBadge removes an entry. The other methods produce
 * the badge texts.
 */
package com.weltevio.iclear.pages.home;

import android.app.ActivityManager;
import android.content.Context;

import app.util2.FileSizeUtils;
import app.util2.MemoryUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import store.BadgeStore;

public class BadgeManager {
    /**
     * Filled only by the constructor; getBadgeEntities returns this same list, so removals made by
     * clearBadge are visible to callers.
     */
    public List<HomeBadgeEntity> badgeEntitiesForShow = new ArrayList<>();
    public BadgeStore dataStore;

    public BadgeManager(List<HomeFragment.MenuItemEntity> menuItemEntities) {
        dataStore = new BadgeStore();
        Date date = new Date();
        // Locale.US keeps the digits ASCII so parseInt succeeds; the yyyyMMdd integer differs for
        // each calendar day and is only compared for equality.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String dateStr = sdf.format(date);
        int dateInt = Integer.parseInt(dateStr);
        List<HomeBadgeEntity> showingList = new ArrayList<>();
        List<HomeBadgeEntity> hasShowList = new ArrayList<>();
        List<HomeBadgeEntity> candidateShowList = new ArrayList<>();
        for (HomeFragment.MenuItemEntity menuItemEntity : menuItemEntities) {
            HomeBadgeEntity homeBadgeEntity = new HomeBadgeEntity(menuItemEntity.getType().name());
            loadBadgeState(homeBadgeEntity);
            // A badge still marked showing stays on; on a new day it is restamped with today's
            // date and counted as shown once.
            if (homeBadgeEntity.isShowing()) {
                // 持续展示.
                if (dateInt != homeBadgeEntity.getDate()) {
                    // 如果日期不一致,重新设置
                    homeBadgeEntity.setDate(dateInt);
                    homeBadgeEntity.setShowedCount(1);
                    dataStore.saveBadge(homeBadgeEntity);
                }
                showingList.add(homeBadgeEntity);
                continue;
            }
            // Not showing and stamped on another day: the counters restart for today and the item
            // becomes a candidate.
            if (dateInt != homeBadgeEntity.getDate()) {
                // 日期不一样，重置，加入 备选池子.
                homeBadgeEntity.setDate(dateInt);
                homeBadgeEntity.setShowedCount(0);
                homeBadgeEntity.setShowing(false);
                dataStore.saveBadge(homeBadgeEntity);
                candidateShowList.add(homeBadgeEntity);
                continue;
            }
            // Same day and not showing: a count of zero means it has not been shown today,
            // otherwise it was shown and cleared and only uses up the daily limit.
            if (homeBadgeEntity.getShowedCount() < 1) {
                // 展示次数不足,加入备选池子
                candidateShowList.add(homeBadgeEntity);
                continue;
            }
            // 今日已展示.
            hasShowList.add(homeBadgeEntity);
        }
        final int MAX_TOTAL_SHOW_COUNT = 3;

        int showingCount = showingList.size();
        int showedCount = hasShowList.size();
        int todayRemainShowCount = MAX_TOTAL_SHOW_COUNT - showedCount;
        int candidateCount = candidateShowList.size();
        // Example: one badge cleared today, two still showing and three candidates give
        // todayRemainShowCount 2 and sizeToShow 2, so both showing badges are kept and no
        // candidate is picked.
        int sizeToShow = Math.min(Math.min(showingCount, todayRemainShowCount), MAX_TOTAL_SHOW_COUNT);
        // 确定展示列表.
        if (todayRemainShowCount <= 0) {
            // 超出当天可展示最大次数.
            return;
        }
        // Showing badges past sizeToShow are stored as not showing with count 0, so on the next
        // construction the same day they fall back into the candidate pool.
        for (int i = 0; i < showingList.size(); i++) {
            HomeBadgeEntity result = showingList.get(i);
            if (i < sizeToShow) {
                // 最大数量以内.
                badgeEntitiesForShow.add(result);
            } else {
                // 超出当天可展示最大次数.
                result.setShowedCount(0);
                result.setShowing(false);
                dataStore.saveBadge(result);
            }
        }
        if (sizeToShow >= todayRemainShowCount) {
            return;
        }
        // Only the kept showing badges are in the list so far, so this equals todayRemainShowCount
        // minus sizeToShow.
        int remain = todayRemainShowCount - badgeEntitiesForShow.size();
        if (remain <= 0) {
            return;
        }


        if (candidateCount <= 0) {
            // 备选展示列表为空
            return;
        }
        int pickCountMax = Math.min(remain, candidateCount);
        int pickCount = randomInRange(1, pickCountMax);
        Set<Integer> indexes = new HashSet<>();
        if (candidateCount == 1) {
            indexes.add(0);
        } else {
            // Draws are made with replacement into a set, so repeats collapse and fewer than
            // pickCount candidates may be chosen, but at least one always is.
            for (int i = 0; i < pickCount; i++) {
                int index = randomInRange(0, candidateCount - 1);
                indexes.add(index);
            }
        }
        for (Integer index : indexes) {
            HomeBadgeEntity result = candidateShowList.get(index);
            result.setShowing(true);
            result.setShowedCount(result.getShowedCount() + 1);
            dataStore.saveBadge(result);
            badgeEntitiesForShow.add(result);
        }


    }

    /**
     * Stores only showing=false and keeps today's date and count, so the next construction the
     * same day files the badge as shown today. Returns false when no selected badge has that type
     * name.
     */
    public boolean clearBadge(String badgeName) {
        HomeBadgeEntity resultEntity = null;
        for (HomeBadgeEntity result : badgeEntitiesForShow) {
            if (result.badgeType.equals(badgeName)) {
                result.setShowing(false);
                dataStore.saveBadge(result);
                resultEntity = result;
                break;
            }
        }
        if (resultEntity != null) {
            badgeEntitiesForShow.remove(resultEntity);
            return true;
        }
        return false;
    }

    public String getBatteryText() {
        return "耗电检测";
    }

    public String getVirusText() {
        return "发现隐患";
    }

    public String getRandomSizeText() {
        int randomInRange = randomInRange(1, 1024);
        return randomInRange + "MB";
    }

    public String getRandomTemperatureText() {
        int randomInRange = randomInRange(30, 50);
        return randomInRange + "℃";
    }

    /**
     * Both bounds are inclusive, so (30, 50) yields 30 to 50; an end below start gives nextInt a
     * non-positive bound, and it throws.
     */
    public final int randomInRange(int start, int end) {
        Random random = new Random();
        return start + random.nextInt(end - start + 1);
    }

    public String getWifiText() {
        return "防蹭网";
    }

    public List<HomeBadgeEntity> getBadgeEntities() {
        return badgeEntitiesForShow;
    }

    public String getMemoryUsage(Context context) {
        ActivityManager.MemoryInfo memoryInfo = MemoryUtils.getMemoryInfo(context.getApplicationContext());
        long total = memoryInfo.totalMem;
        long availMem = memoryInfo.availMem;

        String totalSizeStr = FileSizeUtils.formatSizeDefault(total);
        String availSizeStr = FileSizeUtils.formatSizeDefault(availMem);
        int usedProgress = 0;
        if (total != 0) {
            // Used RAM as a truncated percentage: 8 GB total with 2 GB available gives 75. A
            // result of 0 or less becomes 48, and zero total memory gives 0%.
            usedProgress = (int) (1.0f * (total - availMem) / total * 100);
            if (usedProgress <= 0) {
                usedProgress = 48;
            }
        }

        return usedProgress + "%";
    }

    /**
     * Index 0 holds the stored day, which is compared with the constructor's yyyyMMdd integer;
     * index 1 holds the shown count; index 2 is the showing flag, where only 1 means true.
     */
    public final void loadBadgeState(HomeBadgeEntity homeBadgeEntity) {
        int[] results = dataStore.queryBadgeState(homeBadgeEntity.badgeType);
        homeBadgeEntity.setDate(results[0]);
        homeBadgeEntity.setShowedCount(results[1]);
        homeBadgeEntity.setShowing(results[2] == 1);
    }
}
