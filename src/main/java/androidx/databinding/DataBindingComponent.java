package androidx.databinding;

/**
 * The binding component interface the data binding build generates for the app; the app declares
 * no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
