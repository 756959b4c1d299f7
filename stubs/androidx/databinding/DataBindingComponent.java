/*
 * Stand-in for DataBindingComponent of androidx.databinding:databinding-runtime (not served here):
 * the type of the component that bindings take; this app's bindings use no adapter instances.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
