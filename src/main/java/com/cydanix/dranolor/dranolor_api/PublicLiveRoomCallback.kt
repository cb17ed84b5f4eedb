package com.cydanix.dranolor.dranolor_api

import android.widget.FrameLayout
import app.coroutine2.Globals.ToastUtils
import app.base2.EventBus
import app.beldelor.ZegoJoinActionFactory
import app.dranolor.music.MusicPlayManager
import app.dranolor.callback.DranoLorRoomCallback
import app.event.GiftSendHolder
import app.live.room.DranoLorState
import app.log4.Logger2
import com.fennevik.ktv.bean.KtvAchievementTags
import com.fennevik.ktv.bean.KtvReceiveScoreInfo
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.core.common.data.skill.SkillMsgBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.PKProgressInfo
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.PermissionHelper
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.GameSettle
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.bean.ktvrain.PublicLiveKtvPopularRankData
import com.cydanix.dranolor.dranolor_api.bean.packetrain.MemberDamageInfo
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.dranolor.dranolor_api.dialog.DranoLorInviteMicDialog
import com.cydanix.dranolor.dranolor_api.fleet.view.PublicLiveFleetMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCPSixMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCpGameMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveKtvMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveDoubleMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveFamilyNineMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTenMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTwoMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueWeddingHallMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveWhiteRoomFamilyNineMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveShareScreenContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveThreeMicContainer
import im.zego.ktv.chorus.model.HostSEIInfo
import live.common.AudienceRole as ClientRole
import session.UserSession
import java.util.ArrayList

/**
 * The room screen's side of the room manager (PublicLiveFragment implements DranoLorRoomCallback by
 * this object): each room message DoubleGameHandler dispatches lands on the screen's views, its placed
 * mic container (PublicLiveMicContainerPlacement.kt) and DranoLorState. Members that nothing calls, or
 * that no room message type reaches, only log (each says which is missing).
 */
class PublicLiveRoomCallback : DranoLorRoomCallback {

    /** The screen this callback acts on (set by PublicLiveFragment's constructor). */
    lateinit var fragment: PublicLiveFragment

    private val tag = "PublicLiveRoomCallback"

    private val binding get() = fragment.mBinding

    /** The mic container placed in fl_mic_container, if any. */
    private fun micContainer() = binding?.root?.findViewById<FrameLayout>(R.id.fl_mic_container)?.getChildAt(0)

    private fun log(what: String) = Logger2.info(tag, what)

    /** Members list and mic seats are bound again from DranoLorState's room. */
    private fun refreshMembers() = fragment.notifyMembersInfoWithData(DranoLorState.getLiveRoom()?.member_list, 0)

    private fun refreshTop(room: DranoLorRoom?) {
        binding?.cydanixTopViewLayout?.initViewByData(room ?: DranoLorState.getLiveRoom())
    }

    override fun refreshRoomInfo() {
        DranoLorState.getRoomManager()?.refreshRoomInfo(0, "room_callback")
    }

    override fun checkRoomOwnerState() = refreshTop(null)

    override fun hiddenBuff(type: String?) {
        when (val c = micContainer()) {
            is PublicLiveFleetMicContainer -> c.hiddenBuff(type)
            is PublicLiveLeagueWeddingHallMicContainer -> c.hiddenBuff(type)
            is PublicLiveLeagueTenMicContainer -> c.hiddenBuff(type)
            is PublicLiveCPSixMicContainer -> c.hiddenBuff(type)
            is PublicLiveLeagueTwoMicContainer -> c.hiddenBuff(type)
            is PublicLiveFamilyNineMicContainer -> c.hiddenBuff(type)
            is PublicLiveWhiteRoomFamilyNineMicContainer -> c.hiddenBuff(type)
        }
    }

    override fun showBuff(giftImage: String?, buff: SkillBuffBean?) {
        when (val c = micContainer()) {
            is PublicLiveFleetMicContainer -> c.showBuff(giftImage, buff)
            is PublicLiveLeagueWeddingHallMicContainer -> c.showBuff(giftImage, buff)
            is PublicLiveLeagueTenMicContainer -> c.showBuff(giftImage, buff)
            is PublicLiveCPSixMicContainer -> c.showBuff(giftImage, buff)
            is PublicLiveLeagueTwoMicContainer -> c.showBuff(giftImage, buff)
            is PublicLiveDoubleMicContainer -> c.showBuff(giftImage, buff)
            is PublicLiveFamilyNineMicContainer -> c.showBuff(giftImage, buff)
            is PublicLiveWhiteRoomFamilyNineMicContainer -> c.showBuff(giftImage, buff)
        }
    }

