/*
 * Serves fragments to a pager from an array fixed at construction. Each position indexes the array
 * directly, and a null array reports zero pages.
 */
package com.cytedex.decibel.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentPgAdapter extends FragmentPagerAdapter {
    Fragment[] fragmentList;

    public FragmentPgAdapter(FragmentManager fm, Fragment[] fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }


    @Override
    public int getCount() {
        return fragmentList != null ? fragmentList.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList[position];
    }
}
