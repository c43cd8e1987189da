package androidx.databinding;

/**
 * The component interface that the data binding compiler generates for the app, written here as
 * it would generate it (the build does not run that compiler). The app declares no instance
 * {@code @BindingAdapter} methods, so it has no getters. ViewDataBinding's constructors name it.
 */
public interface DataBindingComponent {
}
