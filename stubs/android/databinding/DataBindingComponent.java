// Stand-in for the Android data-binding runtime's DataBindingComponent, which no registry reached
// here serves. The bindings only pass it along.
package android.databinding;

public interface DataBindingComponent {
}
