package graphics

import androidx.core.graphics.ColorUtils

/** Colour helpers of the profile toolbar. */
object ColorHelper {
    /** The colour with its alpha set to [fraction] (0..1) of full opacity. */
    fun applyAlpha(color: Int, fraction: Float): Int =
        ColorUtils.setAlphaComponent(color, (fraction.coerceIn(0f, 1f) * 255).toInt())
}
