// Stand-in for the androidx.databinding runtime (databinding-runtime is not served): the component
// interface the generated bindings and DataBindingUtil pass around. This app declares no adapters
// that need a component, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
