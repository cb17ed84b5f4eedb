/*
 * Holds size settings for a widget. Radius, border width and padding are computed by dpToPx from
 * 5, 6 and 5 when the object is created, and every other setting starts at 0. Only top margin, end
 * margin, background and size have setters, so radius, border width, padding, scale and start
 * margin keep their first values.
 */
package app.ui.widget

import app.util.dpToPx as dp2pxInt

class DimensionConfig {
    private var radius = 5.dp2pxInt()

    private var borderWidth = 6.dp2pxInt()

    private var padding = 5.dp2pxInt()
    private var scale = 0f
    private var startMargin: Int = 0
    private var endMargin = 0
    private var topMargin = 0

    fun getRadius(): Int {
        return radius
    }

    fun getBorderWidth(): Int {
        return borderWidth
    }

    fun getPadding(): Int {
        return padding
    }

    /**
     * The margin setters store the value as given, with no range check, so negative values pass
     * through to readers.
     */
    fun setTopMargin(topMargin : Int) {
        this.topMargin = topMargin
    }

    fun getScale(): Float {
        return scale
    }


    fun setEndMargin(int: Int) {
        endMargin = int
    }

    fun getStartMargin(): Int {
        return startMargin
    }

    fun getEndMargin(): Int {
        return endMargin
    }
    fun getTopMargin(): Int {
        return topMargin
    }

    /** Background drawable of the view this configures; 0 keeps the view's own. */
    private var backgroundRes = 0

    /** Height (and least width) in px; 0 keeps the view's own. */
    private var size = 0

    fun setBackgroundRes(backgroundRes: Int) {
        this.backgroundRes = backgroundRes
    }

    fun getBackgroundRes(): Int {
        return backgroundRes
    }

    fun setSize(size: Int) {
        this.size = size
    }

    fun getSize(): Int {
        return size
    }
}
