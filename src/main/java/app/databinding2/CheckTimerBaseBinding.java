/*
 * Holds six views of a timer-and-ad screen as public final fields, so callers reach them directly
 * from a binding instead of looking them up by id. A subclass finds the views and passes them to
 * the constructor. The constructor hands the binding component and local field count to
 * ViewDataBinding, then stores each view once.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckTimerBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button refreshButton;
    @NonNull
    public final android.widget.CheckBox startMutedBox;
    @NonNull
    public final pribeno.solution.com.superspeed.widget.check.CircleCheckBox circleCheckBox;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final pribeno.solution.com.superspeed.widget.check.TimerView timerView;
    @NonNull
    public final android.widget.TextView videoStatusText;

    /**
     * Arguments are positional: a subclass must pass them in exactly this order, each already cast
     * to the declared type.
     */
    protected CheckTimerBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , android.widget.Button refreshButton
    , android.widget.CheckBox startMutedBox
    , pribeno.solution.com.superspeed.widget.check.CircleCheckBox circleCheckBox
    , android.widget.FrameLayout adContainer
    , pribeno.solution.com.superspeed.widget.check.TimerView timerView
    , android.widget.TextView videoStatusText) {
        super(bindingComponent, root, localFieldCount);
        this.refreshButton = refreshButton;
        this.startMutedBox = startMutedBox;
        this.circleCheckBox = circleCheckBox;
        this.adContainer = adContainer;
        this.timerView = timerView;
        this.videoStatusText = videoStatusText;
    }

}
