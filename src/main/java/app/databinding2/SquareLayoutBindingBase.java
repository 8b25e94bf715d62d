/*
 * Exposes the single SquareRelativeLayout of one layout as rootLayout. It is set once through the
 * protected constructor by a subclass that has resolved the view, and there is no other state.
 */
package app.databinding2;

// Binding for layout layout_item_speed: finds the views its host uses, in the form of the other bindings here.
public abstract class SquareLayoutBindingBase extends androidx.databinding.ViewDataBinding {
    public final pribeno.solution.com.superspeed.widget.SquareRelativeLayout rootLayout;

    protected SquareLayoutBindingBase(Object bindingComponent, android.view.View root, int localFieldCount,
            pribeno.solution.com.superspeed.widget.SquareRelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
