/*
 * Resolves the back button and the report switch by id and passes them to SettingReportBinding as
 * backButton and switchReport. mapBindings fills a three-slot array: the root at 0 and the two ids
 * at 1 and 2. The private constructor casts each slot to its field's type.
 */
package app.drawables.databinding;

// Binding for layout activity_setting_report: finds the views its host uses, in the form of the other bindings here.
public class ActivitySettingReportBindingImpl extends app.databinding2.SettingReportBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id back lands in slot 1 and becomes backButton. The id and the field name
        // differ, so search the layout for back, not backButton.
        sViewsWithIds.put(app.drawables.ViewIds.back, 1);
        sViewsWithIds.put(app.drawables.ViewIds.switchReport, 2);
    }

    private final android.widget.RelativeLayout rootLayout;

    public ActivitySettingReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivitySettingReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (pribeno.solution.com.superspeed.widget.SwitchButton) bindings[2]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
