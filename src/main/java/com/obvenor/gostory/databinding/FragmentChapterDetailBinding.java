/*
 * Abstract view holder for the chapter-detail screen. It exposes 51 public final fields, so every
 * view reference is fixed for the life of the binding. Besides plain widgets it holds two nested
 * bindings, a ConstraintLayout Group, a video player, a video container and two Lottie animation
 * views. Subclasses must pass the arguments in exactly the constructor's order: many neighbouring
 * parameters share a type, so a swap still compiles and only shows up as the wrong view in the
 * wrong field.
 */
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

public abstract class FragmentChapterDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView buyText;

  /**
   * This field is typed as plain View, and so are topSpacer, commentLayout and toolbarLayout;
   * callers must cast to reach any subclass methods.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final View topSpacer;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FlowLayout tagsLayout;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding this
   * one hides the whole set at once.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * The field type is the app's own list view, so the constructor argument must be that exact
   * class and not a plain RecyclerView.
   */
  @NonNull
  public final PullLoadMoreRecyclerView chapterList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final LottieAnimationView rewardAnimation;

  @NonNull
  public final ImageView menuImage;

  /**
   * Holds a binding object rather than a View; the views inside it are reached through that
   * binding's own fields.
   */
  @NonNull
  public final DetailNetErrorViewBinding netErrorView;

  @NonNull
  public final LinearLayout sidebarLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * ContentLoadingProgressBar delays show and hide calls, so a very short load may never make the
   * bar appear.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final View commentLayout;

  @NonNull
  public final View toolbarLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView unlockImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Second nested binding, handled like netErrorView: reach its views through its own fields.
   */
  @NonNull
  public final VideoPrepareDetailViewBinding videoPrepareView;

  /**
   * The player widget comes from the xyz.doikki videoplayer library, while videoContainer is a
   * separate FrameLayout field.
   */
  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView wordCountText;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final LinearLayout playerControlsLayout;

  // unusedConstraintLayout and unusedImageView are passed in but not kept as fields.
  public FragmentChapterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, TextView buyText, View overlayView, View topSpacer, TextView commentCountText,
      ImageView closeImage, TextView countText, TextView dateText, FlowLayout tagsLayout,
      Group contentGroup, ImageView shareImage, ImageView coverImage,
      ImageView backImage, LottieAnimationView loadingAnimation, RelativeLayout relativeLayout1,
      LinearLayout actionLayout, LinearLayout bottomLayout, LinearLayout footerLayout,
      RelativeLayout relativeLayout2, ConstraintLayout unusedConstraintLayout,
      PullLoadMoreRecyclerView chapterList, TextView emptyText, TextView errorText,
      TextView nameText, TextView pageText, TextView priceText, ImageView coinImage,
      ImageView downloadImage, ImageView favoriteImage, ImageView unusedImageView, ImageView lockImage,
      TextView rankText, LottieAnimationView rewardAnimation, ImageView menuImage,
      DetailNetErrorViewBinding netErrorView, LinearLayout sidebarLayout,
      LinearLayout headerLayout, LinearLayout infoLayout,
      ContentLoadingProgressBar progressBar, ImageView playImage, View commentLayout, View toolbarLayout,
      TextView statusText, ImageView unlockImage, TextView subtitleText, TextView timeText,
      TextView titleText, VideoPrepareDetailViewBinding videoPrepareView, VideoView videoPlayer,
      FrameLayout videoContainer, TextView wordCountText, ImageView vipImage,
      LinearLayout playerControlsLayout) {
    // Only the component, root and local field count go to ViewDataBinding; every child view is
    // kept by this class.
    super(_bindingComponent, _root, _localFieldCount);
    // No argument is null-checked despite the annotations, so a null view is stored as is and only
    // fails when it is used.
    this.authorText = authorText;
    this.buyText = buyText;
    this.overlayView = overlayView;
    this.topSpacer = topSpacer;
    this.commentCountText = commentCountText;
    this.closeImage = closeImage;
    this.countText = countText;
    this.dateText = dateText;
    this.tagsLayout = tagsLayout;
    this.contentGroup = contentGroup;
    this.shareImage = shareImage;
    this.coverImage = coverImage;
    this.backImage = backImage;
    this.loadingAnimation = loadingAnimation;
    this.relativeLayout1 = relativeLayout1;
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.relativeLayout2 = relativeLayout2;
    // The ConstraintLayout argument just before chapterList is dropped.
    this.chapterList = chapterList;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.nameText = nameText;
    this.pageText = pageText;
    this.priceText = priceText;
    this.coinImage = coinImage;
    this.downloadImage = downloadImage;
    this.favoriteImage = favoriteImage;
    // The ImageView argument between favoriteImage and lockImage is skipped, and lockImage takes
    // the one after it.
    this.lockImage = lockImage;
    this.rankText = rankText;
    this.rewardAnimation = rewardAnimation;
    this.menuImage = menuImage;
    // The nested binding is stored as is, so this object and the caller share the same instance.
    this.netErrorView = netErrorView;
    this.sidebarLayout = sidebarLayout;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.progressBar = progressBar;
    this.playImage = playImage;
    this.commentLayout = commentLayout;
    this.toolbarLayout = toolbarLayout;
    this.statusText = statusText;
    this.unlockImage = unlockImage;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.videoPrepareView = videoPrepareView;
    this.videoPlayer = videoPlayer;
    this.videoContainer = videoContainer;
    this.wordCountText = wordCountText;
    this.vipImage = vipImage;
    // Last assignment; because every field is final, each must be assigned exactly once in this
    // constructor or the class will not compile.
    this.playerControlsLayout = playerControlsLayout;
  }
}
