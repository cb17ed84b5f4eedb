/*
 * Decides what tapping the room info area does, reading the live room from the shared
 * DranoLorState, while the roomInfo passed in only supplies room_id. Owners get the edit_info
 * dialog event, and non-owners in family rooms go to a family info page. In a room whose mode is
 * 50, an owner or manager also gets the dialog. Anyone else, or a null room, gets nothing.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import app.live.room.DranoLorState
import app.route.args.DialogArgs
import router.Router
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

class EditInfoListener(
    private val roomInfo: DranoLorRoom?,
    private val selfId: String?,
    private val topView: PublicLiveTopView
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        val instance = DranoLorState.instance
        val room = instance.liveRoom
        if (room?.isFamilyRoom() == true) {
            // Family rooms check ownership against UserSession's current user, while the branch
            // below checks selfId.
            if (room.checkIsOwner(UserSession.currentUserId())) {
                EventBus.post(DialogArgs("edit_info"))
            } else {
                // Non-owners open the self-created-family page only when ext reports it; a null
                // ext leads to the public family page.
                val isSelfCreateFamily = room.ext?.isSelfCreateFamily() == true
                if (isSelfCreateFamily) {
                    Router.build("/self/create/family/info")
                        .addParameter("room_id", roomInfo?.id)
                        .execute()
                } else {
                    Router.build("/public/live/family/info")
                        .addParameter("room_id", roomInfo?.id)
                        .execute()
                }
            }
        } else if (room?.checkIsOwner(selfId) == true) {
            EventBus.post(DialogArgs("edit_info"))
        } else if (room?.mode == 50) {
            // In mode 50 room owners and managers may edit as well
            val currentMember = topView.mCurrentMember
            val find = room.getMemberById(currentMember?.id)
            if (find?.isRoomOwnerOrManager() == true) {
                EventBus.post(DialogArgs("edit_info"))
            }
        }
    }
}
