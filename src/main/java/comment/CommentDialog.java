/*
 * Bottom-docked dialog where a user writes a comment of at most 500 characters on a book and
 * submits it. initView binds the input, the submit icon and the counter, and initListener wires
 * the submit handler and a text watcher that drives the counter and icon. Submitting goes through
 * BookRepository with a CommentSubmitCallback, which later reads activity and fragment and calls
 * toggleLoading to close the loader opened here. The caller must assign bookId first, or a valid
 * submit sends nothing.
 */
package comment;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

import app.api.BookRepository;
import app.core.ClickThrottle;
import app.core.PageNavigator;
import app.base.BaseDialog;
import app.download.AppUtils;
import app.prefs.AppPrefs;

import java.util.HashMap;

public class CommentDialog extends BaseDialog {
    public EditText inputEdit;
    public ImageView submitIcon;
    public TextView countText;
    /**
     * Set from outside after construction. While it is null or empty, the submit click still
     * validates the text but sends nothing.
     */
    public String bookId;
    public BaseActivity activity;
    /**
     * CommentSubmitCallback and CommentCancelListener both cast this to ChapterFragmentHolder, so
     * it must be that type.
     */
    public ChapterDetailFragment.ChapterListener fragment;

    @Override
    public void initData() {
    }

    public CommentDialog(BaseActivity activity, ChapterDetailFragment.ChapterListener chapterfragment) {
        super(activity);
        this.activity = activity;
        this.fragment = chapterfragment;
        setContentView(R.layout.dialog_new_comment);
    }

    @Override
    public void dismiss() {
        // EditText is a TextView, so this branch catches the comment input. The keyboard is hidden
        // using the focused view's token while the window still exists, and the soft-input mode is
        // set to hidden before super.dismiss closes the dialog.
        View focus = getCurrentFocus();
        if (focus instanceof TextView) {
            inputEdit.clearFocus();
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.dismiss();
    }

    @Override
    public void initView() {
        inputEdit = findViewById(R.id.edit_new_comment);
        submitIcon = findViewById(R.id.iv_comment_submit);
        countText = findViewById(R.id.tv_comment_input_count);
    }

    @Override
    public void initListener() {
        submitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that ClickThrottle treats as a rapid repeat, so one press does not
                // send the comment twice.
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                // Logged-out users are sent to login, and the draft stays in the field.
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                    return;
                }
                // The limits apply to the trimmed text. Whitespace-only input counts as empty, and
                // 510 characters ending in 20 spaces passes as 490.
                String content = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content) || content.length() == 0) {
                    AppUtils.showToast(getContext().getString(R.string.comment_input_empty));
                    return;
                }
                if (content.length() > 500) {
                    AppUtils.showToast(getContext().getString(R.string.comment_input_too_long));
                    return;
                }
                if (!TextUtils.isEmpty(bookId)) {
                    String mBookId = bookId;
                    // Loading is shown here, and CommentSubmitCallback hides it on either success
                    // or failure.
                    toggleLoading(1);
                    BookRepository.SingletonHolder.INSTANCE.reportParagraph(mBookId, 0L, content, 0, 1, 0, "", new CommentSubmitCallback(CommentDialog.this));
                    // The field is cleared and the dialog dismissed at once, without waiting for
                    // the asynchronous result.
                    if (activity != null) {
                        inputEdit.setText("");
                        dismiss();
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("bid", bookId);
                }
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the untrimmed length. Under 450 it is hidden, 450 to 499 shows
                // plain text such as 480/500, and 500 or more colours the count, e.g. 520 in pink
                // before /500.
                String content = inputEdit.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() < 450) {
                        countText.setVisibility(View.GONE);
                    } else {
                        String countStr;
                        if (content.length() < 500) {
                            countStr = content.length() + "/500";
                        } else {
                            countStr = "<font color='#FF5BAC'>" + content.length() + "</font>/500";
                        }
                        countText.setText(Html.fromHtml(countStr));
                        countText.setVisibility(View.VISIBLE);
                    }
                    if (content.length() > 0) {
                        submitIcon.setImageResource(R.drawable.icon_post_comment);
                    } else {
                        submitIcon.setImageResource(R.drawable.icon_post_comment_disabled);
                    }
                } else {
                    // Empty text hides the counter and shows the disabled submit icon.
                    countText.setVisibility(View.GONE);
                    submitIcon.setImageResource(R.drawable.icon_post_comment_disabled);
                }
            }
        });
    }

    @Override
    public void initWindow() {
        Window window = getWindow();
        if (window != null) {
            // The window is docked at the bottom and stretched to the display width. The keyboard
            // starts hidden, and the layout resizes when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(wl);
        }
    }

    /**
     * Type 1 shows the activity's loading dialog, and any other value hides it. Nothing happens
     * when the activity is null or finishing.
     */
    public final void toggleLoading(int type) {
        if (activity != null && !activity.isFinishing()) {
            if (type == 1) {
                activity.showLoadingDialog();
            } else {
                activity.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The focus and keyboard requests run 80 ms after super.show, once the dialog window is
        // up. The edit text is made focusable first so requestFocus can succeed.
        AppUtils.scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.showSoftInput(inputEdit, 0);
                }
            }
        }, 80L);
    }
}
