/*
 * Shows a floating preview of one emoji, an image with an optional label, above a touched grid
 * cell. Every content setter funnels into setEmojiContentUrl. setEmojiWH must come before the
 * three-argument showAtLocation, because popupWidth feeds its placement math. That math keeps the
 * popup clear of the screen edges, offsets the arrow and puts the popup above y. Showing the popup
 * locks grid scrolling, and dismissing it unlocks it.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.common.ScreenUtils2
import app.resources.ids.RefreshLoggerHolder
import app.storage5.ExpressionLoader
import com.daltavia.core.uikit.databinding.UikitEmojiPopupPreviewBinding
import com.daltavia.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.daltavia.core.uikit.emoji.bean.EmojiCustom
import com.daltavia.core.uikit.emoji.bean.EmojiGif

class UiKitEmojiPopupView(context: Context) : PopupWindow(context) {
    private val TAG = UiKitEmojiPopupView::class.java.simpleName
    private var popupWidth: Int = ScreenUtils2.dp2px(108F)
    private var popupHeight: Int = ScreenUtils2.dp2px(108F)
    private var mBinding: UikitEmojiPopupPreviewBinding? = null
    private var manager: EmojiGridLayoutManager? = null

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        // 背景透明
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val inflater = LayoutInflater.from(context)
        mBinding = UikitEmojiPopupPreviewBinding.inflate(inflater)
        contentView = mBinding?.root
    }

    /**
     * A null or empty textStr hides the label, which gives an image-only preview.
     */
    fun setEmojiContentUrl(url: String?, textStr: String? = "") {
        mBinding?.imageView?.let {
            ExpressionLoader.display(contentView?.context, it, url)
        }
        if (!TextUtils.isEmpty(textStr)) {
            mBinding?.textView?.text = textStr
            mBinding?.textView?.visibility = View.VISIBLE
        } else {
            mBinding?.textView?.visibility = View.GONE
        }
    }

    fun setEmojiCustom(emoji: EmojiCustom) {
        // Prefers the gif URL and falls back to png when gif is empty.
        setEmojiContentUrl(if (!TextUtils.isEmpty(emoji.gif)) emoji.gif else emoji.png, emoji.name)
    }

    fun setEmojiGif(emoji: EmojiGif) {
        setEmojiContentUrl(emoji.origin?.gif)
    }

    fun setEmojiUrl(emoji: String) {
        setEmojiContentUrl(emoji)
    }

    fun setEmojiWH(width: Float, height: Float) {
        popupWidth = ScreenUtils2.dp2px(width)
        popupHeight = ScreenUtils2.dp2px(height)
        mBinding?.imageView?.layoutParams?.width = popupWidth
        mBinding?.imageView?.layoutParams?.height = popupHeight
    }

    fun setRecycleManager(manager: EmojiGridLayoutManager?) {
        this.manager = manager
    }

    override fun dismiss() {
        super.dismiss()
        RefreshLoggerHolder.getLogger().i(TAG, "dismiss")
        // Turns grid scrolling back on after showAtLocation turned it off. This runs for every
        // dismissal, including outside touches.
        manager?.scrollEnabled = true
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        RefreshLoggerHolder.getLogger().i(TAG, "showAtLocation")
        manager?.scrollEnabled = false
    }

    fun showAtLocation(parent: View?, x: Int, y: Int) {
        RefreshLoggerHolder.getLogger().i(TAG, "showAtLocation parent = $parent ,before x = $x , y = $y")
        // snap_width is half the popup span: half the image plus 16dp. At density 1 with 108dp,
        // snap_width = 70 and left_snap_line = 78, so a touch within 78px of either edge pins the
        // popup 8dp from that edge.
        var snap_width = popupWidth / 2 + ScreenUtils2.dp2px(16F)
        var left_snap_line = snap_width + ScreenUtils2.dp2px(8F)
        val screenWidth = ScreenUtils2.getScreenWidth(contentView?.context)
        val screenHeight = ScreenUtils2.getScreenHeight(contentView?.context)
        // Half of 18dp is subtracted so that span centres on x. On a 360px screen, x=40 gives
        // popup_x 8 and arrow_x 23; x=340 gives popup_x 212 and arrow_x 119; x=180 gives popup_x
        // 110 and arrow_x 61.
        val arrow_x = when {
            x < left_snap_line -> (x - ScreenUtils2.dp2px(8F) - ScreenUtils2.dp2px(18F) / 2).toFloat()
            screenWidth - x < left_snap_line -> (x - (screenWidth - (snap_width * 2 + ScreenUtils2.dp2px(8F))) - ScreenUtils2.dp2px(18F) / 2).toFloat()
            else -> (snap_width - ScreenUtils2.dp2px(18F) / 2).toFloat()
        }
        RefreshLoggerHolder.getLogger().i(TAG, "showAtLocation arrowX = $arrow_x ")
        mBinding?.arrowView?.x = arrow_x
        // Unspecified measure specs give the natural height even before the first show, so the
        // popup's bottom edge sits at y.
        contentView?.measure(0, 0)
        val popup_y = y - (contentView?.measuredHeight ?: 0)

        val popup_x = when {
            x < left_snap_line -> ScreenUtils2.dp2px(8F)
            screenWidth - x < left_snap_line -> screenWidth - (snap_width * 2 + ScreenUtils2.dp2px(8F))
            else -> x - snap_width
        }
        RefreshLoggerHolder.getLogger().i(TAG, "showAtLocation parent = $parent ,after x = $popup_x , y = $popup_y")
        // Gravity 0 makes the offsets relative to the window's top-left. This calls the override
        // above, which locks scrolling.
        showAtLocation(parent, 0, popup_x, popup_y)
    }
}
