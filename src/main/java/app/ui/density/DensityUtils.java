/*
 * Converts dp to pixels from a Context's or the system display metrics, and reports screen width.
 */
package app.ui.density;

import android.content.Context;
import android.content.res.Resources;

/**
 *  Converts density-independent pixels to device pixels.
 */
public final class DensityUtils {


    /**
     * densityDpi / 160f is the scale, so at 480 dpi 10dp gives 30px, left unrounded.
     */
    public static float dpToPx(final Context context, final float dp) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    public static int dp2px(final float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(final float dp) {
        return dp2px(dp);
    }

    /**
     * Truncates where dp2px rounds: at density 2.75, 1.7dp gives 4 here but 5 there.
     */
    public static int dp2pxOffset(final float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
