/*
 * Abstract: a concrete binding must inflate the layout and pass each found view to this
 * constructor, which stores it once in a public final field that the host reads directly. No field
 * is checked for null here.
 */
package app.databinding2;

// Binding for layout activity_cpu_kill: finds the views its host uses, in the form of the other bindings here.
public abstract class CpuKillBinding extends androidx.databinding.ViewDataBinding {
    public final pribeno.solution.com.superspeed.ads.AdsNativeView adsViewOne;
    public final pribeno.solution.com.superspeed.ads.AdsNativeView adsViewTwo;
    public final android.widget.ImageView backButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout resultContent;
    public final android.widget.RelativeLayout scanLayout;
    public final android.widget.ImageView settingButton;
    public final pribeno.solution.com.superspeed.widget.snowingview.SnowingView snowView;
    public final pribeno.solution.com.superspeed.widget.speed.ItemSpeed speedView;
    public final android.widget.RelativeLayout timerLayout;

    /**
     * Arguments are positional and follow the field order. adsViewOne and adsViewTwo share a type,
     * as do backButton and settingButton, and scanLayout and timerLayout, so swapping a pair
     * compiles but binds the wrong views.
     */
    protected CpuKillBinding(Object bindingComponent, android.view.View root, int localFieldCount,
            pribeno.solution.com.superspeed.ads.AdsNativeView adsViewOne,
            pribeno.solution.com.superspeed.ads.AdsNativeView adsViewTwo,
            android.widget.ImageView backButton,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.LinearLayout resultContent,
            android.widget.RelativeLayout scanLayout,
            android.widget.ImageView settingButton,
            pribeno.solution.com.superspeed.widget.snowingview.SnowingView snowView,
            pribeno.solution.com.superspeed.widget.speed.ItemSpeed speedView,
            android.widget.RelativeLayout timerLayout) {
        // bindingComponent, root and localFieldCount go unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.adsViewOne = adsViewOne;
        this.adsViewTwo = adsViewTwo;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.resultContent = resultContent;
        this.scanLayout = scanLayout;
        this.settingButton = settingButton;
        this.snowView = snowView;
        this.speedView = speedView;
        this.timerLayout = timerLayout;
    }
}
