/*
 * When the dice SVGA animation finishes, hides the holder's SVGA view. It then shows, in the
 * static dice image, the resource that ChatListAdapter.getMessageViewTypeOf returns for this
 * message. Pause, repeat and step do nothing.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean

/**
 * 骰子SVGA动画回调
 * 播放完成后隐藏SVGA、显示静态骰子图
 */
class DiceAnimationCallback(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: ChatListAdapter,
    private val bean: PublicLiveChatMsgBean
) : SVGACallback {
    // 空实现
    override fun onPause() {}
    override fun onRepeat() {}
    override fun onStep(i: Int, d: Double) {}

    // 关键：动画完成后切换视图
    override fun onFinished() {
        // A holder that is not a DiceHolder throws ClassCastException here.
        val diceHolder = this.holder as ChatListAdapter.DiceHolder
        diceHolder.svgaView.visibility = View.GONE
        val diceImageView = diceHolder.diceImageView
        diceImageView.setImageResource(ChatListAdapter.getMessageViewTypeOf(this.adapter, this.bean))
    }
}
