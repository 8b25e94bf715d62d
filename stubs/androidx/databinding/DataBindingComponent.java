// Stand-in for the AndroidX data-binding runtime class of the same name, written for this project
// (only the members its generated-style bindings call).
package androidx.databinding;

/**
 * Marker type passed through the bindings' constructors. Nothing here implements it; the value is
 * always null.
 */
public interface DataBindingComponent {
}
