/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows a looping Lottie animation.
 * The constructor adds the animation view as the only child, and onMeasure fixes that child's
 * size. The refresh layout calls onStateChanged to rewind, show or hide the animation,
 * onStartAnimator to play it, and onFinish to stop it. The drag, release, colour and
 * initialization callbacks are left empty.
 */
package com.obvenor.gostory.view.store;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.obvenor.gostory.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class SmartRefreshLottieHeader extends ViewGroup implements RefreshHeader {

    public LottieAnimationView animationView;
    public int headerSize;

    public SmartRefreshLottieHeader(Context context) {
        this(context, null);
    }

    public SmartRefreshLottieHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Side of the square animation in pixels, 120 dp: 360 px at density 3.0. onMeasure forces
        // both dimensions of the animation view to this value.
        headerSize = (int) (context.getResources().getDisplayMetrics().density * 120);
        animationView = new LottieAnimationView(context);
        animationView.setAnimation(R.raw.loading1);
        // Loops until onFinish cancels it.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        addView(animationView);
    }

    @SuppressLint("RestrictedApi")
    @Override

    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override

    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }


    @SuppressLint("RestrictedApi")
    @Override

    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @NonNull
    public View getView() {
        // The header itself is the view the refresh layout places.
        return this;
    }


    @NonNull
    @Override

    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.MatchLayout;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {

    }


    @SuppressLint("RestrictedApi")
    @Override

    public void onStateChanged
            (@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Switches on the enum's ordinal position, not its constants, so the cases depend on
        // RefreshState's declaration order. Ordinal 0 rewinds to the first frame, 1 and 5 show the
        // view, 14 hides it, and every other state leaves it unchanged.
        switch (newState.ordinal()) {
            case 0:
                animationView.setFrame(0);
                animationView.setProgress(0.0F);
                break;
            case 1:
            case 5:
                animationView.setVisibility(VISIBLE);
                break;
            case 14:
                animationView.setVisibility(GONE);
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {
        // Playback starts each time the refresh animation begins; the infinite repeat count keeps
        // it running until onFinish.
        animationView.playAnimation();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Cancelling and clearing stops the endless loop, so the next onStartAnimator starts a
        // fresh playback.
        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.clearAnimation();
        }
        return 0;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // There is nothing to place until the animation view has been added.
        if (getChildCount() == 0) {
            return;
        }
        int v = getMeasuredWidth();
        int height = 0;
        int measuredWidth = animationView.getMeasuredWidth();
        int measuredHeight = animationView.getMeasuredHeight();
        // Centres the child horizontally: a 1080 px header with a 360 px child gives left 540 -
        // 180 = 360. From top 0 the child is given half its measured height, 180 px.
        int i = v / 2 - measuredWidth / 2;
        animationView.layout(i, height, i + measuredWidth, height + measuredHeight / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header takes the full size offered by both specs, while the child is measured at
        // exactly headerSize square whatever those specs are.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        animationView.measure(View.MeasureSpec.makeMeasureSpec(headerSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerSize, View.MeasureSpec.EXACTLY));
    }
}
