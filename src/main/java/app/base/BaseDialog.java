package app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the app's dialogs. The hooks run once, as soon as the subclass sets its content view
 * (in its constructor or onCreate), in the order initView, initData, initListener, initWindow;
 * so the views are found before the caller fills them or shows the dialog.
 */
public class BaseDialog extends Dialog {

    private boolean initialized;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentSet();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onContentSet();
    }

    /**
     * Closes the dialog; a dialog that was showing then gets onClose.
     */
    @Override
    public void dismiss() {
        boolean showing = isShowing();
        super.dismiss();
        if (showing) {
            onClose();
        }
    }

    private void onContentSet() {
        if (!initialized) {
            initialized = true;
            initView();
            initData();
            initListener();
            initWindow();
        }
    }

    /**
     * Finds the views of the content.
     */
    public void initView() {
    }

    /**
     * Fills the views found in initView.
     */
    public void initData() {
    }

    public void initListener() {
    }

    /**
     * Sets the window's size, position and flags.
     */
    public void initWindow() {
    }

    /**
     * Called after a showing dialog was dismissed.
     */
    public void onClose() {
    }

    /**
     * The extra JSON a hosted web page hands over for reports. This and the two hooks below are
     * for dialogs that host a web page; the page's bridge (WebManager) calls them.
     */
    public void setExtraJson(String json) {
    }

    /**
     * The item (id and name) the page is about, for reports.
     */
    public void setItemInfo(String itemId, String itemName) {
    }

    /**
     * The page performed its action (for example a jump).
     */
    public void onWebAction() {
    }
}
