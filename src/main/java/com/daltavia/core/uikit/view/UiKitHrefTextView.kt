/*
 * Shows a template whose "{}" placeholders are replaced in order by Href names, and turns each
 * replaced range into a clickable span that passes its Href to a listener. setTemplate posts to
 * the UI thread, stores the template and calls reCompile. reCompile moves the work to one shared
 * background thread. That thread refills mHrefSet, substitutes the placeholders, writes each
 * Href's start and end index back into the caller's objects, and builds a SpannableStringBuilder.
 * The result returns to the main thread for setText and for LinkMovementMethod, which lets the
 * spans react to taps.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import app.scheduling.MainDispatcher

import app.resources.ids.AttributeIds
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.StyleIds

import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/*
 * 文件名：UiKitHrefTextView
 * 简述：支持链接点击的文本控件
 */
class UiKitHrefTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    companion object {

        // 单线程执行富文本编译
        private val executor: ExecutorService by lazy {
            // A single thread shared by all instances, so compilations run one at a time in the
            // order they were submitted.
            Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "HrefTextView") }
        }
    }

    /**
     * name is the text shown in place of a placeholder, and reCompile overwrites startIndex and
     * endIndex; link is not read in this class.
     */
    data class Href(
        val name: String,
        val link: String,
        var startIndex: Int = 0,
        var endIndex: Int = 0,
    ) : Serializable

    private val TAG: String = UiKitHrefTextView::class.java.simpleName
    private val placeholder = "{}"                        // 文本替换符（占位符）
    /**
     * Insertion order matches Hrefs to placeholders from left to right. Because Href is a data
     * class, Hrefs with equal fields collapse into one entry.
     */
    private val mHrefSet = LinkedHashSet<Href>()          // 链接文本 set
    private var mHrefClickListener: ((Href) -> Unit)? =
        null // 点击监听器
    /**
     * With this default, a lone Href becomes the whole text.
     */
    private var mTemplate: String = placeholder           // 文本模板
    private val linkStyle: Int                            // 点击区域文字样式

    init {
        isClickable = true
        isFocusable = true
        val typedArray = context.obtainStyledAttributes(attrs, AttributeIds.UiKitHrefTextView)
        linkStyle = typedArray.getResourceId(AttributeIds.UiKitHrefTextView_link_style, StyleIds.default_link_style)
        typedArray.recycle()
    }

    private fun createClickSpan(href: Href): ClickableSpan = object : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // The listener is read at click time, so one set after setTemplate still receives
            // clicks.
            mHrefClickListener?.let { it.invoke(href) }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Link text gets this fixed color and no underline.
            ds.color = Color.parseColor("#008AFF")
            ds.isUnderlineText = false
        }
    }

    /**
     * 重编译富文本控件
     */
    private fun reCompile(collection: Collection<Href>) = executor.execute {
        mHrefSet.clear()
        mHrefSet.addAll(collection)
        var template = "" + mTemplate
        for (term in mHrefSet) {
            // Each search starts from the beginning, but earlier placeholders have already been
            // replaced, so it finds the next unfilled one. Example: "Read {} and {}" with "Terms"
            // then "Privacy" gives [5,10], then "Read Terms and {}" gives [15,22].
            val nextIndex =
                template.indexOf(placeholder)
            // When no placeholder is left, nextIndex is -1, so the computed range starts before
            // the text and the term gets no link below.
            val finalIndex = nextIndex + term.name.length
            synchronized(mHrefSet) {
                term.startIndex = nextIndex
                term.endIndex = finalIndex
            }
            if (nextIndex >= 0) {
                template = template.replaceFirst(
                    placeholder,
                    term.name,
                )
                RefreshLoggerHolder.getLogger().v(
                    TAG, "reCompile :: template = " + template
                            + ", index = [" + nextIndex + ", " + finalIndex + "]"
                            + ", term = " + term
                )
            }
        }
        val spannableString: SpannableStringBuilder = SpannableStringBuilder(template)
        for (term in mHrefSet) {
            if (term.startIndex < 0) continue
            val clickSpan: ClickableSpan = createClickSpan(term)
            // With INCLUSIVE_INCLUSIVE, text inserted at either edge of a span later would extend
            // it.
            spannableString.setSpan(
                clickSpan,
                term.startIndex,
                term.endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // The spans are built off the main thread, but setText and setMovementMethod must run on
        // the main thread.
        MainDispatcher.runOnMain {
            RefreshLoggerHolder.getLogger().i(TAG, "reCompile :: span = $spannableString")
            setText(spannableString)
            // Without LinkMovementMethod, ClickableSpan.onClick would not be called on taps.
            setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    fun setOnHrefClickListener(listener: (Href) -> Unit) {
        mHrefClickListener = listener
    }

    fun setTemplate(template: String, vararg href: Href) {
        // Posting defers the write of mTemplate to the UI thread's queue, so each template is
        // applied together with its Hrefs in call order.
        post {
            mTemplate = template
            reCompile(href.toList())
        }
    }
}
