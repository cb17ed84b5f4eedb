package app.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 功能描述:基础点击类，带颜色和加粗
 */
abstract class PlainClickableSpan(var colorInt: Int, var useBoldText: Boolean = false) :
    ClickableSpan() {


    /**
     * 功能描述:   改变部分内容颜色和加粗
     *
     * @param ds 文本画笔
     *
     */
    override fun updateDrawState(ds: TextPaint) {
        // Like BaseClickableSpan, but it also clears the background.
        ds.color = colorInt
        // Zero removes the link highlight background that would otherwise show behind clicked
        // text.
        ds.bgColor = 0
        if (useBoldText) {
            ds.strokeWidth = 2f //设置需要加粗的宽度
            ds.style = Paint.Style.FILL_AND_STROKE //STROKE   描边 FILL 填充 FILL_AND_STROKE   描边并填充
        }
    }
}
