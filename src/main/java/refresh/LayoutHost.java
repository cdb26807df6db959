/*
 * Supplies the non-null ViewGroup that hosts refresh headers and footers.
 */
package refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface LayoutHost {
    @NonNull
    ViewGroup getLayout();
}
