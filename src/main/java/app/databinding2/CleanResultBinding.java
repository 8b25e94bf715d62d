/*
 * Holds typed references to the views of the clean result screen, including three ImageSquare
 * views and a GridView, so callers use named fields instead of id lookups. CleanResultBindingImpl
 * locates the views and hands them to the protected constructor. The constructor stores each one
 * in a final field once. Callers then only read the fields, and the rebinding methods
 * ViewDataBinding leaves abstract are supplied by that subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public abstract class CleanResultBinding extends ViewDataBinding {

    /**
     * Fields are final and filled only by the constructor, so a binding keeps the same views for
     * its lifetime. Nothing here checks them for null.
     */
    public final AdsNativeView adsOneView;
    public final AdsNativeView adsTwoView;
    public final ImageView backButton;
    public final RelativeLayout cleanDoneLayout;
    public final LinearLayout completeLayout;
    public final RelativeLayout dataContentLayout;
    public final GridView gridView;
    /**
     * The three ImageSquare fields, like the three TextView fields below, share a type, so only
     * their position in the constructor call decides which view each receives. A swap compiles and
     * goes unnoticed.
     */
    public final ImageSquare firstImageSquare;
    public final ImageSquare secondImageSquare;
    public final ImageSquare thirdImageSquare;
    public final RelativeLayout loadingBatteryLayout;
    public final LinearLayout mainLayout;
    public final RelativeLayout rootLayout;
    public final RelativeLayout mainLoadingRunBatteryLayout;
    public final NestedScrollView nestScrollView;
    public final ProgressBar packageScanningProgress;
    public final TextViewApp rateAppText;
    public final RecyclerView recyclerView;
    public final RelativeLayout runBatteryLayout;
    public final TextViewApp textCompleteText;
    public final TimerView timerView;
    public final TextView hourLeftText;
    public final TextView minuteLeftText;
    public final TextView scanningText;
    public final RelativeLayout viewHeaderCompleteLayout;

    /**
     * Parameter order must match the cast order in the private constructor of
     * CleanResultBindingImpl. A view added to the layout needs a new field, a parameter here and a
     * cast there, all in the same position. The int is passed unchanged to ViewDataBinding.
     */
    protected CleanResultBinding(Object component, View root, int i,
                AdsNativeView adsOneView, AdsNativeView adsTwoView, ImageView backButton,
                RelativeLayout cleanDoneLayout, LinearLayout completeLayout,
                RelativeLayout dataContentLayout, GridView gridView,
                ImageSquare firstImageSquare, ImageSquare secondImageSquare, ImageSquare thirdImageSquare,
                RelativeLayout loadingBatteryLayout, LinearLayout mainLayout,
                RelativeLayout rootLayout, RelativeLayout mainLoadingRunBatteryLayout,
                NestedScrollView nestScrollView, ProgressBar packageScanningProgress,
                TextViewApp rateAppText, RecyclerView recyclerView, RelativeLayout runBatteryLayout,
                TextViewApp textCompleteText, TimerView timerView,
                TextView hourLeftText, TextView minuteLeftText, TextView scanningText,
                RelativeLayout viewHeaderCompleteLayout) {
        // The superclass is initialized with component and root before the view fields are
        // assigned.
        super(component, root, i);
        this.adsOneView = adsOneView;
        this.adsTwoView = adsTwoView;
        this.backButton = backButton;
        this.cleanDoneLayout = cleanDoneLayout;
        this.completeLayout = completeLayout;
        this.dataContentLayout = dataContentLayout;
        this.gridView = gridView;
        this.firstImageSquare = firstImageSquare;
        this.secondImageSquare = secondImageSquare;
        this.thirdImageSquare = thirdImageSquare;
        this.loadingBatteryLayout = loadingBatteryLayout;
        this.mainLayout = mainLayout;
        this.rootLayout = rootLayout;
        this.mainLoadingRunBatteryLayout = mainLoadingRunBatteryLayout;
        this.nestScrollView = nestScrollView;
        this.packageScanningProgress = packageScanningProgress;
        this.rateAppText = rateAppText;
        this.recyclerView = recyclerView;
        this.runBatteryLayout = runBatteryLayout;
        this.textCompleteText = textCompleteText;
        this.timerView = timerView;
        this.hourLeftText = hourLeftText;
        this.minuteLeftText = minuteLeftText;
        this.scanningText = scanningText;
        this.viewHeaderCompleteLayout = viewHeaderCompleteLayout;
    }
}
