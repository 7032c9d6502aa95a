// Stand-in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler generates
// to hand instance binding adapters to bindings. No binding here uses instance adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
