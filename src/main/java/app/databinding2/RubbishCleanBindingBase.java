/*
 * Holds the forty-five views of the rubbish-clean screen as public final fields. Each is set once
 * by the protected constructor, which a subclass binding calls with views cast from its mapped
 * slots. The fields are declared in alphabetical order, while the constructor's parameters and
 * assignments follow a different order. Look up a field by name, but add one by position in the
 * parameter list. Nothing here reads or changes the views.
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
import pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public abstract class RubbishCleanBindingBase extends ViewDataBinding {

    /**
     * In RubbishCleanBinding these two native ad views come from the ViewIds.adsOne and
     * ViewIds.adsTwo slots.
     */
    public final AdsNativeView adsOne;
    public final AdsNativeView adsTwo;
    /**
     * RubbishCleanBinding fills the four anim* fields from the rubbish_CleanAnimLay,
     * rubbish_AnimImg, rubbish_AnimTV and rubbish_AnimTip ids, so their names do not match those
     * ids.
     */
    public final RelativeLayout animCleanLayout;
    public final ImageView animImg;
    public final TextViewApp animText;
    public final TextViewApp animTip;
    public final ImageView appLockBtnIcon;
    public final ImageView back;
    public final RelativeLayout cleanBtn;
    public final RelativeLayout cleanDone;
    public final RelativeLayout cleanMain;
    public final LinearLayout completeView;
    /**
     * dragBall is filled from ViewIds.rubbish_DrapBallLay, and mainlist, below, from
     * ViewIds.rubbish_List.
     */
    public final RelativeLayout dragBall;
    public final TextViewApp fileBack;
    public final LinearLayout main;
    public final RelativeLayout mainListApp;
    public final RelativeLayout mainLoadingView;
    public final ListView mainlist;
    public final NestedScrollView nestScroll;
    public final ProgressBar packageScanning;
    public final ProgressBar progressView01;
    public final RadarScanView radarScan;
    public final TextViewApp rateApp;
    public final RecyclerView recyclerView;
    public final LinearLayout rubbishMainLay;
    public final TextViewApp rubbishSelectTV;
    public final RelativeLayout rubbishTopLay;
    public final TextViewApp rubbishTotalTV;
    public final RelativeLayout scanDone;
    public final RelativeLayout scanJunk;
    public final TextViewApp sizeClean;
    public final TextViewApp sizeCleanChar;
    /**
     * suffix, total and totalSize are TextViewWithoutPaddings, not TextViewApp like the other text
     * fields, so they cannot be used where a TextViewApp is expected.
     */
    public final TextViewWithoutPaddings suffix;
    public final ImageView test;
    public final TextViewApp textComplete;
    /**
     * radarScan and timer are the only RadarScanView and TimerView fields.
     */
    public final TimerView timer;
    public final LinearLayout titleLay;
    public final LinearLayout titleReturn;
    public final ImageView titleReturnImage;
    public final TextViewWithoutPaddings total;
    public final TextViewWithoutPaddings totalSize;
    public final TextViewApp tvClean;
    public final RelativeLayout viewHeaderComplete;
    public final RelativeLayout viewLoading;
    public final RelativeLayout viewNoData;

    /**
     * Parameter order differs from both the declaration order and the slot order. Many neighbours
     * share a type, such as cleanDone and cleanMain as RelativeLayout or animText and animTip as
     * TextViewApp. Inserting a parameter therefore means updating the subclass's argument list at
     * exactly the same position.
     */
    protected RubbishCleanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AdsNativeView adsOne, AdsNativeView adsTwo,
            ImageView appLockBtnIcon, ImageView back, RelativeLayout cleanDone,
            RelativeLayout cleanMain, LinearLayout completeView,
            LinearLayout main, RelativeLayout mainListApp, RelativeLayout mainLoadingView,
            NestedScrollView nestScroll, ProgressBar packageScanning, ProgressBar progressView01,
            RadarScanView radarScan, TextViewApp rateApp, RecyclerView recyclerView,
            ImageView animImg, TextViewApp animText, TextViewApp animTip,
            RelativeLayout animCleanLayout, RelativeLayout cleanBtn, RelativeLayout dragBall,
            TextViewApp fileBack, ListView mainlist,
            LinearLayout rubbishMainLay, TextViewApp rubbishSelectTV, RelativeLayout rubbishTopLay,
            TextViewApp rubbishTotalTV, RelativeLayout scanDone, RelativeLayout scanJunk,
            TextViewApp sizeClean, TextViewApp sizeCleanChar, TextViewWithoutPaddings suffix,
            ImageView test, TextViewApp textComplete, TimerView timer,
            LinearLayout titleLay, LinearLayout titleReturn, ImageView titleReturnImage,
            TextViewWithoutPaddings total, TextViewWithoutPaddings totalSize, TextViewApp tvClean,
            RelativeLayout viewHeaderComplete, RelativeLayout viewLoading,
            RelativeLayout viewNoData) {
        // Stores each argument unchanged and without a null check, so a null argument leaves its
        // field null.
        super(_bindingComponent, _root, _localFieldCount);
        this.adsOne = adsOne;
        this.adsTwo = adsTwo;
        this.appLockBtnIcon = appLockBtnIcon;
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
        this.animImg = animImg;
        this.animText = animText;
        this.animTip = animTip;
        this.animCleanLayout = animCleanLayout;
        this.cleanBtn = cleanBtn;
        this.dragBall = dragBall;
        this.fileBack = fileBack;
        this.mainlist = mainlist;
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
        this.viewLoading = viewLoading;
        this.viewNoData = viewNoData;
    }
}
