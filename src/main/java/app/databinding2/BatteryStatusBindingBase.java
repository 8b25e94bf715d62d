/*
 * Holds the seven views of the battery-status layout as public final fields. A subclass fills them
 * once through the protected constructor, so callers reach each view directly instead of looking
 * it up by id.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public abstract class BatteryStatusBindingBase extends ViewDataBinding {

    public final AdsNativeView adsOne;
    public final ImageView back;
    public final TextViewApp chargingTimeText;
    public final TextViewApp overTimeText;
    public final TextViewApp percentText;
    public final ImageView setting;
    public final TextViewApp statusText;

    protected BatteryStatusBindingBase(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AdsNativeView adsOne,
            ImageView back,
            TextViewApp chargingTimeText,
            ImageView setting,
            TextViewApp percentText,
            TextViewApp overTimeText,
            TextViewApp statusText
    ) {
        // The base call must come first. Each view is then stored as given, with no null check, so
        // a null argument stays null in its field.
        super(_bindingComponent, _root, _localFieldCount);
        this.adsOne = adsOne;
        this.back = back;
        this.chargingTimeText = chargingTimeText;
        this.setting = setting;
        this.percentText = percentText;
        this.overTimeText = overTimeText;
        this.statusText = statusText;
    }
}
