package app.util

/**
 * Accepts any Number, for example 16.dpToPx() or 1.5f.dpToPx().
 */
fun Number.dpToPx(): Int = DisplayUtils.dp2px(this)

/** The same conversion, in the property and plain-function forms the callers also use. */
val Number.dpToPx: Int
    get() = dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Number): Int = dp.dpToPx()
