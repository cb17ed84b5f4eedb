package app.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 功能描述:基础点击类，带颜色和加粗
 */
abstract class BaseClickableSpan(var colorInt: Int, var useBoldText: Boolean = false) :
    ClickableSpan() {


    /**
     * 功能描述:   改变部分内容颜色和加粗
     *
     * @param ds 文本画笔
     *
     */
    override fun updateDrawState(ds: TextPaint) {
        // Applied on every redraw, so changing colorInt takes effect the next time the span is
        // drawn.
        ds.color = colorInt
        if (useBoldText) {
            // Stroking the glyph outline with a 2px width thickens the text without switching the
            // typeface.
            ds.strokeWidth = 2f //设置需要加粗的宽度
            ds.style = Paint.Style.FILL_AND_STROKE //STROKE   描边 FILL 填充 FILL_AND_STROKE   描边并填充
        }
    }
}
