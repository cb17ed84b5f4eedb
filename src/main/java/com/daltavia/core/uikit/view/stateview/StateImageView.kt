/*
 * Styles an AppCompatImageView background per state (pressed, normal, disabled) by handing every
 * setting to a private StateBackgroundBuilder. Construction passes the attribute set, the default
 * style and the view itself to the builder. Each measure then triggers refreshCircle, and the
 * other public methods each make exactly one forwarding call with unchanged arguments.
 */
package com.daltavia.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import app.moment.drawable.StateBackgroundBuilder

/**
 * Unlike its sibling layouts, this class is open. Its setters are still final under Kotlin
 * defaults, so a subclass cannot intercept what reaches the builder. A subclass that overrides
 * onMeasure must call this version, or refreshCircle stops running.
 */
open class StateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * There is one builder per view and it is never reassigned, so every setter call accumulates
     * on the same object.
     */
    private val manager: StateBackgroundBuilder = StateBackgroundBuilder()

    init {
        // This runs only after the AppCompatImageView constructor has finished. attrs is null when
        // the view is built in code rather than inflated.
        manager.init(attrs, defStyle, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This is called after measuring, so it sees the dimensions just stored by
        // super.onMeasure.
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
     * The flag is passed to setCircle as is. The onMeasure override later calls refreshCircle on
     * the same builder.
     */
    fun setRound(round: Boolean) {
        manager.setCircle(round)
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

    /**
     * The three widths are Ints in pressed, normal, unable order, matching the color setters,
     * while the dash values below are Floats.
     */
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

    fun setUnableBackgroundColor(unableColor: Int) {
        manager.setDisabledColor(unableColor)
    }

    fun setUnableStrokeColor(unableStrokeColor: Int) {
        manager.setDisabledStrokeColor(unableStrokeColor)
    }

    fun setUnableStrokeWidth(unableStrokeWidth: Int) {
        manager.setDisabledStrokeWidth(unableStrokeWidth)
    }

    fun setRadius(radius: Float) {
        manager.setCornerRadius(radius)
    }
}