    override fun showRandomExpression(targetId: String, svgaName: String?, resultId: Int?, gifUrl: String?) {
        when (val c = micContainer()) {
            is PublicLiveFleetMicContainer -> c.showRandomExpression(targetId, svgaName, resultId, gifUrl)
            is PublicLiveLeagueWeddingHallMicContainer -> c.showRandomExpression(targetId, svgaName, resultId, gifUrl)
            is PublicLiveLeagueTenMicContainer -> c.showRandomExpression(targetId, svgaName, resultId, gifUrl)
            is PublicLiveCPSixMicContainer -> c.showRandomExpression(targetId, svgaName, resultId, gifUrl)
            is PublicLiveLeagueTwoMicContainer -> c.showRandomExpression(targetId, svgaName, resultId, gifUrl)
            is PublicLiveDoubleMicContainer -> c.showRandomExpression(targetId, svgaName, resultId, gifUrl)
            is PublicLiveFamilyNineMicContainer -> c.showRandomExpression(targetId, svgaName, resultId, gifUrl)
            is PublicLiveWhiteRoomFamilyNineMicContainer -> c.showRandomExpression(targetId, svgaName, resultId, gifUrl)
            is PublicLiveThreeMicContainer -> c.showRandomExpression(targetId, svgaName, resultId, gifUrl)
        }
    }

    override fun refreshFriendListState(targetId: String?, info: String?) = fragment.refreshFriendListState(targetId, info)

    override fun resetFriendListState(targetId: String?) = fragment.refreshFriendListState(null, null)

    // The knock-on-door (qiaomen) list dialog is in no file: the top bar shows the room again.
    override fun refreshQiaomenList() = refreshTop(null)

    override fun updateTwoMicRoomState(position: Int, state: Int, isFromHost: Boolean) = fragment.updateTwoMicRoomState(position)

    /** While a game's overlay is on, the room's chat shows in its message list as well. */
    override fun showChatMessage(chat: PublicLiveChatMsgBean) {
        binding?.rvMessage?.showMessage(chat)
        fragment.mGameOverlayView?.takeIf { it.isVisible() }?.showMessage(chat)
    }

    /** In a running game the chat shows in the game overlay's message list as well. */
    override fun showDoubleGameChatMessage(chat: PublicLiveChatMsgBean) {
        binding?.rvMessage?.showMessage(chat)
        fragment.mGameOverlayView?.showMessage(chat)
    }

    /**
     * The room closed, or this member was put out or logged out: the screen leaves the room. A kick or
     * close was done by the server, so only a logout tells the server; the logout flow handles the pages.
     */
    override fun exitRoom(isLogout: Boolean, isKick: Boolean, title: String?, callback: ((isHost: Boolean, title: String?) -> Unit)?) {
        if (!fragment.isAdded) return
        val isHost = DranoLorState.getLiveRoom()?.checkIsOwner(UserSession.getUserId()) == true
        if (!title.isNullOrEmpty()) ToastUtils.showToast(title)
        fragment.exitRoom(isLogout, !isLogout, if (isKick) "kick" else "close_room")
        callback?.invoke(isHost, title)
    }

    // Nothing calls the bao jun (guard) game's members: no room message handler leads to them.
    override fun attackBaoJun(member: DranoLorMember?, accelerate: Boolean?) = log("attackBaoJun :: ${member?.id}")

    override fun hideRedEnvelopeTip() = log("hideRedEnvelopeTip")

    // The gift goes to the app's effect view (MainActivity fetches its effect file first); the gift's
    // receivers' seats are bound again.
    override fun showGiftEffect(send: GiftSend) {
        EventBus.post(GiftSendHolder(send))
        refreshMembers()
    }

    override fun showRoseGiftEffect(send: GiftSend) = refreshMembers()

    override fun notifyCPSweetDecorate() = fragment.bindMicContainer()

    override fun baojunAttack(info: MemberDamageInfo?) = log("baojunAttack")

