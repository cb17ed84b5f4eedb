package app.ui.density;

import android.content.Context;

/**
 *  Converts density-independent pixels to device pixels.
 */
public final class DensityUtils {


    public static float dpToPx(final Context context, final float dp) {
        // 160 dpi is the baseline: at 480 dpi, 10 dp gives 30 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }
}
