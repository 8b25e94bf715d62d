/*
 * Gives typed access to every view of the junk-scan screen: progress bars, a RadarScanView, a
 * CustomExpandListView, animation images and labels, and the finished-screen ad views, timer and
 * recycler list. Each view is a public final field, assigned once by the constructor after
 * ViewDataBinding receives the binding component, root and local field count. Fields and
 * parameters appear in alphabetical name order, and JunkScanBindingImpl supplies views
 * positionally in that same order.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.view.CustomExpandListView;
import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public abstract class JunkScanLayoutBinding extends ViewDataBinding {

    /**
     * There are 44 view fields, one for each idViewMap index from 1 to 44 in JunkScanBindingImpl;
     * the root at slot 0 has no field here.
     */
    public final AdsNativeView adsOne;
    public final AdsNativeView adsTwo;
    public final ImageView appLockBtnIcon;
    public final RelativeLayout appLockLay;
    public final ImageView back;
    public final RelativeLayout cleanDone;
    public final RelativeLayout cleanMain;
    public final LinearLayout completeView;
    /**
     * Filled from slot 43, the view with id ViewIds.main. It is not the root; the root is held
     * separately by JunkScanBindingImpl.
     */
    public final LinearLayout main;
    public final RelativeLayout mainListApp;
    public final RelativeLayout mainLoadingView;
    public final NestedScrollView nestScroll;
    /**
     * Both ProgressBar fields share a type. The caller must pass slot 31 before slot 26 or the two
     * bars swap without any compile error.
     */
    public final ProgressBar packageScanning;
    public final ProgressBar progressView01;
    public final RadarScanView radarScan;
    public final TextViewApp rateApp;
    public final RecyclerView recyclerView;
    public final ImageView rubbishAnimImg;
    public final TextViewApp rubbishAnimTV;
    public final TextViewApp rubbishAnimTip;
    public final RelativeLayout rubbishCleanAnimLay;
    public final RelativeLayout rubbishCleanBtn;
    public final RelativeLayout rubbishDrapBallLay;
    public final TextViewApp rubbishFileBack;
    public final CustomExpandListView rubbishList;
    public final LinearLayout rubbishMainLay;
    public final TextViewApp rubbishSelectTV;
    public final RelativeLayout rubbishTopLay;
    public final TextViewApp rubbishTotalTV;
    public final RelativeLayout scanDone;
    public final RelativeLayout scanJunk;
    public final TextViewApp sizeClean;
    public final TextViewApp sizeCleanChar;
    public final TextViewWithoutPaddings suffix;
    public final ImageView test;
    public final TextViewApp textComplete;
    public final TimerView timer;
    public final LinearLayout titleLay;
    public final LinearLayout titleReturn;
    public final ImageView titleReturnImage;
    /**
     * total, totalSize and suffix are all TextViewWithoutPaddings, taken from slots 13, 14 and 15.
     * Their positions in the parameter list, not their types, keep them apart.
     */
    public final TextViewWithoutPaddings total;
    public final TextViewWithoutPaddings totalSize;
    public final TextViewApp tvClean;
    public final RelativeLayout viewHeaderComplete;

    /**
     * A new view needs four matching changes: a field, a parameter in this list, an idViewMap
     * entry, and a cast at the same position in JunkScanBindingImpl's super call. The mapBindings
     * size may need to grow as well.
     */
    protected JunkScanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AdsNativeView adsOne, AdsNativeView adsTwo, ImageView appLockBtnIcon
            , RelativeLayout appLockLay, ImageView back, RelativeLayout cleanDone
            , RelativeLayout cleanMain, LinearLayout completeView, LinearLayout main
            , RelativeLayout mainListApp, RelativeLayout mainLoadingView, NestedScrollView nestScroll
            , ProgressBar packageScanning, ProgressBar progressView01, RadarScanView radarScan
            , TextViewApp rateApp, RecyclerView recyclerView, ImageView rubbishAnimImg
            , TextViewApp rubbishAnimTV, TextViewApp rubbishAnimTip
            , RelativeLayout rubbishCleanAnimLay, RelativeLayout rubbishCleanBtn
            , RelativeLayout rubbishDrapBallLay, TextViewApp rubbishFileBack
            , CustomExpandListView rubbishList, LinearLayout rubbishMainLay
            , TextViewApp rubbishSelectTV, RelativeLayout rubbishTopLay, TextViewApp rubbishTotalTV
            , RelativeLayout scanDone, RelativeLayout scanJunk, TextViewApp sizeClean
            , TextViewApp sizeCleanChar, TextViewWithoutPaddings suffix, ImageView test
            , TextViewApp textComplete, TimerView timer, LinearLayout titleLay
            , LinearLayout titleReturn, ImageView titleReturnImage, TextViewWithoutPaddings total
            , TextViewWithoutPaddings totalSize, TextViewApp tvClean
            , RelativeLayout viewHeaderComplete) {
        // ViewDataBinding must be set up first. Every field below is final, so each gets exactly
        // one assignment here.
        super(_bindingComponent, _root, _localFieldCount);
        this.adsOne = adsOne;
        this.adsTwo = adsTwo;
        this.appLockBtnIcon = appLockBtnIcon;
        this.appLockLay = appLockLay;
        this.back = back;
        this.cleanDone = cleanDone;
        this.cleanMain = cleanMain;
        this.completeView = completeView;
        this.main = main;
        this.mainListApp = mainListApp;
        this.mainLoadingView = mainLoadingView;
        this.nestScroll = nestScroll;
        this.packageScanning = packageScanning;
        this.progressView01 = progressView01;
        this.radarScan = radarScan;
        this.rateApp = rateApp;
        this.recyclerView = recyclerView;
        this.rubbishAnimImg = rubbishAnimImg;
        this.rubbishAnimTV = rubbishAnimTV;
        this.rubbishAnimTip = rubbishAnimTip;
        this.rubbishCleanAnimLay = rubbishCleanAnimLay;
        this.rubbishCleanBtn = rubbishCleanBtn;
        this.rubbishDrapBallLay = rubbishDrapBallLay;
        this.rubbishFileBack = rubbishFileBack;
        this.rubbishList = rubbishList;
        this.rubbishMainLay = rubbishMainLay;
        this.rubbishSelectTV = rubbishSelectTV;
        this.rubbishTopLay = rubbishTopLay;
        this.rubbishTotalTV = rubbishTotalTV;
        this.scanDone = scanDone;
        this.scanJunk = scanJunk;
        this.sizeClean = sizeClean;
        this.sizeCleanChar = sizeCleanChar;
        this.suffix = suffix;
        this.test = test;
        this.textComplete = textComplete;
        this.timer = timer;
        this.titleLay = titleLay;
        this.titleReturn = titleReturn;
        this.titleReturnImage = titleReturnImage;
        this.total = total;
        this.totalSize = totalSize;
        this.tvClean = tvClean;
        this.viewHeaderComplete = viewHeaderComplete;
    }
}
