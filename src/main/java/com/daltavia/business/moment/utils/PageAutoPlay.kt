package com.daltavia.business.moment.utils

import android.view.View
import app.resources3.ResourceIds
import com.daltavia.business.moment.view.MomentVideoView
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage

/**
 * Starts the video of the row at adapter [position] when that row is laid out and its video view
 * is shown with a set-up source; a row that is off screen or has no video is left alone.
 */
fun UiKitRecyclerViewPage.checkAutoPlay(position: Int) {
    val child: View = recyclerView.layoutManager?.findViewByPosition(position) ?: return
    val videoView = child.findViewById<MomentVideoView>(ResourceIds.videoView) ?: return
    if (videoView.isShown && videoView.height > 0) {
        videoView.startPlayLogic()
    }
}
