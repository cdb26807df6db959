/*
 * Lists recommended books at the end of a chapter in the reader, loading each cover and recording
 * analytics every time a row is bound. The caller fills books and sets chapterNumber and
 * chapterCount. Those values, together with originBookId and serialStatus, go into the exposure
 * events and into the click listener made for each row. A bind makes several tracking calls
 * through EventTracker: a full exposure log, plus a "zmtjsj_bg" event sent once as a map and once
 * as JSON through the returned SensorsTracker.
 */
package com.obvenor.gostory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UnityBridgeUtils;
import app.download.AppUtils;
import app.text.AppStringUtils;

import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.view.dialog.item.ReaderRecommendItemView;

import analytics.EventTracker;
import analytics.SensorsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import listeners.ReaderRecommendClickListener;

public class ReaderRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  public List<Book> books;
  public OnBookClickListener clickListener;
  public String originBookId;
  public String serialStatus;

  /**
   * Must be set before binding; the values current at bind time are copied into the events and the
   * click listener.
   */
  public int chapterNumber;
  public int chapterCount;

  public ReaderRecommendAdapter(Context context, String originBookId, String serialStatus, OnBookClickListener listener) {
    this.context = context;
    this.serialStatus = serialStatus;
    this.clickListener = listener;
    this.originBookId = originBookId;
    books = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return books.size();
  }

  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    Book book = books.get(position);
    // Both labels depend only on whether serialStatus equals "complete"; any other value,
    // including null, takes the second label.
    String pageType = "complete".equals(serialStatus) ? "zmtj_wj" : "zmtj_lz";
    String pageName = "complete".equals(serialStatus) ? "完结书章末推荐" : "连载书章末推荐";
    // 曝光埋点
    EventTracker.getInstance().logExposureFull("reader", "1", "reader", "阅读器", "0", pageType, pageName, "0", book.bookId, book.bookName, "0", "BOOK", originBookId, UnityBridgeUtils.currentTimestamp(), "", originBookId);

    ReaderRecommendHolder readerRecommendHolder = (ReaderRecommendHolder) holder;
    ReaderRecommendItemView itemView = readerRecommendHolder.recommendItemView;
    // The first row has no left margin; later rows get 13, a raw value passed to setMargins, which
    // takes pixels.
    if (position > 0) {
      itemView.layoutParams.setMargins(13, 0, 0, 0);
      itemView.setLayoutParams(itemView.layoutParams);
    } else {
      itemView.layoutParams.setMargins(0, 0, 0, 0);
      itemView.setLayoutParams(itemView.layoutParams);
    }
    AppUtils.loadImage(itemView.getContext(), book.getCover(), itemView.binding.bookCover);
    String bookId = book.getBookId();
    // Location is the position counted from 1, as a string; position 0 becomes "1".
    String location = AppStringUtils.newBuilderFromString("").append(position + 1).toString();
    HashMap map = AppStringUtils.mapOfTwoPairs("bid", bookId, "location", location);
    map.put("serial_status", serialStatus);
    map.put("originbookid", originBookId);
    map.put("chapter_number", chapterNumber);
    map.put("chapter_count", chapterCount);
    EventTracker eventTracker = EventTracker.getInstance();
    // The map-based send happens before the JSON block, so a failure while building the JSON skips
    // only track2.
    SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "zmtjsj_bg", map, eventTracker.mainHandler);
    try {
      JSONObject object = new JSONObject();
      object.put("bid", bookId);
      object.put("location", location);
      object.put("serial_status", serialStatus);
      object.put("originbookid", originBookId);
      object.put("chapter_number", chapterNumber);
      object.put("chapter_count", chapterCount);
      sensorsTracker.track2("zmtjsj_bg", object);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // A new listener is made on each bind and keeps the position and chapter values of this bind.
    readerRecommendHolder.recommendItemView.setOnClickListener(new ReaderRecommendClickListener(readerRecommendHolder, serialStatus, book, originBookId, position, chapterNumber, chapterCount));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ReaderRecommendItemView itemView = new ReaderRecommendItemView(context);
    // The holder keeps the clickListener given to this adapter's constructor.
    ReaderRecommendHolder holder = new ReaderRecommendHolder(itemView, clickListener);
    return holder;
  }


  public static class ReaderRecommendHolder extends RecyclerView.ViewHolder {
    public ReaderRecommendItemView recommendItemView;
    public OnBookClickListener clickListener;

    public ReaderRecommendHolder(View itemView, OnBookClickListener clickListener) {
      super(itemView);
      recommendItemView = (ReaderRecommendItemView) itemView;
      this.clickListener = clickListener;
    }

  }

  public interface OnBookClickListener {
    void onBookClick(Book book);
  }
}
