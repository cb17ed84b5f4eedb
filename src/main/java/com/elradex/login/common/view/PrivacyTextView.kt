/*
 * Shows a consent sentence made of four plain pieces and up to three link pieces, each link
 * opening its URL through the goWeb callback. Callers set the pieces, color, style and callback
 * with the setters, then call applyText, which builds the text in getSpan. getSpan joins the
 * pieces and works out each link's range from the lengths of the pieces before it. setClickable
 * then adds a text appearance, a click span and an optional color to each non-empty range.
 */
package com.elradex.login.common.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.com.elradex.login.common.R

/**
 * 展示隐私协议文本的 TextView，协议部分可点击并跳转网页。
 */
class PrivacyTextView : AppCompatTextView {

    private var normalText1 = ""
    private var normalText2 = ""
    private var normalText3 = ""
    private var normalText4 = ""
    private var privacyOne = ""
    private var privacyTwo = ""
    private var privacyOneUrl = ""
    private var privacyTwoUrl = ""
    private var privacyOperators = ""
    private var privacyOperatorsUrl = ""
    /**
     * Applied only when it is # followed by exactly six hex digits, such as "#1E90FF". Values like
     * "#801E90FF" or "blue" leave the style's color in place.
     */
    private var privacyColor = ""
    /**
     * When false, the operators link text is left out of the sentence entirely and gets no span.
     */
    private var isOperatorsShow: Boolean = true
    private var privacyStyleID: Int = R.style.login_PrivacyTextAppearance

    /**
     * A null context throws NullPointerException here, since every constructor forces it to be
     * non-null.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    /**
     * Must be set through setGoWebView before a link is tapped; an unset value throws when
     * goToWebView runs.
     */
    lateinit var goWeb: (String) -> Unit

    /**
     * Builds "text1 + privacyOne + text2 + privacyTwo + text3 + privacyOperators + text4" and marks the
     * three link pieces by offset. For example, with text1 "Agree " (6 chars) and privacyOne
     * "Terms" (5), the first link spans [6, 11).
     */
    private fun getSpan(): SpannableString? {
        // These listeners read the URL fields at click time. A URL changed after applyText is
        // therefore used without rebuilding, unlike the visible text.
        val privacyListener1 = View.OnClickListener {
            goToWebView(privacyOneUrl)
        }
        val privacyListener2 = View.OnClickListener {
            goToWebView(privacyTwoUrl)
        }
        val privacyListener3 = View.OnClickListener {
            goToWebView(privacyOperatorsUrl)
        }

        val operators = if (isOperatorsShow) privacyOperators else ""
        val mSpannableBuilder = (normalText1 + privacyOne + normalText2 + privacyTwo + normalText3 + operators + normalText4)

        return SpannableString(mSpannableBuilder).apply {
            val c = normalText1.length
            setClickable(this, privacyColor, c, c + privacyOne.length, privacyListener1)

            // The second link starts after the first link and text2. Continuing the example above
            // with text2 " and " (5 chars) and privacyTwo "Privacy" (7 chars), it spans [16, 23).
            val c2 = c + privacyOne.length + normalText2.length
            setClickable(this, privacyColor, c2, c2 + privacyTwo.length, privacyListener2)

            // When operators are hidden, operators is empty, so this range has zero length and
            // setClickable adds nothing.
            val c3 = c2 + privacyTwo.length + normalText3.length
            setClickable(this, privacyColor, c3, c3 + operators.length, privacyListener3)
        }
    }

    private fun setClickable(string: SpannableString, color: String, start: Int, end: Int, listener: View.OnClickListener) {
        // Zero-length ranges, which come from an empty link piece, get no spans.
        if (start == end) {
            return
        }
        string.setSpan(TextAppearanceSpan(context, privacyStyleID), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(PrivacyLinkSpan(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (TextUtils.isEmpty(color).not() && Regex("^#([A-Fa-f0-9]{6})$").matches(color)) {
            string.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Variant without color that attaches a PrivacyClickableSpan instead of a PrivacyLinkSpan.
     */
    private fun setClickable(string: SpannableString, start: Int, end: Int, listener: View.OnClickListener) {
        if (start == end) {
            return
        }
        string.setSpan(TextAppearanceSpan(context, privacyStyleID), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(PrivacyClickableSpan(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 通用的应用隐私数据设置数据
     */
    fun applyText() {
        // Size is in scaled pixels, and applyText resets it on every call.
        textSize = 12f
        highlightColor = ContextCompat.getColor(context, android.R.color.transparent) // 去掉点击事件后的高亮
        text = getSpan()
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun goToWebView(url: String) {
        goWeb.invoke(url)
    }

    /**
     * Setters only store values. Text, style and color take effect on the next applyText.
     */
    fun setAppPrivacyOne(privacyOne: String, privacyOneUrl: String) {
        this.privacyOne = privacyOne
        this.privacyOneUrl = privacyOneUrl
    }

    fun setAppPrivacyTwo(privacyTwo: String, privacyTwoUrl: String) {
        this.privacyTwo = privacyTwo
        this.privacyTwoUrl = privacyTwoUrl
    }

    fun setGoWebView(function: (String) -> Unit) {
        goWeb = function
    }

    fun setOperatorsData(privacyOperators: String, privacyOperatorsUrl: String) {
        this.privacyOperators = privacyOperators
        this.privacyOperatorsUrl = privacyOperatorsUrl
    }

    fun setOperatorsShow(isOperatorsShow: Boolean) {
        this.isOperatorsShow = isOperatorsShow
    }

    fun setPrivacyColor(color: String) {
        this.privacyColor = color
    }

    fun setPrivacyStyleID(privacyStyleID: Int) {
        this.privacyStyleID = privacyStyleID
    }

    fun setPrivacyText(text1: String, text2: String, text3: String, text4: String) {
        this.normalText1 = text1
        this.normalText2 = text2
        this.normalText3 = text3
        this.normalText4 = text4
    }
}
