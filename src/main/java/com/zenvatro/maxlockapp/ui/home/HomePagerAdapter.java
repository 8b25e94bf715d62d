/*
 * Supplies the home ViewPager pages: the page count is the length of string array item_home, and
 * each page is a HomeItemFragment whose type is its position, so page 0 gets type 0 and page 1
 * gets type 1.
 */
package com.zenvatro.maxlockapp.ui.home;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.applock.smartlock.protector.lock.R;

import app.core.ui.BaseFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private String[] items;

    public HomePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.items = context.getResources().getStringArray(R.array.item_home);
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.length;
    }

    @Override
    public BaseFragment getItem(int position) {
        return HomeItemFragment.newInstance(position);
    }
}
