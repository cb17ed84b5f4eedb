/*
 * Builds a state-dependent background for a View from styled attributes, with separate normal,
 * pressed and disabled GradientDrawable layers inside one StateListDrawable. init is the entry
 * point: it reads the attribute array once, creates the three shape layers, then applies the
 * gradient, corner radii, strokes, fills and text colors in that order before recycling the array.
 * Later setter calls change fields and push the new values straight into the layers that already
 * exist, so they only take effect after init has run. setCircle needs the view to be measured
 * first, because it derives the radius from measuredHeight.
 */
package app.moment.drawable

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

import app.resources.ids.AttributeIds

class StateBackgroundBuilder {
    private var normalDrawable: GradientDrawable? = null
    private var pressedDrawable: GradientDrawable? = null
    private var disabledDrawable: GradientDrawable? = null
    private var stateDrawable: StateListDrawable? = null
    /**
     * Four state sets are filled in applyBackground: index 0 is enabled+pressed, 1 is
     * enabled+focused, 2 is enabled, and 3 is not-enabled.
     */
    private var stateSets = arrayOfNulls<IntArray>(4)
    /**
     * normalColor2 is the fill of the normal layer. normalColor is the fill of the pressed layer,
     * and when it is transparent applyBackground uses a dark overlay for pressed instead.
     */
    private var normalColor2 = 0
    private var normalColor = 0
    private var disabledColor = 0
    private var normalStrokeColor = 0
    private var pressedStrokeColor = 0
    private var disabledStrokeColor = 0
    private var normalStrokeWidth = 0
    private var pressedStrokeWidth = 0
    private var disabledStrokeWidth = 0
    private var strokeDashWidth = 0f
    private var strokeDashGap = 0f
    private var cornerRadius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var circle = false
    private var textColorNormal = 0
    private var textColorPressed = 0
    private var textColorDisabled = 0
    /**
     * Kept only so setCircle can read the measured height after layout.
     */
    private var view: View? = null
    /**
     * Used as the default when the attribute is read, so a first init without the attribute gives
     * 0 ms.
     */
    private var fadeDuration = 0

    internal fun init(attrs: AttributeSet?, defStyle: Int, v: View) {

        view = v;
        val bg = v.background
        // An existing StateListDrawable background is reused and the new states are added to it;
        // any other background is replaced.
        stateDrawable = if (bg is StateListDrawable) bg else StateListDrawable()

        val array = v.context.obtainStyledAttributes(attrs, AttributeIds.styleableAttrs,
            defStyle, 0)

        // The pressed and disabled layers must exist before the radius and stroke steps below,
        // which skip null layers.
        pressedDrawable = GradientDrawable()
        disabledDrawable = GradientDrawable()

        // The normal layer is built first because every later step applies radii, strokes and
        // fills to it.
        createNormalGradient(array)
        readCornerRadii(array)
        readStrokeAndTextColors(array)
        applyBackground(array, v)
        applyTextColors(array, v)
        // The TypedArray is released only after every reader above has finished with it.
        array.recycle()
    }

    private fun createNormalGradient(array: TypedArray) {
        val startColor = array.getColor(
            AttributeIds.gradientStartColor,
            Color.TRANSPARENT,
        )
        val centerColor = array.getColor(
            AttributeIds.gradientCenterColor,
            Color.TRANSPARENT,
        )
        val endColor = array.getColor(
            AttributeIds.gradientEndColor,
            Color.TRANSPARENT,
        )

        val orientationIndex = array.getInt(
            AttributeIds.gradientOrientation,
            -1,
        )

        /**
         * Gradient Colors
         */
        val colors =
            if (centerColor == Color.TRANSPARENT) intArrayOf(startColor, endColor)
            else intArrayOf(startColor, centerColor, endColor)

        /**
         * Gradient Drawable
         */
        normalDrawable = if (startColor != Color.TRANSPARENT && orientationIndex != -1) {
            // Orientation values 0 to 3 map to left-right, top-bottom, right-left and bottom-top.
            when (orientationIndex) {
                0 -> GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                1 -> GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                2 -> GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
                3 -> GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
                else -> normalDrawable
            }

        } else GradientDrawable()
    }

