/*
 * Copies layout ids from the app module's R class into constants of package app. Each one is the
 * same int that R.layout holds, so renaming a layout file breaks compilation here.
 */
package app;

import com.applock.smartlock.protector.lock.R;

/** R.layout values inflated by the ad views, the native templates and the app.databinding classes. */
public final class AdsResLayouts {
    public static final int layout_item_ads_vmb = R.layout.layout_item_ads_vmb;
    public static final int layout_item_ads_vmb_no_card = R.layout.layout_item_ads_vmb_no_card;
    public static final int native_ads_service = R.layout.native_ads_service;
    public static final int gnt_medium_template_view = R.layout.gnt_medium_template_view;
    public static final int gnt_small_template_view = R.layout.gnt_small_template_view;
    public static final int item_status_network = R.layout.item_status_network;

    /**
     * Private and never called, so no instance exists.
     */
    private AdsResLayouts() {
    }
}
