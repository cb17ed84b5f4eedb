/*
 * Text view that turns GIF emoji codes in its text into spans through
 * EmojiRegistry.addGifSpansInRange, passing itself as the Drawable.Callback argument. Drawable
 * invalidations arrive through invalidateDrawable and are throttled by onInvalidateGif before the
 * view redraws. Touch dispatch first repairs the selection: a missing cursor moves to the end, and
 * a ranged selection has its text reset on each press.
 */
package com.daltavia.core.uikit.emoji.view

import app.util.AppInfo

import app.common.ScreenUtils2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

import app.emoji.EmojiRegistry

/**
 * 富文本处理
 * GIF 动图可控的UI库
 *
 * 说明：
 * 1. 支持动画
 * 2. 连续点击的时编辑时,不会闪动
 */
class UiKitEmojiconGifTextView : UiKitEmojiconTextView, Drawable.Callback {

    private val handle: Handler = Handler()

    private var mLastTime: Long = 0

    constructor(context: Context?) : super(context) {
        isUiKitGifEmojiTextView = true
        setEmojiconSize(ScreenUtils2.dpToPx(24F))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        isUiKitGifEmojiTextView = true
        setEmojiconSize(ScreenUtils2.dpToPx(24F))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        isUiKitGifEmojiTextView = true
        setEmojiconSize(ScreenUtils2.dpToPx(24F))
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        var newText = text
        if (!TextUtils.isEmpty(text)) {
            // Spans are built on a copy of the text; empty or null text skips this step and
            // reaches the base class unchanged.
            val builder = SpannableStringBuilder(text)
            EmojiRegistry.addGifSpansInRange(
                    context,
                    builder,
                    mEmojiconSize,
                    mEmojiconAlignment,
                    mEmojiconTextSize,
                    mTextStart,
                    mTextLength,
                    mUseSystemDefault,
                    this
            )
            newText = builder
        }
        super.setText(newText, type)
    }

    override fun invalidateDrawable(drawable: Drawable) {
        onInvalidateGif()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // Drawable runnables are queued on this view and removed again in unscheduleDrawable.
        postDelayed(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        removeCallbacks(what)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        //解决连续点击的时编辑时,会闪动问题
        try {
            val start = selectionStart
            val end = selectionEnd
            if (start < 0 || end < 0) {
                val content: CharSequence = text
                // With no selection, the cursor goes after the last character; if the text is not
                // Spannable the cast throws, and the catch below absorbs it.
                Selection.setSelection(content as Spannable, getText().length)
            } else {
                if (start != end) {
                    if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
                        val text = getText()
                        // Clearing and re-setting the text goes back through setText above, so the
                        // spans are rebuilt before the touch is dispatched.
                        setText(null)
                        setText(text)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     *    限制重绘频率：距上次重绘超过 60 毫秒且上下文有效时才重绘
     */
    fun onInvalidateGif() {
        val now = System.currentTimeMillis()
        // Example: after a redraw at 1000 ms, calls at 1050 and 1060 ms are dropped, and a call at
        // 1061 ms redraws and becomes the new mark.
        if (now - mLastTime > 60 && AppInfo.isContextValid(context)) {
            mLastTime = now
            invalidate()
        }
    }
}
