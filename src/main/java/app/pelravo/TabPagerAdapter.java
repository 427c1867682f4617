/*
 * Feeds ViewPager2 one NewsFeedFragment per TabItem, passing each page its channel id and the
 * shared app id as arguments. It also supplies the tab titles that the mediator in PelraVoFragment
 * reads.
 */
package app.pelravo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStateAdapter {

    public final String baiduId;
    /**
     * Kept by reference; the item count and titles follow this list.
     */
    public final List<TabItem> tabItems;

    public TabPagerAdapter(Fragment fragment, String baiduId, List<TabItem> tabItems) {
        super(fragment);
        this.tabItems = tabItems;
        this.baiduId = baiduId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new NewsFeedFragment();
        Bundle args = new Bundle();
        // These keys must match the ones NewsFeedFragment reads in onViewCreated, or that fragment
        // falls back to its defaults.
        args.putInt("channelId", tabItems.get(position).channelId);
        args.putString("baiduId", baiduId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return tabItems.size();
    }

    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).name;
    }
}
