/*
 * Declares the events a live room's view layer handles: room, member, mic and chat refreshes,
 * gift, buff and entrance effects, PK and game results, KTV scores, red packet rain and game
 * console binding. Every member is abstract, so an implementing class must supply all of them.
 * checkRoomGameEnable is the only method that returns a value; every other one returns Unit.
 * Default arguments declared here are inherited by overrides, which in Kotlin may not restate
 * them.
 */
package app.dranolor.callback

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
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.GameSettle
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.bean.ktvrain.PublicLiveKtvPopularRankData
import com.cydanix.dranolor.dranolor_api.bean.packetrain.MemberDamageInfo
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo

import im.zego.ktv.chorus.model.HostSEIInfo

import java.util.ArrayList

/**
 * 直播房回调
 * */
interface DranoLorRoomCallback {

    /**
     * 刷新房间信息
     * */
    fun refreshRoomInfo()

    /**
     * 检查房主状态
     * */
    fun checkRoomOwnerState()

    /**
     * 隐藏buff
     * */
    fun hiddenBuff(type: String?)

    /**
     * 刷新好友关注列表
     * */
    fun refreshFriendListState(targetId: String?, info: String?)

    /**
     * 重置好友关注状态
     * */
    fun resetFriendListState(targetId: String?)

    fun refreshQiaomenList()

    /**
     * isFromHost defaults to false, so callers that omit it pass false.
     */
    fun updateTwoMicRoomState(position: Int, state: Int, isFromHost: Boolean = false)

    /**
     * 聊天信息
     * */
    fun showChatMessage(chat: PublicLiveChatMsgBean)

    /**
     * 聊天信息（包含文案对局里）
     * */
    fun showDoubleGameChatMessage(chat: PublicLiveChatMsgBean)

    /**
     * 退出房间
     * */
    fun exitRoom(isLogout: Boolean, isKick: Boolean, title: String?, callback: ((isHost: Boolean, title: String?) -> Unit)? = null)

    /**
     * Both arguments are nullable; accelerate is a Boolean?, so an implementation has null, true
     * and false to handle.
     */
    fun attackBaoJun(member: DranoLorMember?, accelerate: Boolean?)

    /**
     * Counterpart of showRedEnvelopeTip, which receives the room message; this one takes no
     * arguments.
     */
    fun hideRedEnvelopeTip()

    /**
     * 展示礼物效果
     * */
    fun showGiftEffect(send: GiftSend)

    /**
     * 展示玫瑰礼物效果
     * */
    fun showRoseGiftEffect(send: GiftSend)

    /**
     * 展示buff
     * */
    fun showBuff(giftImage: String?, buff: SkillBuffBean?)

    fun notifyCPSweetDecorate()

    /**
     * Distinct from attackBaoJun: this one receives a nullable MemberDamageInfo rather than a
     * member and an accelerate flag.
     */
    fun baojunAttack(info: MemberDamageInfo?)

    /**
     * 刷新保卫宝君
     * */
    fun refreshBaojunDefense(index: Int, nextDefenseTime: Int)

    /**
     * Many notify methods take the raw DranoLorRoomMsg, so each implementation reads the fields
     * it needs itself.
     */
    fun notifyGameMatchChange(msg: DranoLorRoomMsg)

    fun notifyGamePkProcessChange(msg: DranoLorRoomMsg)

    fun notifyCpPkProcessEvent(msg: DranoLorRoomMsg)

    /**
     * Takes a non-null DranoLorRoom, as do notifyTopRoomInfo, notifyUIWithRoomMode,
     * notifyBottomGameUI and notifyRoomInfoChanged, so callers must have the room before
     * notifying.
     */
    fun notifyInputView(dranoLorRoom: DranoLorRoom)

    /**
     * 停止分享
     * */
    fun stopShareScreen()

    /**
     * 通知更新分享风险
     * */
    fun showOrHideShareScreenWarning(show: Boolean, isSharing: Boolean)

    /**
     * Unlike most message handlers here, the room message may be null.
     */
    fun handleInviteOrJoinGroupDialog(msg: DranoLorRoomMsg?)

    /**
     * Both flags default to false, so a bare notifyLiveMembers() call reports neither a mic change
     * nor a room change.
     */
    fun notifyLiveMembers(isMicChanged: Boolean = false, isRoomChanged: Boolean = false)

    /**
     * 开关麦克风
     * */
    fun openOrCloseMic(type: Int)

    fun notifyTopRoomInfo(dranoLorRoom: DranoLorRoom)

    /**
     * targetId is the only non-null argument; gifUrl defaults to null, so callers with only an
     * SVGA name can leave it out.
     */
    fun showRandomExpression(
        targetId: String,
        svgaName: String?,
        resultId: Int?,
        gifUrl: String? = null
    )

