/*
 * Binds the chapter detail page from a 50-slot view array. mapBindings fills the slots from layout
 * tags, the include table and the id table. The private constructor casts each slot into the
 * parent's fields by position, passes null for four parameters, wraps slot 31 in a
 * DetailNetErrorViewBinding and takes slot 44 as the VideoPrepareDetailViewBinding. That included
 * binding is attached as a contained child, so invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to it, and a change it reports on local
 * field 0 sets dirty bit 0x1. The layout has no expressions of its own, so executing only clears
 * the flags and then runs the child.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.obvenor.gostory.R;
import com.obvenor.gostory.view.FlowLayout;
import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binds the chapter detail page. Two layouts are included: video_prepare_detail_view is a
 * data-bound layout built through the mapper and watched as local field 0, while
 * detail_net_error_view is a plain view binding built from its root view.
 */
public class FragmentChapterDetailBindingImpl extends FragmentChapterDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 50 slots: the root at 0, the video include in slot 44, and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(50);
        // Index 0 makes the root the parent holding this include. The three arrays pair up by
        // position, tag name with slot 44 with layout resource, so an entry added to one must be
        // added to all three.
        sIncludes.setIncludes(0, new String[] {"video_prepare_detail_view"},
            new int[] {44}, new int[] {R.layout.video_prepare_detail_view});
        // Slot 44 is skipped in this table because the include entry fills it; the ids resume at
        // 45.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.author_text, 1);
        sViewsWithIds.put(R.id.buy_text, 2);
        sViewsWithIds.put(R.id.overlay_view, 3);
        sViewsWithIds.put(R.id.top_spacer, 4);
        sViewsWithIds.put(R.id.comment_count_text, 5);
        sViewsWithIds.put(R.id.close_image, 6);
        sViewsWithIds.put(R.id.count_text, 7);
        sViewsWithIds.put(R.id.date_text, 8);
        sViewsWithIds.put(R.id.tags_layout, 9);
        sViewsWithIds.put(R.id.content_group, 10);
        sViewsWithIds.put(R.id.share_image, 11);
        sViewsWithIds.put(R.id.cover_image, 12);
        sViewsWithIds.put(R.id.back_image, 13);
        sViewsWithIds.put(R.id.loading_animation, 14);
        sViewsWithIds.put(R.id.action_layout, 15);
        sViewsWithIds.put(R.id.bottom_layout, 16);
        sViewsWithIds.put(R.id.footer_layout, 17);
        sViewsWithIds.put(R.id.chapter_list, 18);
        sViewsWithIds.put(R.id.empty_text, 19);
        sViewsWithIds.put(R.id.error_text, 20);
        sViewsWithIds.put(R.id.name_text, 21);
        sViewsWithIds.put(R.id.page_text, 22);
        sViewsWithIds.put(R.id.price_text, 23);
        sViewsWithIds.put(R.id.coin_image, 24);
        sViewsWithIds.put(R.id.download_image, 25);
        sViewsWithIds.put(R.id.favorite_image, 26);
        sViewsWithIds.put(R.id.lock_image, 27);
        sViewsWithIds.put(R.id.rank_text, 28);
        sViewsWithIds.put(R.id.reward_animation, 29);
        sViewsWithIds.put(R.id.menu_image, 30);
        // Slot 31 is mapped as a plain view here and is wrapped by DetailNetErrorViewBinding.bind
        // in the constructor.
        sViewsWithIds.put(R.id.net_error_view, 31);
        sViewsWithIds.put(R.id.sidebar_layout, 32);
        sViewsWithIds.put(R.id.header_layout, 33);
        sViewsWithIds.put(R.id.info_layout, 34);
        sViewsWithIds.put(R.id.progress_bar, 35);
        sViewsWithIds.put(R.id.play_image, 36);
        sViewsWithIds.put(R.id.comment_layout, 37);
        sViewsWithIds.put(R.id.toolbar_layout, 38);
        sViewsWithIds.put(R.id.status_text, 39);
        sViewsWithIds.put(R.id.unlock_image, 40);
        sViewsWithIds.put(R.id.subtitle_text, 41);
        sViewsWithIds.put(R.id.time_text, 42);
        sViewsWithIds.put(R.id.title_text, 43);
        sViewsWithIds.put(R.id.video_player, 45);
        sViewsWithIds.put(R.id.video_container, 46);
        sViewsWithIds.put(R.id.word_count_text, 47);
        sViewsWithIds.put(R.id.vip_image, 48);
        sViewsWithIds.put(R.id.player_controls_layout, 49);
    }
    @NonNull
    public final View mboundView0;
    /**
     * Every bit is set at start, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentChapterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 50 must exceed the highest slot used, which is 49.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the parent constructor's parameter at the same position; a mismatch
     * throws ClassCastException when the page is bound.
     */
    private FragmentChapterDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the included video binding.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (FlowLayout) bindings[9]
            , (Group) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (LottieAnimationView) bindings[14]
            , (RelativeLayout) null
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) null
            , (ConstraintLayout) null
            , (PullLoadMoreRecyclerView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (ImageView) bindings[24]
            , (ImageView) bindings[25]
            , (ImageView) bindings[26]
            , (ImageView) null
            , (ImageView) bindings[27]
            , (TextView) bindings[28]
            , (LottieAnimationView) bindings[29]
            , (ImageView) bindings[30]
            , (bindings[31] != null) ? DetailNetErrorViewBinding.bind((View) bindings[31]) : null
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[34]
            , (ContentLoadingProgressBar) bindings[35]
            , (ImageView) bindings[36]
            , (View) bindings[37]
            , (View) bindings[38]
            , (TextView) bindings[39]
            , (ImageView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[42]
            , (TextView) bindings[43]
            , (VideoPrepareDetailViewBinding) bindings[44]
            , (VideoView) bindings[45]
            , (FrameLayout) bindings[46]
            , (TextView) bindings[47]
            , (ImageView) bindings[48]
            , (LinearLayout) bindings[49]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the child's container, so a rebind the child requests is routed
        // through this binding rather than scheduled on its own.
        setContainedBinding(videoPrepareView);
        setRootTag(root);
        // Called after the child is attached, so the first pass marks and covers both bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh of this binding and is kept apart from 0x1, the bit
                // onChangeVideoPrepareView sets when the child changes.
                mDirtyFlags = 0x2L;
        }
        // The child is refreshed too, so invalidating the page also redoes the included layout.
        videoPrepareView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here: with this binding's flags at 0 but the
        // child dirty, the result is still true.
        if (videoPrepareView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it observes on the same lifecycle as the
        // page.
        videoPrepareView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is watched; any other id falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoPrepareView((VideoPrepareDetailViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change from the child (field id 0) sets bit 0x1 and returns true, marking
     * this binding dirty; a change to a single field id returns false and is ignored here.
     */
    public final boolean onChangeVideoPrepareView(VideoPrepareDetailViewBinding videoPrepareView, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run in the same pass, so the included layout is brought up to date
        // whenever this one executes.
        ViewDataBinding.executeBindingsOn(videoPrepareView);
    }
}
