package app.main.callbacks;

import android.view.View;
import android.view.WindowInsets;

import com.obvenor.gostory.ui.main.MainActivity;

/**
 * Main's pages draw under the status bar themselves (they add its height where needed), so the
 * top system-window inset is dropped; the side and bottom insets are kept.
 */
public class InsetsConsumer implements View.OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public InsetsConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsets applied = v.onApplyWindowInsets(insets);
        return applied.replaceSystemWindowInsets(applied.getSystemWindowInsetLeft(), 0,
                applied.getSystemWindowInsetRight(), applied.getSystemWindowInsetBottom());
    }
}
