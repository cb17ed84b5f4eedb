/*
 * Builds a one-image SpannableStringBuilder for a gift. The gift bitmap is drawn, scaled to the
 * given size, onto a new ARGB_8888 bitmap, and that bitmap is attached as a BaselineImageSpan over
 * placeholder text.
 */
package app.live.track

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals
import app.text.span.BaselineImageSpan

object GiftSpanBuilder {
    /**
     * 生成礼物的span
     */
    fun createGiftSpan(giftBitmap: Bitmap?,
                       width: Int = dp2pxInt(15),
                       height: Int = dp2pxInt(15)
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder().apply {
            // A width of zero or less returns an empty builder with no span and no bitmap; height
            // is not checked here.
            if (width>0) {
                 val bitmap =
                    Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // A null gift bitmap leaves the new bitmap transparent, so the span still takes up
                // width by height of space.
                if (giftBitmap != null) {
                    BitmapDrawable(Globals.AppContext.get()?.resources, giftBitmap).run {
                        bounds = Rect(0,0,width,height)
                        draw(canvas)
                    }

                }
                val bigImg = BaselineImageSpan(
                    Globals.AppContext.get(),
                    bitmap)
                val str = "<img>"
                append(str)
                append(" ")
                // The range 0 to 5 covers exactly the five characters of "<img>", so the trailing
                // space stays plain text. Changing the placeholder means changing the end index
                // too.
                setSpan(bigImg, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return ssb
    }
}