    override fun refreshBaojunDefense(index: Int, nextDefenseTime: Int) = log("refreshBaojunDefense :: $index")

    // The game-match and PK progress views are in no file: the top bar shows the room again.
    override fun notifyGameMatchChange(msg: DranoLorRoomMsg) = refreshTop(null)

    override fun notifyGamePkProcessChange(msg: DranoLorRoomMsg) = refreshTop(null)

    override fun notifyCpPkProcessEvent(msg: DranoLorRoomMsg) = refreshTop(null)

    override fun notifyInputView(dranoLorRoom: DranoLorRoom) {
        binding?.inputView?.initViewByData(dranoLorRoom)
    }

    override fun stopShareScreen() = log("stopShareScreen")

    /** The share-screen container shows its warning (with the stop hint for the sharer) or hides it. */
    override fun showOrHideShareScreenWarning(show: Boolean, isSharing: Boolean) {
        log("showOrHideShareScreenWarning :: $show")
        val container = micContainer() as? PublicLiveShareScreenContainer ?: return
        if (show) container.showWarning(isSharing) else container.hideWarning()
    }

    // Nothing calls it: no room message handler leads to the group invite.
    override fun handleInviteOrJoinGroupDialog(msg: DranoLorRoomMsg?) = log("handleInviteOrJoinGroupDialog")

    override fun notifyLiveMembers(isMicChanged: Boolean, isRoomChanged: Boolean) {
        refreshMembers()
        if (isRoomChanged) refreshTop(null)
    }

    override fun openOrCloseMic(type: Int) = fragment.notifySelfMicState(type)

    override fun notifyTopRoomInfo(dranoLorRoom: DranoLorRoom) {
        refreshTop(dranoLorRoom)
        fragment.mGameOverlayView?.notifyTopInfo(dranoLorRoom)
    }

    // Nothing calls showEncourageEffect; showWeddingEffect's only caller, DoubleGameHandlerActions' WeddingEffectCallback, is made by nothing.
    override fun showEncourageEffect(url: String?) = log("showEncourageEffect :: $url")

    override fun showWeddingEffect(url: String?) = log("showWeddingEffect :: $url")

    /** A new mode or show type: the fitting mic container is placed again. */
    override fun notifyUIWithRoomMode(dranoLorRoom: DranoLorRoom) {
        fragment.roomInfo = dranoLorRoom
        fragment.placeMicContainer(dranoLorRoom)
        refreshTop(dranoLorRoom)
    }

    /** The RTC volume report's speaking members: their seats show the speaking effect. */
    override fun notifyUserSpeakChanged(speakingIds: ArrayList<String>) {
        when (val c = micContainer()) {
            is PublicLiveFleetMicContainer -> c.notifyItemsSoundEffect(speakingIds)
            is PublicLiveLeagueWeddingHallMicContainer -> c.notifyItemsSoundEffect(speakingIds)
            is PublicLiveLeagueTenMicContainer -> c.notifyItemsSoundEffect(speakingIds)
            is PublicLiveCPSixMicContainer -> c.notifyItemsSoundEffect(speakingIds)
            is PublicLiveLeagueTwoMicContainer -> c.notifyItemsSoundEffect(speakingIds)
            is PublicLiveDoubleMicContainer -> c.notifyItemsSoundEffect(speakingIds)
            is PublicLiveFamilyNineMicContainer -> c.notifyItemsSoundEffect(speakingIds)
            is PublicLiveWhiteRoomFamilyNineMicContainer -> c.notifyItemsSoundEffect(speakingIds)
            is PublicLiveThreeMicContainer -> c.notifyItemsSoundEffect(speakingIds)
        }
    }

    override fun notifySongEnter(member: SongInfo?) = refreshTop(null)

    // The room background view is in no file.
    override fun notifyRoomBackGround() = log("notifyRoomBackGround")

    // The PK views are in no file: the top bar shows the room again.
    override fun notifyAskNum(progressInfo: PKProgressInfo?) = refreshTop(null)

    override fun notifyLoveValue(progressInfo: PKProgressInfo?) = refreshTop(null)

    override fun notifyPretendCpProgress(progressInfo: PKProgressInfo?) = refreshTop(null)

    override fun notifyPKViewProgressChanged() {
        fragment.mGameOverlayView?.bindPKProgressViewData()
    }

