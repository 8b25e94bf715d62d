/*
 * Abstract binding with no view fields; it only forwards its arguments to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends ViewDataBinding {

    protected SimpleLayoutBinding(Object component, View root, int i) {
        super(component, root, i);
    }
}
