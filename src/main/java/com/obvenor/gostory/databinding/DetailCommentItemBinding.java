package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one comment row: avatar, nickname, content, like icon and count, and the reply and more
 * buttons. Each field is set once in the constructor.
 */
public abstract class DetailCommentItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final LinearLayout replyButton;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLikeNum;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final ImageView moreButton;

    /**
     * The parameter order must match the casts in DetailCommentItemBindingImpl.
     */
    public DetailCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , ImageView likeIcon
        , LinearLayout replyButton
        , TextView tvContent
        , TextView tvLikeNum
        , TextView tvNickname
        , ImageView moreButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.likeIcon = likeIcon;
        this.replyButton = replyButton;
        this.tvContent = tvContent;
        this.tvLikeNum = tvLikeNum;
        this.tvNickname = tvNickname;
        this.moreButton = moreButton;
    }
}
