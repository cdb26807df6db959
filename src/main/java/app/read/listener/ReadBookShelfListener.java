package app.read.listener;

import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.read.ReadActivity;

import app.dialog.BookRecommendDialog;

public class ReadBookShelfListener implements BookRecommendDialog.BookDialogListener {

  public final ReadActivity activity;

  public final String chapterId;

  public final Book book;

  /**
   * Captures the activity, chapter id and book once; none of the fields is reassigned.
   */
  public ReadBookShelfListener(ReadActivity activity, String chapterId, Book book) {
    this.activity = activity;
    this.chapterId = chapterId;
    this.book = book;
  }
}
