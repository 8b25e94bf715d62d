/*
 * Holds only the layout's AdsNativeView, stored once in a public final field that the host reads
 * directly. The other arguments go unchanged to ViewDataBinding.
 */
package app.databinding2;

// Binding for layout fragment_ads_native: finds the views its host uses, in the form of the other bindings here.
public abstract class FragmentAdsNativeBinding extends androidx.databinding.ViewDataBinding {
    public final pribeno.solution.com.superspeed.ads.AdsNativeView adsView;

    protected FragmentAdsNativeBinding(Object bindingComponent, android.view.View root, int localFieldCount,
            pribeno.solution.com.superspeed.ads.AdsNativeView adsView) {
        super(bindingComponent, root, localFieldCount);
        this.adsView = adsView;
    }
}
