/*
 * Builds the view binding for the rubbish-clean screen, the largest layout here. A RelativeLayout
 * root sits in slot 0 and forty-five id-bearing views fill slots 1–45. They include scan and clean
 * panels, two progress bars, a radar view, a timer, list and recycler views and two native ad
 * views. The public constructor asks mapBindings for a 46-element array. The private one casts
 * slots 1–45 into base fields, keeps slot 0 as the root, clears its tag and registers the binding.
 * Dirty tracking is one long under the instance lock, which executeBindings simply zeroes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public class RubbishCleanBinding extends RubbishCleanBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers run from 1 through 45 without gaps, and slot 0 is the root, so the array
        // size is 46. ViewIds.main and ViewIds.back are the last two entries, at slots 44 and 45.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rubbish_MainLay, 1);
        sViewsWithIds.put(ViewIds.titleLay, 2);
        sViewsWithIds.put(ViewIds.titleReturn, 3);
        sViewsWithIds.put(ViewIds.titleReturnImage, 4);
        sViewsWithIds.put(ViewIds.rubbish_TopLay, 5);
        sViewsWithIds.put(ViewIds.rubbish_TotalTV, 6);
        sViewsWithIds.put(ViewIds.mainLoadingView, 7);
        sViewsWithIds.put(ViewIds.scanJunk, 8);
        sViewsWithIds.put(ViewIds.sizeClean, 9);
        sViewsWithIds.put(ViewIds.sizeCleanChar, 10);
        sViewsWithIds.put(ViewIds.radar_scan, 11);
        sViewsWithIds.put(ViewIds.scanDone, 12);
        sViewsWithIds.put(ViewIds.total, 13);
        sViewsWithIds.put(ViewIds.total_size, 14);
        sViewsWithIds.put(ViewIds.suffix, 15);
        sViewsWithIds.put(ViewIds.rubbish_SelectTV, 16);
        sViewsWithIds.put(ViewIds.rubbish_FileBack, 17);
        sViewsWithIds.put(ViewIds.rubbish_CleanAnimLay, 18);
        sViewsWithIds.put(ViewIds.rubbish_DrapBallLay, 19);
        sViewsWithIds.put(ViewIds.rubbish_AnimImg, 20);
        sViewsWithIds.put(ViewIds.rubbish_AnimTV, 21);
        sViewsWithIds.put(ViewIds.rubbish_AnimTip, 22);
        sViewsWithIds.put(ViewIds.mainListApp, 23);
        sViewsWithIds.put(ViewIds.viewLoading, 24);
        sViewsWithIds.put(ViewIds.rubbish_CleanBtn, 25);
        sViewsWithIds.put(ViewIds.progress_view_01, 26);
        sViewsWithIds.put(ViewIds.app_lock_btn_icon, 27);
        sViewsWithIds.put(ViewIds.tvClean, 28);
        sViewsWithIds.put(ViewIds.rubbish_List, 29);
        sViewsWithIds.put(ViewIds.viewNoData, 30);
        sViewsWithIds.put(ViewIds.cleanMain, 31);
        sViewsWithIds.put(ViewIds.package_scanning, 32);
        sViewsWithIds.put(ViewIds.test, 33);
        sViewsWithIds.put(ViewIds.cleanDone, 34);
        sViewsWithIds.put(ViewIds.timer, 35);
        sViewsWithIds.put(ViewIds.completeView, 36);
        sViewsWithIds.put(ViewIds.viewHeaderComplete, 37);
        sViewsWithIds.put(ViewIds.textComplete, 38);
        sViewsWithIds.put(ViewIds.nestScroll, 39);
        sViewsWithIds.put(ViewIds.adsOne, 40);
        sViewsWithIds.put(ViewIds.recyclerView, 41);
        sViewsWithIds.put(ViewIds.rateApp, 42);
        sViewsWithIds.put(ViewIds.adsTwo, 43);
        sViewsWithIds.put(ViewIds.main, 44);
        sViewsWithIds.put(ViewIds.back, 45);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() returns true until executeBindings() zeroes it. invalidateAll() then sets only bit
     * 0.
     */
    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout mRootLayout;

    public RubbishCleanBinding(DataBindingComponent bindingComponent, View root) {
        // 46 must stay one more than the highest slot in sViewsWithIds, or a view mapped to a
        // higher slot would not fit in the array.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    private RubbishCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of slots 1–45 is cast exactly once, in the base constructor's parameter order
        // rather than slot order. Several fields differ from their ids: slot 29
        // (ViewIds.rubbish_List) becomes mainlist, slot 19 (ViewIds.rubbish_DrapBallLay) becomes
        // dragBall and slot 18 (ViewIds.rubbish_CleanAnimLay) becomes animCleanLayout. Many
        // neighbouring arguments share a type, such as the RelativeLayout run of slots 18, 25 and
        // 19. Moving one cast there changes which view a field gets without any compile error.
        super(bindingComponent, root, 0, (AdsNativeView) bindings[40],
                (AdsNativeView) bindings[43], (ImageView) bindings[27],
                (ImageView) bindings[45], (RelativeLayout) bindings[34],
                (RelativeLayout) bindings[31], (LinearLayout) bindings[36],
                (LinearLayout) bindings[44], (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[7], (NestedScrollView) bindings[39],
                (ProgressBar) bindings[32], (ProgressBar) bindings[26],
                (RadarScanView) bindings[11], (TextViewApp) bindings[42],
                (RecyclerView) bindings[41], (ImageView) bindings[20],
                (TextViewApp) bindings[21], (TextViewApp) bindings[22],
                (RelativeLayout) bindings[18], (RelativeLayout) bindings[25],
                (RelativeLayout) bindings[19], (TextViewApp) bindings[17],
                (ListView) bindings[29], (LinearLayout) bindings[1],
                (TextViewApp) bindings[16], (RelativeLayout) bindings[5],
                (TextViewApp) bindings[6], (RelativeLayout) bindings[12],
                (RelativeLayout) bindings[8], (TextViewApp) bindings[9],
                (TextViewApp) bindings[10], (TextViewWithoutPaddings) bindings[15],
                (ImageView) bindings[33], (TextViewApp) bindings[38],
                (TimerView) bindings[35], (LinearLayout) bindings[2],
                (LinearLayout) bindings[3], (ImageView) bindings[4],
                (TextViewWithoutPaddings) bindings[13], (TextViewWithoutPaddings) bindings[14],
                (TextViewApp) bindings[28], (RelativeLayout) bindings[37],
                (RelativeLayout) bindings[24], (RelativeLayout) bindings[30]
        );
        // Slot 0 is the root, kept in this class's own field because the base class has no field
        // for it.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs after the root tag is cleared and setRootTag(root) is called, so the flags end construction
        // nonzero.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags change here; no base-class field is read or written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that executeBindings and invalidateAll use to
            // write it, so a write made on another thread is visible here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the monitor is held only for the flag write.
        requestRebind();
    }
}
