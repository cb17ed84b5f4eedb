package cn.com.cydanix.feature.maskedball.maskedball_api

import android.view.View
import android.widget.TextView
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.GetAvatarResponseBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.custom.CustomMsg
import com.daltavia.ui.live.mask.bean.MaskRoom
import com.daltavia.ui.live.mask.bean.MaskRoomDetail

/**
 * The masked-ball room screen as its presenter and its LiveMaskManager see it (LiveMaskActivity).
 * The few calls the screen has no own member for go to the member that does that work.
 */
interface LiveMaskView {
    fun fetchMaskRoom(isInit: Boolean)
    fun enterMaskRoom(isInit: Boolean)
    fun exitChatRoom(isNeedFinish: Boolean, isMini: Boolean = false)
    fun notifyRoomBg(bgUrl: String?, fileId: String?)
    fun notifyEnterRoomFinished(success: Boolean, errorMsg: String?)
    fun notifyLiveMemberWithOnlineChanged(accId: String?, isOnline: Boolean)
    fun registerImObserver()
    fun showInviteDialog(member: CydaNixMember?)
    fun showMemberInfoCard(memberId: String?, chatId: String?)
    fun notifyAvatarSettingWithData(data: GetAvatarResponseBody?)
    fun notifyMaskRoomWithData(data: MaskRoom?, isSuccess: Boolean)
    fun notifyMusicButtonChanged()
    fun notifyMusicViewChanged(detail: MaskRoomDetail? = null)
    fun getMembersInfo(delayTime: Long = MEMBERS_INFO_PERIOD, ids: List<String>? = null)
    fun notifyMembersInfoWithData(membersInfoList: ArrayList<CydaNixMember>?, requestType: Int)
    fun notifyLiveMemberChanged()
    fun notifyTopInfoWithData()
    fun notifyTitleViewChanged(content: String?)
    fun notifyAgoraStatusWithJoin()
    fun notifyMicStatusChanged(currStatus: Int)
    fun notifyRoomRelationChanged(isNoticeCallBack: Boolean)
    fun notifyApplyMicChanged(isApply: Boolean)
    fun notifyApplyCountsChanged(applyCount: Int)
    fun setPermissionResult(isGranted: Boolean)
    fun notifyVolumeChanged(volume: Int)
    fun notifyUserSpeakChanged(speakIds: ArrayList<String>)
    fun notifyMusicStateChanged(state: Int)
    fun notifyLoadingTextVisibility(visibility: Int)
    fun setLoadingVisibility(visibility: Int)
    fun setLoadingText(text: String?): TextView
    fun notifyChatListChanged(data: ChatRoomMessageBean?)
    fun showGiftEffect(giftBean: CustomMsg?, isFromNet: Boolean)
    fun showWarningDialog(content: String?)

    /** A gift message of the room: shown as the gift's effect. */
    fun notifyGift(giftBean: CustomMsg?) = showGiftEffect(giftBean, false)

    fun hideLoading(show: Boolean) = setLoadingVisibility(if (show) View.VISIBLE else View.GONE)

    fun notifyEnterRoomLoading(show: Boolean) = setLoadingVisibility(if (show) View.VISIBLE else View.GONE)

    /** After the IM connection broke: reads and enters the room again. */
    fun reconnect() = fetchMaskRoom(true)

    fun showMusicView() = notifyMusicViewChanged(null)

    companion object {
        /** How often the room's members are read again while the screen is open. */
        const val MEMBERS_INFO_PERIOD = 30_000L
    }
}
