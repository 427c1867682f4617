/*
 * Hosts the tabbed news screen. On the first resume with a view, it asks BaiduPolicies for the
 * news tab policy, turns each channel into a TabItem, and binds a TabPagerAdapter to the
 * ViewPager2. A TabLayoutMediator then titles the tabs from the adapter, and all pages share the
 * policy's app id. In debug builds the id is shown in a toast and its last two characters are
 * appended to each tab name.
 */
package app.pelravo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.weltevio.iclear.R;
import com.weltevio.iclear.cloud.BaiduFlowPolicy;

import app.base.SafeFragment;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.cloud2.BaiduPolicies;
import config.AppEnv;

public class PelraVoFragment extends SafeFragment {

    /**
     * Set before loadTabs runs, so later resumes do not rebuild the adapter and tabs.
     */
    public boolean tabsLoaded = false;

    public final void loadTabs() {
        List<TabItem> tabItems = new ArrayList<>();

        BaiduFlowPolicy policy = BaiduPolicies.getNewTabPolicy();

        String baiduId = policy.getId();
        if (AppEnv.isDebugMode()) {
            ToastUtils.showToastWithDuration(requireActivity(), "百度id：" + policy.getId(), 1);
        }

        List<BaiduFlowPolicy.BaiduChannel> channelList = policy.getChannels();
        // getNewTabPolicy never returns null, but an empty channel list yields no tabs.
        for (int i=0; i<channelList.size(); i++) {
            BaiduFlowPolicy.BaiduChannel channel = channelList.get(i);
            String name = channel.getName();
            if (TextUtils.isEmpty(name))
                name = "推荐";
            // Example: id "abc123" turns "推荐" into "推荐23". Ids of two characters or fewer leave
            // names unchanged.
            if (AppEnv.isDebugMode() && baiduId.length() > 2)
                name += baiduId.substring(baiduId.length() - 2);
            tabItems.add(new TabItem(name, channel.getChannelId()));
        }

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.baidu_tabs);
        final ViewPager2 viewPager = (ViewPager2) findViewById(R.id.baidu_pager);
        TabPagerAdapter adapter = new TabPagerAdapter(this, baiduId, tabItems);
        viewPager.setAdapter(adapter);
        // The true argument makes the mediator refresh the tabs when the adapter's data changes.
        new TabLayoutMediator(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(adapter.getPageTitle(position));
            }
        }).attach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.baidu_tab_fragment, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // getView() is null before the view exists; the flag then stays false, so a later resume
        // can still load.
        if (getView() != null && !tabsLoaded) {
            tabsLoaded = true;
            loadTabs();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Top padding equal to the status bar height keeps the tabs below the bar.
        view.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0, 0);
    }
}
