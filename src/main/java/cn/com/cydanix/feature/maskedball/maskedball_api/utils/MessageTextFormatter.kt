package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** A chat notice's text, whose coloured parts the strings mark with HTML tags. */
object MessageTextFormatter {
    fun format(text: String?): Spanned = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
