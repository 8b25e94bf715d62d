// Stand-in for the AndroidX data-binding runtime class of the same name, written for this project
// (only the members its generated-style bindings call).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of every binding. The project's bindings bind no data: they only locate views, so this class
 * offers the view lookup ({@link #mapBindings}) and the bookkeeping hooks the bindings call.
 */
public abstract class ViewDataBinding {

    private static final String SLOT_TAG_PREFIX = "binding_";

    /**
     * The binding attached to each root view; read to skip subtrees that are already bound. The
     * binding is held weakly too, since it references its root and would otherwise keep the entry
     * alive forever.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> BOUND_ROOTS =
            new WeakHashMap<>();

    private final View root;

    /** The binding that includes this one, if any. */
    private ViewDataBinding containingBinding;

    /** Stores the root only; subclass fields are not assigned yet, so nothing virtual is called. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // The bindingComponent and localFieldCount arguments are ignored here, while the AndroidX
        // class keeps the component and allocates one observer slot per local field.
        this.root = root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public View getRoot() {
        return root;
    }

    /** Nothing is registered (no observables, no listeners), so there is nothing to release. */
    public void unbind() {
    }

    public void executePendingBindings() {
        // Calls executeBindings directly every time. The AndroidX class instead hands the call to
        // the containing binding when there is one, and guards against re-entrant runs.
        executeBindings();
    }

    /** Bindings run on demand only; there is nothing to schedule. */
    protected void requestRebind() {
    }

    /** Attaches this binding to its root view. */
    protected void setRootTag(View view) {
        synchronized (BOUND_ROOTS) {
            // The binding is kept in this static weak map rather than set as a tag on the view, as
            // AndroidX does, so the view's own tags are left unchanged.
            BOUND_ROOTS.put(view, new WeakReference<>(this));
        }
    }

    /** Records this binding as the container of an included binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindings();
        }
    }

    /**
     * Finds the views of a layout. Walks the tree from {@code root} depth-first, pre-order:
     * <ul>
     * <li>the root goes to slot 0;</li>
     * <li>a view whose tag is the string {@code "binding_N"} goes to slot N;</li>
     * <li>otherwise a view whose id maps to slot k in {@code viewsWithIds} goes there;</li>
     * <li>a child of the view in slot p whose tag is {@code "layout/<name>_0"}, where name is one of
     *     the layouts {@code includes} lists for p, is bound as that layout and stored at the index
     *     given for it; its subtree belongs to that binding and is not walked;</li>
     * <li>subtrees whose root already has a binding are skipped.</li>
     * </ul>
     * A slot is filled by the first view found for it. Slots with no matching view stay null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        walk(bindingComponent, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    /** Visits the children of {@code view}, which holds {@code slot} (-1 if none). */
    private static void walk(DataBindingComponent bindingComponent, View view, int slot,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (bindInclude(bindingComponent, child, slot, bindings, includes)) {
                continue;
            }
            if (isBound(child)) {
                continue;
            }
            int childSlot = claimSlot(child, bindings, viewsWithIds);
            walk(bindingComponent, child, childSlot, bindings, includes, viewsWithIds);
        }
    }

    /**
     * Binds {@code child} if it is the root of a layout included under {@code parentSlot}.
     *
     * @return true if the child is an include root (whether or not its slot was still free)
     */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child,
            int parentSlot, Object[] bindings, IncludedLayouts includes) {
        if (includes == null || parentSlot < 0 || parentSlot >= includes.layouts.length
                || includes.layouts[parentSlot] == null || !(child.getTag() instanceof String)) {
            return false;
        }
        String tag = (String) child.getTag();
        String[] layouts = includes.layouts[parentSlot];
        for (int k = 0; k < layouts.length; k++) {
            if (tag.equals("layout/" + layouts[k] + "_0")) {
                int index = includes.indexes[parentSlot][k];
                if (bindings[index] == null) {
                    bindings[index] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[parentSlot][k]);
                }
                return true;
            }
        }
        return false;
    }

    /** Puts {@code view} in its slot if that slot is still empty; returns the slot or -1. */
    private static int claimSlot(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int slot = tagSlot(view.getTag());
        if (slot < 0 && viewsWithIds != null && view.getId() > 0) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot < 0 || slot >= bindings.length || bindings[slot] != null) {
            return -1;
        }
        bindings[slot] = view;
        return slot;
    }

    /** N for a tag {@code "binding_N"}, otherwise -1. */
    private static int tagSlot(Object tag) {
        if (!(tag instanceof String) || !((String) tag).startsWith(SLOT_TAG_PREFIX)) {
            return -1;
        }
        try {
            return Integer.parseInt(((String) tag).substring(SLOT_TAG_PREFIX.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isBound(View view) {
        synchronized (BOUND_ROOTS) {
            return BOUND_ROOTS.containsKey(view);
        }
    }

    /**
     * The layouts included directly under each slot: their names, the slots their bindings go to,
     * and their layout ids. Indexed by the slot of the parent view.
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
