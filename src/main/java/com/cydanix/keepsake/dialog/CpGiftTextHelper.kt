/*
 * Builds styled hint text for the CP gift dialogs. Each setter puts fixed text and a price segment
 * into a SpannableStringBuilder, colors that segment with a ForegroundColorSpan and appends the
 * icon from buildIconSpan. It then gives the result to the TextView as spannable text. Both
 * setters return without doing anything when the TextView is null, because the context comes from
 * it.
 */
package com.cydanix.keepsake.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.dpToPx as dp2pxInt
import app.text.span.BaselineImageSpan
import com.cydanix.keepsake.KeepsakeDrawables

object CpGiftTextHelper {

    fun setGiftHint(tv: TextView?, price: Long) {
        val context = tv?.context ?: return
        SpannableStringBuilder().apply {
            val offset: Int
            append("你已赠送一日CP信物\n本次赠送信物将 ")
            "优惠$price".let {
                // offset marks where the price segment starts, so the span covers exactly that
                // segment. If price 5 is appended after 20 characters, "优惠5" spans 20 to 23, and
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge uncolored.
                offset = length
                append(it)
                setSpan(
                    ForegroundColorSpan(0xFFF1276C.toInt()),
                    offset,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Unlike setPermanentCpHint, this hint puts a space between the price and the icon.
            append(" ")
            append(buildIconSpan(context))
        }.let {
            tv.setText(it, TextView.BufferType.SPANNABLE)
        }
    }

    fun setPermanentCpHint(tv: TextView?, price: Long) {
        val context = tv?.context ?: return
        "优惠$price".let {
            SpannableStringBuilder("你们现在是1日CP，官宣前请先成为永久CP，\n赠送CP信物将 ").apply {
                val offset = length
                append(it)
                setSpan(
                    ForegroundColorSpan(0xFFF1276C.toInt()),
                    offset,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(buildIconSpan(context))
            }
        }.let { sp ->
            tv.setText(sp, TextView.BufferType.SPANNABLE)
        }
    }

    fun buildIconSpan(context: Context): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val iconSize = dp2pxInt(13)
            val icon =
                Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888).apply {
                    val canvas = Canvas(this)
                    ContextCompat.getDrawable(
                        context,
                        KeepsakeDrawables.cp_gift_price_icon
                    )?.run {
                        bounds = Rect(0, 0, iconSize, iconSize)
                        draw(canvas)
                    }
                }
            BaselineImageSpan(context, icon).let {
                val offset = length
                // The five placeholder characters give the image span a range to cover, and the
                // span is set over exactly them.
                append("<img>")
                setSpan(
                    it,
                    offset,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
