package androidx.databinding;

/**
 * The binding component of this app. It is empty because the app declares no instance binding
 * adapters.
 */
public interface DataBindingComponent {
}
