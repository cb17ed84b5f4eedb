/*
 * Shows a floating entry for a live video room, hidden from construction until showView is called.
 * The first showView inflates the bound layout into this view and starts its looping SVGA
 * animation. After that, each call either hides the entry or shows it and routes a click to the
 * live room named by the latest room_id.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewTopTeamVideoBinding
import com.cydanix.msg.msg_common.bean.net.MsgLiveStatusBean
import lib.core.common.router.FragmentTrackHelper2
import lib.core.common.router.RouteBuilder
import lib.log.core.api.LogKit

class VideoLivingFloatView: ConstraintLayout {

    private val TAG = VideoLivingFloatView::class.java.simpleName

    private var mView: MsgViewTopTeamVideoBinding? = null
    private var showed: Boolean = false

    constructor(context: Context): super(context) {
        visibility = View.GONE
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        visibility = View.GONE
    }

    /**
     * The null check makes inflation happen once, so repeated showView calls do not add duplicate
     * children.
     */
    private fun init() {
        if (mView == null) {
            mView = MsgViewTopTeamVideoBinding.bind(ViewGroup.inflate(context, R.layout.msg_view_top_team_video, this))
            mView?.svgView?.setSvg("live_status_pink.svga")
            mView?.svgView?.play()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    fun showView(liveStatus: MsgLiveStatusBean) {
        LogKit.Companion.getInstance().i(TAG, "showView :: liveStatus = ${liveStatus.is_live}")
        init()
        // Only an explicit false hides the entry; any other value shows it.
        if (liveStatus.is_live == false) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        mView?.run {
            // The click listener is set again on each call so it captures the room_id from the
            // latest status.
            container?.setOnClickListener {
                val extras: RouteBuilder = FragmentTrackHelper2.build("/live/video_room")
                extras.withParam("id", liveStatus.room_id)
                extras.withParam("source", "")
                extras.navigate()
            }
        }

    }

}
