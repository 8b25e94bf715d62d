/*
 * Holds typed references to the views of the battery screen, so callers reach each view through a
 * named field instead of looking it up by id. The class is abstract. BatteryMainBindingImpl finds
 * the views and passes them to the protected constructor, which stores each one in a final field
 * exactly once. After that, callers only read the public fields, and the rebinding behaviour that
 * ViewDataBinding requires comes from that subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.battery.SOCGauge;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public abstract class BatteryMainBinding extends ViewDataBinding {

    /**
     * Every view field is final and set only by the constructor, so the set of views stays fixed
     * for the life of the binding. The constructor stores whatever it receives without checking
     * for null.
     */
    public final SOCGauge socGauge;
    public final AdsNativeView adsOneView;
    public final AdsNativeView adsTwoView;
    public final ImageView backButton;
    public final RelativeLayout cleanDoneLayout;
    public final LinearLayout completeLayout;
    public final RelativeLayout dataContentLayout;
    /**
     * gvRecyclerView and recyclerView share a type but receive different views, so swapping their
     * arguments still compiles and attaches each list to the wrong view.
     */
    public final RecyclerView gvRecyclerView;
    public final ListView batteryListView;
    public final RelativeLayout loadingBatteryLayout;
    public final LinearLayout mainLayout;
    public final RelativeLayout rootLayout;
    public final RelativeLayout mainLoadingRunBatteryLayout;
    public final RelativeLayout mainPinLayout;
    public final NestedScrollView nestScrollView;
    public final ProgressBar packageScanningProgress;
    public final RadarScanView radarScanView;
    public final TextViewApp rateAppText;
    public final RecyclerView recyclerView;
    public final RelativeLayout rltContainer;
    public final RelativeLayout runBatteryLayout;
    public final TextViewApp savePowerText;
    public final TextViewApp textCompleteText;
    public final TimerView timerView;
    public final TextViewApp titleBatterSelectText;
    public final RelativeLayout viewHeaderCompleteLayout;

    /**
     * The parameter order is the contract with BatteryMainBindingImpl, which casts slots of its
     * mapped view array in exactly this sequence. Adding, removing or moving a view means editing
     * this list, the field list and that cast list together. localFieldCount is forwarded
     * unchanged to ViewDataBinding.
     */
    protected BatteryMainBinding(Object bindingComponent, View root, int localFieldCount,
            SOCGauge socGauge, AdsNativeView adsOneView, AdsNativeView adsTwoView, ImageView backButton,
            RelativeLayout cleanDoneLayout, LinearLayout completeLayout, RelativeLayout dataContentLayout,
            RecyclerView gvRecyclerView, ListView batteryListView, RelativeLayout loadingBatteryLayout,
            LinearLayout mainLayout, RelativeLayout rootLayout, RelativeLayout mainLoadingRunBatteryLayout,
            RelativeLayout mainPinLayout, NestedScrollView nestScrollView, ProgressBar packageScanningProgress,
            RadarScanView radarScanView, TextViewApp rateAppText, RecyclerView recyclerView,
            RelativeLayout rltContainer, RelativeLayout runBatteryLayout, TextViewApp savePowerText,
            TextViewApp textCompleteText, TimerView timerView, TextViewApp titleBatterSelectText,
            RelativeLayout viewHeaderCompleteLayout) {
        // The superclass records the component and root before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.socGauge = socGauge;
        this.adsOneView = adsOneView;
        this.adsTwoView = adsTwoView;
        this.backButton = backButton;
        this.cleanDoneLayout = cleanDoneLayout;
        this.completeLayout = completeLayout;
        this.dataContentLayout = dataContentLayout;
        this.gvRecyclerView = gvRecyclerView;
        this.batteryListView = batteryListView;
        this.loadingBatteryLayout = loadingBatteryLayout;
        this.mainLayout = mainLayout;
        this.rootLayout = rootLayout;
        this.mainLoadingRunBatteryLayout = mainLoadingRunBatteryLayout;
        this.mainPinLayout = mainPinLayout;
        this.nestScrollView = nestScrollView;
        this.packageScanningProgress = packageScanningProgress;
        this.radarScanView = radarScanView;
        this.rateAppText = rateAppText;
        this.recyclerView = recyclerView;
        this.rltContainer = rltContainer;
        this.runBatteryLayout = runBatteryLayout;
        this.savePowerText = savePowerText;
        this.textCompleteText = textCompleteText;
        this.timerView = timerView;
        this.titleBatterSelectText = titleBatterSelectText;
        this.viewHeaderCompleteLayout = viewHeaderCompleteLayout;
    }
}