    override fun notifyPKViewStateChanged() = refreshTop(null)

    override fun showAnnounceSceneEffect(msg: DranoLorRoomMsg?) = log("showAnnounceSceneEffect")

    override fun notifyPKContributionListChanged(order: List<Member>, reverse: List<Member>) = log("notifyPKContributionListChanged")

    override fun notifyPKViewAddTime(sec: Long) = log("notifyPKViewAddTime :: $sec")

    override fun notifyPKEnd() {
        fragment.mGameOverlayView?.closePKProgressView()
    }

    override fun notifyPKAdditionTipChanged() = log("notifyPKAdditionTipChanged")

    // Nothing calls it: no room message handler leads to the invite-to-room dialog.
    override fun showInviteJoinRoomDialog(roomId: String, originRoomMember: DranoLorMember?, fromRoomId: String?) = log("showInviteJoinRoomDialog :: $roomId")

    override fun notifyClearChat() = fragment.notifyClearChat()

    override fun onCreateCPGift(gift: Gift?) = log("onCreateCPGift")

    override fun onMemberCarryAwardChange(member: Member) = refreshMembers()

    // Nothing calls the PK invite / result members (nor notifyThreeMicTaskInfoChange): no room message handler leads to them.
    override fun onReceivePkInvite(isLeader: Boolean, inviteId: Int?, dealLine: Long?, inviteName: String?) = log("onReceivePkInvite :: $inviteId")

    override fun notifyThreeMicTaskInfoChange(status: Int) = log("notifyThreeMicTaskInfoChange :: $status")

    override fun onReceivePkInviteRefuse(to_name: String?) {
        if (!to_name.isNullOrEmpty()) ToastUtils.showToast(to_name)
    }

    override fun onReceivePKResult(pk_result: Int?, pk_id: Int?, myAvatar: String?, myNickname: String?, otherAvatar: String?, otherNickname: String?) = log("onReceivePKResult :: $pk_id")

    override fun onReceivePKEnd(isLeader: Boolean, inviteId: Int?, dealLine: Long?, inviteName: String?) = log("onReceivePKEnd :: $inviteId")

    override fun onReceivePkEndReply(ope: Int?, toast: String?) {
        if (!toast.isNullOrEmpty()) ToastUtils.showToast(toast)
    }

    override fun onReceiveGamePKResult(
        pk_result: Int?, countDownSec: Long?, myAvatar: String?, myNickname: String?, myScore: Long,
        otherAvatar: String?, otherNickname: String?, otherScore: Long, loseCoinRate: Float?, gameSettleList: List<GameSettle>
    ) = log("onReceiveGamePKResult :: $pk_result")

    override fun onReceiveEachGamePKResult(
        pk_result: Int?, countDownSec: Long?, myAvatar: String?, myNickname: String?, myScore: Long,
        otherAvatar: String?, otherNickname: String?, otherScore: Long, gameIcon: String?
    ) = log("onReceiveEachGamePKResult :: $pk_result")

    override fun onMemberRoomChange(type: Int) = refreshMembers()

    override fun showRedEnvelopeTip(msg: DranoLorRoomMsg?) = log("showRedEnvelopeTip")

    override fun onPlayerRecvSEI(streamId: String?, info: HostSEIInfo) {
        (micContainer() as? PublicLiveKtvMicContainer)?.onPlayerRecvSEI(streamId, info)
    }

    override fun onReceiveKtvScoreSettle(data: KtvReceiveScoreInfo) {
        (micContainer() as? PublicLiveKtvMicContainer)?.onReceiveKtvScoreSettle(data)
    }

    // A mount plays in the room's mount view; entries and the float banners queue in its enter-view container.
    override fun playMountEffect(msg: DranoLorRoomMsg) = binding?.rvMountEffect?.playEffect(msg) ?: Unit

    override fun showEnterEffect(msg: DranoLorRoomMsg) = binding?.enterViewContainer?.addEnterView(msg) ?: Unit

    override fun showBlindBoxFloatEnterView(msg: DranoLorRoomMsg) = binding?.enterViewContainer?.addBlindBoxEnterView(msg) ?: Unit

    override fun onShowBuyMountDialog(msg: DranoLorRoomMsg) = log("onShowBuyMountDialog")

    override fun showFollowMsg(followType: Int?, member: DranoLorMember?) = log("showFollowMsg :: $followType")

