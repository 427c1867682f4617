package com.lormelio.fastkey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.zeus.wallpaper.core.ServicesWallpaperShadow;

import http.HttpClientConfig;

/**
 * The app's start under Robolectric, its host: the manifest's application (WiFiApplication) and
 * launcher activity, driven the way a first-time user goes (privacy notice, consent overlay,
 * agree, permission requests granted) to the main screen, then a second launch as a returning
 * user. Each screen it passes is saved under target/screenshots/ and what it shows is printed.
 * The app's servers are the stub in stubs/stubserver, pointed at by the fastkey.server setting.
 * Not a test (no "Test" in the name); run it with
 *   MAVEN_OPTS="--add-opens java.base/java.io=ALL-UNNAMED" mvn -q test-compile
 *       org.codehaus.mojo:exec-maven-plugin:3.5.1:java -Dexec.classpathScope=test
 *       -Dexec.mainClass=org.junit.runner.JUnitCore -Dexec.args=com.lormelio.fastkey.RunApp
 *       -Drobolectric.usePreinstrumentedJars=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi", shadows = ServicesWallpaperShadow.class)
public class RunApp {
    static String serverUrl;
    int shot;

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs before the application is created, so its first requests already reach the stub. The
     * stub serves a copy of the test resources' backend_server folder, with every tab switched on.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        File[] old = new File("target/screenshots").listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        Path src = Paths.get(RunApp.class.getClassLoader().getResource("backend_server/version.json").toURI()).getParent();
        Path dir = Paths.get("target/stub-server");
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path dst = dir.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(dst);
                } else {
                    Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Path cloud = dir.resolve("cloud_config.json");
        String cfg = new String(Files.readAllBytes(cloud), StandardCharsets.UTF_8);
        // News tab on.
        Files.write(cloud, cfg.replace("\"tab_news, ", "\"").getBytes(StandardCharsets.UTF_8));
        serverUrl = stubserver.AppServerStub.start(dir.toFile());
        System.setProperty(HttpClientConfig.SERVER_PROPERTY, serverUrl);
        System.out.println("stub server " + serverUrl + " (" + HttpClientConfig.SERVER_PROPERTY + ")");
    }

    @AfterClass
    public static void stopServer() {
        stubserver.AppServerStub.stop(serverUrl);
        System.clearProperty(HttpClientConfig.SERVER_PROPERTY);
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application " + application.getClass().getName() + " \""
                + application.getPackageManager().getApplicationLabel(application.getApplicationInfo()) + "\"");
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        waitFor(() -> app.cloud2.CloudManager.getInstance().funcControl.cloudFuncs != null, 10_000);
        System.out.println("cloud switches " + app.cloud2.CloudManager.getInstance().funcControl.cloudFuncs);

        System.out.println("\n== run 1: first-time user ==");
        ActivityController<? extends Activity> splashCtl = launch(launch);
        Activity splash = splashCtl.get();
        idle(100);
        screen("privacy notice", splash);
        Dialog notice = ShadowDialog.getLatestDialog();
        click(notice, DialogInterface.BUTTON_NEGATIVE);
        splashCtl.windowFocusChanged(true);
        idle(2_000);
        screen("consent overlay", splash);
        splash.findViewById(R.id.experience_now).performClick();
        idle(100);
        ShadowActivity.PermissionsRequest req = shadowOf(splash).getLastRequestedPermission();
        System.out.println("permission request " + (req == null ? "none" : String.join(", ", req.requestedPermissions)));
        if (req != null) {
            shadowOf(application).grantPermissions(req.requestedPermissions);
            int[] granted = new int[req.requestedPermissions.length];
            for (int i = 0; i < granted.length; i++) granted[i] = PackageManager.PERMISSION_GRANTED;
            System.out.println("all granted");
            splash.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
        }
        Intent next = waitForStart(splash, 12_000);
        ActivityController<? extends Activity> mainCtl = launch(next);
        Activity main = mainCtl.get();
        idle(6_000);
        screen("main screen", main);
        printOtherStarts(main);

        System.out.println("\n== back key on the main screen ==");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent pop = shadowOf(main).getNextStartedActivity();
        System.out.println("started " + (pop == null ? "nothing" : pop.getComponent().getClassName()));
        mainCtl.pause().stop().destroy();
        splashCtl.pause().stop().destroy();

        System.out.println("\n== run 2: returning user ==");
        ActivityController<? extends Activity> splash2Ctl = launch(launch);
        Activity splash2 = splash2Ctl.get();
        splash2Ctl.windowFocusChanged(true);
        idle(100);
        screen("splash (returning user)", splash2);
        Intent next2 = waitForStart(splash2, 12_000);
        ActivityController<? extends Activity> main2Ctl = launch(next2);
        idle(6_000);
        screen("main screen (returning user)", main2Ctl.get());
    }

    @SuppressWarnings("unchecked")
    ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    interface Cond { boolean ok(); }

    static void waitFor(Cond c, long maxMs) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        while (!c.ok() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Advances the main looper until the activity starts the next one, saving what shows meanwhile. */
    Intent waitForStart(Activity a, long maxMs) throws Exception {
        Intent next = null;
        boolean shown = false;
        for (long t = 0; t < maxMs && next == null; t += 500) {
            next = shadowOf(a).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                System.out.println("  started " + next);
                next = shadowOf(a).getNextStartedActivity();
            }
            if (next == null) {
                if (!shown && ((ViewGroup) a.findViewById(R.id.page_ad_splash_root)).getChildCount() > 0) {
                    screen("splash ad", a);
                    shown = true;
                }
                idle(500);
                Thread.sleep(20);
            }
        }
        System.out.println("splash finishing=" + a.isFinishing() + ", next "
                + (next == null ? "none" : next.getComponent().getClassName()));
        return next;
    }

    void printOtherStarts(Activity a) throws Exception {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            System.out.println("  also started " + (i.getComponent() != null ? i.getComponent().getClassName() : i));
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith("LiveWallpaperGuideActivity")) {
                ActivityController<? extends Activity> guide = launch(i);
                idle(2_000);
                screen("live wallpaper guide", guide.get());
                guide.pause().stop().destroy();
            }
        }
    }

    void screen(String name, Activity a) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = a.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        Bitmap bmp = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && unwrap(d) == a) {
            View dv = d.getWindow().getDecorView();
            if (dv.getWidth() == 0) {
                dv.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            }
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
            texts.add("[dialog]");
            collect(dv, texts);
        }
        File out = new File(String.format("target/screenshots/%02d-%s.png", ++shot, name.replaceAll("[^a-zA-Z0-9]+", "_")));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screen \"" + name + "\" (" + a.getClass().getSimpleName() + ") -> " + out.getPath()
                + " " + w + "x" + h);
        for (String t : texts) System.out.println("  " + t);
    }

    static Object unwrap(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    static void collect(View v, List<String> out) {
        // only what is on screen (pages of other tabs are kept alive off screen)
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(v.getClass().getSimpleName() + ": " + ((TextView) v).getText().toString().replace('\n', ' '));
        } else if (v instanceof androidx.viewpager2.widget.ViewPager2) {
            androidx.viewpager2.widget.ViewPager2 p = (androidx.viewpager2.widget.ViewPager2) v;
            out.add("ViewPager2 page " + p.getCurrentItem() + " of "
                    + (p.getAdapter() == null ? 0 : p.getAdapter().getItemCount()));
        } else if (v instanceof com.weltevio.iclear.view.BottomNavLayout) {
            out.add("bottom bar, selected tab " + ((com.weltevio.iclear.view.BottomNavLayout) v).selectedIndex);
        } else if (v instanceof android.webkit.WebView) {
            out.add("WebView " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    static void click(Dialog d, int which) {
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        } else if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
