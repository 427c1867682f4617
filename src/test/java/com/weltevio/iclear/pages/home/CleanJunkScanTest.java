package com.weltevio.iclear.pages.home;

import static com.weltevio.iclear.pages.CleanTestSupport.nextOf;
import static com.weltevio.iclear.pages.CleanTestSupport.resultOf;
import static com.weltevio.iclear.pages.CleanTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.ad.CompletedAdActivity;
import com.weltevio.iclear.R;
import com.weltevio.iclear.garbage.clean.ui.GarbageDetailListActivity;
import com.weltevio.iclear.pages.CleanTestSupport;
import com.weltevio.iclear.pages.clean.CleanOneKeyCleanActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.base.BaseActivity;
import app.garbage2.GarbageScanner;
import app.garbage2.PermissionRequester;
import prefs.AppConfig;
import static testsupport.TestSupport.until;

/** The junk scan of external storage, the clean card, one-key clean and the detail list. */
@RunWith(RobolectricTestRunner.class)
public class CleanJunkScanTest {
    File root;
    File cache, leftover, apk, ad, keep, photo;

    static File write(File f, int size) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    @Before
    public void setUp() throws IOException {
        CleanTestSupport.lottieInline();
        PermissionRequester.getInstance().reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        PackageInfo p = new PackageInfo();
        p.packageName = "com.example.alpha";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        p.applicationInfo.nonLocalizedLabel = "Alpha";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        cache = write(new File(root, "Android/data/com.example.alpha/cache/c1.tmp"), 100);
        keep = write(new File(root, "Android/data/com.example.alpha/files/keep.dat"), 50);
        leftover = write(new File(root, "Android/data/com.gone.app/files/old.dat"), 200);
        apk = write(new File(root, "Download/game.apk"), 300);
        ad = write(new File(root, "Pictures/ads/banner.bin"), 400);
        photo = write(new File(root, "Pictures/photo.jpg"), 60);
    }

    ActivityController<BaseActivity> controller;

    @After
    public void tearDown() {
        // unregisters an opened tab's HomeCardManager from the app-wide EventBus
        if (controller != null) {
            controller.destroy();
        }
    }

    GarbageScanner.ScanResult scanNow() {
        GarbageScanner.ScanResult[] out = new GarbageScanner.ScanResult[1];
        PermissionRequester.getInstance().requestScan(RuntimeEnvironment.getApplication(), new GarbageScanner.ScanListener() {
            @Override public void onScanning(File file, long percent) { }
            @Override public void onCompleted(GarbageScanner.ScanResult result) { out[0] = result; }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        });
        until("scan", () -> out[0] != null);
        return out[0];
    }

    @Test
    public void scan_classifiesAppCache_leftovers_apks_andAdFolders() {
        GarbageScanner.ScanResult r = scanNow();
        assertEquals(1, r.installPackages.size());
        assertEquals("Alpha", r.installPackages.get(0).getName());
        assertEquals(100, r.installPackages.get(0).getSize());
        assertEquals(1, r.uninstallPackages.size());
        assertEquals("com.gone.app", r.uninstallPackages.get(0).getPackageName());
        assertEquals(200, r.uninstallPackages.get(0).getSize());
        assertEquals(1, r.apkFiles.size());
        assertEquals(apk.getAbsolutePath(), r.apkFiles.get(0).getPath());
        assertEquals(1, r.adDirs.size());
        assertEquals(400, r.adDirs.get(0).getSize());
        assertEquals(1000, r.getTotalSize());
        // kept until reset
        assertTrue(r == PermissionRequester.getInstance().getScanResult());
    }

    private HomeFragment home;

    /** The clean tab's home page in a plain activity, once its card has finished scanning. */
    private CleanCardFragment startCleanCard() {
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        home = new HomeFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        until("card", () -> home.homeTop.cardFragment != null && home.homeTop.cardFragment.scanResult.isScanCompleted);
        return home.homeTop.cardFragment;
    }

    @Test
    public void cleanTab_realScan_thenOneKeyCleanDeletesTheJunk() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppConfig.setLastScanTime(0);
        CleanCardFragment card = startCleanCard();
        BaseActivity activity = controller.get();
        assertTrue(card.scanResult.isReally);
        assertEquals(1000, card.scanResult.getSize());
        CleanTestSupport.showWindow(activity);
        run(1000);
        run(4000);
        assertEquals(CleanCardFragment.CleanState.CLEAN_WAITING, card.state);
        assertEquals("显示详情>", card.feedbackText.getText().toString());
        assertEquals(CleanCardFragment.CleanState.CLEAN_WAITING, home.homeTop.cleanState);

        card.cleanClickText.performClick();
        Intent clean = nextOf(CleanOneKeyCleanActivity.class);
        assertTrue(clean.getBooleanExtra("is_really", false));
        assertEquals(1000, clean.getLongExtra("size_key", 0));
        CleanOneKeyCleanActivity page = Robolectric.buildActivity(CleanOneKeyCleanActivity.class, clean).setup().get();
        until("files deleted", () -> !cache.exists() && !leftover.exists() && !apk.exists() && !ad.exists());
        assertTrue(keep.exists() && photo.exists());
        CleanTestSupport.showWindow(page);
        run(4000);
        assertTrue(page.isFinishing());
        assertEquals("已清理" + app.util2.FileSizeUtils.formatSizeFixed(1000) + "垃圾",
                resultOf(nextOf(CompletedAdActivity.class)).getExtra());
    }

    @Test
    public void detailList_deletesTheTickedItems_andReturns257() {
        scanNow();
        GarbageDetailListActivity list = Robolectric.buildActivity(GarbageDetailListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertEquals(4, rv.getAdapter().getItemCount());
        int apkRow = -1;
        for (int i = 0; i < list.items.size(); i++) {
            if (apk.getAbsolutePath().equals(list.items.get(i).getPath())) apkRow = i;
        }
        rv.findViewHolderForAdapterPosition(apkRow).itemView.performClick();
        assertEquals(700, list.getSelectedSize());
        list.findViewById(R.id.delete_btn).performClick();

        assertTrue(list.isFinishing());
        assertEquals(257, shadowOf(list).getResultCode());
        Intent data = shadowOf(list).getResultIntent();
        assertFalse(data.getBooleanExtra("is_deleted_all", true));
        assertEquals(700, data.getLongExtra("deleted_file_size", 0));
        assertTrue(apk.exists());
        assertFalse(cache.exists() || leftover.exists() || ad.exists());
        assertEquals(null, PermissionRequester.getInstance().getScanResult());
    }

    @Test
    public void withoutStoragePermission_theCardShowsAnEstimatedSize() {
        AppConfig.setLastScanTime(0);
        CleanCardFragment card = startCleanCard();
        assertFalse(card.scanResult.isReally);
        long size = card.scanResult.getSize();
        assertTrue(size >= 1L << 20 && size <= 2048L << 20 && size % (1 << 20) == 0);
        CleanTestSupport.showWindow(controller.get());
        run(5000);
        assertEquals(CleanCardFragment.CleanState.CLEAN_WAITING, card.state);
        assertNotEquals("显示详情>", card.feedbackText.getText().toString());
        assertTrue(cache.exists());
    }
}
