// Stand-in for the AndroidX data-binding runtime class of the same name, written for this project
// (only the members its generated-style bindings call).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Inflates layouts and returns their bindings. Bindings come from the app's mapper and every mapper
 * it depends on, asked in that order; the first non-null answer wins.
 */
public class DataBindingUtil {

    /** The app's root mapper; loaded by name so this runtime compiles without the app. */
    private static final String APP_MAPPER = "com.zenvatro.maxlockapp.BindingMapper";

    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {
    }

    /** Sets the activity's content to {@code layoutId} and returns the binding of its root. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Any count other than one root throws in this stub; the library instead binds all the
        // added children together as one layout.
        if (content.getChildCount() != 1) {
            throw new IllegalStateException("Expected one root view for layout "
                    + content.getResources().getResourceEntryName(layoutId) + ", found "
                    + content.getChildCount());
        }
        return bind(null, content.getChildAt(0), layoutId);
    }

    /**
     * Inflates {@code layoutId} and returns its binding. When attached, the inflater returns the
     * parent, so the binding is made for the view it just added, the parent's last child.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(null, view, layoutId);
    }

    /**
     * Returns the binding of {@code root}, inflated from {@code layoutId}, or null if no mapper
     * knows the layout. The mappers expect the root's tag to be {@code "layout/<name>_0"}; a root
     * without a tag is given that tag first.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        if (root.getTag() == null) {
            // Setting a missing tag is stub-only; in the library, root tags come from the
            // build-time layout processing, and bind leaves them unchanged.
            root.setTag("layout/" + root.getResources().getResourceEntryName(layoutId) + "_0");
        }
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> all = new ArrayList<>();
            collect(newAppMapper(), all, new HashSet<Class<?>>());
            mappers = Collections.unmodifiableList(all);
        }
        return mappers;
    }

    /** Adds {@code mapper} and then its dependencies, depth-first, once per class. */
    private static void collect(DataBinderMapper mapper, List<DataBinderMapper> all,
            Set<Class<?>> seen) {
        if (mapper == null || !seen.add(mapper.getClass())) {
            return;
        }
        all.add(mapper);
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        if (dependencies != null) {
            for (DataBinderMapper dependency : dependencies) {
                collect(dependency, all, seen);
            }
        }
    }

    private static DataBinderMapper newAppMapper() {
        try {
            return (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor()
                    .newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the app's binder mapper " + APP_MAPPER,
                    e);
        }
    }
}
