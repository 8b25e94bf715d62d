/*
 * Adds nothing to ViewDataBinding. Its protected constructor forwards all three arguments, so its
 * subclass offers only getRoot().
 */
package app.main.core.common.databinding;

// Binding for layout item_menu_drawer_header: finds the views its host uses, in the form of the other bindings here.
public abstract class ItemMenuDrawerHeaderBinding extends androidx.databinding.ViewDataBinding {

    protected ItemMenuDrawerHeaderBinding(Object bindingComponent, android.view.View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
