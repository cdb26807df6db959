/*
 * Extends the header contract with setNoMoreData, which switches a footer's no-more-data state and
 * returns a boolean.
 */
package refresh;

import androidx.annotation.RestrictTo;

public interface RefreshFooter extends RefreshHeader {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
