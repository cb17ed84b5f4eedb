package lib.base.ui.widget.text.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops from typed or pasted text every part that matches [regex]; by default the line breaks,
 * which a nickname never holds (the profile's nickname editor strips them too).
 */
class RegexFilter(private val regex: Regex = Regex("[\\r\\n]")) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        val kept = typed.replace(regex, "")
        // null keeps the input as typed
        return if (kept == typed) null else kept
    }
}
