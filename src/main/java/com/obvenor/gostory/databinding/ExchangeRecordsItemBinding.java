/*
 * Holds the views of an exchange-record row as public final fields, each assigned once in the
 * constructor. The parameter order (image, coins text, status, order number) differs from the
 * field order, so callers must follow the parameter list.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExchangeRecordsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinsTextInfo;

  @NonNull
  public final ImageView imgCoins;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView orderStatusText;

  public ExchangeRecordsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCoins, TextView coinsTextInfo, TextView orderStatusText, TextView orderNoText) {
    // Only the component, root and field count go to ViewDataBinding; the four views are kept
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.coinsTextInfo = coinsTextInfo;
    this.imgCoins = imgCoins;
    this.orderNoText = orderNoText;
    this.orderStatusText = orderStatusText;
  }
}
