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
            // Stops this item's player before the detail view opens.
            VideoPlayerManager.getManager(detailType.playerViewId).player?.stop()
            detailType.actionListener?.onVideoDetail(
                this,
                position,
                detailType.binding?.videoView?.getCurrentPositionWhenPlaying() ?: 0,
                detailType.binding?.videoView?.isInPlayingState ?: false
            )
        }
    }
}