    override fun showSkillEffect(bean: SkillMsgBean) = log("showSkillEffect")

    override fun onShowFindCpLevelGiftBoxDialog(msg: DranoLorRoomMsg) = log("onShowFindCpLevelGiftBoxDialog")

    override fun notifyBottomGameUI(room: DranoLorRoom) {
        binding?.inputView?.initViewByData(room)
    }

    override fun onMidAutumnLevelChanged(level: Int) {
        binding?.rvMoonCake?.updateViewInfo(level)
    }

    override fun showQuickMatchProcess(msg: DranoLorRoomMsg) = fragment.showQuickMatchProcess(msg)

    override fun showMagicCatEnterView(msg: DranoLorRoomMsg) = binding?.enterViewContainer?.addMagicCatEnterView(msg) ?: Unit

    override fun showSendRingFloatEnterView(msg: DranoLorRoomMsg) = binding?.enterViewContainer?.addSendRingEnterView(msg) ?: Unit

    override fun showPacketRainStartEnterView(msg: DranoLorRoomMsg) = binding?.enterViewContainer?.addPacketRainStartEnterView(msg) ?: Unit

    override fun showCpMatchReward(msg: DranoLorRoomMsg) = log("showCpMatchReward")

    override fun showGameSettleDialog(msg: DranoLorRoomMsg) = log("showGameSettleDialog")

    /** The banner's activity changed: the room's banners are loaded again. */
    override fun onBannerActivityDataChanged(msg: DranoLorRoomMsg) {
        fragment.mViewModel?.loadBanner(DranoLorState.getLiveRoom()?.id)
    }

    override fun notifyMemberMicState(oldMember: DranoLorMember?, newMember: DranoLorMember?) = notifyMemberMicStateChange(oldMember, newMember)

    /** A seat changed: the seats are bound again; the own mic state goes to the input bar. */
    override fun notifyMemberMicStateChange(oldMember: DranoLorMember?, newMember: DranoLorMember?) {
        fragment.bindMicContainer()
        if (newMember?.id != null && newMember.id == UserSession.getUserId()) fragment.notifySelfMicState(if (newMember.mic_state == 1) 1 else 0)
    }

    // Nothing calls it: no room message handler gives the guest's reward points.
    override fun showGuestRewardPoints(point: String?) = log("showGuestRewardPoints :: $point")

    override fun showReachRelationSmallDialog(dataWrapper: DataWrapper?) = log("showReachRelationSmallDialog")

    override fun onReceiveBenedictionCard(msg: DranoLorRoomMsg) = log("onReceiveBenedictionCard")

    override fun showPetFaceValueAdd(petId: Int, value: Int?) = log("showPetFaceValueAdd :: $petId")

    override fun updateThreeRoomRelation(roomRelationChange: DranoLorRoomMsg?) = refreshMembers()

    override fun showInviteAddPlaymateDialog(dranoLorMember: DranoLorMember) = InvitePlaymateAction(dranoLorMember).invoke()

    override fun notifyMemberListChanged() = refreshMembers()

    // Nothing calls the KTV invite member: no room message handler leads to it.
    override fun showInviteKtvDialog(dranoLorMember: DranoLorMember) = log("showInviteKtvDialog :: ${dranoLorMember.id}")

    /** An invitation onto seat mic_num (MIC_INVITE): 上麦 asks for the mic permission and accepts it (RequestMicCallback), 拒绝 refuses it. */
    override fun showInviteMicDialog(dranoLorMember: DranoLorMember) = DranoLorInviteMicDialog.newInstance(dranoLorMember,
        { fragment.mViewModel?.sendMicRequest(fragment.mDranoLorManager?.getCurrentRoom()?.id, 0, dranoLorMember.request_id ?: 0, dranoLorMember.mic_num ?: 0) },
        { PermissionHelper.requestRecordAudio(fragment.activity, false, RequestMicCallback(fragment, dranoLorMember)) },
    ).show(fragment.childFragmentManager, "DranoLorInviteMicDialog")

    override fun onKtvPopularRankUpdate(data: PublicLiveKtvPopularRankData?) = log("onKtvPopularRankUpdate")

    override fun notifySelfSpeakDuration(engageDuration: Int) {
        (micContainer() as? PublicLiveCpGameMicContainer)?.notifySelfSpeakDuration(engageDuration)
    }

