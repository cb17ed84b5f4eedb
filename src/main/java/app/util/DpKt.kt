package app.util

/**
 * Accepts any Number, for example 16.dpToPx() or 1.5f.dpToPx().
 */
fun Number.dpToPx(): Int = DisplayUtils.dp2px(this)
