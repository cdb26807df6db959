package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obvenor.gostory.view.FlowLayout;
import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Holds the chapter detail views. Every field is final and is set exactly once in the constructor.
 */
public abstract class FragmentChapterDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final FlowLayout chapterCommonLabList;

  @NonNull
  public final Group chapterGroup;

  @NonNull
  public final ImageView chapterShareImg;

  @NonNull
  public final ImageView chapterTitleImg;

  @NonNull
  public final ImageView chaptersBackImg;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final PullLoadMoreRecyclerView directoryList;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final LottieAnimationView lottieView2;

  @NonNull
  public final ImageView imageView6;

  /**
   * This is a nested binding, not a View. Its root and children are reached through it.
   */
  @NonNull
  public final DetailNetErrorViewBinding netErrorLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * This is also a nested binding rather than a View.
   */
  @NonNull
  public final VideoPrepareDetailViewBinding videoPrepareLayout;

  @NonNull
  public final VideoView videoStop;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout6;

  // unusedConstraintLayout and unusedImageView are passed in but not kept as fields.
  public FragmentChapterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, TextView buyText, View view1, View view2, TextView textView1,
      ImageView imageView1, TextView textView2, TextView textView3, FlowLayout chapterCommonLabList,
      Group chapterGroup, ImageView chapterShareImg, ImageView chapterTitleImg,
      ImageView chaptersBackImg, LottieAnimationView lottieView1, RelativeLayout relativeLayout1,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      RelativeLayout relativeLayout2, ConstraintLayout unusedConstraintLayout,
      PullLoadMoreRecyclerView directoryList, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, ImageView unusedImageView, ImageView imageView5,
      TextView textView9, LottieAnimationView lottieView2, ImageView imageView6,
      DetailNetErrorViewBinding netErrorLayout, ConstraintLayout constraintLayout,
      LinearLayout linearLayout4, LinearLayout linearLayout5,
      ContentLoadingProgressBar loadingProgressBar, ImageView imageView7, View view3, View view4,
      TextView textView10, ImageView imageView8, TextView textView11, TextView textView12,
      TextView textView13, VideoPrepareDetailViewBinding videoPrepareLayout, VideoView videoStop,
      FrameLayout frameLayout, TextView textView14, ImageView imageView9,
      LinearLayout linearLayout6) {
    // Arguments are positional, and many neighbours share a type. A swapped TextView or ImageView
    // still compiles and binds the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow argument order. Adding a final field fails to compile until it is
    // assigned here.
    this.authorText = authorText;
    this.buyText = buyText;
    this.view1 = view1;
    this.view2 = view2;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.chapterCommonLabList = chapterCommonLabList;
    this.chapterGroup = chapterGroup;
    this.chapterShareImg = chapterShareImg;
    this.chapterTitleImg = chapterTitleImg;
    this.chaptersBackImg = chaptersBackImg;
    this.lottieView1 = lottieView1;
    this.relativeLayout1 = relativeLayout1;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.relativeLayout2 = relativeLayout2;
    // The ConstraintLayout argument just before directoryList is dropped, so the constraintLayout
    // field comes from a later argument.
    this.directoryList = directoryList;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    // The ImageView argument between imageView4 and imageView5 is skipped, and imageView5 takes
    // the one after it.
    this.imageView5 = imageView5;
    this.textView9 = textView9;
    this.lottieView2 = lottieView2;
    this.imageView6 = imageView6;
    this.netErrorLayout = netErrorLayout;
    this.constraintLayout = constraintLayout;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.loadingProgressBar = loadingProgressBar;
    this.imageView7 = imageView7;
    this.view3 = view3;
    this.view4 = view4;
    this.textView10 = textView10;
    this.imageView8 = imageView8;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.videoPrepareLayout = videoPrepareLayout;
    this.videoStop = videoStop;
    this.frameLayout = frameLayout;
    this.textView14 = textView14;
    this.imageView9 = imageView9;
    this.linearLayout6 = linearLayout6;
  }
}
