/*
 * Holds direct references to the views of the store screen's layout so other code can reach them
 * without lookups. Each view arrives through the constructor and is stored in a final field, so
 * the fields never change after construction. FragmentStoreBindingImpl finds the views in the
 * inflated tree and passes them in.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvenor.gostory.view.LastReadView;
import com.obvenor.gostory.view.RoundImageView;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.store.StoreActivityView;

public abstract class FragmentStoreBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final StoreActivityView container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LastReadView lastReadView;

  @NonNull
  public final LinearLayout llBuyGd;

  @NonNull
  public final TextView readBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RoundImageView roundImage;

  @NonNull
  public final SmartRefreshLayout storeRefresh;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Parameters come in a different order from the fields, and several share a type: two
   * FrameLayouts, two LinearLayouts, two ImageViews and three TextViews. A subclass must pass each
   * view in exactly this position, because a swap would still compile but wire the wrong view.
   */
  public FragmentStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StoreActivityView container, RoundImageView roundImage, FrameLayout bottomLayout,
      ImageView coverImage, LastReadView lastReadView, LinearLayout llBuyGd, TitleBarView titleBar,
      TextView countText, ImageView image, TextView readBtn, LinearLayout contentLayout,
      RecyclerView recyclerView, FrameLayout rootLayout, SmartRefreshLayout storeRefresh,
      TextView title) {
    // The subclass passes 0 for _localFieldCount, so the binding observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.roundImage = roundImage;
    this.bottomLayout = bottomLayout;
    this.coverImage = coverImage;
    this.lastReadView = lastReadView;
    this.llBuyGd = llBuyGd;
    this.titleBar = titleBar;
    this.countText = countText;
    this.readBtn = readBtn;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.storeRefresh = storeRefresh;
  }
}
