/*
 * Holds 23 views of a result screen as public final fields so callers can reach each one directly,
 * among them two native ad views, a ListView, a RecyclerView and a TimerView. The only constructor
 * is protected. A subclass locates and casts the views and passes them in parameter order; this
 * class hands the binding component and local field count to ViewDataBinding, then stores each
 * view. Nothing here updates the views; the fields are fixed references for the life of the
 * binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ResultBaseBinding extends ViewDataBinding {

    /**
     * adsOne and adsTwo share a type, so mixing up their positions in a subclass call compiles but
     * swaps the two ad views.
     */
    @NonNull
    public final pribeno.solution.com.superspeed.ads.AdsNativeView adsOne;
    @NonNull
    public final pribeno.solution.com.superspeed.ads.AdsNativeView adsTwo;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.RelativeLayout cleanDoneLayout;
    @NonNull
    public final android.widget.LinearLayout completeView;
    @NonNull
    public final android.widget.LinearLayout mainLayout;
    @NonNull
    public final android.widget.ListView appList;
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    @NonNull
    public final android.widget.LinearLayout cleanButton;
    @NonNull
    public final android.widget.ImageView loadingImage;
    /**
     * memorySizeText, rateAppText, completeText and loadingText are all TextViewApp, so the
     * compiler cannot catch a reordering among them; only the subclass's slot indices keep them
     * apart.
     */
    @NonNull
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp memorySizeText;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScroll;
    @NonNull
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp rateAppText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout scanLoading;
    @NonNull
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp completeText;
    @NonNull
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp loadingText;
    @NonNull
    public final pribeno.solution.com.superspeed.widget.check.TimerView timerView;
    @NonNull
    public final android.widget.LinearLayout titleLay;
    @NonNull
    public final android.widget.LinearLayout titleReturn;
    @NonNull
    public final android.widget.ImageView titleReturnImage;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;

    protected ResultBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , pribeno.solution.com.superspeed.ads.AdsNativeView adsOne
    , pribeno.solution.com.superspeed.ads.AdsNativeView adsTwo
    , android.widget.ImageView backButton
    , android.widget.RelativeLayout cleanDoneLayout
    , android.widget.LinearLayout completeView
    , android.widget.LinearLayout mainLayout
    , android.widget.ListView appList
    , android.widget.RelativeLayout bottomLayout
    , android.widget.LinearLayout cleanButton
    , android.widget.ImageView loadingImage
    , pribeno.solution.com.superspeed.widget.textview.TextViewApp memorySizeText
    , android.widget.LinearLayout contentLayout
    , androidx.core.widget.NestedScrollView nestedScroll
    , pribeno.solution.com.superspeed.widget.textview.TextViewApp rateAppText
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , android.widget.RelativeLayout scanLoading
    , pribeno.solution.com.superspeed.widget.textview.TextViewApp completeText
    , pribeno.solution.com.superspeed.widget.textview.TextViewApp loadingText
    , pribeno.solution.com.superspeed.widget.check.TimerView timerView
    , android.widget.LinearLayout titleLay
    , android.widget.LinearLayout titleReturn
    , android.widget.ImageView titleReturnImage
    , android.widget.RelativeLayout headerLayout) {
        // localFieldCount passes straight through to ViewDataBinding; MemoryCleanBinding passes 0,
        // since it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.adsOne = adsOne;
        this.adsTwo = adsTwo;
        this.backButton = backButton;
        this.cleanDoneLayout = cleanDoneLayout;
        this.completeView = completeView;
        this.mainLayout = mainLayout;
        this.appList = appList;
        this.bottomLayout = bottomLayout;
        this.cleanButton = cleanButton;
        this.loadingImage = loadingImage;
        this.memorySizeText = memorySizeText;
        this.contentLayout = contentLayout;
        this.nestedScroll = nestedScroll;
        this.rateAppText = rateAppText;
        this.recyclerView = recyclerView;
        this.scanLoading = scanLoading;
        this.completeText = completeText;
        this.loadingText = loadingText;
        this.timerView = timerView;
        this.titleLay = titleLay;
        this.titleReturn = titleReturn;
        this.titleReturnImage = titleReturnImage;
        this.headerLayout = headerLayout;
    }

}
