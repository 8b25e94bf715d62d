/*
 * Exposes a page indicator and its view pager as public final fields, set once by the protected
 * constructor that a subclass binding calls.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.CustomViewPager;
import pribeno.solution.com.superspeed.widget.extensiblepageindicator.ExtensiblePageIndicator;

public abstract class ViewPagerBindingBase extends ViewDataBinding {

    public final ExtensiblePageIndicator indicator;
    public final CustomViewPager viewPager;

    protected ViewPagerBindingBase(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ExtensiblePageIndicator indicator,
            CustomViewPager viewPager
    ) {
        // Nothing here links the indicator to the pager; the fields only hold the views passed in.
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

}
