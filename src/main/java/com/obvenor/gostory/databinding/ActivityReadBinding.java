/*
 * Keeps six view references for the reading screen, two TextViews, a LottieAnimationView, a
 * LinearLayout and two FrameLayouts, each set once from the constructor's arguments.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityReadBinding extends ViewDataBinding {

	@NonNull
public final TextView titleText;
	@NonNull
public final TextView chapterText;
	@NonNull
public final LottieAnimationView loadingAnimation;
	/**
	 * Set from the floatingControlLayout parameter, so callers reach that view under this name.
	 */
	@NonNull
public final LinearLayout bottomLayout;
	@NonNull
public final FrameLayout topContainer;
	@NonNull
public final FrameLayout bottomContainer;

	public ActivityReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
	  TextView titleText,
	  TextView chapterText,
	  LottieAnimationView loadingAnimation,
	  LinearLayout floatingControlLayout,
	  FrameLayout topContainer,
	  FrameLayout bottomContainer
	) {
		// The super call comes first, as Java requires, and each view argument is then stored in
		// the position order callers must pass them in.
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.chapterText = chapterText;
		this.loadingAnimation = loadingAnimation;
		this.bottomLayout = floatingControlLayout;
		this.topContainer = topContainer;
		this.bottomContainer = bottomContainer;
	}
}
