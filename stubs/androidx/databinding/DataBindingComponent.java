// Stand-in for the AndroidX data-binding runtime's DataBindingComponent (not on Maven Central): only the members this app calls.
package androidx.databinding;

/**
 * The app declares no binding adapters of its own, so the component carries nothing.
 */
public interface DataBindingComponent {
}