    fun showEncourageEffect(url: String?)

    fun showWeddingEffect(url: String?)

    fun notifyUIWithRoomMode(dranoLorRoom: DranoLorRoom)

    /**
     * The speaking ids come as a non-null java.util.ArrayList, which may still be empty.
     */
    fun notifyUserSpeakChanged(speakingIds: ArrayList<String>)

    fun notifySongEnter(member: SongInfo?)

    /**
     * 通知背景图调整
     * */
    fun notifyRoomBackGround()

    /**
     * notifyAskNum, notifyLoveValue and notifyPretendCpProgress share a nullable PKProgressInfo,
     * so each must handle a null progress.
     */
    fun notifyAskNum(progressInfo: PKProgressInfo?)

    fun notifyLoveValue(progressInfo: PKProgressInfo?)

    fun notifyPretendCpProgress(progressInfo: PKProgressInfo?)

    fun notifyPKViewProgressChanged()

    /**
     * PK场景状态更新
     * */
    fun notifyPKViewStateChanged()

    fun showAnnounceSceneEffect(msg: DranoLorRoomMsg?)

    /**
     * Both member lists, order and reverse, are non-null, but the type does not prevent them from
     * being empty.
     */
    fun notifyPKContributionListChanged(order: List<Member>, reverse: List<Member>)

    fun notifyPKViewAddTime(sec: Long)

    fun notifyPKEnd()

    fun notifyPKAdditionTipChanged()

    /**
     * roomId is required, while originRoomMember and fromRoomId are nullable.
     */
    fun showInviteJoinRoomDialog(roomId: String, originRoomMember: DranoLorMember?, fromRoomId: String?)

    /**
     * 清空聊天
     * */
    fun notifyClearChat()

    /**
     * CP礼物提示
     * */
    fun onCreateCPGift(gift: Gift?)

    /**
     * Takes the core Member type, not DranoLorMember like most member callbacks here.
     */
    fun onMemberCarryAwardChange(member: Member)

    /**
     * 接受邀请PK
     * */
    fun onReceivePkInvite(isLeader: Boolean, inviteId: Int?, dealLine: Long?, inviteName: String?)

    fun notifyThreeMicTaskInfoChange(status: Int)

    /**
     * 接受PK邀请回复
     * */
    fun onReceivePkInviteRefuse(to_name: String?)

    /**
     * 接受CP PK结果
     * */
    fun onReceivePKResult(pk_result: Int?, pk_id: Int?, myAvatar: String?, myNickname: String?, otherAvatar: String?, otherNickname: String?)

    /**
     * Has the same parameter list as onReceivePkInvite, so a caller can pass the same leader flag,
     * invite id, dealLine and name to either.
     */
    fun onReceivePKEnd(isLeader: Boolean, inviteId: Int?, dealLine: Long?, inviteName: String?)

    /**
     * Both the ope code and the toast text are nullable.
     */
    fun onReceivePkEndReply(ope: Int?, toast: String?)

    /**
     * myScore and otherScore are non-null Longs, while the other scalar fields are nullable;
     * gameSettleList is non-null but may be empty.
     */
    fun onReceiveGamePKResult(
        pk_result: Int?,
        countDownSec: Long?,
        myAvatar: String?,
        myNickname: String?,
        myScore: Long,
        otherAvatar: String?,
        otherNickname: String?,
        otherScore: Long,
        loseCoinRate: Float?,
        gameSettleList: List<GameSettle>
    )

    /**
     * Same shape as onReceiveGamePKResult without loseCoinRate and the settle list, but it carries
     * one gameIcon instead.
     */
    fun onReceiveEachGamePKResult(
        pk_result: Int?,
        countDownSec: Long?,
        myAvatar: String?,
        myNickname: String?,
        myScore: Long,
        otherAvatar: String?,
        otherNickname: String?,
        otherScore: Long,
        gameIcon: String?
    )