    private fun readCornerRadii(array: TypedArray) {
        // radius
        cornerRadius = array.getDimensionPixelSize(AttributeIds.cornerRadius, 0).toFloat()
        topLeftRadius = array.getDimensionPixelSize(AttributeIds.topLeftRadius, 0).toFloat()
        topRightRadius = array.getDimensionPixelSize(AttributeIds.topRightRadius, 0).toFloat()
        bottomRightRadius =
            array.getDimensionPixelSize(AttributeIds.bottomRightRadius, 0).toFloat()
        bottomLeftRadius =
            array.getDimensionPixelSize(AttributeIds.bottomLeftRadius, 0).toFloat()
        circle = array.getBoolean(AttributeIds.circle, false)

        // A zero uniform radius is not applied, so the layers keep their default square corners.
        if (cornerRadius != 0f) setCornerRadius(cornerRadius)

        if (topLeftRadius != 0f || topRightRadius != 0f ||
            bottomRightRadius != 0f || bottomLeftRadius != 0f
        ) {
            // GradientDrawable expects an x,y radius pair for each corner, in the order top-left,
            // top-right, bottom-right, bottom-left. A corner left at 0 falls back to the uniform
            // radius. For example, cornerRadius 8 and topLeftRadius 16 give [16,16,8,8,8,8,8,8].
            val radii = FloatArray(8)
            val defaultRadius: Float = cornerRadius

            radii[0] = if (topLeftRadius != 0f) topLeftRadius else defaultRadius
            radii[1] = if (topLeftRadius != 0f) topLeftRadius else defaultRadius

            radii[2] = if (topRightRadius != 0f) topRightRadius else defaultRadius
            radii[3] = if (topRightRadius != 0f) topRightRadius else defaultRadius

            radii[4] = if (bottomRightRadius != 0f) bottomRightRadius else defaultRadius
            radii[5] = if (bottomRightRadius != 0f) bottomRightRadius else defaultRadius

            radii[6] = if (bottomLeftRadius != 0f) bottomLeftRadius else defaultRadius
            radii[7] = if (bottomLeftRadius != 0f) bottomLeftRadius else defaultRadius
            // The per-corner radii are applied after the uniform radius, so they take precedence
            // on all three layers.
            setCornerRadii(radii)
        }

    }

    private fun readStrokeAndTextColors(array: TypedArray) {
        strokeDashWidth = array.getDimensionPixelSize(AttributeIds.strokeDashWidth, 0)
            .toFloat()
        strokeDashGap = array.getDimensionPixelSize(AttributeIds.strokeDashWidth, 0)
            .toFloat()

        normalStrokeWidth =
            array.getDimensionPixelSize(AttributeIds.normalStrokeWidth, 0)
        pressedStrokeWidth =
            array.getDimensionPixelSize(AttributeIds.pressedStrokeWidth, 0)
        disabledStrokeWidth =
            array.getDimensionPixelSize(AttributeIds.disabledStrokeWidth, 0)

        normalStrokeColor = array.getColor(AttributeIds.normalStrokeColor, Color.TRANSPARENT)
        pressedStrokeColor = array.getColor(AttributeIds.pressedStrokeColor, Color.TRANSPARENT)
        disabledStrokeColor =
            array.getColor(AttributeIds.disabledStrokeColor, Color.TRANSPARENT)

        // Each layer gets its own stroke width and color, while all three share the dash width and
        // dash gap read above.
        applyStroke(normalDrawable, normalStrokeColor, normalStrokeWidth)
        applyStroke(pressedDrawable, pressedStrokeColor, pressedStrokeWidth)
        applyStroke(disabledDrawable, disabledStrokeColor, disabledStrokeWidth)
    }

