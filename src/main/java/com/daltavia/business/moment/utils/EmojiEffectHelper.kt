package com.daltavia.business.moment.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.feature.moment.common.bean.ApiEmojiBean
import com.opensource.svgaplayer.SVGACallback

/**
 * Plays moment emoji effects (assets moment_emoji_<id>.svga): each normal and long-click emoji over
 * the anchor view, the confetti emoji over the whole page. Each effect view leaves the page when
 * its loops end.
 */
object EmojiEffectHelper {

    fun play(
        context: Context,
        anchor: View?,
        normalEmojis: List<ApiEmojiBean>?,
        longClickEmojis: List<ApiEmojiBean>?,
        confettiBean: ApiEmojiBean?,
    ) {
        val root = anchor?.rootView?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val anchorPos = IntArray(2)
        val rootPos = IntArray(2)
        anchor.getLocationOnScreen(anchorPos)
        root.getLocationOnScreen(rootPos)
        // Each anchored effect is twice the anchor's size, centred on it.
        val width = anchor.width * 2
        val height = anchor.height * 2
        val left = anchorPos[0] - rootPos[0] - anchor.width / 2
        val top = anchorPos[1] - rootPos[1] - anchor.height / 2
        (normalEmojis.orEmpty() + longClickEmojis.orEmpty()).forEach { bean ->
            val params = FrameLayout.LayoutParams(width, height)
            params.leftMargin = left
            params.topMargin = top
            playOne(context, root, bean, params)
        }
        if (confettiBean != null) {
            playOne(
                context, root, confettiBean,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /** [play] under the name the friend-state emoji page calls it by. */
    fun showEmojiAnim(
        context: Context,
        anchor: View?,
        normalEmojis: List<ApiEmojiBean>?,
        longClickEmojis: List<ApiEmojiBean>?,
        confettiBean: ApiEmojiBean?,
    ) = play(context, anchor, normalEmojis, longClickEmojis, confettiBean)

    private fun playOne(context: Context, root: ViewGroup, bean: ApiEmojiBean, params: ViewGroup.LayoutParams) {
        val id = bean.emoticon_id ?: return
        val view = UiKitSVGAImageView(context)
        view.setmLoops(bean.loopCount ?: 1)
        view.callback = object : SVGACallback {
            override fun onFinished() {
                root.removeView(view)
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        root.addView(view, params)
        view.showEffect("moment_emoji_$id.svga")
    }
}
