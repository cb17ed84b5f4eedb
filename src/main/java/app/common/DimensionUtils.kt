/*
 * Converts dp values to pixels with the system display metrics, returning a Float or an Int.
 */
package app.common

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp转px
 */
fun Float.dp2px(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}

/**
 * dp转px
 */
fun Int.dp(): Int {
    // toInt truncates, so 1 dp at density 1.5 gives 1.5, returned as 1.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
