package com.zenvatro.maxlockapp.ui.home;

import android.content.Context;

import androidx.fragment.app.g_2;
import androidx.fragment.app.j;

import com.applock.smartlock.protector.lock.R;

import app.core.ui.BaseFragment;

/**
 * Pager with one page per entry of R.array.item_home; each page is a HomeItemFragment keyed by its
 * position.
 */
public class HomePagerAdapter extends j {
    private String[] items;

    public HomePagerAdapter(Context context, g_2 fragmentManager) {
        super(fragmentManager);
        this.items = context.getResources().getStringArray(R.array.item_home);
    }

    @Override
    public int a() {
        String[] strArr = this.items;
        // A null array yields zero pages instead of a NullPointerException.
        return strArr == null ? 0 : strArr.length;
    }

    @Override
    public BaseFragment c(int position) {
        // The position is passed on as the HomeItemProvider type, so only positions 0 and 1
        // produce a list.
        return HomeItemFragment.newInstance(position);
    }
}
