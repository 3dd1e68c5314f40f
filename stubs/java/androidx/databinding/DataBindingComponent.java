// Stand-in for the androidx.databinding runtime (not served by the registries here): the component
// handed to bindings; this app's bindings use no binding adapters, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
