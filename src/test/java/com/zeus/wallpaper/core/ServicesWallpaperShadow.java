package com.zeus.wallpaper.core;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test shadow of WallpaperManager (Robolectric's own cannot load on SDK 35 here): the system
 * wallpaper the test provides, and the live wallpaper the system chooser applied.
 */
@Implements(WallpaperManager.class)
public class ServicesWallpaperShadow {
    public static Drawable systemWallpaper;
    public static WallpaperInfo liveInfo;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return liveInfo;
    }

    @Implementation
    protected Drawable getDrawable() {
        return systemWallpaper;
    }

    /** What the system chooser does when the user applies our live wallpaper. */
    public static void applyOurs(Context context) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = context.getPackageName();
        resolveInfo.serviceInfo.name = CustomWallpaperService.class.getName();
        WallpaperInfo info = Shadow.newInstanceOf(WallpaperInfo.class);
        ReflectionHelpers.setField(info, "mService", resolveInfo);
        liveInfo = info;
    }

    @Resetter
    public static void reset() {
        systemWallpaper = null;
        liveInfo = null;
    }
}
