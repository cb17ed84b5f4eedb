package party.live.mask.room.feature.contract

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.GroupChatMessageBody

/**
 * The masked-ball room's presenter (LiveMaskPresenter), as the room screen calls it. The screen's
 * other names for some calls lead to the presenter's own member.
 */
interface MaskPresenter {
    /** The member whose info is read again when the server says the local state is stale (4006). */
    var pendingTargetId: String?

    fun fetchMaskRoom(body: MaskRoomRequestBody?)
    fun setRelation(roomId: String?, type: Int)
    fun applyOrCancelMic(roomId: String?, type: Int)
    fun exitChatRoom(roomId: String?)
    fun subscribeChatRoomId(cb: (roomId: Long) -> Unit)
    fun exitMic(roomId: String?, targetId: String? = null)
    fun switchMic(roomId: String?, type: Int, targetId: String? = null)
    fun handleInvitedMic(roomId: String?, type: Int)
    fun showMemberInfoCard2(roomId: String?, memberId: String?, source: String?)
    fun getMembersInfo2(roomId: String?, uids: List<String>?, type: Int = 0)
    fun getMaskMemberAvatar(roomId: String?)
    fun sendMessage(roomId: String?, messageId: String?, type: String?, msgBody: GroupChatMessageBody?)
    fun sendTextMessage(roomId: String?, messageId: String?, text: String?)

    /** Applies for a mic seat (type 1) or withdraws the application (0). */
    fun requestMic(roomId: String?, type: Int) = applyOrCancelMic(roomId, type)

    /** Takes another member off the mic. */
    fun removeFromMic(roomId: String?, targetId: String?) = exitMic(roomId, targetId)

    /** Opens or closes another member's mic. */
    fun switchMemberMic(roomId: String?, type: Int, targetId: String?) = switchMic(roomId, type, targetId)

    /** The member's own hidden (shadow) id: the one whose info is read again on a stale state. */
    fun setSelfShadowId(shadowId: String?) {
        if (shadowId != null) pendingTargetId = shadowId
    }
}
