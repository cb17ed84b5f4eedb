package com.daltavia.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatButton
import app.moment.drawable.StateBackgroundBuilder

/**
 * A button with the state backgrounds of the other state views (normal, pressed and disabled
 * colours, strokes, corners and circle).
 */
class StateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyle) {

    /**
     * Declared before init because Kotlin initializes in source order, and init needs this
     * builder.
     */
    private val manager: StateBackgroundBuilder = StateBackgroundBuilder()

    init {
        // Loads styling from the XML attrs and defStyle. attrs is null when the view is created
        // programmatically.
        manager.init(attrs, defStyle, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs only after super.onMeasure has set the measured size, on every measure pass,
        // including text-driven remeasures.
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

    fun setStateBackgroundColor(
        pressedColor: Int,
        normalColor: Int,
        unableColor: Int
    ) {
        // The parameters are ordered pressed, normal, unable, unlike the per-state setters.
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
        // Float overload that sets one radius; the FloatArray overload sets each corner.
        manager.setCornerRadius(radius)
    }
}
