/*
 * Gives a RelativeLayout a pressed, normal and disabled background kept in a private
 * StateBackgroundBuilder. The builder is created with the view, initialised from the XML
 * attributes and default style, and called with refreshCircle after every measure pass. All other
 * styling goes through setters that forward one call each, so the view can be restyled in code at
 * any time after construction.
 */
package com.daltavia.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import app.moment.drawable.StateBackgroundBuilder

class StateRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Declared ahead of init, so the builder exists when init uses it. Property initializers and
     * init blocks run top to bottom.
     */
    private val manager: StateBackgroundBuilder = StateBackgroundBuilder()

    init {
        // This receives this view as well as attrs, which is null when the layout is created from
        // code.
        manager.init(attrs, defStyle, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This must follow super.onMeasure. RelativeLayout may measure more than once per layout,
        // and each pass ends with this call.
        manager.refreshCircle()
    }

    fun setAnimationDuration(duration: Int) {
        manager.setFadeDuration(duration)
    }

    fun setNormalBackgroundColor(normalColor: Int) {
        manager.setNormalColor(normalColor)
    }

    fun setNormalStrokeColor(normalStrokeColor: Int) {
        manager.setNormalStrokeColor(normalStrokeColor)
    }

    fun setNormalStrokeWidth(normalStrokeWidth: Int) {
        manager.setNormalStrokeWidth(normalStrokeWidth)
    }

    fun setPressedBackgroundColor(pressedColor: Int) {
        manager.setPressedColor(pressedColor)
    }

    fun setPressedStrokeColor(pressedStrokeColor: Int) {
        manager.setPressedStrokeColor(pressedStrokeColor)
    }

    fun setPressedStrokeWidth(pressedStrokeWidth: Int) {
        manager.setPressedStrokeWidth(pressedStrokeWidth)
    }

    fun setRadius(radii: FloatArray) {
        manager.setCornerRadii(radii)
    }

    fun setRound(isRound: Boolean) {
        manager.setCircle(isRound)
    }

    /**
     * Order matters: pressed, then normal, then unable. For example, setStateBackgroundColor(red,
     * white, gray) leads to setColors(red, white, gray).
     */
    fun setStateBackgroundColor(
        pressedColor: Int,
        normalColor: Int,
        unableColor: Int
    ) {
        manager.setColors(pressedColor, normalColor, unableColor)
    }

    fun setStateStrokeColor(
        pressedColor: Int,
        normalColor: Int,
        unableColor: Int
    ) {
        manager.setStrokeColors(pressedColor, normalColor, unableColor)
    }

    fun setStateStrokeWidth(
        pressedStrokeWidth: Int,
        normalStrokeWidth: Int,
        unableStrokeWidth: Int
    ) {
        manager.setStrokeWidths(pressedStrokeWidth, normalStrokeWidth, unableStrokeWidth)
    }

    /**
     * The Float dash width and gap go through without conversion, unlike the Int stroke widths.
     */
    fun setStrokeDash(dashWidth: Float, dashGap: Float) {
        manager.setStrokeDash(dashWidth, dashGap)
    }

    fun setUnableBackgroundColor(unableColor: Int) {
        manager.setDisabledColor(unableColor)
    }

    fun setUnableStrokeColor(unableStrokeColor: Int) {
        manager.setDisabledStrokeColor(unableStrokeColor)
    }

    fun setUnableStrokeWidth(unableStrokeWidth: Int) {
        manager.setDisabledStrokeWidth(unableStrokeWidth)
    }

    /**
     * The single-value form calls setCornerRadius. The FloatArray overload above calls
     * setCornerRadii instead.
     */
    fun setRadius(radius: Float) {
        manager.setCornerRadius(radius)
    }
}
