/*
 * Shows a book's chapters as a numbered popup list, one PopChapterItemView per row, built in code
 * and held by PopChapterViewHolder. The caller fills chapters and sets popRestartListener. The
 * listener is read only when a holder is built, so it must be assigned before the first rows are
 * created. Binding picks each row's tag, icon and title color from the chapter's read flags, the
 * book's read state, the style value and a preference flag.
 */
package com.obvenor.gostory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.view.chapter.PopChapterItemView;

import app.chapter.ChapterSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PopChapterAdapter extends RecyclerView.Adapter {
    /**
     * Handed to each item view in the holder constructor; assigning a new value later does not
     * reach views that already exist.
     */
    public ChapterSelectListener popRestartListener;
    public Book book;
    /**
     * Values above 2 make binding set detail_chapter_tag_bg as the tag background.
     */
    public int style;
    /**
     * Starts empty and is filled only by callers; getItemCount reads its size directly.
     */
    public List<Chapter> chapters;

    public PopChapterAdapter(Context context, Book book, int style) {
        this.book = book;
        this.style = style;
        chapters = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopChapterViewHolder viewHolder = (PopChapterViewHolder) holder;
        Chapter chapter = chapters.get(position);
        PopChapterItemView itemView = viewHolder.chapterItemView;
        // The view keeps the chapter it was bound to, so a recycled view points at the chapter of
        // its current position.
        itemView.chapter = chapter;
        // Titles count from 1, so position 0 shows as "1. " followed by the chapter name.
        itemView.binding.secondText.setText(position + 1 + ". " + chapter.chapterName);
        // The first row looks only at the chapter's own flags; every later row also checks whether
        // the book has been read.
        if (position == 0) {
            if (chapter.isRead == 1) {
                itemView.binding.firstText.setVisibility(View.GONE);
                if (chapter.readThis == 1) {
                    itemView.binding.imageView.setVisibility(View.VISIBLE);
                    itemView.binding.imageView.setImageResource(R.drawable.detail_chapter_current);
                    AppStringUtils.setTextColorFromView(itemView, R.color.detail_chapter_name, itemView.binding.secondText);
                } else {
                    itemView.binding.imageView.setVisibility(View.GONE);
                    AppStringUtils.setTextColorFromView(itemView, R.color.detail_chapter_name_read, itemView.binding.secondText);
                }
            } else {
                // An unread first chapter shows the text tag and no icon.
                if (style > 2) {
                    itemView.binding.firstText.setBackgroundResource(R.drawable.detail_chapter_tag_bg);
                }
                itemView.binding.firstText.setVisibility(View.VISIBLE);
                itemView.binding.imageView.setVisibility(View.GONE);
                AppStringUtils.setTextColorFromView(itemView, R.color.detail_chapter_name, itemView.binding.secondText);
            }
        } else {
            // The book counts as read when hasRead is 1 or read is true; a null book counts as
            // unread, so the row gets the unread icon.
            if (book != null && (book.hasRead == 1 || book.read)) {
                itemView.binding.firstText.setVisibility(View.GONE);
                // readThis is tested before isRead, so the current chapter gets the current marker
                // even when it is also marked read.
                if (chapter.readThis == 1) {
                    itemView.binding.imageView.setVisibility(View.VISIBLE);
                    itemView.binding.imageView.setImageResource(R.drawable.detail_chapter_current);
                    AppStringUtils.setTextColorFromView(itemView, R.color.detail_chapter_name, itemView.binding.secondText);
                } else if (chapter.isRead == 1) {
                    itemView.binding.imageView.setVisibility(View.GONE);
                    AppStringUtils.setTextColorFromView(itemView, R.color.detail_chapter_name_read, itemView.binding.secondText);
                } else {
                    AppStringUtils.setTextColorFromView(itemView, R.color.detail_chapter_name, itemView.binding.secondText);
                    itemView.binding.imageView.setVisibility(View.VISIBLE);
                    itemView.binding.imageView.setImageResource(R.drawable.detail_chapter_unread);
                }
            } else {
                AppStringUtils.setTextColorFromView(itemView, R.color.detail_chapter_name, itemView.binding.secondText);
                itemView.binding.imageView.setVisibility(View.VISIBLE);
                itemView.binding.firstText.setVisibility(View.GONE);
                itemView.binding.imageView.setImageResource(R.drawable.detail_chapter_unread);
            }
            // A preference value of 1 overrides the choices above for rows after the first: the
            // icon is hidden and the text tag is shown.
            if (AppPrefs.getUnityDev() == 1) {
                itemView.binding.imageView.setVisibility(View.GONE);
                itemView.binding.firstText.setVisibility(View.VISIBLE);
            }
            if (style > 2) {
                itemView.binding.firstText.setBackgroundResource(R.drawable.detail_chapter_tag_bg);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; all rows use the same item view.
        return createViewHolder(parent);
    }

    public class PopChapterViewHolder extends RecyclerView.ViewHolder {
        public PopChapterItemView chapterItemView;

        public PopChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            chapterItemView = (PopChapterItemView) itemView;
            // Copies the adapter's popRestartListener as it stands right now.
            chapterItemView.setPopRestartListener(popRestartListener);
        }
    }

    @NonNull
    public PopChapterViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // The item view is created in code from the parent's context, not inflated from a layout.
        PopChapterItemView chapterItemView = new PopChapterItemView(parent.getContext());
        return new PopChapterViewHolder(chapterItemView);
    }
}
