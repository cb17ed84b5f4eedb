/*
 * A click span base whose drawing step applies a fixed color, optional stroked bold and an
 * underline flag to the text paint; subclasses supply onClick.
 */
package span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class StyledClickableSpan(
    var colorInt: Int,
    var useBoldText: Boolean = false,
    var useUnderLine: Boolean = false
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = colorInt
        if (useBoldText){
            // Bold is faked by stroking the glyph outlines
            ds.strokeWidth = 2F
            ds.style = Paint.Style.FILL_AND_STROKE
        }
        // Setting false explicitly overrides any underline already on the paint.
        if (useUnderLine) {
            ds.isUnderlineText = true
        } else {
            ds.isUnderlineText = false
        }
    }
}
