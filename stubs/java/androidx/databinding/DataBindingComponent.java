// Stand-in for the data-binding compiler output (not run here): only what this app needs.
package androidx.databinding;

/** Generated per app by the data-binding compiler; this app has no binding adapters needing instances. */
public interface DataBindingComponent {
}
