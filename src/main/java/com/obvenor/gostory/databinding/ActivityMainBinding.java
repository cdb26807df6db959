/*
 * Holds the main screen's four views, the root ConstraintLayout, a ViewPager2, a
 * BottomNavigationView and a ShelfManagerBottomView, each stored under its parameter name and
 * filled by ActivityMainBindingImpl.
 */
package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvenor.gostory.view.BottomNavigationView;
import com.obvenor.gostory.view.shelf.ShelfManagerBottomView;

public abstract class ActivityMainBinding extends ViewDataBinding {

	@NonNull
public final BottomNavigationView bottomNavigation;
	@NonNull
public final ConstraintLayout rootLayout;
	@NonNull
public final ShelfManagerBottomView shelfBottomView;
	@NonNull
public final ViewPager2 viewPager;

	public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
	  BottomNavigationView bottomNavigation,
	  ConstraintLayout rootLayout,
	  ShelfManagerBottomView shelfBottomView,
	  ViewPager2 viewPager
	) {
		// The Impl passes slots 2, 0, 3 and 1 in this order, so the ViewPager2 comes from slot 1
		// and the root from slot 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomNavigation = bottomNavigation;
		this.rootLayout = rootLayout;
		this.shelfBottomView = shelfBottomView;
		this.viewPager = viewPager;
	}
}
