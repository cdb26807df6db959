/*
 * Base binding with no view fields; its only constructor passes the component, root and local
 * field count to ViewDataBinding.
 */
package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTranslucenBinding extends ViewDataBinding {

  public ActivityTranslucenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
