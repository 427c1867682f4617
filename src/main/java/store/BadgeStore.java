package store;

import com.weltevio.iclear.pages.home.HomeBadgeEntity;

import prefs.PrefsBase;

/** Keeps each home menu badge's day (yyyyMMdd), shown count and showing flag. */
public class BadgeStore extends PrefsBase {

    public BadgeStore() {
        super("home_badge_store");
    }

    public void saveBadge(HomeBadgeEntity entity) {
        getPrefs().edit()
                .putInt(entity.badgeType + "_date", entity.getDate())
                .putInt(entity.badgeType + "_count", entity.getShowedCount())
                .putBoolean(entity.badgeType + "_showing", entity.isShowing())
                .apply();
    }

    /** {day as yyyyMMdd, shown count, 1 when showing else 0}; all 0 for a badge never saved. */
    public int[] queryBadgeState(String badgeType) {
        return new int[]{
                getInt(badgeType + "_date", 0),
                getInt(badgeType + "_count", 0),
                getBoolean(badgeType + "_showing", false) ? 1 : 0};
    }
}