    /**
     * The two methods below share the DranoLorMember pair signature; the first is the state, the
     * second the change event.
     */
    fun onMemberRoomChange(type: Int)
    fun showRedEnvelopeTip(msg: DranoLorRoomMsg?)
    /**
     * Receives HostSEIInfo from the Zego KTV chorus model together with a nullable stream id.
     */
    fun onPlayerRecvSEI(streamId: String?, info: HostSEIInfo)
    fun onReceiveKtvScoreSettle(data: KtvReceiveScoreInfo)
    fun playMountEffect(msg: DranoLorRoomMsg)
    fun showEnterEffect(msg: DranoLorRoomMsg)
    fun showBlindBoxFloatEnterView(msg: DranoLorRoomMsg)
    fun onShowBuyMountDialog(msg: DranoLorRoomMsg)
    /**
     * followType and member are both nullable.
     */
    fun showFollowMsg(followType: Int?, member: DranoLorMember?)
    fun showSkillEffect(bean: SkillMsgBean)
    fun onShowFindCpLevelGiftBoxDialog(msg: DranoLorRoomMsg)
    fun notifyBottomGameUI(room: DranoLorRoom)
    /**
     * 中秋等级
     * */
    fun onMidAutumnLevelChanged(level: Int)
    fun showQuickMatchProcess(msg: DranoLorRoomMsg)
    fun showMagicCatEnterView(msg: DranoLorRoomMsg)
    fun showSendRingFloatEnterView(msg: DranoLorRoomMsg)
    fun showPacketRainStartEnterView(msg: DranoLorRoomMsg)
    fun showCpMatchReward(msg: DranoLorRoomMsg)
    fun showGameSettleDialog(msg: DranoLorRoomMsg)
    fun onBannerActivityDataChanged(msg: DranoLorRoomMsg)
    /**
     * Takes the member before and after the update; the type allows either side to be null.
     */
    fun notifyMemberMicState(oldMember: DranoLorMember?, newMember: DranoLorMember?)
    /**
     * Same old and new member pair as notifyMemberMicState, so a caller may invoke either one with
     * the same arguments.
     */
    fun notifyMemberMicStateChange(oldMember: DranoLorMember?, newMember: DranoLorMember?)
    fun showGuestRewardPoints(point: String?)
    fun showReachRelationSmallDialog(dataWrapper: DataWrapper?)
    fun onReceiveBenedictionCard(msg: DranoLorRoomMsg)
    /**
     * petId is required, while the added value is nullable.
     */
    fun showPetFaceValueAdd(petId: Int, value: Int?)
    /**
     * Despite its parameter name, this receives a whole room message, which may be null.
     */
    fun updateThreeRoomRelation(roomRelationChange: DranoLorRoomMsg?)
    //邀请陪玩
    fun showInviteAddPlaymateDialog(dranoLorMember: DranoLorMember)
    fun notifyMemberListChanged()
    fun showInviteKtvDialog(dranoLorMember: DranoLorMember)
    fun showInviteMicDialog(dranoLorMember: DranoLorMember)
    //包厢排行榜
    fun onKtvPopularRankUpdate(data: PublicLiveKtvPopularRankData?)
    fun notifySelfSpeakDuration(engageDuration: Int)

    /**
     * redpocket
     * */
    fun onLeaguePKRedPacketRain(sceneType: String, sceneId: Int?)
    /**
     * sceneType is required; sceneId and countDown are nullable, so the countdown may arrive
     * without a value.
     */
    fun onLeaguePKRedPacketRainCountDown(sceneType: String, sceneId: Int?, countDown: Long?)
    fun onWeddingBlessRedPacketRain(sceneType: String, sceneId: Int?)
    /**
     * isFirst and isFromRelive are Boolean? and default to false, so an implementation sees null
     * only when a caller passes it explicitly.
     */
    fun notifyRedPacketRainInfoChanged(data: PacketRainMemberInfo?, isFirst: Boolean? = false, isFromRelive: Boolean? = false)
    fun onReceiveKtvAchievement(achievementResp: KtvAchievementTags?)
    fun onHitGoldenPigChanged(msg: DranoLorRoomMsg)

    fun updateWeddingBlessValue(value: Long)
    /**
     * Paired with onUnBindSelfBuff below; neither method takes arguments.
     */
    fun onBindSelfBuff()

    // The room manager (DoubleGameHandler) also calls these:
    fun onUnBindSelfBuff()

    fun onUnBindCPBuff()

    /** Shows or hides the "self" or "cp" buff view. */
    fun onBuffViewVisibilityChange(visible: Boolean, type: String)

    /** The double game task's progress; -1 clears the task display. */
    fun onTaskProgressChanged(progress: Int, round: Int)

    /** The room info that the periodic refresh fetched. */
    fun notifyRoomInfoChanged(dranoLorRoom: DranoLorRoom)

    /** Whether the room allows the game console. */
    fun checkRoomGameEnable(): Boolean

    /**
     * Pairs with onUnBindGameConsole; neither takes arguments, so the console state must live in
     * the implementation.
     */
    fun onBindGameConsole()

    fun onGameMessageListener()

    fun onUnBindGameConsole()

    /** Refreshes the member views after a gift changed a member's dress (avatar frame, keepsake). */
    fun notifyLiveMembers2()
}

