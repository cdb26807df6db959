/*
 * Shows a list of books as BookAutoSubView rows, each with a title, the author's pseudonym, a
 * cover image and an auto-subscribe toggle. Callers fill the public books list directly;
 * getItemCount and onBindViewHolder both read it. The toggle is set from AppPrefs.isAutoOrder for
 * the book's id each time a row is bound.
 */
package com.obvenor.gostory.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UnityBridgeUtils;
import app.download.AppUtils;
import app.prefs.AppPrefs;

import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.view.autosub.BookAutoSubView;

import java.util.ArrayList;
import java.util.List;

public class BookAutoSubAdapter extends RecyclerView.Adapter {

    /**
     * The adapter calls no notify method itself, so callers that change this list must notify it.
     */
    public List<Book> books = new ArrayList<>();

    public static class AutoSubViewHolder extends RecyclerView.ViewHolder {

        public BookAutoSubView view;

        public AutoSubViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because createAutoSubViewHolder is the only place holders are made,
            // and it always passes a BookAutoSubView.
            view = (BookAutoSubView) itemView;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is a single row type, so the view-type argument is not consulted.
        return createAutoSubViewHolder(viewGroup);
    }


    @NonNull
    public AutoSubViewHolder createAutoSubViewHolder(@NonNull ViewGroup parent) {
        BookAutoSubView view = new BookAutoSubView(parent.getContext());
        return new AutoSubViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AutoSubViewHolder holder = (AutoSubViewHolder) viewHolder;
        Book book = books.get(position);
        BookAutoSubView view = holder.view;
        // The row keeps the book it is currently showing on the view itself.
        view.book = book;
        UnityBridgeUtils.setTextSafely(view.binding.titleText, book.getBookName());
        view.binding.subtitleText.setText(book.getPseudonym());
        AppUtils.loadImage(view.getContext(), book.getCover(), view.binding.coverImage);
        // The toggle is re-read from preferences on every bind, so a recycled row never keeps the
        // previous book's state.
        boolean autoSub = AppPrefs.isAutoOrder(book.bookId);
        view.binding.subscribeToggle.setChecked(autoSub);

    }
}
