package app.ui.view;

import android.view.View;

/**
 * Provides access to a view.
 *
 */
public interface ViewProvider {

  /**
   * Gets the view of this view instance.
   *
   * @return the view object.
   */
  View getView();
}
