/*
 * Draws GIF emoji spans as their Drawable.Callback. updateText hands this view to
 * EmojiRegistry.addGifSpans, frame scheduling goes through the view's postDelayed and
 * removeCallbacks, and onInvalidateGif throttles invalidations.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.emoji.EmojiRegistry

class UiKitEmojiconGifEditText : UiKitEmojiconEditText, Drawable.Callback {
    private var mLastTime: Long = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun invalidateDrawable(drawable: Drawable) {
        onInvalidateGif()
    }


    override fun scheduleDrawable(who: Drawable, what: Runnable, delay: Long) {
        postDelayed(what, delay)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        removeCallbacks(what)
    }

    override fun updateText() {
        EmojiRegistry.addGifSpans(context, text, mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize, mUseSystemDefault, this)
    }

    fun onInvalidateGif() {
        val time = System.currentTimeMillis()
        // Redraws only when more than 60 ms have passed since the last redraw. mLastTime starts at
        // 0, so the first call always redraws.
        if ((time - mLastTime) > 60) {
            mLastTime = time
            invalidate()
        }
    }
}
