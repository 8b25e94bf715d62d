/*
 * Abstract: a concrete binding must inflate the layout and pass each found view to this
 * constructor, which stores it once in a public final field that the host reads directly. No field
 * is checked for null here.
 */
package app.databinding2;

// Binding for layout fragment_home: finds the views its host uses, in the form of the other bindings here.
public abstract class FragmentHomeBinding extends androidx.databinding.ViewDataBinding {
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp antivirusButton;
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp batteryButton;
    public final android.widget.RelativeLayout boostLl;
    public final android.widget.FrameLayout flContainer;
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp junkFilesButton;
    public final android.widget.LinearLayout llAd;
    public final android.widget.LinearLayout menu;
    public final pribeno.solution.com.superspeed.widget.textview.TextViewApp phoneBoostButton;
    public final android.widget.LinearLayout top;

    /**
     * Arguments are positional and follow the field order. The four TextViewApp buttons share a
     * type, as do llAd, menu and top, so swapping two of the same type compiles but wires the
     * wrong view.
     */
    protected FragmentHomeBinding(Object bindingComponent, android.view.View root, int localFieldCount,
            pribeno.solution.com.superspeed.widget.textview.TextViewApp antivirusButton,
            pribeno.solution.com.superspeed.widget.textview.TextViewApp batteryButton,
            android.widget.RelativeLayout boostLl,
            android.widget.FrameLayout flContainer,
            pribeno.solution.com.superspeed.widget.textview.TextViewApp junkFilesButton,
            android.widget.LinearLayout llAd,
            android.widget.LinearLayout menu,
            pribeno.solution.com.superspeed.widget.textview.TextViewApp phoneBoostButton,
            android.widget.LinearLayout top) {
        // bindingComponent, root and localFieldCount go unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.antivirusButton = antivirusButton;
        this.batteryButton = batteryButton;
        this.boostLl = boostLl;
        this.flContainer = flContainer;
        this.junkFilesButton = junkFilesButton;
        this.llAd = llAd;
        this.menu = menu;
        this.phoneBoostButton = phoneBoostButton;
        this.top = top;
    }
}
