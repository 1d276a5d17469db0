/*
 * Data binding's component type, generated for the app: the app has no binding adapters, so it
 * declares no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
