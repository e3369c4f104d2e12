/*
 * Backs a ViewPager with two lists that addFragment and addTitle append to, matched by index. The
 * page count follows the fragment list alone, so titles beyond the last fragment are never shown.
 * Both adders call notifyDataSetChanged after appending, so the pager refreshes whichever list
 * changes.
 */
package com.dorrezo.project.cooperative.system.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fixed fragments with tab titles; pages without a title show none.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MyFragmentPagerAdapter(FragmentManager fm) {
        // Only the visible page is moved to RESUMED; pages kept alongside it stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(List<Fragment> list) {
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    public void addTitle(List<String> list) {
        titles.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Guards a shorter title list: with three fragments and two titles, position 2 returns
        // null and that tab shows no text.
        return position < titles.size() ? titles.get(position) : null;
    }
}
