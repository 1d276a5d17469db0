/*
 * What the data-binding compiler generates into the app (this build has no such compiler): the
 * component interface, empty because the app's layouts use no instance binding adapters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
