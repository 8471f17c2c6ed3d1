package androidx.databinding;

/**
 * The component that the Android build generates from the app's instance binding adapters; the
 * app has none, so it declares no getters.
 */
public interface DataBindingComponent {
}
