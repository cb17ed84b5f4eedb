/*
 * An expandable text view that turns emoji codes in its text into drawable spans, with size and
 * alignment taken from XML attributes or setters. Every setText first passes through
 * handleExpandableEmojiText and then EmojiRegistry. setContent writes a measured width into the
 * library's private field by reflection before delegating.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import android.widget.TextView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import app.emoji.EmojiRegistry
import app.resources3.MomentLogs
import app.resources3.ShadowStyleable

class ExpandableEmojiTextView_2 : ExpandableTextView {

  private var TAG = ExpandableEmojiTextView_2::class.java.simpleName

  private var mEmojiconSize = 0
  private var mEmojiconTextSize = 0
  private var mEmojiconAlignment = 0
  private var mTextStart = 0
  private var mTextLength = -1
  private var mUseSystemDefault = false

  /**
   * Re-setting the text runs the setText override again, which rebuilds the spans at the new size.
   */
  fun setEmojiconSize(mEmojiconSize: Int) {
    this.mEmojiconSize = mEmojiconSize
    super.setText(text)
  }

  /**
   * Only stores the flag, so it affects text set afterwards.
   */
  fun setUseSystemDefault(mUseSystemDefault: Boolean) {
    this.mUseSystemDefault = mUseSystemDefault
  }


  constructor(context: Context) : super(context) {
    init(null)

  }

  constructor(context: Context,
              attributeSet: AttributeSet?) : super(context, attributeSet) {
    init(attributeSet)
  }

  constructor(context: Context,
              attributeSet: AttributeSet?,
              defStyle: Int) : super(context, attributeSet,
      defStyle) {
    init(attributeSet)
  }

  /**
   * Applies when the first ] is missing or comes before the first [. The text from that [ up to
   * the next space becomes one space, if that space is at most 5 characters on. Example: "abc [smi
   * 展开" has [ at 4 and a space at 8, so 4..8 is replaced.
   */
  private fun handleExpandableEmojiText(text: CharSequence?): CharSequence? {
    var text = text
    if (text?.contains("展开") == true) {
      val textStart = text.indexOf("[")
      if (textStart != -1) {
        val textEnd = text.indexOf("]")
        if (textEnd < textStart) {
          val spaceIndex = text.indexOf(" ", textStart)
          if (spaceIndex >= textStart && spaceIndex - textStart <= 5) text = text.replaceRange(textStart, spaceIndex, " ")
        }
      }
    }
    return text
  }

  private fun init(attrs: AttributeSet?) {
    mEmojiconTextSize = textSize.toInt()
    val a: TypedArray?
    if (attrs == null) {
      mEmojiconSize = textSize.toInt()
    } else {
      a = context.obtainStyledAttributes(attrs, ShadowStyleable.Emojicon)
      mEmojiconSize = a.getDimension(ShadowStyleable.Emojicon_emojiconSize, textSize)
          .toInt()
      mEmojiconAlignment = a.getInt(ShadowStyleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE)
      mTextStart = a.getInteger(ShadowStyleable.Emojicon_emojiconTextStart, 0)
      mTextLength = a.getInteger(ShadowStyleable.Emojicon_emojiconTextLength, -1)
      mUseSystemDefault = a.getBoolean(ShadowStyleable.Emojicon_emojiconUseSystemDefault, false)
      a.recycle()
    }
    // Runs the override again so any earlier text gets spans built with the values just read.
    text = text
  }

  override fun setText(sequence: CharSequence?, type: TextView.BufferType?) {
    var sequence = sequence
    // 处理“展开”前被截断的表情文本
    sequence = handleExpandableEmojiText(sequence)
    var spannable: SpannableStringBuilder? = null
    if (!TextUtils.isEmpty(sequence)) {

      spannable = SpannableStringBuilder(sequence)
      EmojiRegistry.addEmojiSpansInRange(context, spannable, mEmojiconSize, mEmojiconAlignment,
          mEmojiconTextSize, mTextStart, mTextLength, mUseSystemDefault)
    }
    // Empty input reaches the superclass as null.
    super.setText(spannable, type)
  }

  companion object {
    /**
     * Shared by every instance. The first positive measurement fixes it for all of them.
     */
    private var mWidth = 0
  }

  override fun setContent(content: String) {
    if (mWidth <= 0 && width > 0) {
      // Example: width 1080 with 32px padding on each side stores 1016.
      mWidth = width - paddingLeft - paddingRight
    }
    try {
      if (mWidth > 0) {
        // pass the measured width on to the library's private field
        val field = ExpandableEmojiTextView_2::class.java.superclass
            ?.getDeclaredField("mWidth")
        // Only NoSuchFieldException is caught.
        field?.isAccessible = true
        field?.setInt(this, mWidth)
      }
    } catch (e: NoSuchFieldException) {
      MomentLogs.logger.wtf(TAG, "setContent:: ${e.message}")
    }

    super.setContent(content)
  }
}
