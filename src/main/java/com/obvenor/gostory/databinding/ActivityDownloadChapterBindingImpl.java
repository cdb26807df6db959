/*
 * Builds the binding for a download-chapter layout that contains an included layout. sIncludes
 * tells mapBindings to bind the included layout into slot 1, the root takes slot 0, and
 * sViewsWithIds places eleven more views in slots 2 to 12. The included binding is the one
 * observed field. Changes it reports set a dirty bit here, and invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each pass through to it, which keeps both bindings in
 * step.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import xyz.doikki.videoplayer.player.VideoView;

public class ActivityDownloadChapterBindingImpl extends ActivityDownloadChapterBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Sized for 13 slots. The include entry is attached to slot 0, the root, and names the
		// included layout, the binding slot 1 it fills and its layout resource id.
		sIncludes = new ViewDataBinding.IncludedLayouts(13);
		sIncludes.setIncludes(0, new String[] {"video_prepare_detail_view"},
			new int[] {1}, new int[] {2131558775});
		sViewsWithIds = new SparseIntArray();
		// Slot 2 is later cast to VideoView and slot 11 to ContentLoadingProgressBar, so the views
		// carrying those ids must have those types or the constructor's casts fail.
		sViewsWithIds.put(2131363214, 2);
		sViewsWithIds.put(2131362292, 3);
		sViewsWithIds.put(2131362049, 4);
		sViewsWithIds.put(2131361985, 5);
		sViewsWithIds.put(2131361917, 6);
		sViewsWithIds.put(2131361916, 7);
		sViewsWithIds.put(2131361963, 8);
		sViewsWithIds.put(2131362078, 9);
		sViewsWithIds.put(2131361923, 10);
		sViewsWithIds.put(2131362513, 11);
		sViewsWithIds.put(2131363072, 12);
	}
	/**
	 * Starts with all bits set, which counts as pending until invalidateAll writes 0x2.
	 */
	public long mDirtyFlags = -1L;

	public ActivityDownloadChapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}
	private ActivityDownloadChapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the local field count: one observed object, the included binding, which arrives
		// in onFieldChange as local field id 0.
		super(bindingComponent, root, 1
			, (TextView) bindings[7]
			, (TextView) bindings[6]
			, (FrameLayout) bindings[10]
			, (TextView) bindings[8]
			, (ImageView) bindings[5]
			, (View) bindings[4]
			, (TextView) bindings[9]
			, (ImageView) bindings[3]
			, (ConstraintLayout) bindings[0]
			, (ContentLoadingProgressBar) bindings[11]
			, (LinearLayout) bindings[12]
			, (VideoPrepareDetailViewBinding) bindings[1]
			, (VideoView) bindings[2]
			);
		rootLayout.setTag(null);
		// Registers this binding as the container of the included one, so the included binding's
		// changes come back through onFieldChange.
		setContainedBinding(prepareDetailView);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 marks a full rebind, while bit 0x1 is the one onChangePrepareDetailView sets
				// for changes in the included binding.
				mDirtyFlags = 0x2L;
		}
		// Invalidating the child as well lets a full rebind reach the included views.
		prepareDetailView.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Work pending in the child counts as pending here even when this binding's own flags are
		// 0.
		if (prepareDetailView.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwards the owner, so the included binding follows the same lifecycle as this one.
		prepareDetailView.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// Local field 0 is the included binding, and any other id is not observed and falls
			// through to false.
			case 0 :
				VideoPrepareDetailViewBinding prepareDetail = (VideoPrepareDetailViewBinding) object;
				return onChangePrepareDetailView(fieldId);
		}
		return false;
	}
	public final boolean onChangePrepareDetailView(int fieldId) {
		// 0 is BR._all
		if (fieldId == 0) {
			synchronized(this) {
					// Only the all-fields id sets bit 0x1 and returns true; a specific field id
					// returns false and leaves the flags unchanged.
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// The flags are cleared before the child runs, and any change it reports during its
			// pass sets bit 0x1 again.
			mDirtyFlags = 0;
		}
		// Runs the included binding's pending work, if it has any.
		ViewDataBinding.executeBindingsOn(prepareDetailView);
	}

}
