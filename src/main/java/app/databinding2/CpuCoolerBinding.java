/*
 * Declares no view fields, so hosts reach this layout's views only through the binding's root.
 */
package app.databinding2;

// Binding for layout activity_cpu_cooler: finds the views its host uses, in the form of the other bindings here.
public abstract class CpuCoolerBinding extends androidx.databinding.ViewDataBinding {

    protected CpuCoolerBinding(Object bindingComponent, android.view.View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
