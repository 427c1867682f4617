/*
 * Mutable holder for one home-screen badge: a type fixed at construction, plus content, a shown
 * count, a showing flag and an int date, each read and written through plain accessors.
 */
package com.weltevio.iclear.pages.home;

import androidx.annotation.Keep;

@Keep
public class HomeBadgeEntity {
    /**
     * Only field fixed at construction. The rest start at Java defaults (null, 0, false) until a
     * setter runs.
     */
    public final String badgeType;
    private String content;
    private int showedCount;
    private boolean isShowing;
    private int date;

    public HomeBadgeEntity(String string) {
        this.badgeType = string;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String string) {
        this.content = string;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int string) {
        this.date = string;
    }

    public int getShowedCount() {
        return showedCount;
    }

    public void setShowedCount(int showedCount) {
        this.showedCount = showedCount;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean string) {
        isShowing = string;
    }

    /**
     * String concatenation turns a null content into the text null, so it prints as
     * content='null'.
     */
    @Override public String toString() {
        return "HomeBadgeEntity{" + "badgeType='" + badgeType + '\'' + ", content='" + content + '\'' + ", showedCount=" + showedCount + ", isShowing=" + isShowing + ", date=" + date + '}';
    }
}
