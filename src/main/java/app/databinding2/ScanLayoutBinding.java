/*
 * Holds typed references to the views of the scan screen: three AdsNativeView slots, memory
 * layouts, text views, a timer and a result list. ScanLayoutBindingImpl finds these views and
 * passes them to the protected constructor, which stores each once in a final field. Callers only
 * read the fields afterwards.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public abstract class ScanLayoutBinding extends ViewDataBinding {

    /**
     * The three AdsNativeView fields share a type, so their order in the constructor call alone
     * decides which view each gets. A swap still compiles.
     */
    public final AdsNativeView adsOneView;
    public final AdsNativeView adsSettingView;
    public final AdsNativeView adsTwoView;
    public final ImageView backButton;
    public final RelativeLayout cleanDoneLayout;
    public final TextViewApp cleanNowText;
    public final LinearLayout completeLayout;
    public final LinearLayout mainLayout;
    public final RelativeLayout memoryBottomLayout;
    public final LinearLayout memoryTopLayout;
    public final NestedScrollView nestScrollView;
    public final TextViewApp rateAppText;
    public final RecyclerView recyclerView;
    public final TextViewApp textCompleteText;
    public final TextViewApp textLoadingText;
    public final TimerView timerView;
    public final RelativeLayout viewHeaderCompleteLayout;

    /**
     * The parameter order must match the cast order in the private constructor of
     * ScanLayoutBindingImpl. Adding a view means a new field, parameter and cast in the same
     * position.
     */
    protected ScanLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AdsNativeView adsOneView,
            AdsNativeView adsSettingView,
            AdsNativeView adsTwoView,
            ImageView backButton,
            RelativeLayout cleanDoneLayout,
            TextViewApp cleanNowText,
            LinearLayout completeLayout,
            LinearLayout mainLayout,
            RelativeLayout memoryBottomLayout,
            LinearLayout memoryTopLayout,
            NestedScrollView nestScrollView,
            TextViewApp rateAppText,
            RecyclerView recyclerView,
            TextViewApp textCompleteText,
            TextViewApp textLoadingText,
            TimerView timerView,
            RelativeLayout viewHeaderCompleteLayout) {
        // Superclass setup comes first, then each view is stored.
        super(bindingComponent, root, localFieldCount);
        this.adsOneView = adsOneView;
        this.adsSettingView = adsSettingView;
        this.adsTwoView = adsTwoView;
        this.backButton = backButton;
        this.cleanDoneLayout = cleanDoneLayout;
        this.cleanNowText = cleanNowText;
        this.completeLayout = completeLayout;
        this.mainLayout = mainLayout;
        this.memoryBottomLayout = memoryBottomLayout;
        this.memoryTopLayout = memoryTopLayout;
        this.nestScrollView = nestScrollView;
        this.rateAppText = rateAppText;
        this.recyclerView = recyclerView;
        this.textCompleteText = textCompleteText;
        this.textLoadingText = textLoadingText;
        this.timerView = timerView;
        this.viewHeaderCompleteLayout = viewHeaderCompleteLayout;
    }
}
