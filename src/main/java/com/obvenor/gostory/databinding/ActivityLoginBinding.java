/*
 * Keeps three of the seven views the login binding passes in, an ImageView and two LinearLayouts,
 * two of them under names other than their parameters.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {

	@NonNull
public final ImageView logoImage;
	@NonNull
public final LinearLayout loginLayout;
	@NonNull
public final LinearLayout registerLayout;

	public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
	  ImageView logoImage,
	  TextView tvPolicy,
	  LinearLayout plAccount,
	  LinearLayout llRegister,
	  RelativeLayout rl01,
	  TextView tvAccount,
	  TextView tvRegister
	) {
		// The order matches the Impl's casts, slots 1, 3, 4, 6, 2, 5 and 7. plAccount (slot 4)
		// becomes loginLayout and llRegister (slot 6) becomes registerLayout.
		super(_bindingComponent, _root, _localFieldCount);
		this.logoImage = logoImage;
		this.loginLayout = plAccount;
		this.registerLayout = llRegister;
	}
}
