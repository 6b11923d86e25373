package androidx.databinding;

/** The binding component data binding generates for an app; this app's adapters are all static. */
public interface DataBindingComponent {
}
