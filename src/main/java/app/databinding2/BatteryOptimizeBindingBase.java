/*
 * Abstract: a concrete binding must inflate the layout and pass each found view to this
 * constructor, which stores it in a public final field that the host reads directly. Fields are
 * assigned once here and never checked for null.
 */
package app.databinding2;

// Binding for layout fragment_battery: finds the views its host uses, in the form of the other bindings here.
public abstract class BatteryOptimizeBindingBase extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView batteryIcon;
    public final android.widget.RelativeLayout llBattery;
    public final android.widget.TextView optimizeButton;
    public final android.widget.TextView hoursText;
    public final android.widget.TextView levelText;
    public final android.widget.TextView minutesText;
    public final pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView waveView;

    /**
     * Arguments are positional and follow the field order. The three TextViews share a type, so
     * swapping two of them compiles but binds the wrong views.
     */
    protected BatteryOptimizeBindingBase(Object bindingComponent, android.view.View root, int localFieldCount,
            androidx.appcompat.widget.AppCompatImageView batteryIcon,
            android.widget.RelativeLayout llBattery,
            android.widget.TextView optimizeButton,
            android.widget.TextView hoursText,
            android.widget.TextView levelText,
            android.widget.TextView minutesText,
            pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView waveView) {
        // bindingComponent, root and localFieldCount go unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.batteryIcon = batteryIcon;
        this.llBattery = llBattery;
        this.optimizeButton = optimizeButton;
        this.hoursText = hoursText;
        this.levelText = levelText;
        this.minutesText = minutesText;
        this.waveView = waveView;
    }
}
