/*
 * Backs a LinearLayout with a per-state background whose pressed, normal and disabled colors,
 * strokes, corner radii, circle mode, dash pattern and fade duration live in a private
 * StateBackgroundBuilder. The attributes and default style reach the builder during construction.
 * refreshCircle runs on the builder after each measure pass. Every setter is a single pass-through
 * call, so these methods perform no checks on the values.
 */
package com.daltavia.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import app.moment.drawable.StateBackgroundBuilder

class StateLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * This is assigned before the init block runs because it is declared first. Reordering the two
     * would hand init an unassigned field.
     */
    private val manager: StateBackgroundBuilder =
        StateBackgroundBuilder()

    init {
        manager.init(attrs, defStyle, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // LinearLayout measures its children as usual. The override only adds the builder call
        // afterwards, once measured dimensions exist.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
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

    /**
     * The Boolean goes to setCircle unchanged. Passing false is passed through the same way as
     * true.
     */
    fun setRound(isRound: Boolean) {
        manager.setCircle(isRound)
    }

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
     * Dash width comes first and gap second, both as Floats, in the same order setStrokeDash
     * receives them.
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

    /**
     * "Unable" in this API is routed to the builder's setDisabledStrokeWidth.
     */
    fun setUnableStrokeWidth(unableStrokeWidth: Int) {
        manager.setDisabledStrokeWidth(unableStrokeWidth)
    }

    fun setRadius(radius: Float) {
        manager.setCornerRadius(radius)
    }
}