    // Red packet rain scenes: the rain's member info is fetched by the red-packet parts.
    override fun onLeaguePKRedPacketRain(sceneType: String, sceneId: Int?) = log("onLeaguePKRedPacketRain :: $sceneType")

    override fun onLeaguePKRedPacketRainCountDown(sceneType: String, sceneId: Int?, countDown: Long?) = log("onLeaguePKRedPacketRainCountDown :: $countDown")

    override fun onWeddingBlessRedPacketRain(sceneType: String, sceneId: Int?) = log("onWeddingBlessRedPacketRain :: $sceneType")

    override fun notifyRedPacketRainInfoChanged(data: PacketRainMemberInfo?, isFirst: Boolean?, isFromRelive: Boolean?) =
        fragment.notifyRedPacketRainInfoChanged(data, isFirst, isFromRelive)

    override fun onReceiveKtvAchievement(achievementResp: KtvAchievementTags?) {
        (micContainer() as? PublicLiveKtvMicContainer)?.onReceiveKtvAchievement(achievementResp)
    }

    override fun onHitGoldenPigChanged(msg: DranoLorRoomMsg) = fragment.showHitPigDialog(msg.golden_pig_wrap)

    override fun updateWeddingBlessValue(value: Long) = log("updateWeddingBlessValue :: $value")

    // The self / cp buff views are the mic container's: its seats are bound again.
    override fun onBindSelfBuff() = fragment.bindMicContainer()

    override fun onUnBindSelfBuff() = fragment.bindMicContainer()

    override fun onUnBindCPBuff() = fragment.bindMicContainer()

    override fun onBuffViewVisibilityChange(visible: Boolean, type: String) {
        if (!visible) hiddenBuff(type)
    }

    // The double game's task view is in no file.
    override fun onTaskProgressChanged(progress: Int, round: Int) = log("onTaskProgressChanged :: $progress/$round")

    /** The periodic refresh fetched the room: top bar, input bar and seats show it. */
    override fun notifyRoomInfoChanged(dranoLorRoom: DranoLorRoom) {
        fragment.roomInfo = dranoLorRoom
        refreshTop(dranoLorRoom)
        binding?.inputView?.initViewByData(dranoLorRoom)
        refreshMembers()
    }

    // The game console is in no file of the build, so no room allows it here.
    override fun checkRoomGameEnable(): Boolean = false

    override fun onBindGameConsole() = Unit

    override fun onGameMessageListener() = Unit

    override fun onUnBindGameConsole() = Unit

    override fun notifyLiveMembers2() = refreshMembers()
}

/**
 * The room screen starts taking the room manager's messages: it is attached as the manager's listener,
 * the manager knows the current member (its own-member checks) and registers its wss handler for the room.
 * The manager (holding the room's RTC service once attached) makes its music player once and keeps it (its song
 * and play state) till the room is left, updateRoom setting its room, and joins the room's voice channel as an audience member, unless it is in it still (back
 * from the float window: only leaving the room leaves the channel), where a second join would set a seated member
 * back to audience; the member's seat and mic changes switch the role after (updateAgoraManagerState).
 */
fun PublicLiveFragment.attachRoomManager() {
    val manager = DranoLorState.getRoomManager() ?: return
    mDranoLorManager = manager
    manager.selfMemberId = UserSession.getUserId()
    manager.attach(this, context)
    manager.registerWssObserver(DranoLorState.getLiveRoom()?.id ?: getRoomId()?.toString())
    val room = DranoLorState.getLiveRoom()
    if (manager.liveHelper == null) manager.liveHelper = MusicPlayManager(manager.rtcService).apply { setRoomId(room?.id?.toIntOrNull()) }
    manager.rtcService?.takeUnless { it.isJoinChannelInvoked() }?.joinChannel(room?.access_token, room?.push_url, room?.channel_id, ClientRole.AUDIENCE,
        cb = ZegoJoinActionFactory.createJoinAction(room, ClientRole.AUDIENCE.toString()))
}

/** The room screen's view goes: the manager no longer reports to it (the float window re-attaches null). */
fun PublicLiveFragment.detachRoomManager() {
    val manager = mDranoLorManager ?: return
    if (manager.roomListener === this) manager.roomListener = null
}
