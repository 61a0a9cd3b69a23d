/*
 * Keeps fragments and titles in two lists filled together, so one index gives both a page and its
 * tab title.
 */
package com.norvofen.zlh.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager pages built up with addFragment; the titles feed a tab strip.
 */
public class MainPagesAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MainPagesAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adding a page after the adapter is set needs notifyDataSetChanged, since the count comes
     * from the list size.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; the pager asks for it only when it has no fragment for that
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
