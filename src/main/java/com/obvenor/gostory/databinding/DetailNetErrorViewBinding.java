/*
 * Binds a layout whose root is a LinearLayout by looking up its child views by id instead of
 * through a view map. The static bind method looks for four views in turn, stops at the first one
 * that is missing and throws with its id. Otherwise it builds the binding, whose getRoot returns
 * the root LinearLayout.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvenor.gostory.R;

public final class DetailNetErrorViewBinding implements ViewBinding {

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * All parameters are expected to be non-null, which bind checks before it calls this
   * constructor.
   */
  public DetailNetErrorViewBinding(@NonNull LinearLayout containerLayout,
      @NonNull ImageView errorImage, @NonNull TextView messageText,
      @NonNull LinearLayout retryLayout, @NonNull TextView retryText) {
    this.containerLayout = containerLayout;
    this.messageText = messageText;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return containerLayout;
  }

  /**
   * Builds the binding from the root of an inflated detail_net_error_view, for example the view
   * that an include of that layout leaves in its parent. Throws NullPointerException naming the
   * first required view that is missing.
   */
  @NonNull
  public static DetailNetErrorViewBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view. For
    // example, if error_image exists but message_text does not, the exception reports the full
    // resource name of message_text as given by getResourceName.
    int id;
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }
      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }
      id = R.id.retry_text;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when all four children are found.
      return new DetailNetErrorViewBinding((LinearLayout) rootView, errorImage, messageText,
          retryLayout, retryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
