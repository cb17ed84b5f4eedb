/*
 * Text view that widens the gaps between characters. It keeps the caller's text, builds a display
 * string with a non-breaking space after every character except the last, and scales each inserted
 * space horizontally by (spacing + 1) / 10. getText returns the kept text, not the spaced display.
 * Setting spacing or new text rebuilds the display.
 */
package cn.com.elradex.login.captcha.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ScaleXSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SpaceTextView : AppCompatTextView {
    var spacing: Float = 0.toFloat()
        set(spacing) {
            // Stores the new value before the rebuild, since applySpacing reads spacing for the
            // scale factor.
            field = spacing
            applySpacing()
        }
    private var originalText: CharSequence? = text ?: ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    constructor(context: Context) : super(context) {}

    private fun applySpacing() {
        if (this.originalText == null) {
            return
        }
        // Display text of n characters grows to 2n − 1, e.g. "abc" becomes "a b c" with
        // non-breaking spaces.
        val builder = StringBuilder()
        var i = 0
        val len = originalText!!.length
        while (i < len) {
            builder.append(originalText!![i])
            i++
            if (i < originalText!!.length) {
                builder.append("\u00a0") //设置字符之间的间距，要有的，否则textscax无效
            }
        }
        val finalText = SpannableString(builder.toString())
        // One-character or empty text has no gaps, so no spans are set.
        if (builder.toString().length > 1) {
            // Odd indices are exactly the inserted spaces; spacing 0 scales each to 0.1 of normal
            // width, spacing 9 to full width.
            var i = 1
            while (i < builder.toString().length) {
                //( x+1)/10  去掉(x+1)如果你想设置字符之间的间距很宽,(可根据实际应用调整)因为内部是根据字符宽度来设置的
                finalText.setSpan(
                        ScaleXSpan((spacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                i += 2
            }
        }
        // Calling super avoids this class's setText, which would replace originalText with the
        // spaced string and rebuild again.
        super.setText(finalText, BufferType.SPANNABLE)
    }

    override fun getText(): CharSequence? {
        return originalText
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null becomes empty, so getText never returns null after a set.
        originalText = text ?: ""
        applySpacing()
    }
}
