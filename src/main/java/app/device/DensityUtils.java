/*
 * Turns dp lengths into whole pixels using the density of the context's resources; every other
 * method forwards to dpToPx unchanged, so all give the same result.
 */
package app.device;

import android.content.Context;

/**
 * Converts dp to whole pixels for the screen of the given context.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75 is
        // 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxF(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxFloat(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPxFloat(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
