/*
 * Pages a ViewPager through a fixed list of fragments, in list order.
 */
package com.dranevo.etc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages; the list order is the page order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when it has not created it yet, so each list
        // entry is that page's single instance.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
