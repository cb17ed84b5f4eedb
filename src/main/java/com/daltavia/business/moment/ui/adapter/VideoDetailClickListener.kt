/*
 * Opens video detail on click. It reads the item's current playback position and playing state,
 * stops the player found by playerViewId, then hands the moment, the position and both values to
 * the action listener.
 */
package com.daltavia.business.moment.ui.adapter

import android.view.View
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.video.manager.VideoPlayerManager

internal class VideoDetailClickListener(
    private val detailType: MomentDetailType,
    private val position: Int,
) : NoDoubleClickListener(1000L) {
    override fun onNoDoubleClick(view: View?) {
        detailType.moment?.apply {
            // Stops this item's player before the detail view opens, once its position and play
            // state are read.
            val lastPlayed = detailType.binding?.videoView?.getCurrentPositionWhenPlaying() ?: 0
            val wasPlaying = detailType.binding?.videoView?.isInPlayingState ?: false
            VideoPlayerManager.getManager(detailType.playerViewId).player?.stop()
            detailType.actionListener?.onVideoDetail(
                this,
                position,
                lastPlayed,
                wasPlaying
            )
        }
    }
}