    private fun applyBackground(array: TypedArray, v: View) {

        // Both pressed and focused sets require state_enabled, so a disabled view never shows the
        // pressed look.
        stateSets[0] = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)
        stateSets[1] = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused)
        stateSets[2] = intArrayOf(android.R.attr.state_enabled)
        stateSets[3] = intArrayOf(-android.R.attr.state_enabled)

        // colors
        normalColor2 = array.getColor(AttributeIds.normalColor2, Color.TRANSPARENT)
        normalColor = array.getColor(AttributeIds.normalColor, Color.TRANSPARENT)
        disabledColor = array.getColor(
            AttributeIds.disabledColor,
            Color.TRANSPARENT,
        )

        // When no disabled fill is given, the disabled layer reuses the normal fill color.
        if (disabledColor == Color.TRANSPARENT) disabledColor = normalColor2
        if (normalColor2 != Color.TRANSPARENT) normalDrawable?.setColor(normalColor2)
        disabledDrawable?.setColor(disabledColor)

        // Without a pressed color, the pressed and focused states show the normal layer with a
        // translucent dark layer drawn over it. The overlay uses only the uniform radius, not
        // per-corner radii.
        if (normalColor == Color.TRANSPARENT) {
            // translucent dark overlay shown on top of the normal background when pressed
            val pressedOverlay = GradientDrawable()
            pressedOverlay.cornerRadius = cornerRadius
            pressedOverlay.setColor(Color.parseColor("#14000000"))

            val pressedDrawable = LayerDrawable(arrayOf(
                normalDrawable,
                pressedOverlay
            ))

            // The same LayerDrawable is added for both the pressed and focused state sets.
            stateDrawable?.addState(stateSets[0]!!, pressedDrawable)
            stateDrawable?.addState(stateSets[1]!!, pressedDrawable)

        } else {
            pressedDrawable?.setColor(normalColor)
            stateDrawable?.addState(
                stateSets[0]!!, pressedDrawable
            )
            stateDrawable?.addState(
                stateSets[1]!!, pressedDrawable
            )
        }

        // fade
        fadeDuration = array.getInteger(AttributeIds.fadeDuration, fadeDuration)
        stateDrawable?.setEnterFadeDuration(fadeDuration)
        stateDrawable?.setExitFadeDuration(fadeDuration)

        // bg.
        stateDrawable?.addState(stateSets[3]!!, disabledDrawable)
        stateDrawable?.addState(stateSets[2]!!, normalDrawable)
        // The background is set only after every state has been added to the list.
        v.setBackgroundDrawable(stateDrawable);

    }

    /**
     * Changing the dash width or gap re-strokes all three layers, each keeping its own stroke
     * color and width.
     */
    fun setStrokeDash(width: Float, gap: Float) {
        strokeDashWidth = width;
        strokeDashGap = gap;
        applyStrokes();
    }

    fun setCornerRadius(@FloatRange cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        if (normalDrawable != null) normalDrawable!!.cornerRadius =
            cornerRadius
        if (pressedDrawable != null) pressedDrawable!!.cornerRadius =
            this.cornerRadius
        if (disabledDrawable != null) disabledDrawable!!.cornerRadius =
            this.cornerRadius
    }

    /**
     * The array is passed to all three layers as-is, so it must hold eight values in the corner
     * order used by readCornerRadii.
     */
    fun setCornerRadii(cornerRadii: FloatArray?) {
        if (normalDrawable != null) normalDrawable!!.cornerRadii = cornerRadii
        if (pressedDrawable != null) pressedDrawable!!.cornerRadii = cornerRadii
        if (disabledDrawable != null) disabledDrawable!!.cornerRadii = cornerRadii
    }

    /**
     * The new color is stored in normalColor2, the field that holds the normal layer's fill.
     */
    fun setNormalColor(@ColorInt normalColor: Int) {
        this.normalColor2 = normalColor
        if (normalDrawable != null) normalDrawable!!.setColor(normalColor)
    }

    /**
     * The pressed color is stored in normalColor, the field applyBackground checks for a pressed
     * color.
     */
    fun setPressedColor(@ColorInt pressedColor: Int) {
        normalColor = pressedColor
        if (pressedDrawable != null) pressedDrawable!!.setColor(pressedColor)
    }

    fun setDisabledColor(@ColorInt disabledColor: Int) {
        this.disabledColor = disabledColor
        if (disabledDrawable != null) disabledDrawable!!.setColor(disabledColor)
    }

    /**
     * Sets all three fills at once, using the same field mapping as the single-color setters
     * above.
     */
    fun setColors(
        @ColorInt normalColor: Int,
        @ColorInt pressedColor: Int,
        @ColorInt disabledColor: Int
    ) {
        normalColor2 = normalColor
        this.normalColor = pressedColor
        this.disabledColor = disabledColor
        if (normalDrawable != null) normalDrawable!!.setColor(normalColor2)
        if (pressedDrawable != null) pressedDrawable!!.setColor(this.normalColor)
        if (disabledDrawable != null) disabledDrawable!!.setColor(this.disabledColor)
    }

    /**
     * Each per-state stroke setter updates one field and then re-strokes only that layer, using
     * the other stored value for the same state.
     */
    fun setNormalStrokeColor(@ColorInt normalStrokeColor: Int) {
        this.normalStrokeColor = normalStrokeColor
        applyStroke(normalDrawable, normalStrokeColor, normalStrokeWidth)
    }

    fun setPressedStrokeColor(@ColorInt pressedStrokeColor: Int) {
        this.pressedStrokeColor = pressedStrokeColor
        applyStroke(pressedDrawable, pressedStrokeColor, pressedStrokeWidth)
    }

    fun setDisabledStrokeColor(@ColorInt disabledStrokeColor: Int) {
        this.disabledStrokeColor = disabledStrokeColor
        applyStroke(disabledDrawable, disabledStrokeColor, disabledStrokeWidth)
    }

    fun setNormalStrokeWidth(normalStrokeWidth: Int) {
        this.normalStrokeWidth = normalStrokeWidth
        applyStroke(normalDrawable, normalStrokeColor, normalStrokeWidth)
    }

    fun setPressedStrokeWidth(pressedStrokeWidth: Int) {
        this.pressedStrokeWidth = pressedStrokeWidth
        applyStroke(pressedDrawable, pressedStrokeColor, pressedStrokeWidth)
    }

    fun setDisabledStrokeWidth(disabledStrokeWidth: Int) {
        this.disabledStrokeWidth = disabledStrokeWidth
        applyStroke(disabledDrawable, disabledStrokeColor, disabledStrokeWidth)
    }

    fun setStrokeWidths(
        normalWidth: Int,
        pressedWidth: Int,
        disabledWidth: Int
    ) {
        normalStrokeWidth = normalWidth
        pressedStrokeWidth = pressedWidth
        disabledStrokeWidth = disabledWidth
        applyStrokes()
    }

    fun setStrokeColors(
        @ColorInt normalColor: Int,
        @ColorInt pressedColor: Int,
        @ColorInt disabledColor: Int
    ) {
        normalStrokeColor = normalColor
        pressedStrokeColor = pressedColor
        disabledStrokeColor = disabledColor
        applyStrokes()
    }

    private fun applyStrokes() {
        applyStroke(normalDrawable, normalStrokeColor, normalStrokeWidth)
        applyStroke(pressedDrawable, pressedStrokeColor, pressedStrokeWidth)
        applyStroke(disabledDrawable, disabledStrokeColor, disabledStrokeWidth)
    }

    /**
     * A null layer is skipped. The dash values come from fields shared by all layers rather than
     * from parameters.
     */
    private fun applyStroke(
        drawable: GradientDrawable?,
        @ColorInt color: Int,
        width: Int
    ) {
        if (drawable != null) drawable.setStroke(width, color, strokeDashWidth, strokeDashGap)
    }

    private fun applyTextColors(array: TypedArray, v: View) {
        // Text colors are read only for TextView subclasses. The text color is changed only if at
        // least one of the three colors is not transparent.
        if (v is TextView) {
            textColorNormal = array.getColor(AttributeIds.textColorNormal, Color.TRANSPARENT)
            textColorPressed =
                array.getColor(AttributeIds.textColorPressed, Color.TRANSPARENT)
            textColorDisabled =
                array.getColor(AttributeIds.textColorDisabled, Color.TRANSPARENT)

            if (textColorNormal != Color.TRANSPARENT || textColorPressed != Color.TRANSPARENT ||
                textColorDisabled != Color.TRANSPARENT
            ) v.setTextColor(
                createColorStateList(
                    textColorNormal, textColorPressed,
                    textColorDisabled
                )
            )

        }
    }

    /**
     * With a pressed color, the list maps pressed to that color and every other state to the
     * normal color, and the disabled argument is not used. Without a pressed color, it maps
     * enabled to normal and not-enabled to disabled.
     */
    private fun createColorStateList(
        @ColorInt normal: Int,
        @ColorInt pressed: Int,
        @ColorInt disabled: Int
    ): ColorStateList {
        val states = arrayOfNulls<IntArray>(2)
        val stateList: ColorStateList

        states[0] = intArrayOf(android.R.attr.state_pressed)
        states[1] = intArrayOf()

        var colors = intArrayOf(normal, disabled)
        if (pressed != Color.TRANSPARENT) {
            colors = intArrayOf(pressed, normal)
            stateList = ColorStateList(states, colors)
        } else {
            states[0] = intArrayOf(android.R.attr.state_enabled) // enabled
            states[1] = intArrayOf(-android.R.attr.state_enabled) // disabled

            stateList = ColorStateList(states, colors)
        }

        return stateList
    }

    /**
     * This updates the stored duration and the enter fade of the existing state list.
     */
    fun setFadeDuration(@IntRange fadeDuration: Int) {
        this.fadeDuration = fadeDuration
        if (stateDrawable != null) stateDrawable!!.setEnterFadeDuration(this.fadeDuration)
    }

    /**
     * Call this after layout so the radius is based on the current measured height.
     */
    fun refreshCircle() {
        setCircle(circle)
    }

    fun setCircle(circle: Boolean) {
        this.circle = circle
        // The radius is half the measured height, so a view 48 px tall gets 24 px corners. When no
        // view is set, the radius is 0. A false flag leaves the current radii unchanged.
        val radius = if (view != null) view!!.measuredHeight / 2f else 0f
        if (this.circle) setCornerRadius(radius)
    }
}
