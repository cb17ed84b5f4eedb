/*
 * Expandable text view that turns emoji codes in its text into spans through
 * EmojiRegistry.addEmojiSpansInRange. The size, alignment and text range it passes come from the
 * Emojicon attributes read in init. Every setText first runs the text through
 * handleExpandableEmojiText, which drops an unclosed bracket code before the expand label, and
 * then builds spans on a fresh SpannableStringBuilder. init ends by setting the current text
 * again, so the spans use the attribute values.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import android.widget.TextView

import com.ctetin.expandabletextviewlibrary.ExpandableTextView

import app.resources.ids.AttributeIds

import app.emoji.EmojiRegistry

/**
 * 带展开状态的文本View展示Emoji
 */
class UiKitExpandableEmojiTextView : ExpandableTextView {

    private var TAG = UiKitExpandableEmojiTextView::class.java.simpleName

    private var mEmojiconSize: Int = 0
    private var mEmojiconAlignment: Int = 0
    private var mEmojiconTextSize: Int = 0
    private var mTextStart = 0
    private var mTextLength: Int
    private var mUseSystemDefault = false

    constructor(context: Context) : super(context) {
        mTextLength = -1
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mTextLength = -1
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        mEmojiconTextSize = textSize.toInt()
        // Without attributes the emoji size follows the text size, while alignment, start and
        // length keep 0, 0 and -1.
        if (attrs == null) {
            mEmojiconSize = textSize.toInt()
        } else {
            val array: TypedArray = context.obtainStyledAttributes(attrs, AttributeIds.Emojicon)
            mEmojiconSize = array.getDimension(AttributeIds.Emojicon_emojiconSize, textSize).toInt()
            mEmojiconAlignment = array.getInt(AttributeIds.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE)
            mTextStart = array.getInteger(AttributeIds.Emojicon_emojiconTextStart, 0)
            mTextLength = array.getInteger(AttributeIds.Emojicon_emojiconTextLength, -1)
            mUseSystemDefault = array.getBoolean(AttributeIds.Emojicon_emojiconUseSystemDefault, false)
            array.recycle()
        }
        text = getText()
    }

    fun setEmojiconSize(pixels: Int) {
        mEmojiconSize = pixels
        // The inherited single-argument setText calls the overridden setText, so the spans are
        // rebuilt at the new size.
        super.setText(getText())
    }

    fun setUseSystemDefault(useSystemDefault: Boolean) {
        // The value is only stored here and takes effect at the next setText.
        mUseSystemDefault = useSystemDefault
    }


    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val newText = handleExpandableEmojiText(text)
        var spannable: SpannableStringBuilder? = null
        if (!TextUtils.isEmpty(newText)) {
            spannable = SpannableStringBuilder(newText)
            EmojiRegistry.addEmojiSpansInRange(
                    context,
                    spannable,
                    mEmojiconSize,
                    mEmojiconAlignment,
                    mEmojiconTextSize,
                    mTextStart,
                    mTextLength,
                    mUseSystemDefault)
        }
        // Empty input sets null rather than the original text.
        super.setText(spannable, type)
    }

    /**
     *  文本以“展开”结尾、含有“[”且第一个“]”不在其后时，
     *  若“[”与第一个空格相距不超过 5 个字符，把这段内容替换为一个空格
     */
    private fun handleExpandableEmojiText(text: CharSequence?): CharSequence? {
        var newText: CharSequence? = text
        if (text != null && text.endsWith("展开")) {
            val indexLeft = text.indexOf("[")
            // When there is no "]", indexOf returns -1, and that also passes this test.
            if (indexLeft != -1 && text.indexOf("]") < indexLeft) {
                val indexSpace = text.indexOf(" ")
                // Example: "好[微 展开" has "[" at 1 and its first space at 3; 3 - 1 = 2 is at most 5,
                // so indices 1 to 2 become one space, giving "好  展开".
                if (indexSpace > indexLeft && indexSpace - indexLeft <= 5) {
                    newText = text.replaceRange(indexLeft, indexSpace, " ")
                }
            }
        }
        return newText
    }
}
