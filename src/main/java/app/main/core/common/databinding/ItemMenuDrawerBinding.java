/*
 * Declares no view fields and only passes its arguments to ViewDataBinding, so subclasses expose
 * nothing but the root.
 */
package app.main.core.common.databinding;

// Binding for layout item_menu_drawer: finds the views its host uses, in the form of the other bindings here.
public abstract class ItemMenuDrawerBinding extends androidx.databinding.ViewDataBinding {

    protected ItemMenuDrawerBinding(Object bindingComponent, android.view.View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
