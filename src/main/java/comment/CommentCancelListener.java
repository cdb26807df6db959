/*
 * When the comment dialog is cancelled, this copies its draft into the chapter fragment's comment
 * bar. Non-empty text replaces dateText and gets the enabled post icon. An empty draft restores
 * the default comment prompt and the disabled icon.
 */
package comment;

import android.content.DialogInterface;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.FragmentChapterDetailBinding;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

import app.chapterdetail.listeners.ChapterFragmentHolder;

public class CommentCancelListener implements DialogInterface.OnCancelListener {
    public final CommentDialog dialog;

    public CommentCancelListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // inputEdit is null until the dialog's initView assigns it, and cancelling before then
        // leaves the bar unchanged.
        if (this.dialog.inputEdit != null) {
            ChapterDetailFragment.ChapterListener chapterListener = this.dialog.fragment;
            String comment = this.dialog.inputEdit.getText().toString();
            // The cast throws ClassCastException if the dialog's listener is not a
            // ChapterFragmentHolder.
            ChapterFragmentHolder holder = (ChapterFragmentHolder) chapterListener;
            if (comment == null || comment.equals("")) {
                holder.fragment.binding.dateText.setText(holder.fragment.getResources().getString(R.string.book_comment_string));
                holder.fragment.binding.favoriteImage.setImageResource(R.drawable.icon_post_comment_disabled);
                return;
            }
            holder.fragment.binding.dateText.setText(comment);
            holder.fragment.binding.favoriteImage.setImageResource(R.drawable.icon_post_comment);
        }
    }
}
