package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Subclasses pass the child views as EditText, ImageView, TextView in that order. None is kept, so
 * only the root is reachable from here.
 */
public abstract class DialogWriteCommentBinding extends ViewDataBinding {

  // The child views are passed in but not kept as fields.
  public DialogWriteCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edCommentInput, ImageView imgSend, TextView tvTextNum) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
