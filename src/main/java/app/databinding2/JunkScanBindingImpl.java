/*
 * Binds the junk-scan screen, which also carries the scan-finished views, to
 * JunkScanLayoutBinding. The public constructor has mapBindings walk the inflated tree into a
 * 45-slot array, placing each view with an id at the index idViewMap gives it. The private
 * constructor casts those slots into the inherited fields, following the superclass parameter
 * order rather than slot order. Slot 0, the root RelativeLayout, is kept in rootLayout.
 * dirtyFlags, guarded by the instance lock, is the only state shared by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;

public class JunkScanBindingImpl extends JunkScanLayoutBinding {

    /**
     * null means no included layouts are described, so mapBindings fills only the root and the
     * mapped views.
     */
    private static final ViewDataBinding.IncludedLayouts includeMap = null;
    // view id -> index of that view in the bindings array
    private static final SparseIntArray idViewMap = new SparseIntArray();

    static {
        // Indices run from 1 to 44 without gaps, and 0 belongs to the root. SparseIntArray.put
        // with an id already present replaces the earlier index, so two constants of equal value
        // would leave one slot null.
        idViewMap.put(ViewIds.rubbish_MainLay, 1);
        idViewMap.put(ViewIds.titleLay, 2);
        idViewMap.put(ViewIds.titleReturn, 3);
        idViewMap.put(ViewIds.titleReturnImage, 4);
        idViewMap.put(ViewIds.rubbish_TopLay, 5);
        idViewMap.put(ViewIds.rubbish_TotalTV, 6);
        idViewMap.put(ViewIds.mainLoadingView, 7);
        idViewMap.put(ViewIds.scanJunk, 8);
        idViewMap.put(ViewIds.sizeClean, 9);
        idViewMap.put(ViewIds.sizeCleanChar, 10);
        idViewMap.put(ViewIds.radar_scan, 11);
        idViewMap.put(ViewIds.scanDone, 12);
        idViewMap.put(ViewIds.total, 13);
        idViewMap.put(ViewIds.total_size, 14);
        idViewMap.put(ViewIds.suffix, 15);
        idViewMap.put(ViewIds.rubbish_SelectTV, 16);
        idViewMap.put(ViewIds.rubbish_FileBack, 17);
        idViewMap.put(ViewIds.rubbish_CleanAnimLay, 18);
        idViewMap.put(ViewIds.rubbish_DrapBallLay, 19);
        idViewMap.put(ViewIds.rubbish_AnimImg, 20);
        idViewMap.put(ViewIds.rubbish_AnimTV, 21);
        idViewMap.put(ViewIds.rubbish_AnimTip, 22);
        idViewMap.put(ViewIds.mainListApp, 23);
        idViewMap.put(ViewIds.app_LockLay, 24);
        idViewMap.put(ViewIds.rubbish_CleanBtn, 25);
        idViewMap.put(ViewIds.progress_view_01, 26);
        idViewMap.put(ViewIds.app_lock_btn_icon, 27);
        idViewMap.put(ViewIds.tvClean, 28);
        idViewMap.put(ViewIds.rubbish_List, 29);
        idViewMap.put(ViewIds.cleanMain, 30);
        idViewMap.put(ViewIds.package_scanning, 31);
        idViewMap.put(ViewIds.test,32);
        // Indices 33 to 44 map the same view ids as CleanDoneBindingImpl apart from icon, so this
        // layout also holds the finished-screen views.
        idViewMap.put(ViewIds.cleanDone, 33);
        idViewMap.put(ViewIds.timer, 34);
        idViewMap.put(ViewIds.completeView, 35);
        idViewMap.put(ViewIds.viewHeaderComplete, 36);
        idViewMap.put(ViewIds.textComplete, 37);
        idViewMap.put(ViewIds.nestScroll, 38);
        idViewMap.put(ViewIds.adsOne, 39);
        idViewMap.put(ViewIds.recyclerView, 40);
        idViewMap.put(ViewIds.rateApp, 41);
        idViewMap.put(ViewIds.adsTwo, 42);
        idViewMap.put(ViewIds.main,43);
        idViewMap.put(ViewIds.back, 44);
    }

    private final RelativeLayout rootLayout;

    public JunkScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent
            , View root) {
        // 45 is the largest index, 44, plus one. An entry at 45 or above needs this number raised,
        // or mapBindings has no slot for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, includeMap
                , idViewMap));
    }

    private JunkScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // For example, adsOne is the first view parameter and ViewIds.adsOne maps to 39, so
        // bindings[39] goes first; appLockBtnIcon is third and takes 27. Neighbouring parameters
        // often share a type, so a misplaced index compiles and only shows up as the wrong view in
        // a field. A wrong type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[39]
                , (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[42]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[38]
                , (android.widget.ProgressBar) bindings[31]
                , (android.widget.ProgressBar) bindings[26]
                , (pribeno.solution.com.superspeed.widget.RadarScanView) bindings[11]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[41]
                , (androidx.recyclerview.widget.RecyclerView) bindings[40]
                , (android.widget.ImageView) bindings[20]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[21]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[22]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[19]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[17]
                , (pribeno.solution.com.superspeed.view.CustomExpandListView) bindings[29]
                , (android.widget.LinearLayout) bindings[1]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[16]
                , (android.widget.RelativeLayout) bindings[5]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[6]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[8]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[9]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[10]
                , (pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings) bindings[15]
                , (android.widget.ImageView) bindings[32]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[37]
                , (pribeno.solution.com.superspeed.widget.check.TimerView) bindings[34]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings) bindings[13]
                , (pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings) bindings[14]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[28]
                , (android.widget.RelativeLayout) bindings[36]);

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        // invalidateAll comes last so every field is set before a rebind is requested.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, a non-zero value, so a binding counts as pending from construction.
     * invalidateAll sets it to 1 and executeBindings returns it to 0.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
