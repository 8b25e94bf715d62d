/*
 * Subclasses a page indicator only to add setViewPager(pager, listener), which passes both
 * arguments to the superclass's initViewPager; the constructors pass through unchanged.
 */
package com.zenvatro.maxlockapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager's page dots: the cleaner's indicator under the name the locker's layout and
 * binding use, with the locker's setViewPager call.
 */
public class ExtensiblePageIndicator extends pribeno.solution.com.superspeed.widget.extensiblepageindicator.ExtensiblePageIndicator {

    public ExtensiblePageIndicator(Context context) {
        super(context);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, OnPageIndicatorChangeListener listener) {
        initViewPager(viewPager, listener);
    }
}
