/*
 * Shows comments as CommentsView rows with an avatar, a nickname, the text, the like state and a
 * like count. Each row forwards its more and like taps to the adapter's single listener field.
 * That field is read when the tap happens, not when the row is created, so it can be set or
 * replaced at any time. Callers fill the public comments list directly.
 */
package com.obvenor.gostory.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.CommentItemBean;
import com.obvenor.gostory.view.detail.CommentsView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class DetailCommentAdapter extends RecyclerView.Adapter {
    /**
     * Each callback receives the row view; its commentItem and tag identify which comment was
     * tapped.
     */
    public interface CommentListener {
        void onMoreClick(CommentsView view);

        void onLikeClick(CommentsView view);
    }

    /**
     * May be null; taps are then dropped.
     */
    public CommentListener listener;

    public List<CommentItemBean> comments = new ArrayList<>();

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentsView view;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            view = (CommentsView) itemView;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    @NonNull
    public CommentViewHolder createViewHolder(@NonNull ViewGroup parent) {
        CommentsView view = new CommentsView(parent.getContext());
        // Every view hands its more and like clicks to the adapter's listener.
        view.setCommentsViewListener(new CommentsView.CommentsViewListener() {
            @Override
            public void onMoreClick(CommentsView view) {
                // The null check runs per tap, so rows created before a listener was assigned
                // still reach it.
                if (listener != null) {
                    listener.onMoreClick(view);
                }
            }

            @Override
            public void onLikeClick(CommentsView view) {
                if (listener != null) {
                    listener.onLikeClick(view);
                }
            }
        });
        return new CommentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        CommentItemBean me = comments.get(position);
        // A null entry leaves the row's views from its last bind, but the tag below is still
        // updated.
        if (me != null) {
            CommentsView view = holder.view;
            // Storing the comment on the view lets listener callbacks reach it from the view they
            // receive.
            view.commentItem = me;
            // Glide crops the avatar to a circle and shows the error drawable if loading fails.
            Glide.with(view.getContext()).load(me.getUserAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.detail_comment_avatar_error).into(view.binding.ivAvatar);
            view.binding.tvNickname.setText(me.getUserNickname());
            view.binding.tvContent.setText(me.getContent());
            if (me.isPraise()) {
                view.binding.likeIcon.setSelected(true);
            } else {
                view.binding.likeIcon.setSelected(false);
            }
            // A count of zero or less shows an empty label; for example, 0 shows "" and 12 shows
            // "12".
            if (me.getLikeNum() > 0) {
                view.binding.tvLikeNum.setText("" + me.getLikeNum());
            } else {
                view.binding.tvLikeNum.setText("");
            }
        }
        holder.view.setTag(position);
    }
}
