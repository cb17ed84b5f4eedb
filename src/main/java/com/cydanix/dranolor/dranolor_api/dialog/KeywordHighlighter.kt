/*
 * Builds a styled copy of a string in which each non-overlapping occurrence of every given keyword
 * becomes orange and bold. It scans the text with indexOf once per distinct keyword and attaches
 * two spans per match.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * 通用关键词高亮工具类
 */
object KeywordHighlighter {

    /**
     * 将 originText 中的关键词高亮显示
     * @param originText 原始文本
     * @param matchWards 要高亮的关键词列表
     * @return 带有高亮样式的 CharSequence（SpannableStringBuilder）
     */
    fun highlightKeywords(originText: String?, matchWards: List<String>?): CharSequence {
        // Null text returns an empty string, and empty text returns itself. A null or empty
        // keyword list returns the plain text with no spans.
        if (originText.isNullOrEmpty()) return originText ?: ""
        if (matchWards.isNullOrEmpty()) return originText

        val spannableString = SpannableStringBuilder(originText)

        // distinct stops a repeated keyword from stacking identical spans. Different keywords can
        // still overlap, and both styles then apply.
        for (keyword in matchWards.distinct()) {
            // 空关键词无法向后推进查找位置
            if (keyword.isEmpty()) continue

            var fromIndex = 0

            while (true) {
                val startIndex = originText.indexOf(keyword, fromIndex)
                if (startIndex < 0) break

                // Example: in abcabc, keyword bc matches at 1 (end 3) and then at 4 (end 6), and
                // the search from 6 finds nothing. Matches of one keyword never overlap, so aaa
                // with aa styles only 0 to 2.
                val endIndex = startIndex + keyword.length

                // 设置橙色文字 FF7700
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFF7700")),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 设置加粗
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 继续往后查找，从上次匹配结束位置继续
                fromIndex = endIndex
            }
        }

        return spannableString
    }
}
