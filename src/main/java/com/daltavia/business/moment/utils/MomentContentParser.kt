package com.daltavia.business.moment.utils

import android.widget.TextView

/**
 * Prepares a moment's text for the ExpandableTextView: each web link becomes the library's self-link markup
 * "[link](link)", so the view shows it as a tappable link (reported as LinkType.SELF with the url).
 */
object MomentContentParser {
    private val LINK = Regex("https?://[^\\s\\[\\]()]+")

    fun convertLinksToMarkdown(content: String?, textView: TextView): String {
        if (content.isNullOrEmpty()) return ""
        return LINK.replace(content) { "[${it.value}](${it.value})" }
    }
}
