package androidx.databinding;

/**
 * The bindings' component type, which the data binding compiler would generate; the app's binding
 * adapters are static, so it declares nothing.
 */
public interface DataBindingComponent {
}
