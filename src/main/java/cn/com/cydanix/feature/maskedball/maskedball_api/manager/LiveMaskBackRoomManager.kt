package cn.com.cydanix.feature.maskedball.maskedball_api.manager

import android.view.View
import android.widget.TextView
import com.daltavia.feature.live.mask.api.callback.BackRoomManagerCallback
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import common.core.app.account.UserManager

/**
 * Leaving the masked-ball room: back minimises it (the room keeps running), the exit button leaves
 * it, stepping off the mic seat first.
 */
class LiveMaskBackRoomManager(
    private val errorView: TextView?,
    private val inputView: View?,
    private val anchor: View?,
    private var roomDetail: MaskRoomDetail?,
    private val callback: BackRoomManagerCallback?
) {
    fun onBackClick(room: MaskRoomDetail?) {
        roomDetail = room ?: roomDetail
        // A room that was never entered (its error text is showing) is simply left.
        callback?.onExitRoom(errorView?.visibility != View.VISIBLE && roomDetail?.id != null)
    }

    fun onExitClick(room: MaskRoomDetail?) {
        roomDetail = room ?: roomDetail
        if (roomDetail?.isInMic(UserManager.getInstance().getUserId()) == true) callback?.onExitMic()
        callback?.onExitRoom(false)
    }
}
