// Stand-in for the interface that the data-binding compiler generates in each app that uses it;
// no build step here generates it, and the app binds no layouts.
package androidx.databinding;

public interface DataBindingComponent {
}
