/*
 * A comment row on a detail screen. initView gives it full width, content height and 16dp padding,
 * inflates the comment layout and wires three buttons. Reply and more clicks go to listener
 * objects built around this view. Like clicks go to the CommentsViewListener set through
 * setCommentsViewListener, which is read at click time and so may be set after construction.
 * commentItem is a public slot for the comment being shown.
 */
package com.obvenor.gostory.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.CommentItemBean;
import com.obvenor.gostory.databinding.DetailCommentItemBinding;

import comments.MoreClickListener;
import comments.ReplyClickListener;

import app.device.DensityUtils;

public class CommentsView extends RelativeLayout {
    public DetailCommentItemBinding binding;

    public CommentItemBean commentItem;

    public CommentsViewListener listener;

    public CommentsView(Context context) {
        super(context);
        initView();
    }

    public CommentsView(Context context,AttributeSet attrs) {
        super(context,attrs);
        initView();
    }

    public CommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        // The height wraps the content, unlike the fixed-height rows, so long comment text makes
        // the row taller.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        int padding = DensityUtils.dp2px(getContext(),16);
        setPadding(padding,padding,padding,padding);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater,R.layout.detail_comment_item,this,true);

        // Both listeners receive this view itself, so when clicked they can reach its binding,
        // commentItem and listener fields.
        binding.replyButton.setOnClickListener(new ReplyClickListener(this));
        binding.moreButton.setOnClickListener(new MoreClickListener(this));
        binding.likeIcon.setOnClickListener(v -> {
            // With no listener set, a like click does nothing.
            if (listener != null) {
                listener.onLikeClick(this);
            }
        });
    }

    public void setCommentsViewListener(CommentsViewListener listener){
        this.listener = listener;
    }

    /**
     * The row's actions: more (report the comment) and like.
     */
    public interface CommentsViewListener {
        void onMoreClick(CommentsView view);

        void onLikeClick(CommentsView view);
    }


}
