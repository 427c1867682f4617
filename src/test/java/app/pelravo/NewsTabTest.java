package app.pelravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.weltevio.iclear.R;
import com.weltevio.iclear.cloud.CloudFuncs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import adstandin.StandInAdActivity;
import app.base.BaseActivity;
import app.cloud2.CloudManager;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @After
    public void resetCloud() {
        CloudManager.getInstance().updateCloudFuncs(null);
    }

    private static BaseActivity host(androidx.fragment.app.Fragment fragment) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void newsTabShowsThePolicyChannelsAndThePageListsItems() {
        CloudFuncs funcs = new Gson().fromJson("{\"news_tab\":{\"baiduFlowSdkPolicy\":[{\"id\":\"appA1\",\"percent\":100,"
                + "\"channels\":[{\"name\":\"\",\"channelId\":1022},{\"name\":\"体育\",\"channelId\":1002}]}]}}", CloudFuncs.class);
        CloudManager.getInstance().updateCloudFuncs(funcs);

        PelraVoFragment fragment = new PelraVoFragment();
        host(fragment);

        TabLayout tabs = fragment.getView().findViewById(R.id.baidu_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("体育", tabs.getTabAt(1).getText().toString());

        ViewPager2 pager = fragment.getView().findViewById(R.id.baidu_pager);
        NewsFeedFragment page = (NewsFeedFragment) fragment.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView list = laidOut(page.getView().findViewById(R.id.news_container_layout));
        assertEquals(10, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.news_item_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("1022"));
        assertEquals("appA1", ((TextView) list.getChildAt(0).findViewById(R.id.news_item_source)).getText().toString());
        assertEquals(View.INVISIBLE, page.getView().findViewById(R.id.loading_progress_bar).getVisibility());
        assertEquals(0, pager.getCurrentItem());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<View> shown = new ArrayList<>();
        Robolectric.buildActivity(StandInAdActivity.class, open).setup().get().getWindow().getDecorView()
                .findViewsWithText(shown, title.getText(), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void failedLoadShowsRetryAndRetryReloads() {
        Context ctx = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        NewsFeedFragment page = new NewsFeedFragment();
        host(page);
        TextView tip = page.getView().findViewById(R.id.empty_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("加载错误！点击重试", tip.getText().toString());

        tip.performClick();
        assertEquals("当前无网络！", ShadowToast.getTextOfLatestToast());
        assertEquals("当前无网络！请打开网络后重试", tip.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        tip.performClick();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.loading_progress_bar).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, tip.getVisibility());
        assertEquals(View.INVISIBLE, page.getView().findViewById(R.id.loading_progress_bar).getVisibility());
        RecyclerView list = page.getView().findViewById(R.id.news_container_layout);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
