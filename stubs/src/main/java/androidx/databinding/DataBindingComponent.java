// Stand-in for androidx databinding-runtime's DataBindingComponent: the generated component interface (no adapters are instance-bound here).
package androidx.databinding;

public interface DataBindingComponent {
}
