/*
 * Prepares HTML moment text for an ExpandableTextView by rewriting links as Markdown-style
 * [label](url) text and switching the view between its link-aware and plain modes, each with its
 * own text colour. parseHtml separately returns a styled CharSequence, choosing the HTML parsing
 * call by API level.
 */
package com.daltavia.business.moment.utils

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.URLSpan
import com.ctetin.expandabletextviewlibrary.ExpandableTextView

/**
 * 文本解析工具（Html·Markdown 转换）
 */
object MomentTextUtil {

    /** 将 HTML 链接转为 Markdown 格式，用于 ExpandableTextView 渲染超链接 */
    fun convertLinksToMarkdown(momentContent: String?, textContent: ExpandableTextView): String {
        if (momentContent.isNullOrEmpty()) return ""

        // The parsed HTML is used to find link positions. When links exist, the output is the
        // parsed plain text, so other tags are dropped. Without links, the raw HTML string is
        // returned unchanged.
        val htmlString = Html.fromHtml(momentContent)
        val spannable = SpannableStringBuilder(htmlString)
        val urlSpans = spannable.getSpans(0, htmlString.length, URLSpan::class.java)
        if (urlSpans.isEmpty()) {
            textContent.setNeedSelf(false)
            textContent.setSelfTextColor(Color.parseColor("#303030"))
            return momentContent
        }

        val builder = StringBuilder()
        var lastEnd = 0
        // Each span appends the text since the previous span, then its label and url. For example,
        // 'see <a href="u">x</a>!' becomes "see [x](u)!".
        for (urlSpan in urlSpans) {
            val spanStart = spannable.getSpanStart(urlSpan)
            val spanEnd = spannable.getSpanEnd(urlSpan)
            builder.append(htmlString.subSequence(lastEnd, spanStart).toString())
            builder.append("[").append(htmlString.subSequence(spanStart, spanEnd).toString()).append("]")
            builder.append("(").append(urlSpan.url).append(")")
            lastEnd = spanEnd
        }
        builder.append(htmlString.subSequence(lastEnd, htmlString.length).toString())
        textContent.setNeedSelf(true)
        textContent.setSelfTextColor(Color.parseColor("#F7B500"))
        return builder.toString()
    }

    /** 解析 HTML 文本，兼容 API 24 之前的版本 */
    fun parseHtml(content: String?): CharSequence {
        return if (TextUtils.isEmpty(content)) {
            ""
        } else {
            // API 24 and above use compact mode, which puts a single line break between block
            // elements. Older versions use the legacy single-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(content)
            }
        }
    }
}
