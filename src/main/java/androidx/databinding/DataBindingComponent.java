package androidx.databinding;

/**
 * Generated per app by the data binding compiler; the app has no binding adapters of its own that need an
 * instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
