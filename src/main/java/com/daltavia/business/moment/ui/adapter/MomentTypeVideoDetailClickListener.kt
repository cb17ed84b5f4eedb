/*
 * Opens a moment's video detail and hands over the playback state. It reads the video view's
 * position and playing flag, stops the player found by the MomentType's videoManagerKey, then
 * passes the data, row position and that state to the MomentType's listener.
 */
package com.daltavia.business.moment.ui.adapter

import android.view.View
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.video.manager.VideoPlayerManager

class MomentTypeVideoDetailClickListener(
    private val momentType: MomentType, private val position: Int
) : NoDoubleClickListener(1000) {

    override fun onNoDoubleClick(v: View) {
        // Nothing happens when the MomentType has no data.
        momentType.data?.let { momentBean ->
            val currentPosition: Int
            val playState: Boolean
            momentType.binding?.videoView?.currentPositionWhenPlaying.let {
                // With no binding or no video view, the position falls back to 0 and the play
                // state to false.
                currentPosition = it ?: 0
                playState = momentType.binding?.videoView?.isInPlayingState ?: false
            }
            // Stopped only after the position and play state are read, so detail gets them.
            VideoPlayerManager.getVideoManager(momentType.videoManagerKey).player?.stop()
            momentType.listener?.onVideoDetail(momentBean, position, currentPosition, playState)
        }
    }
}
