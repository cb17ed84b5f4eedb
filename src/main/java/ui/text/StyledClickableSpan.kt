/*
 * ClickableSpan that paints its text in the given color and, when bold is set, thickens it by both
 * filling and stroking at width 2; subclasses supply onClick.
 */
package ui.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class StyledClickableSpan(
    colorInt: Int,
    useBoldText: Boolean = false
) : ClickableSpan() {

    @JvmField
    var color: Int = colorInt

    @JvmField
    var bold: Boolean = useBoldText

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        if (bold) {
            ds.strokeWidth = 2f
            ds.style = Paint.Style.FILL_AND_STROKE
        }
    }
}
