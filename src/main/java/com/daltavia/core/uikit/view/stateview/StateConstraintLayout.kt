/*
 * Gives a ConstraintLayout a background that depends on its state, with separate pressed, normal
 * and disabled colors, strokes and widths, all held by one private StateBackgroundBuilder. The
 * builder gets the XML attributes, the default style and this view once at construction. After
 * every measure pass it is asked to call refreshCircle, and each public setter forwards its
 * arguments to it unchanged. Callers can style the view in layout XML, in code afterwards, or
 * both.
 */
package com.daltavia.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.moment.drawable.StateBackgroundBuilder

class StateConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Must stay above the init block. Kotlin runs property initializers and init blocks in source
     * order, so moving init higher would call init on a manager that is not yet assigned.
     */
    private val manager: StateBackgroundBuilder =
        StateBackgroundBuilder()

    init {
        manager.init(attrs, defStyle, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first so the measured width and height are stored before
        // refreshCircle is called. This repeats on every measure pass, including re-measures after
        // a size change.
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

    fun setRound(isRound: Boolean) {
        manager.setCircle(isRound)
    }

    /**
     * Arguments come pressed, normal, unable, and setColors receives them in that same order. A
     * caller who passes normal first would get that color shown while pressed.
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

    fun setStrokeDash(dashWidth: Float, dashGap: Float) {
        manager.setStrokeDash(dashWidth, dashGap)
    }

    /**
     * This class calls the third state "unable", but it maps onto the builder's "disabled"
     * setters.
     */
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
     * The Float overload goes to setCornerRadius and the FloatArray overload goes to
     * setCornerRadii. They are two separate builder calls.
     */
    fun setRadius(radius: Float) {
        manager.setCornerRadius(radius)
    }
}
