package com.lormelio.fastkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.good.lib.permission.guide.GPermissionGuideDialog;
import com.kwad.sdk.api.KsContentPage;
import com.weltevio.iclear.cloud.CloudFuncs;
import com.weltevio.iclear.pages.pop.HomeBackPopAd;
import com.weltevio.iclear.view.BottomNavLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.cloud2.CloudManager;

/** The main screen: tabs by cloud switch, bar and pager kept together, video tab, back key popup. */
@RunWith(RobolectricTestRunner.class)
public class StartMainScreenTest {

    static List<String> titles(BottomNavLayout nav) {
        List<String> t = new ArrayList<>();
        for (BottomNavLayout.NavItemView v : nav.items) t.add(v.title.getText().toString());
        return t;
    }

    @Test
    public void allSwitchesOn_everyTab_barFollowsPager_toolsTabOpensGuide() {
        CloudManager.getInstance().setFuncControlStarted(false);
        WiFiMainActivity a = Robolectric.buildActivity(WiFiMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BottomNavLayout nav = a.findViewById(R.id.bottom_navigation);
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        List<String> t = titles(nav);
        assertEquals(a.getString(R.string.title_home), t.get(0));
        assertTrue(t.toString(), t.contains(a.getString(R.string.title_home_clean)));
        assertTrue(t.toString(), t.contains(a.getString(R.string.title_home_new)));
        assertEquals(a.getString(R.string.nav_title_tools), t.get(t.size() - 1));
        assertEquals(t.size(), pager.getAdapter().getItemCount());
        assertFalse("no swiping", pager.isUserInputEnabled());
        assertEquals(0, pager.getCurrentItem());

        int tools = t.size() - 1;
        nav.items.get(tools).view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(tools, pager.getCurrentItem());
        assertEquals(tools, nav.selectedIndex);
        assertEquals(nav.activeColor, ((TextView) nav.items.get(tools).title).getCurrentTextColor());
        boolean guide = false;
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            guide |= GPermissionGuideDialog.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue("permission guide on the tools tab", guide);

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, nav.selectedIndex);
    }

    @Test
    public void switchesOff_wifiAndToolsOnly() {
        CloudManager.getInstance().setFuncControlStarted(true);
        CloudManager.getInstance().updateCloudFuncs(null);
        WiFiMainActivity a = Robolectric.buildActivity(WiFiMainActivity.class).setup().get();
        BottomNavLayout nav = a.findViewById(R.id.bottom_navigation);
        assertEquals(java.util.Arrays.asList(a.getString(R.string.title_home), a.getString(R.string.nav_title_tools)),
                titles(nav));
    }

    @Test
    public void videoTab_showsTheContentPage_notWhenForbidden() {
        CloudFuncs funcs = new CloudFuncs();
        funcs.setForbidFilterSceneList("tab_video");
        CloudManager.getInstance().setFuncControlStarted(true);
        CloudManager.getInstance().updateCloudFuncs(funcs);
        WiFiMainActivity forbidden = Robolectric.buildActivity(WiFiMainActivity.class).setup().get();
        assertFalse(titles(forbidden.findViewById(R.id.bottom_navigation)).contains("视频"));

        CloudManager.getInstance().setFuncControlStarted(false);
        WiFiMainActivity a = Robolectric.buildActivity(WiFiMainActivity.class).setup().get();
        BottomNavLayout nav = a.findViewById(R.id.bottom_navigation);
        int video = titles(nav).indexOf("视频");
        nav.items.get(video).view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(video, ((ViewPager2) a.findViewById(R.id.view_pager)).getCurrentItem());
        Fragment shown = a.getSupportFragmentManager().findFragmentByTag("f" + video);
        assertTrue(String.valueOf(shown), shown instanceof KsContentPage.ContentFragment && shown.isResumed());
    }

    @Test
    public void backKey_popupForResult_needFinishCloses() {
        WiFiMainActivity a = Robolectric.buildActivity(WiFiMainActivity.class).setup().get();
        shadowOf(a).clearNextStartedActivities();
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowActivity.IntentForResult pop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(HomeBackPopAd.class.getName(), pop.intent.getComponent().getClassName());

        shadowOf(a).receiveResult(pop.intent, Activity.RESULT_OK, new Intent());
        assertFalse(a.isFinishing());
        shadowOf(a).receiveResult(pop.intent, Activity.RESULT_OK, new Intent().putExtra("needFinish", true));
        assertTrue(a.isFinishing());
    }
}
