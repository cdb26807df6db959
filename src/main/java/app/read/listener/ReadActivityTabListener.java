package app.read.listener;

import com.obvenor.gostory.ui.read.RecommendLastObserver;

import app.dialog.ReaderRecommendDialog;

public class ReadActivityTabListener implements ReaderRecommendDialog.HostListener {

  /**
   * Only stores the observer it is given.
   */
  public final RecommendLastObserver state;

  public ReadActivityTabListener(RecommendLastObserver activityState) {
    this.state = activityState;
  }
}
