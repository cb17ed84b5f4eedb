/*
 * Builds styled CharSequences. highlightMatch colours a keyword and puts an icon before it.
 * buildMoneyText places an optional label above an icon followed by a red amount. Both size their
 * ImageSpan drawables in dp converted to pixels.
 */
package app.effects

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import app.util.dpToPx as dp2pxInt
import app.resources4.DrawableRes2

object SpanTextBuilder {
    
    /**
     * 关键词高亮显示
     */
    fun highlightMatch(context: Context, sourceText: String, matchText: String): CharSequence {
        val spannable = SpannableString(sourceText)
        // 设置关键词前景色为红色
        val keywordIndex = sourceText.indexOf(matchText)
        if (keywordIndex == -1) return spannable
        val start = keywordIndex
        val end = keywordIndex + matchText.length
        spannable.setSpan(
            ForegroundColorSpan(Color.RED),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 用图标替换关键词前的一个字符
        val loveIcon = ContextCompat.getDrawable(context, DrawableRes2.highlightIcon)
        loveIcon?.setBounds(0, 0, dp2pxInt(16), dp2pxInt(16))
        // The icon covers the single character just before the keyword, so a keyword at index 0
        // gets no icon. For example, in "ab love" with "love", red covers 3..7 and the icon
        // replaces the space at index 2.
        if (keywordIndex > 0) spannable.setSpan(
            ImageSpan(loveIcon!!, ImageSpan.ALIGN_BOTTOM),
            keywordIndex - 1,
            keywordIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
    
    /**
     * 构建金额文本
     */
    fun buildMoneyText(context: Context?, preText: String?, money: String?): CharSequence {
        val stringBuilder = SpannableStringBuilder()
        if (preText != null) {
            stringBuilder.append(preText)
        }
        if (money != null) {
            // The newline is added even when preText is null, so the amount always starts on its
            // own line.
            stringBuilder.append("\n")
            // With a null context an empty BitmapDrawable is used, so the space and its span are
            // still added.
            val drawable: Drawable = context?.getDrawable(DrawableRes2.moneyIcon) ?: BitmapDrawable()
            // 设置图片大小
            drawable.setBounds(0, 0, dp2pxInt(18), dp2pxInt(18))
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
            // An ImageSpan needs a character to cover, so a space is appended and the span is set
            // on that last character.
            stringBuilder.append(" ")
            stringBuilder.setSpan(
                imageSpan,
                stringBuilder.length - 1,
                stringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // For example, "Earn" and "0.5" give "Earn\n 0.5", with the icon at index 5 and red on
            // 6..9.
            val start = stringBuilder.length
            stringBuilder.append(money)
            // -0x10000 is the ARGB int 0xFFFF0000, which is opaque red, the same as Color.RED.
            stringBuilder.setSpan(
                ForegroundColorSpan(-0x10000),
                start, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return stringBuilder
    }
}
