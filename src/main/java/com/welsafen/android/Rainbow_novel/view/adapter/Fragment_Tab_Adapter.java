package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of pages, one fragment per tab, in list order.
 */
public class Fragment_Tab_Adapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public Fragment_Tab_Adapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
