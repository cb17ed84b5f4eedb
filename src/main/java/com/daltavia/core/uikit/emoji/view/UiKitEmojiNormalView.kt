/*
 * Builds the emoji panel content once, with a recent-emoji section and a full-list section. If
 * `EmojiResManager` reports custom emojis, both sections are `UiKitEmojiBasePreviewView`s fed with
 * custom entries. Otherwise they are `UiKitEmojiLayout`s fed with emoji keys and
 * `DefaultEmojiNames`. The setter matching the branch taken updates the recent section later; the
 * other setter finds its field null and does nothing.
 */
package com.daltavia.core.uikit.emoji.view

import app.emoji.custom.EmojiResManager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.daltavia.core.uikit.databinding.UikitEmojiViewNormalViewBinding
import com.daltavia.core.uikit.emoji.bean.EmojiCustom

import app.emoji.DefaultEmojiNames

class UiKitEmojiNormalView : RelativeLayout {

    private var mView: UikitEmojiViewNormalViewBinding? = null

    /**
     * Set only in the non-custom branch, and only when there are recent keys.
     */
    private var latelyLayout: UiKitEmojiLayout? = null
    /**
     * Set only in the custom branch, and only when the recent custom list is non-empty.
     */
    private var latelyPreviewLayout: UiKitEmojiBasePreviewView? = null

    /**
     * Uses a line count of 4 unless the three-argument constructor supplies one.
     */
    constructor(context: Context, listener: EmojiClickListener?) : super(context) {
        init(listener, 4)
    }

    /**
     * The constructor used for inflation from XML registers no click listener.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(null, 4)
    }


    constructor(context: Context, listener: EmojiClickListener?, lineCount: Int) : super(context) {
        init(listener, lineCount)
    }

    private fun init(listener: EmojiClickListener?, lineCount: Int) {
        mView = UikitEmojiViewNormalViewBinding.inflate(LayoutInflater.from(context), this, true)

        initEmojiDatas(lineCount, listener)
    }

    private fun initEmojiDatas(lineCount: Int, listener: EmojiClickListener?) {
        // Returns early if the content layout already has children, so sections are never added
        // twice.
        val childCount = mView?.contentLayout?.childCount ?: 0
        if (childCount > 0) {
            return
        }

        if (EmojiResManager.hasCustomEmojiList()) {
            val list = EmojiResManager.getLatelyEmojiList()
            if (!list.isNullOrEmpty()) {
                latelyPreviewLayout = UiKitEmojiBasePreviewView(context, UiKitEmojiLayout.EmojiType.LATELY, listener)
                latelyPreviewLayout?.setList(list)
                val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

                // These params go to latelyPreviewLayout, so it is added at match_parent.
                latelyPreviewLayout?.layoutParams = layoutParams
                mView?.contentLayout?.addView(latelyPreviewLayout)
            }
            var customEmojiList = EmojiResManager.customEmojiList
            // Removes three specific keys from the full custom list. The recent list is not
            // filtered.
            customEmojiList = customEmojiList?.filter {
                it.emoji_key != "[小姐姐]" && it.emoji_key != "[小哥哥]" && it.emoji_key != "[你好]"
            }?.toCollection(ArrayList())
            val mLayout = UiKitEmojiBasePreviewView(context, UiKitEmojiLayout.EmojiType.NORMAL, listener)
            // If the custom list is null, the layout is still added, just without items.
            if (null != customEmojiList) {
                mLayout?.setList(customEmojiList)
            }
            // Sets this view's own params, then gives the same params object to the child layout.
            this@UiKitEmojiNormalView.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            mLayout?.layoutParams = this@UiKitEmojiNormalView.layoutParams
            mView?.contentLayout?.addView(mLayout)
        } else {
            val list = EmojiResManager.getLatelyEmojiKeys()
            if (!list.isNullOrEmpty()) {
                latelyLayout = UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.LATELY, listener)
                latelyLayout?.setList(list)
                val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

                latelyLayout?.layoutParams = layoutParams
                mView?.contentLayout?.addView(latelyLayout)
            }
            val uiKitEmojiPreview = arrayListOf<String>()
            // Copies the default names in order into a mutable list for `setList`.
            DefaultEmojiNames.names.forEach {
                uiKitEmojiPreview.add(it)
            }
            val mLayout = UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.NORMAL, listener)
            mLayout.setList(uiKitEmojiPreview)
            this@UiKitEmojiNormalView.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            mLayout.layoutParams = this@UiKitEmojiNormalView.layoutParams
            mView?.contentLayout?.addView(mLayout)
        }
    }

    fun setLatelyEmojiList(list: ArrayList<String>) {
        // Does nothing in the custom branch or when no recent keys existed at build time, since
        // `latelyLayout` stays null.
        latelyLayout?.setList(list)
    }

    fun setLatelyEmojiListCustom(list: ArrayList<EmojiCustom>) {
        // Does nothing unless the custom branch created the recent preview section.
        latelyPreviewLayout?.setList(list)
    }

    interface EmojiClickListener {
        /**
         * The `extra` argument defaults to null, so callers such as the GIF grid can pass only the
         * GIF.
         */
        fun clickEmojiGif(gif: String?, extra: String? = null)
        fun onCustomEmojiClick(emoji: EmojiCustom)
    }

}
