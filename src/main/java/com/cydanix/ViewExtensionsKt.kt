/*
 * Shorthand extensions for unit conversion, visibility, enabled state and a press animation on
 * views. Null-tolerant top-level forms forward to these extensions.
 */
package com.cydanix

import android.view.View
import ui.adapter.ScreenAdapter
import app.common.ScreenUtils2 as DensityUtils

fun Int.dpToPx(): Int = DensityUtils.dpToPx(this)

/**
 * Converts through the screen adapter's point scale rather than through density.
 */
fun Int.ptToPx(): Int = ScreenAdapter.Companion.ptToPx(this.toFloat())

fun Float.dpToPx(): Int = DensityUtils.dpToPx(this)

fun View.show() { this.visibility = View.VISIBLE }

fun View.hide() { this.visibility = View.GONE }

fun View.setInvisible() { this.visibility = View.INVISIBLE }

/** The same three calls in the form that takes the view as the argument (a null view is skipped). */
@JvmName("showView")
fun show(view: View?) { view?.show() }

@JvmName("hideView")
fun hide(view: View?) { view?.hide() }

@JvmName("setInvisibleView")
fun setInvisible(view: View?) { view?.setInvisible() }

fun View.enableView() {
    isEnabled = true
    alpha = 1f
}

/**
 * Disabling dims the view to half opacity, and enableView restores full opacity, so the two are
 * used as a pair.
 */
fun View.disableView() {
    isEnabled = false
    alpha = 0.5f
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** The same for a view that may be missing (nothing to do then). */
@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View?, isVisible: Boolean) {
    view?.setVisibleOrGone(isVisible)
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.setEnabledState(isEnabled: Boolean) {
    this.isEnabled = isEnabled
}


/**
 * Shrinks the view to 80% over 80 ms. The end action then scales it back to full size over another
 * 80 ms, so the press takes about 160 ms in total.
 */
fun View.clickAnimate() {
    this.animate()
        ?.scaleX(0.8f)
        ?.scaleY(0.8f)
        ?.setDuration(80)
        ?.withEndAction {
            restoreScale()
        }?.start()
}


private fun View.restoreScale() {
    this.animate()
        ?.scaleX(1f)
        ?.scaleY(1f)
        ?.setDuration(80)
        ?.start()
}
