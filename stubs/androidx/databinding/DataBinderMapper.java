// Stand-in for the AndroidX data-binding runtime class of the same name, written for this project
// (only the members its generated-style bindings call).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding. A mapper returns null for a layout id it does not
 * know, and names further mappers to ask through {@link #collectDependencies()}.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** For layouts whose root is a merge tag; the project has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /** Further mappers to consult after this one. None by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** Not used by this project's mappers; 0 means unknown. */
    public int getLayoutId(String tag) {
        // Returns a fixed 0 in this stub, unlike the library, where this method is abstract and
        // each mapper implements it.
        return 0;
    }

    /** Not used by this project's mappers; there are no binding variables. */
    public String convertBrIdToString(int localId) {
        return null;
    }
}
