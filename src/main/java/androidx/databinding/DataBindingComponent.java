// Stands in for the interface the data-binding compiler generates; the app has no binding adapters that need a component.
package androidx.databinding;

/**
 * Declares no members; the app mapper just hands it to binding constructors.
 */
public interface DataBindingComponent {
}
