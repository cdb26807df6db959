// Stand-in for androidx.databinding:databinding-runtime (not served here): a type only.
package androidx.databinding;

public interface DataBindingComponent {
}
