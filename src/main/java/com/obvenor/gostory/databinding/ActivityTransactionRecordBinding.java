/*
 * Holds final references to eight views of one layout: an ImageView, two TextViews, a
 * ConstraintLayout, a TabLayout, a plain View, a FrameLayout and a ViewPager2. A subclass finds
 * the views and passes them in through the one constructor. Nothing here reads or writes view
 * content.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityTransactionRecordBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The first three arguments go straight to ViewDataBinding, and each view is stored in the field
   * of the same name. The two TextViews are told apart only by position, so swapping them swaps
   * titleText and subtitleText.
   */
  public ActivityTransactionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView subtitleText,
      ConstraintLayout rootLayout, TabLayout tabLayout, View separatorView,
      FrameLayout contentFrame, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.separatorView = separatorView;
    this.contentFrame = contentFrame;
    this.viewPager = viewPager;
  }
}
