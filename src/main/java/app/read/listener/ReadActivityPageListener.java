package app.read.listener;

import com.obvenor.gostory.ui.read.RecommendLastObserver;

import app.dialog.BookListDialog;

public class ReadActivityPageListener implements BookListDialog.FinishListener {

  /**
   * Only stores the observer it is given.
   */
  public final RecommendLastObserver state;

  public ReadActivityPageListener(RecommendLastObserver activityState) {
    this.state = activityState;
  }
}
