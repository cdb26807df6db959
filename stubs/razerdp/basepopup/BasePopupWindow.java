// Stand-in for BasePopup's (io.github.razerdp:BasePopup) BasePopupWindow, which is not served here.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup built from a content view and shown in a {@link PopupWindow}: over the whole window
 * (placed by the popup gravity) or next to an anchor view.
 */
public abstract class BasePopupWindow {

    /** How the popup gravity is read when an anchor is given. */
    public enum GravityMode {
        /** The gravity places the popup outside the anchor (BOTTOM: below it). */
        RELATIVE_TO_ANCHOR,
        /** The gravity lines the popup up with the anchor's sides (TOP|END: same top and end). */
        ALIGN_TO_ANCHOR_SIDE
    }

    /** Told when the popup has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    public Context context;
    public View contentView;
    public PopupWindow popupWindow;
    public int popupGravity = Gravity.CENTER;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    public OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    public BasePopupWindow(Dialog dialog) {
        this.context = dialog == null ? null : dialog.getContext();
    }

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        // Inflated against a throwaway parent so the root keeps its layout params.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public void setContentView(View view) {
        contentView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width;
        int height = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.<T>findViewById(id);
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setPopupGravityMode(GravityMode mode) {
        gravityMode = mode;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /** Shows the popup over the window of the activity it belongs to, placed by its gravity. */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (popupWindow == null || activity == null || activity.isFinishing()) {
            return;
        }
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), popupGravity, 0, 0);
    }

    /** Shows the popup next to the anchor, placed by the gravity and the gravity mode. */
    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        if (popupWindow == null) {
            return;
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = Gravity.getAbsoluteGravity(popupGravity, anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        boolean relative = gravityMode == GravityMode.RELATIVE_TO_ANCHOR;
        if (vertical == Gravity.TOP) {
            y = relative ? y - height : y;
        } else if (vertical == Gravity.BOTTOM) {
            y = relative ? y + anchor.getHeight() : y + anchor.getHeight() - height;
        } else {
            y = y + (anchor.getHeight() - height) / 2;
        }
        if (horizontal == Gravity.LEFT) {
            x = relative ? x - width : x;
        } else if (horizontal == Gravity.RIGHT) {
            x = relative ? x + anchor.getWidth() : x + anchor.getWidth() - width;
        } else {
            x = x + (anchor.getWidth() - width) / 2;
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        if (isShowing() && (onDismissListener == null || onDismissListener.onBeforeDismiss())) {
            popupWindow.dismiss();
        }
    }

    /** Closes the popup for good; called when its page goes away. */
    public void onDestroy() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
        onDismissListener = null;
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
