package spannable

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import app.coroutine2.Globals.AppContext
import app.text.span.CenteredImageSpan

/** Helpers that build spanned text. */
class StringUtils private constructor() {

    /**
     * One placeholder character drawn as [bitmap], [width] x [height] px (the bitmap's own size
     * unless given); empty text for a null bitmap.
     */
    fun imageSpan(bitmap: Bitmap?, width: Int = bitmap?.width ?: 0, height: Int = bitmap?.height ?: 0): CharSequence {
        bitmap ?: return ""
        val drawable = BitmapDrawable(AppContext.get().resources, bitmap).apply { setBounds(0, 0, width, height) }
        return SpannableString(" ").apply { setSpan(CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    companion object {
        @JvmStatic
        val instance = StringUtils()
    }
}
