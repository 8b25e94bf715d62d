/*
 * Gives a host typed access to a back button and a report switch of one layout as final fields. A
 * subclass fills them once through the protected constructor, after the super call.
 */
package app.databinding2;

// Binding for layout activity_setting_report: finds the views its host uses, in the form of the other bindings here.
public abstract class SettingReportBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView backButton;
    public final pribeno.solution.com.superspeed.widget.SwitchButton switchReport;

    protected SettingReportBinding(Object bindingComponent, android.view.View root, int localFieldCount,
            android.widget.ImageView backButton,
            pribeno.solution.com.superspeed.widget.SwitchButton switchReport) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.switchReport = switchReport;
    }
}
