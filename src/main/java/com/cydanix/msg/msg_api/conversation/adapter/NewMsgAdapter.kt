/*
 * Drives a RecyclerView of chat messages for one conversation. The host hands in the message list,
 * conversation, presenter, member state and relation. Each message maps to a view type from its
 * msgType and whether the signed-in user sent it; a matching holder is inflated and then bound.
 * Binding shares the time label and avatar setup in bindAvatar, and for incoming text, image and
 * audio rows it adds a points-reward hint driven by a chat rule read from ConfigManager. Row
 * actions go to ChatPresenter with result objects that get this adapter, or to Router2 paths for
 * navigation, and addMessages only stores the list without notifying.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.tracking3.TrackEvent
import callback.RouterCallback
import kotlin.jvm.internal.Ref
import app.base2.EventBus
import app.chat.MemberConverter
import app.chat.SensitiveMessageManager
import app.config6.ConfigManager
import app.core4.MusicPlayer as AudioPlayer
import app.core4.MessageCacheManager
import app.msg.event.MsgIdEvent
import app.msg.event.TextMsgEvent
import app.gift2.FenraRiaUtil
import app.log4.Logger2
import app.conversation.list.ChatPresenter
import app.live.cpgift.NavManager
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.MsgApiModule2 as MsgApiModule
import app.liveroom.ids.ResourceIds
import app.router.Router2
import app.services.ServiceLocator
import session.UserSession
import app.storage4.KvStoreManager
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.track.EventTracker
import app.moment.tracking.MomentTracker
import app.util.dpToPx
import app.util.TimeFormatter.millisToDateStr
import app.util.TimeFormatter as DateUtils
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.ChatObtainIntegralRule
import com.cydanix.msg.msg_api.conversation.msgviewholders.ApplyAddFriendViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.ApplyAddFriendViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.AudioViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.AudioViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.BaseMsgViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.BirthdayPartyInviteHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.BirthdayPartyInviteHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.ContinueCpCardViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.ContinueCpEndCardViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpConfessCardViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpConfessCardViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpFarewellHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpFarewellHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpRecoverCardViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpRecoverInviteViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.DeskTopButtonStepViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.DeskTopButtonStepViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.EchoViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.EchoViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.FamilyInviteJoinHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.FamilyInviteJoinHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.HandHoldInviteViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.HandHoldInviteViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.HandHoldSuccessViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.HandHoldSuccessViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.HeartMatchHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.HeartMatchHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.HintViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.ImageViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.ImageViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.InitEnterRoomCardViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.InitEnterRoomCardViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.InviteBindRelationViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.InviteBindRelationViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.InviteIntimacyFriendViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.InviteIntimacyFriendViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.KeepsakeHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.KeepsakeHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderLeftNew
import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderRightNew
import com.cydanix.msg.msg_api.conversation.msgviewholders.NoDefineViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.NoDefineViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.PrologueCardViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.QuitFamilyHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.QuitFamilyHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.RetreatViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.RiskHintViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.SendGiftHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.SendGiftHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.SendRingHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.SendRingHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.ShituInviteHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.ShituInviteHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.WarningTipsHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.WeddingInviteHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.WeddingInviteHolderRight
import com.cydanix.msg.msg_api.manager.MsgPopupMenuManager
import com.cydanix.msg.msg_api.view.MsgPrologueCardView
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.FamilyInviteCard
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.msg.msg_common.msg.bean.QuitFamilyCard
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView
import java.util.Date
import java.util.UUID

/**
 * Holds the per-conversation state the holders need, and overrides the IMsgAdapter hooks that fill
 * it. Binds read these fields when they run, so a value set later only shows after the next
 * rebind.
 */
class NewMsgAdapter(val context: Context) : IMsgAdapter() {

    companion object

    /** 父容器 */
    internal var parentGroup: ViewGroup? = null

    /** 消息操作的 presenter */
    private var presenter: ChatPresenter? = null

    /**
     * The relation with the peer. It supplies is_daily_active_chat and is_integral_full to the
     * points countdown and is passed to image holders. release() flips is_integral_full on this
     * same object.
     */
    private var memberRelation: MemberRelation? = null

    /**
     * 自己
     */
    var selfMember: Member? = null

    /**
     * 播放器
     */
    private var audioPlayer: AudioPlayer? = null

    /** 长按弹窗管理 */
    private var popupMenuManager: MsgPopupMenuManager? = null

    internal var rootView: View? = null

    /** 缓存的 msgs */
    var msgs: List<MsgBeanImpl>? = null
    /**
     * Toggled through setEmptyVisible and passed into the new-style group-join and quit-family
     * binds.
     */
    var showNewStyle: Boolean = false
    val tag = NewMsgAdapter::class.java.simpleName
    /**
     * Returned by reference from getUnreadCounts; nothing in this class writes to it.
     */
    private val map = kotlin.collections.HashMap<String, Int>()
    /**
     * The peer's extra state. It supplies the peer's avatar frame and the award scenes that decide
     * the avatar's top-right icon.
     */
    var memberStateExt: MemberStateExtModel? = null
    /**
     * The signed-in user's extra state, used only for the frame on own avatars.
     */
    var selfMemberStateExt: MemberStateExtModel? = null
    /**
     * A snapshot of the session member taken when the adapter is built. isSelfMsg and the prologue
     * gender check read this snapshot, so a session change after construction is not seen here.
     */
    private val selfMemberInit = UserSession.instance.member
    private var handler: Handler? = null
    internal var conversation: ConversationBean? = null
    /**
     * Receives the message id when the user dismisses a risk-hint row.
     */
    private val riskHintHelper = SensitiveMessageManager()
    /**
     * The peer's current room. It is read only when an avatar is tapped, to decide between the
     * join route and the profile route.
     */
    private var roomInfo: MemberStateExtModel.RoomInfo? = null

    /**
     * Only stores the value and does not redraw, because bindAvatar's click handler reads roomInfo
     * at tap time.
     */
    override fun setRoomInfo(roomInfo: MemberStateExtModel.RoomInfo?) {
        this.roomInfo = roomInfo
    }

    // 属性缓存
    /** 获取积分规则 */
    var chatObtainIntegralRule: ChatObtainIntegralRule? = null

    /**
     * Only keeps references; neither view is read elsewhere in this class.
     */
    override fun attachView(rootView: View?, parent: ViewGroup?) {
        this.rootView = rootView
        this.parentGroup = parent
    }

    override fun getUnreadCounts(): kotlin.collections.HashMap<String, Int> {
        return map
    }

    /**
     * No notify here; rows bound afterwards and avatar taps read the new conversation.
     */
    override fun setConversation(conversation: ConversationBean?) {
        this.conversation = conversation
    }

    /**
     * All server-side row actions go through this presenter with ?. calls, so while it is null
     * those taps do nothing.
     */
    override fun setAdapterListener(presenter: ChatPresenter) {
        this.presenter = presenter
    }

    /**
     * Both values feed avatar frames and the award icon on every row, so the whole list is
     * rebound.
     */
    override fun onMemberStateChanged(
        peer: MemberStateExtModel?,
        self: MemberStateExtModel?
    ) {
        memberStateExt = peer
        selfMemberStateExt = self
        notifyDataSetChanged()
    }


    /**
     * Replaces the list reference without calling notify, so the view only updates when the caller
     * triggers a redraw. A null list makes getItemCount return 0.
     */
    override fun addMessages(list: List<MsgBeanImpl>?) {
        this.msgs = list
        list?.let {
            MsgApiModule.logger.i(tag, "setMsgs :: size = ${it.size}")
        }
    }

    /**
     * Notifies only on an actual change, so repeated calls with the same flag cost no rebind.
     */
    override fun setEmptyVisible(visible: Boolean) {
        if (showNewStyle != visible) {
            showNewStyle = visible
            notifyDataSetChanged()
        }
    }

    /**
     * Stored without a rebind; the next binds of image rows and the points countdown pick it up.
     */
    override fun setMemberRelation(relation: MemberRelation?) {
        memberRelation = relation

    }

    override fun getItemCount(): Int {
        return msgs?.size ?: 0
    }

    /**
     * Most types get a pair of ints: the incoming side is the even value and the own side is the
     * next odd one, while unknown types give -1 incoming and -2 own. onCreateViewHolder maps these
     * back to holders. The checks run from top to bottom, so a lock of -3 wins over every msgType
     * except HintDef and PrologueCard. For example, an own TextDef whose lock is -3 yields 7, a
     * retreat row, not 11.
     */
    override fun getItemViewType(position: Int): Int {
        // A null list gives null data, which then flows through isSelfMsg and the null-safe
        // msgType checks.
        val data: MsgBeanImpl? = msgs?.get(position)
        val isRightItem = isSelfMsg(data)

        val msgType = data?.msgType
        val lock = data?.lock
        return if (msgType == "HintDef") {
            if (isRightItem) 1 else 0
        } else if (msgType == "PrologueCard") {
            if (isRightItem) 5 else 4
        } else if (lock != null && lock == -3) {
            if (isRightItem) 7 else 6
        } else if (msgType == "PreventHarassment") {
            // 风险提示
            if (isRightItem) 9 else 8
        } else if (msgType == "TextDef") {
            if (isRightItem) 11 else 10
        } else if (msgType == "ImageDef") {
            if (isRightItem) 13 else 12
        } else if (msgType == "AudioDef") {
            if (isRightItem) 15 else 14
        } else if (msgType == "EchoCard") {
            if (isRightItem) 19 else 18
        } else if (msgType == "IntimateRoomChatCard") {
            if (isRightItem) 23 else 22
        } else if (msgType == "IntimacyRelationInvitationLetter") {
            if (isRightItem) 25 else 24
        } else if (msgType == "DeskTopButtonStep1" || msgType == "DeskTopButtonStep2"
                    || msgType == "DeskTopButtonStep3" || msgType == "DeskTopButtonStep4") { // 桌面按钮
            if (isRightItem) 21 else 20
        } else if (msgType == "ConsumeRecordDef") {
            // 礼物发送
            if (isRightItem) 27 else 26
        } else if (msgType == "RoomModeCard") {
            // 心动速配房
            if (isRightItem) 29 else 28
        } else if (msgType == "SendKeepsake") {
            // keepsake 礼物
            if (isRightItem) 31 else 30
        } else if (msgType == "ByeByeGift") {
            // 退退退
            if (isRightItem) 33 else 32
        } else if (msgType == "MemberGroupJoinCardDef" && data?.getGroupInviteCardMsg()?.show_type != 1) {
            // 邀请入群
            if (isRightItem) 35 else 34
        } else if (msgType == "MemberGroupJoinCardDef" && data?.getGroupInviteCardMsg()?.show_type == 1) {
            // 新样式入群邀请卡
            if (isRightItem) 45 else 44
        } else if (msgType == "RingGift") {
            if (isRightItem) 37 else 36
        } else if (msgType == "FamilyChatCard") {
            // 家族邀请
            if (isRightItem) 39 else 38
        } else if (msgType == "WeddingInvitationLetter") {
            if (isRightItem) 41 else 40
        } else if (msgType == "BirthdayInvitationLetter") {
            if (isRightItem) 61 else 60
        } else if (msgType == "CpConfessCard") {
            if (isRightItem) 43 else 42
        } else if (msgType == "WARNING_TIPS") {
            if (isRightItem) 47 else 46
        } else if (msgType == "MentorApplyCard") {
            if (isRightItem) 49 else 48
        } else if (msgType == "FamilyQuitCard") {
            if (isRightItem) 51 else 50
        } else if (msgType == "HandHoldInvitationLetter") {
            if (isRightItem) 53 else 52
        } else if (msgType == "HandHoldSuccess") {
            if (isRightItem) 55 else 54
        } else if (msgType == "CpWinBackCard") {
            // The sender is ignored here. card_type 1 gives 62, and any other value, null
            // included, gives 63.
            if (data?.getCpWinBackCardMsg()?.card_type == 1) 62 else 63
        } else if (msgType == "OneDayCpCard") {
            // Also ignores the sender. card_type 2 gives the end card 65, and anything else gives
            // 64.
            if (data?.getOneDayCpCardMsg()?.card_type == 2) 65 else 64
        } else if (msgType == "PrivatePlaymateInvite") {
            if (isRightItem) 57 else 56
        } else if (msgType == "BindRelationInvite") {
            if (isRightItem) 59 else 58
        } else {
            // The fallback for every unmatched msgType. It still keeps the side, so undefined
            // messages sit on the correct edge.
            if (isRightItem) -2 else -1
        }
    }


    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    /**
     * Inflates each layout with attachToRoot false, because RecyclerView attaches the view itself.
     * Several pairs share one holder class: 0/1, 4/5, 6/7, 8/9 and 46/47. The time taken to create
     * each holder is logged.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Start time for the creation-cost log at the end of this method.
        val startCreateVhTs = System.currentTimeMillis()
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val viewHolder: BaseMsgViewHolder = when (viewType) {
            // 这个算消息么？我觉得应该算吧
            6,
            7,
            -> {
                // RetreatViewHolder.bind receives isRightItem later, so one holder draws both
                // sides.
                RetreatViewHolder(inflater.inflate(LayoutIds.layoutRetreat, parent, false))
            }
            0,
            1,
            -> {
                HintViewHolder(inflater.inflate(LayoutIds.layoutHint, parent, false))
            }
            10 -> {
                TextViewHolderLeft(inflater.inflate(LayoutIds.layoutLeftBubble, parent, false))
            }

            11 -> {
                TextViewHolderRight(inflater.inflate(LayoutIds.layoutRightBubble, parent, false))
            }
            12 -> {
                ImageViewHolderLeft(inflater.inflate(LayoutIds.layoutImageLeft, parent, false))
            }
            13 -> {
                ImageViewHolderRight(inflater.inflate(LayoutIds.layoutImageRight, parent, false))
            }
            14 -> {
                AudioViewHolderLeft(inflater.inflate(LayoutIds.layoutAudioLeft, parent, false))
            }
            15 -> {
                AudioViewHolderRight(inflater.inflate(LayoutIds.layoutAudioRight, parent, false))
            }
            18 -> {
                EchoViewHolderLeft(inflater.inflate(LayoutIds.layoutEchoLeft, parent, false))
            }
            19 -> {
                EchoViewHolderRight(inflater.inflate(LayoutIds.layoutEchoRight, parent, false))
            }
            // 桌面按钮 左
            20 -> {
                DeskTopButtonStepViewHolderLeft(inflater.inflate(LayoutIds.layoutDeskTopStep1, parent, false))
            }
            // 桌面按钮 右
            21 -> {
                DeskTopButtonStepViewHolderRight(inflater.inflate(LayoutIds.layoutDeskTopStep2, parent, false))
            }
            // 进入房间卡片 左
            22 -> {
                InitEnterRoomCardViewHolderLeft(inflater.inflate(LayoutIds.layoutInitEnterLeft, parent, false))
            }
            // 进入房间卡片 右
            23 -> {
                InitEnterRoomCardViewHolderRight(inflater.inflate(LayoutIds.layoutInitEnterRight, parent, false))
            }
            // 亲密朋友添加邀请 左
            24 -> {
                InviteIntimacyFriendViewHolderLeft(inflater.inflate(LayoutIds.layoutInviteIntimacyLeft, parent, false))
            }
            // 亲密朋友添加邀请 右
            25 -> {
                InviteIntimacyFriendViewHolderRight(inflater.inflate(LayoutIds.layoutInviteIntimacyRight, parent, false))
            }
            // 礼物发送 左
            26 -> {
                SendGiftHolderLeft(inflater.inflate(LayoutIds.layoutSendGiftLeft, parent, false))
            }
            // 礼物发送 右
            27 -> {
                SendGiftHolderRight(inflater.inflate(LayoutIds.layoutSendGiftRight, parent, false))
            }
            // 心动速配卡片 左
            28 -> {
                HeartMatchHolderLeft(inflater.inflate(LayoutIds.layoutHeartMatchLeft, parent, false))
            }
            // 心动速配卡片 右
            29 -> {
                HeartMatchHolderRight(inflater.inflate(LayoutIds.layoutHeartMatchRight, parent, false))
            }
            // keepsake gift 左
            30 -> {
                KeepsakeHolderLeft(inflater.inflate(LayoutIds.layoutKeepsakeLeft, parent, false))
            }
            // KeepSake gift 右
            31 -> {
                KeepsakeHolderRight(inflater.inflate(LayoutIds.layoutKeepsakeRight, parent, false))
            }
            // 退退退
            32 -> {
                CpFarewellHolderLeft(inflater.inflate(LayoutIds.layoutCpFarewellLeft, parent, false))
            }
            33 -> {
                CpFarewellHolderRight(inflater.inflate(LayoutIds.layoutCpFarewellRight, parent, false))
            }
            // 邀请入群 左
            34 -> {
                MemberGroupInviteOrJoinHolderLeft(inflater.inflate(LayoutIds.layoutGroupInviteLeft, parent, false))
            }
            // 邀请入群 右
            35 -> {
                MemberGroupInviteOrJoinHolderRight(inflater.inflate(LayoutIds.layoutGroupInviteRight, parent, false))
            }
            // Ring 礼物 左
            36 -> {
                SendRingHolderLeft(inflater.inflate(LayoutIds.layoutSendRingLeft, parent, false))
            }
            // Ring 礼物 右
            37 -> {
                SendRingHolderRight(inflater.inflate(LayoutIds.layoutSendRingRight, parent, false))
            }
            // 家族邀请 左
            38 -> {
                FamilyInviteJoinHolderLeft(inflater.inflate(LayoutIds.layoutFamilyInviteLeft, parent, false))
            }
            // 家族邀请 右
            39 -> {
                FamilyInviteJoinHolderRight(inflater.inflate(LayoutIds.layoutFamilyInviteRight, parent, false))
            }
            // 婚礼请柬 左
            40 -> {
                WeddingInviteHolderLeft(inflater.inflate(LayoutIds.layoutWeddingLeft, parent, false))
            }
            // 婚礼请柬 右
            41 -> {
                WeddingInviteHolderLeft(inflater.inflate(LayoutIds.layoutWeddingLeftAlt, parent, false))
            }
            // 表白卡片 左
            42 -> {
                CpConfessCardViewHolderLeft(inflater.inflate(LayoutIds.layoutCpConfessLeft, parent, false))
            }
            43 -> {
                CpConfessCardViewHolderRight(inflater.inflate(LayoutIds.layoutCpConfessRight, parent, false))
            }
            // 未定义的消息类型
            -1 -> {
                // Undefined incoming messages reuse the plain left text bubble layout.
                NoDefineViewHolderLeft(inflater.inflate(LayoutIds.layoutLeftBubble, parent, false))
            }
            -2 -> {
                // Undefined own messages reuse the plain right text bubble layout.
                NoDefineViewHolderRight(inflater.inflate(LayoutIds.layoutRightBubble, parent, false))
            }
            // 新样式邀请入群 左
            44 -> {
                MemberGroupInviteOrJoinHolderLeftNew(inflater.inflate(LayoutIds.layoutGroupInviteLeftNew, parent, false))
            }
            // 新样式邀请入群 右
            45 -> {
                MemberGroupInviteOrJoinHolderRightNew(inflater.inflate(LayoutIds.layoutGroupInviteRightNew, parent, false))
            }
            // 警告提醒
            46,
            47,
            -> {
                WarningTipsHolder(inflater.inflate(LayoutIds.layoutWarningTips, parent, false))
            }
            // 师徒邀请 左
            48 -> {
                ShituInviteHolderLeft(inflater.inflate(LayoutIds.layoutShituLeft, parent, false))
            }
            // 师徒邀请 右
            49 -> {
                ShituInviteHolderRight(inflater.inflate(LayoutIds.layoutShituRight, parent, false))
            }
            // 退出家族 左
            50 -> {
                QuitFamilyHolderLeft(inflater.inflate(LayoutIds.layoutQuitFamilyLeft, parent, false))
            }
            // 退出家族 右
            51 -> {
                QuitFamilyHolderRight(inflater.inflate(LayoutIds.layoutQuitFamilyRight, parent, false))
            }
            //### 拉手功能 左
            52 -> {
                HandHoldInviteViewHolderLeft(inflater.inflate(LayoutIds.layoutHandHoldLeft, parent, false))
            }
            //### 拉手功能 右
            53 -> {
                HandHoldInviteViewHolderRight(inflater.inflate(LayoutIds.layoutHandHoldRight, parent, false))
            }
            //### 拉手成功 左
            54 -> {
                HandHoldSuccessViewHolderLeft(inflater.inflate(LayoutIds.layoutHandHoldSuccessLeft, parent, false))
            }
            //### 拉手成功 右
            55 -> {
                HandHoldSuccessViewHolderRight(inflater.inflate(LayoutIds.layoutHandHoldSuccessRight, parent, false))
            }
            //### 添加好友 左
            56 -> {
                ApplyAddFriendViewHolderLeft(inflater.inflate(LayoutIds.layoutApplyFriendLeft, parent, false))
            }
            //### 添加好友 右
            57 -> {
                ApplyAddFriendViewHolderRight(inflater.inflate(LayoutIds.layoutApplyFriendRight, parent, false))
            }

            //### 绑定关系邀请 左
            58 -> {
                InviteBindRelationViewHolderLeft(inflater.inflate(LayoutIds.layoutBindRelationLeft, parent, false))
            }
            //### 绑定关系邀请 右
            59 -> {
                InviteBindRelationViewHolderRight(inflater.inflate(LayoutIds.layoutBindRelationRight, parent, false))
            }
            // ### 生日邀请 左
            60 -> {
                BirthdayPartyInviteHolderLeft(inflater.inflate(LayoutIds.layoutBirthdayLeft, parent, false))
            }
            // ### 生日邀请 右
            61 -> {
                BirthdayPartyInviteHolderRight(inflater.inflate(LayoutIds.layoutBirthdayRight, parent, false))
            }
            // ### CONTENT_PROLOGUE_CARD 开场白卡片
            4,
            5,
            -> {
                PrologueCardViewHolder(inflater.inflate(LayoutIds.layoutPrologueCard, parent, false))
            }
            // ### CONTENT_TYPE_RISK_HINT_RIGHT 内容风险提示
            8,
            9,
            -> {
                RiskHintViewHolder(inflater.inflate(LayoutIds.layoutRiskHint, parent, false))
            }
            // ### CONTENT_TYPE_CP_WIN_BACK_CARD 恋人挽回_发出
            62 -> {
                CpRecoverCardViewHolder(inflater.inflate(LayoutIds.layoutCpRecover, parent, false))
            }
            // ### CONTENT_TYPE_CP_WIN_BACK_CARD 恋人挽回_收到
            63 -> {
                CpRecoverInviteViewHolderLeft(inflater.inflate(LayoutIds.layoutCpRecoverInvite, parent, false))
            }
            // ### OneDay cp cardType != 2
            64 -> {
                ContinueCpCardViewHolder(inflater.inflate(LayoutIds.layoutContinueCp, parent, false))
            }
            // ### OneDay cp cardType = 2
            65 -> {
                ContinueCpEndCardViewHolder(inflater.inflate(LayoutIds.layoutContinueCpEnd, parent, false))
            }
            else -> {
                // Catches every value without its own branch, such as 2, 3, 16 or 17, none of
                // which getItemViewType returns.
                NoDefineViewHolderRight(inflater.inflate(LayoutIds.layoutLeftBubble, parent, false))
            }
        }
        // Elapsed milliseconds for this inflate, used only for the log line below.
        val cost = System.currentTimeMillis() - startCreateVhTs
        Logger2.info(tag, "onCreateViewHolder cost = $cost")
        return viewHolder!!
    }

    /**
     * Dispatch is by the holder's class, not by viewType. Most branches call bindAvatar first for
     * the time label and avatar, then the holder's own bind, then listeners. Listeners are created
     * again on each bind and capture this position's data, so a recycled holder acts on the
     * message it was last bound to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data: MsgBeanImpl? = msgs?.get(position)
        val isRightItem = isSelfMsg(data)
        if (holder is HintViewHolder) {
            // The third argument is true only for the last row in the list.
            holder.bindHint(data, position, position == itemCount - 1)
        } else if (holder is PrologueCardViewHolder) {
            holder.bindPrologueCard(data)
            // Both callbacks delete the prologue card message through the popup manager, creating
            // the manager first if needed.
            holder.setCardClickListener(object : MsgPrologueCardView.OnPrologueCardClickListener {
                override fun onRefreshClick() {
                    if (popupMenuManager == null) {
                        popupMenuManager = MsgPopupMenuManager()
                    }
                    popupMenuManager?.deleteMessage(data?.msgId)
                }

                override fun onContentClick(msgContent: String?) {
                    // Posts the card text on the EventBus before the card is deleted.
                    EventBus.post(TextMsgEvent(msgContent))
                    if (popupMenuManager == null) {
                        popupMenuManager = MsgPopupMenuManager()
                    }
                    popupMenuManager?.deleteMessage(data?.msgId)
                    // Runs only when the presenter reports that the prologue result was not shown,
                    // the open-prologue flag is false and the session member is male. It then sets
                    // both presenter flags and stores the dialog-shown key in the key-value store.
                    if (presenter?.getPrologueShownResult() == false) {
                        if (presenter?.getOpenPrologueShown() == false && selfMemberInit!!.isMale) {
                            presenter?.setOpenPrologueShown(true)
                            presenter?.setSessionFlag(true)
                            KvStoreManager.getStore().put("is_shown_open_prologue_dialog", true)
                        }
                    }
                    // Logs the click with the prologue configurator, whatever the branch above
                    // did.
                    EventTracker.trackWithInit("msg_click", PrologueEventConfigurator)
                }
            })
        } else if (holder is RetreatViewHolder) {
            holder.bind(data, isRightItem)
        } else if (holder is RiskHintViewHolder) {
            holder.bindRiskHint(data)
            holder.setListener(object : RiskHintViewHolder.RiskHintListener {
                override fun onDismiss(msgId: String?) {
                    // A null id is passed on as an empty string.
                    riskHintHelper.sanitizeMessage(msgId ?: "")
                }

                override fun onDetail(msgId: String?) {
                    EventBus.post(MsgIdEvent(msgId ?: ""))
                }
            })
        } else if (holder is TextViewHolderLeft) {
            // Incoming text gets the points hint; the own-side text branch below does not.
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
            bindAddIntegralView(data, holder, position, isRightItem)
            val mTvContent = holder.itemView?.findViewById<TextView>(ResourceIds.tvContent)
            // Returning true consumes the long press, so no click fires after the menu opens.
            holder.setLongClickListener { _: View? ->
                showPopupMenu(mTvContent, data, isRightItem)
                true
            }
        } else if (holder is TextViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindTextMessage(data, conversation)
            val mTvContent = holder.itemView?.findViewById<TextView>(ResourceIds.tvContent)
            holder.setOnTextLongClickListener { _: View? ->
                showPopupMenu(mTvContent, data, isRightItem)
                true
            }
            // Asks for confirmation before resending. The action gets this adapter and a Ref to
            // the message bound here.
            holder.setOnResendListener { v ->
                NavManager.showDialog(
                    HintDialogFactory.createTextHintDialog(init = ResendDialogAction(this, objectRef(data))))
            }

        } else if (holder is ImageViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindImage(data, memberRelation)
            bindAddIntegralView(data, holder, position, isRightItem)
            val mIvImage = holder.itemView?.findViewById<ImageView>(ResourceIds.ivImage)
            holder.setImageLongClickListener { _: View? ->
                showPopupMenu(mIvImage, data, isRightItem)
                true
            }
        } else if (holder is ImageViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bind(data, memberRelation)
            val mIvImage = holder.itemView?.findViewById<ImageView>(ResourceIds.ivImage)
            holder.setOnImageLongClickListener { _: View? ->
                showPopupMenu(mIvImage, data, isRightItem)
                true
            }
            // Same confirmation flow as text resend, but built with ResendHintDialog.
            holder.setOnResendListener { view ->
                NavManager.showDialog(HintDialogFactory.createTextHintDialog(
                        init = ResendHintDialog(this, objectRef(data))))
            }

        } else if (holder is AudioViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            // Shares the one lazily created player with every other audio row.
            if (audioPlayer == null) {
                audioPlayer = AudioPlayer(context)
            }
            holder.bindData(data, audioPlayer!!)
            bindAddIntegralView(data, holder, position, isRightItem)
        } else if (holder is AudioViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            if (audioPlayer == null) {
                audioPlayer = AudioPlayer(context)
            }
            holder.bindData(data, audioPlayer!!)
        } else if (holder is EchoViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindMessage(data)
        } else if (holder is EchoViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindMessage(data)
        } else if (holder is DeskTopButtonStepViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindMessage(data)
            // Only steps 1, 3 and 4 do anything, and any other step value is ignored. Step 1 needs
            // a current fragment with a child FragmentManager to show the guide dialog; without
            // one it only tracks the click.
            holder.listener = (object : DeskTopButtonStepViewHolderLeft.DeskTopButtonStepListener {
                override fun onStepClick(step: Int) {
                    when (step) {
                        1 -> {
                            val fragment: Fragment? = NavManager.currentFragment
                            val fm = fragment?.childFragmentManager
                            if (fm != null) {
                                val dialog = Router2.build("/widget/bottom/guide").execute() as? BaseDialogFragment
                                dialog?.show(fm, "WidgetGuideBottomDialogFragment")
                            }
                            trackClick("add_widget", "msg_detail_page")
                        }

                        3 -> {
                            Router2.build("/moment/close_friend/invite").execute()
                            trackClick("add_friends", "msg_detail_page")
                        }

                        4 -> {
                            Router2.build("/moment/type").execute()
                            trackClick("takephoto", "msg_detail_page")
                        }
                    }
                }
            })
        } else if (holder is InviteIntimacyFriendViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is InviteIntimacyFriendViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is ApplyAddFriendViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            // Checks the peer's state first, using the conversation user id or an empty string,
            // and lets ApplyAddFriendCallback act on the result.
            holder.setOnAgreeClickListener { msgBeanImpl ->
                val targetId = conversation?.user?.id ?: ""
                presenter?.checkMemberState(
                    targetId,
                    ApplyAddFriendCallback(objectRef(data), holder, msgBeanImpl, this)
                )
            }
            holder.bindData(data, conversation)
        } else if (holder is ApplyAddFriendViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is InviteBindRelationViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            // Stops early when the conversation has no user id. Otherwise it passes the card's
            // relation_type as bind_type, and navigates only if the router returns a Fragment.
            holder.clickListener = clickListener@{ msgBeanImpl: MsgBeanImpl? ->
                val card = msgBeanImpl?.getInviteBindRelationMsg()
                val targetId = conversation?.user?.id ?: return@clickListener
                val fragment: Fragment? = Router2.build("/keepsake/relation/bind")
                    .addParameter("member_id", targetId)
                    .addParameter("bind_type", card?.relation_type)
                    .execute() as? Fragment
                if (fragment != null) {
                    NavManager.navigate(fragment)
                }
            }

            holder.bindData(data)
        } else if (holder is InviteBindRelationViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is NoDefineViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
            val mTvContent = holder.itemView?.findViewById<TextView>(ResourceIds.tvContent)
            // Same menu as showPopupMenu, written inline for undefined-type rows.
            holder.setContentLongClickListener { _: View? ->
                if (popupMenuManager == null) {
                    popupMenuManager = MsgPopupMenuManager()
                }
                popupMenuManager?.showPopupMenu(context, mTvContent, data, conversation, isRightItem)
                true
            }
        } else if (holder is NoDefineViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
            val mTvContent = holder.itemView?.findViewById<TextView>(ResourceIds.tvContent)
            holder.setContentLongClickListener { _: View? ->
                if (popupMenuManager == null) {
                    popupMenuManager = MsgPopupMenuManager()
                }
                popupMenuManager?.showPopupMenu(context, mTvContent, data, conversation, isRightItem)
                true
            }
        } else if (holder is InitEnterRoomCardViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is InitEnterRoomCardViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindIntimateRoomCard(data, conversation)
        } else if (holder is SendGiftHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is SendGiftHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is SendRingHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is SendRingHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is HeartMatchHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation, memberStateExt)
        } else if (holder is HeartMatchHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindHeartMatchContent(data, conversation, selfMemberStateExt)
        } else if (holder is KeepsakeHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindGiftSend(data)
        } else if (holder is KeepsakeHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindGiftSend(data)
        } else if (holder is CpFarewellHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is CpFarewellHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is MemberGroupInviteOrJoinHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindInviteOrJoin(data, conversation)
            // Both buttons call checkTargetStatus with the tapped button text. The first passes
            // true with the accept action, and the second passes false with the reject action.
            holder.setOnInviteActionListener(object : MemberGroupInviteOrJoinHolderLeft.InviteActionListener {
                override fun onFirstAction(btnTxt: String?, targetId: String?) {
                    val msgId = data?.msgId
                    presenter?.checkTargetStatus(targetId, msgId, btnTxt, true, GroupInviteAcceptAction(objectRef(data), holder, this@NewMsgAdapter))
                }

                override fun onSecondAction(btnTxt: String?, targetId: String?) {
                    presenter?.checkTargetStatus(targetId, data?.msgId, btnTxt, false, GroupInviteRejectAction(objectRef(data), holder, this@NewMsgAdapter))
                }
            })
        } else if (holder is MemberGroupInviteOrJoinHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is MemberGroupInviteOrJoinHolderLeftNew) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation, showNewStyle)
            // The new-style card forwards the room id and the tapped view into
            // GroupJoinCardAction, always with the true flag.
            holder.inviteListener = (object : MemberGroupInviteOrJoinHolderLeftNew.InviteActionListener {
                override fun onActionClick(view: View?, btnTxt: String?, targetId: String?, roomId: String) {
                    val msgId = data?.msgId
                    presenter?.checkTargetStatus(
                        targetId, msgId, btnTxt, true,
                        GroupJoinCardAction(roomId, objectRef(data), holder, this@NewMsgAdapter, view)
                    )
                }
            })
        } else if (holder is MemberGroupInviteOrJoinHolderRightNew) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is FamilyInviteJoinHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bind(data, conversation)
            holder.listener = (object : FamilyInviteJoinHolderLeft.InviteActionListener {
                // A missing room_id or invite_id is sent as 0, and a missing msgId as an empty
                // string. The primary button sends 3 with FamilyInviteRejectCallback; the
                // secondary button sends 4 with FamilyInviteAcceptCallback.
                override fun onPrimaryClick(card: FamilyInviteCard?) {
                    val roomId = card?.room_id ?: 0
                    val inviteId = card?.invite_id ?: 0
                    val msgId = data?.msgId ?: ""
                    presenter?.checkDeleteRole(roomId, inviteId, 3, msgId, FamilyInviteRejectCallback(objectRef(data), holder, this@NewMsgAdapter))
                }

                override fun onSecondaryClick(card: FamilyInviteCard?) {
                    val roomId = card?.room_id ?: 0
                    val inviteId = card?.invite_id ?: 0
                    val msgId = data?.msgId ?: ""
                    presenter?.checkDeleteRole(roomId, inviteId, 4, msgId, FamilyInviteAcceptCallback(objectRef(data), holder, this@NewMsgAdapter))
                }
            })
        } else if (holder is FamilyInviteJoinHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bind(data, conversation)
        } else if (holder is WeddingInviteHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is WeddingInviteHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is BirthdayPartyInviteHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is BirthdayPartyInviteHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is CpConfessCardViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is CpConfessCardViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is WarningTipsHolder) {
            holder.bindWarningTips(data)
        } else if (holder is ShituInviteHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is ShituInviteHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data, conversation)
        } else if (holder is QuitFamilyHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bind(data, conversation, showNewStyle)
            holder.setListener(object : QuitFamilyHolderLeft.QuitFamilyListener {
                // Agree sends operation 3 with QuitFamilyStatus3Action, and reject sends 4 with
                // QuitFamilyStatus4Action. A missing room_id or quit_id becomes 0.
                override fun onQuitFamilyAgree(card: QuitFamilyCard?) {
                    val integer = card?.room_id ?: 0
                    presenter?.operateRoomMsg(integer, data?.msgId, card?.quit_id ?: 0, 3, QuitFamilyStatus3Action(objectRef(data), holder, this@NewMsgAdapter))
                }

                override fun onQuitFamilyReject(card: QuitFamilyCard?) {
                    val integer = card?.room_id ?: 0
                    presenter?.operateRoomMsg(integer, data?.msgId, card?.quit_id ?: 0, 4, QuitFamilyStatus4Action(objectRef(data), holder, this@NewMsgAdapter))
                }
            })
        } else if (holder is QuitFamilyHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bind(data, conversation)
        } else if (holder is HandHoldInviteViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bind(data)
        } else if (holder is HandHoldInviteViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is HandHoldSuccessViewHolderLeft) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is HandHoldSuccessViewHolderRight) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
        } else if (holder is CpRecoverCardViewHolder) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindMessage(data)
            holder.setListener(object : CpRecoverCardViewHolder.RecoverClickListener {
                // Queries the win-back application for the conversation user, or an empty id, and
                // hands the holder and message to the callback.
                override fun onRecoverClick(msgBeanImpl: MsgBeanImpl?, applyId: Long) {
                    val toMemberId = conversation?.user?.id ?: ""
                    presenter?.queryWinbackApply(toMemberId, CpWinbackRecoverCallback(holder, msgBeanImpl))
                }
            })
            holder.setItemLongClickListener { v ->
                showPopupMenu(v, data, isRightItem)
                true
            }
        } else if (holder is CpRecoverInviteViewHolderLeft) {
            // Forced to the incoming side: both the avatar and the long-press menu get false,
            // whatever isSelfMsg says.
            bindAvatar(data, holder, position, false)
            holder.bindData(data)
            holder.setListener(object : CpRecoverInviteViewHolderLeft.CardActionListener {
                override fun onAccept(msg: MsgBeanImpl?, applyId: Long) {
                    // Accept maps to action 1 and decline to action 2 in requestApplyAction.
                    requestApplyAction(msg, applyId, 1)
                }

                override fun onDecline(msg: MsgBeanImpl?, applyId: Long) {
                    requestApplyAction(msg, applyId, 2)
                }
            })
            holder.setCardLongClickListener { v ->
                showPopupMenu(v, data, false)
                true
            }
        } else if (holder is ContinueCpCardViewHolder) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
            // Both one-day CP card holders send taps to checkOneDayCpCardButton with the message
            // the holder reports.
            holder.setListener(object : ContinueCpCardViewHolder.OnCardClickListener {
                override fun onCardClick(itemData: MsgBeanImpl?) {
                    checkOneDayCpCardButton(itemData)
                }
            })
            holder.setCardLongClickListener { v ->
                showPopupMenu(v, data, isRightItem)
                true
            }
        } else if (holder is ContinueCpEndCardViewHolder) {
            bindAvatar(data, holder, position, isRightItem)
            holder.bindData(data)
            holder.setListener(object : ContinueCpEndCardViewHolder.OnCardClickListener {
                override fun onCardClick(itemData: MsgBeanImpl?) {
                    checkOneDayCpCardButton(itemData)
                }
            })
            holder.setCardLongClickListener { v ->
                showPopupMenu(v, data, isRightItem)
                true
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindAddIntegralView(tempMsg: MsgBeanImpl?, holder: RecyclerView.ViewHolder?, position: Int, isRightItem: Boolean) {
        val mIntegralHint = holder?.itemView?.findViewById<TextView>(ResourceIds.tvIntegralHint)
        // 右侧消息不显示积分提示
        if (isRightItem) {
            mIntegralHint?.visibility = View.GONE
            return
        }
        if (chatObtainIntegralRule == null) {
            val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            chatObtainIntegralRule = configuration?.private_chat_rule?.rule
        }
        if (chatObtainIntegralRule?.fun_open_android2 != true) {
            return
        }

        // 是否有积分
        if (tempMsg?.addIntegral.isNullish()) {
            // 计时逻辑
            bindIntegralTimer(tempMsg, position, mIntegralHint)
        } else {
            // 积分固化逻辑
            bindIntegralText(tempMsg, mIntegralHint, tempMsg?.addIntegral)
        }
        // Opens the rule explanation on each bind that reaches this point.
        mIntegralHint?.setOnClickListener(IntegralRuleClickListener())
    }

    @SuppressLint("SetTextI18n")
    private fun bindIntegralText(tempMsg: MsgBeanImpl?, mIntegralHint: TextView?, addIntegral: String?) {
        mIntegralHint?.visibility = View.VISIBLE
        when (addIntegral) {
            "-1" -> {
                mIntegralHint?.text = "真诚回复5个字以上才可获得奖励"
                mIntegralHint?.setTextColor(Color.parseColor("#A3A3A3"))
                mIntegralHint?.setBackgroundResource(DrawableIds.drawableGray)
            }
            "-3" -> {
                mIntegralHint?.text = "积分奖励已失效"
                mIntegralHint?.setTextColor(Color.parseColor("#A3A3A3"))
                mIntegralHint?.setBackgroundResource(DrawableIds.drawableGray)
            }
            "-2" -> {
                mIntegralHint?.text = ""
                mIntegralHint?.visibility = View.GONE
            }
            else -> {
                try {
                    val integral = addIntegral?.toInt() ?: 0
                    if (integral >= 0) {
                        val integral1yuan = chatObtainIntegralRule?.integral_1_to_yuan
                        mIntegralHint?.text = "已获得" + integral + "积分"
                        mIntegralHint?.setTextColor(Color.parseColor("#FF61A1"))
                        mIntegralHint?.setBackgroundResource(DrawableIds.drawablePink)

                    } else {
                        mIntegralHint?.text = ""
                        mIntegralHint?.visibility = View.GONE
                    }
                } catch (e: NumberFormatException) {
                    mIntegralHint?.text = ""
                    mIntegralHint?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 获取积分计时倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun bindIntegralTimer(msg: MsgBeanImpl?, position: Int, mIntegralHint: TextView?) {
        // 非日活聊天或已经集满积分
        if (memberRelation?.is_daily_active_chat != true || memberRelation?.is_integral_full == true) {
            mIntegralHint?.visibility = View.GONE
            return
        }

        // msgSource 为 1 的消息不获取积分
        if (msg?.msgSource == 1) {
            mIntegralHint?.visibility = View.GONE
            return
        }
        // 判断是否满足显示条件
        val condition = shouldShowIntegralHint(msg, position)
        if (condition) {
            val lastMsgTime: Long = msg?.createdAt?.time ?: 0
            val currTimeStamp = Date().time
            if (DateUtils.isToday(Date(lastMsgTime))) {
                // 今天的消息
                mIntegralHint?.visibility = View.VISIBLE
                // Missing rule values default to 0. With both segments at 0, any age above 0 ms
                // falls to the expired branch.
                val seg1Time = chatObtainIntegralRule?.seg1_time ?: 0
                val seg2Time = chatObtainIntegralRule?.seg2_time ?: 0
                val seg1Award = chatObtainIntegralRule?.seg1_award ?: 0
                val seg2Award = chatObtainIntegralRule?.seg2_award ?: 0
                // Example with seg1 60 and seg2 300: a message 45 s old shows the seg1 award in
                // red, one 200 s old shows the seg2 award in pink, and one 400 s old shows the
                // gray expired text. Exactly 60000 ms still counts as the first segment, because
                // the check uses <=.
                val delta = currTimeStamp - lastMsgTime
                // 处于第一激励区间内
                if (delta <= seg1Time * 1000) {
                    mIntegralHint?.text = "回复可获得" + seg1Award + "积分"
                    mIntegralHint?.setTextColor(Color.parseColor("#FF284E"))
                    mIntegralHint?.setBackgroundResource(DrawableIds.drawableRed)
                    // 处于第二激励区间内
                } else if (delta > seg1Time * 1000 && delta <= seg2Time * 1000) {
                    mIntegralHint?.text = "回复可获得" + seg2Award + "积分"
                    mIntegralHint?.setTextColor(Color.parseColor("#FF61A1"))
                    mIntegralHint?.setBackgroundResource(DrawableIds.drawablePink)
                    // 处于激励区间外
                } else if (delta > seg2Time * 1000) {
                    mIntegralHint?.text = "积分奖励已失效"
                    mIntegralHint?.setTextColor(Color.parseColor("#A3A3A3"))
                    mIntegralHint?.setBackgroundResource(DrawableIds.drawableGray)
                }
            } else {
                // 不为当天消息的话, 不可以获取积分
                mIntegralHint?.visibility = View.GONE
            }
        } else {
            // 因为不满足条件而不显示
            mIntegralHint?.visibility = View.GONE
        }
    }

    /**
     * Looks forward rather than back. A row shows its time when it is the last row, or when the
     * next message is more than 5 minutes (300000 ms) away. Example: this row at 10:00 and the
     * next at 10:04 hides the label; a next row at 10:06 shows it.
     */
    private fun shouldShowTime(msg: MsgBeanImpl?, index: Int): Boolean {
        return if ((index + 1) < (msgs?.size ?: 0) && !msgs?.get(index + 1)?.createdAt.toString().isNullOrEmpty()) {
            Math.abs((msgs?.get(index + 1)?.createdAt?.time ?: 0) - (msg?.createdAt?.time
                ?: 0)) > (5 * 60 * 1000)
        } else {
            true
        }
    }

    /** 判断是否显示积分提示 */
    private fun shouldShowIntegralHint(msg: MsgBeanImpl?, position: Int): Boolean {

        // msgSource 为 1 的消息不获取积分
        if (msg?.msgSource == 1) {
            return false
        }

        // 最后一个 Item
        return if ((position + 1) < (msgs?.size ?: 0)) {
            val itemData = msgs?.get(position + 1)
            val type = itemData?.msgType
            if (type == "TextDef"
                || type == "AudioDef"
                || type == "ImageDef"
            ) {
                isSelfMsg(itemData)
            } else {
                shouldShowIntegralHint(itemData, position + 1)
            }
        } else {
            true
        }
    }

    /**
     * Closes any open long-press popup; it does not rebind.
     */
    override fun refresh() {
        popupMenuManager?.dismissPopup()
    }

    /**
     * Compares the session snapshot's id with the message's selfMemberId. If both are null, for
     * example with no session member and null data, the row counts as own.
     */
    private fun isSelfMsg(data: MsgBeanImpl?): Boolean {
        return selfMemberInit?.id == data?.selfMemberId
    }

    override fun setMember(member: Member?) {
        this.selfMember = member
    }

    /**
     * 将积分标记为已满
     */
    override fun release() {
        memberRelation?.is_integral_full = true
    }

    /**
     * Set through setCallback and handed out by getCallback; this class never invokes it.
     */
    private var callback: (() -> Unit)? = null

    fun getCallback(): (() -> Unit)? = callback

    /**
     * Public, so code holding this adapter, such as the action objects built in onBindViewHolder,
     * can reach the presenter and conversation.
     */
    fun getPresenter(): ChatPresenter? = presenter

    fun getConversation(): ConversationBean? = conversation

    /** Holds [value] the way the row callbacks (GroupInviteAcceptAction, ResendMsgAction...) read it. */
    private fun <T> objectRef(value: T?): Ref.ObjectRef<T> {
        val ref = Ref.ObjectRef<T>()
        @Suppress("UNCHECKED_CAST")
        ref.element = value as T
        return ref
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * Reapplies the avatar and its frame animation each time a row comes on screen;
     * onViewDetachedFromWindow stops it, so effects run only while the row is visible. The bounds
     * check skips holders whose position is -1 or outside the current list.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.position
        if (position < 0 || position > (msgs?.size ?: 0) - 1) {
            return
        }

        val data = msgs?.get(position)
        val isSelfMsg = isSelfMsg(data)
        // Same member choice as bindAvatar: the conversation's self member for own rows, the
        // converted peer otherwise.
        val member: Member? = if (isSelfMsg) {
            conversation?.selfMember()
        } else {
            MemberConverter.toMember(conversation?.user)
        }

        val avatarView = holder.itemView?.findViewById<UiKitAvatarView?>(ResourceIds.avatarView)
        // Picks the frame name from the user's or the peer's extra state to match the row's side,
        // then resolves it into a path.
        val svgaPath = FenraRiaUtil.resolveSvgaPath(context, if (isSelfMsg) selfMemberStateExt?.avatar_frame?.svga_name else memberStateExt?.avatar_frame?.svga_name)
        avatarView?.setPadding(dpToPx(0), dpToPx(0))
        avatarView?.setMargin(dpToPx(9), 0)
        avatarView?.config(AvatarConfigurator)

        avatarView?.showAvatarWithPath(member?.avatar, svgaPath) // 设置头像
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.position
        // Same guard as on attach, so a stale or removed position does not touch the avatar.
        if (position < 0 || position > (msgs?.size ?: 0) - 1) {
            return
        }
        val avatarView = holder.itemView?.findViewById<UiKitAvatarView?>(ResourceIds.avatarView)
        avatarView?.stopAvatarEffect()
    }

    /**
     * Only prologue card messages are deleted through the popup manager; other messages and the
     * msgs list itself stay unchanged here.
     */
    override fun clearAll() {
        msgs?.let {
            for (data in it) {
                if ("PrologueCard" == data?.msgType) {
                    if (popupMenuManager == null) {
                        popupMenuManager = MsgPopupMenuManager()
                    }
                    popupMenuManager?.deleteMessage(data.msgId)
                }
            }
        }
    }

    /**
     * Frees the shared audio player; a later audio bind builds a new one.
     */
    override fun clearData() {
        audioPlayer?.releasePlayer()
        audioPlayer = null
    }

    /**
     * The shared entry point for long-press menus; the manager is created on first use.
     */
    private fun showPopupMenu(view: View?, msgBean: MsgBeanImpl?, isRightItem: Boolean) {
        if (popupMenuManager == null) {
            popupMenuManager = MsgPopupMenuManager()
        }
        popupMenuManager?.showPopupMenu(context, view, msgBean, conversation, isRightItem)
    }

    /**
     * Sends an app_click event carrying the element content and page title. Nothing is sent when
     * no MomentTracker service is registered.
     */
    private fun trackClick(type: String, title: String) {
        val trackEvent = TrackEvent("app_click")
        trackEvent.apply {
            put("\$element_content", type)
            put("\$title", title)
        }
        ServiceLocator.getService(MomentTracker::class.java)?.track(trackEvent)
    }

    /**
     * Always asks for bind_type 1. It does nothing when the conversation has no user id, and
     * navigates only if the route returns a Fragment.
     */
    private fun openKeepsakeRelation() {
        val memberId = conversation?.user?.id ?: return
        Router2.build("/keepsake/relation/bind")
            .addParameter("member_id", memberId)
            .addParameter("bind_type", 1)
            .execute()
            .let { fragment ->
                if (fragment is Fragment) {
                    NavManager.navigate(fragment)
                }
            }
    }

    /**
     * Ignores cards whose button_status is already 1 and conversations without a peer id. A
     * missing expire_at is sent as 0 and a missing card_type as 1. When the route yields no
     * RouterCallback, the relation page opens directly. Otherwise the async status decides: 1
     * opens the page; any other status marks the button done and shows a toast. Example: status 3
     * stores button_status 1 and shows the one-day-ended text.
     */
    private fun checkOneDayCpCardButton(data: MsgBeanImpl?) {
        if (data == null) {
            return
        }
        val oneDayCpCardMsg = data.getOneDayCpCardMsg() ?: return
        val buttonStatus = oneDayCpCardMsg.button_status
        if (buttonStatus != null && buttonStatus == 1) {
            return
        }
        val targetId = conversation?.user?.id
        if (targetId.isNullish()) {
            return
        }
        val expireTs = oneDayCpCardMsg.expire_at?.toLong() ?: 0L
        val cardType = oneDayCpCardMsg.card_type ?: 1
        val call = Router2.build("/keepsake/oneday_cp/check_card_button")
            .addParameter("target_id", targetId)
            .addParameter("card_type", cardType)
            .addParameter("expire_at", expireTs)
            .execute() as? RouterCallback<Int>
        if (call == null) {
            openKeepsakeRelation()
            return
        }

        call.enqueue { status ->
            if (status == 1) {
                openKeepsakeRelation()
            } else {
                setOneDayCpButtonDone(data)
                val message = getCpStatusText(status)
                ToastUtils.showText(message)
            }
        }
    }

    /**
     * Statuses 2, 3 and 4 have their own texts; null and any other value get the generic
     * not-available text.
     */
    private fun getCpStatusText(status: Int?): String {
        return when (status) {
            2 -> "你们已是永久CP"
            3 -> "一日CP已结束"
            4 -> "入口已失效"
            else -> "暂不可操作"
        }
    }

    /**
     * Sets button_status 1 on the parsed card and replaces data.content with the card's string
     * form. It also records status 1 in MessageCacheManager for this msgId, then rebinds every row
     * so the card redraws.
     */
    private fun setOneDayCpButtonDone(data: MsgBeanImpl?) {
        val oneDayCpCardMsg = data?.getOneDayCpCardMsg() ?: return
        oneDayCpCardMsg.button_status = 1
        data.data.content = oneDayCpCardMsg.toString()
        MessageCacheManager.updateOneDayCpCard(data.msgId, 1)
        notifyDataSetChanged()
    }

    /**
     * Sets the time label using shouldShowTime, picks the self or peer member by side, then shows
     * the award icon, frame and avatar and wires the tap. It runs on each bind, so every piece is
     * reset, including the icon, which is cleared when not needed.
     */
    private fun bindAvatar(data: MsgBeanImpl?, holder: RecyclerView.ViewHolder?, position: Int, isRightItem: Boolean) {
        val avatarView = holder?.itemView?.findViewById<UiKitAvatarView?>(ResourceIds.avatarView)
        val mTvTime = holder?.itemView?.findViewById<TextView>(ResourceIds.tvTime)
        val shouldShowTime = shouldShowTime(data, position)
        if (mTvTime != null) {
            mTvTime.visibility = if (shouldShowTime) {
                mTvTime.text = millisToDateStr(data?.createdAt?.time ?: 0, 5, 1)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        val member: Member? = if (isRightItem) {
            conversation?.selfMember()
        } else {
            MemberConverter.toMember(conversation?.user)
        }

        // 有礼有利头像样式
        if (!isRightItem && memberStateExt != null && memberStateExt?.carry_award_scenes?.isNotEmpty() == true) {
            avatarView?.showRightTopIcon(if (memberStateExt?.carry_award_scenes?.size == 2) DrawableIds.drawableRightTopTwo else DrawableIds.drawableRightTop)
            avatarView?.rightTopTag?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    // Opens the red-packet dialog route with the peer's id and avatar url.
                    Router2.build("/friend_live/show_red_packet_dialog")
                        .addParameter("id", conversation?.user?.id)
                        .addParameter("avatar", conversation?.user?.avatar_url)
                        .execute()
                }
            })
        } else {
            avatarView?.showRightTopIcon(null)
        }
        val svgaPath = FenraRiaUtil.resolveSvgaPath(context, if (isRightItem) selfMemberStateExt?.avatar_frame?.svga_name else memberStateExt?.avatar_frame?.svga_name)
        avatarView?.setPadding(dpToPx(0), dpToPx(0))
        avatarView?.setMargin(dpToPx(9), 0)
        avatarView?.showStaticAvatarAsDefault(true)
        avatarView?.showAvatarWithPath(member?.avatar, svgaPath) // 设置头像
        avatarView?.setOnClickListener {
            // Taps do nothing in assistant or masked-ball conversations.
            if (conversation?.isAssistant() == true || conversation?.isMaskedBallUser() == true) {
                return@setOnClickListener
            }
            Logger2.info(tag, "head open :${member?.avatar_open}")
            // Only an explicit false blocks the tap, and then the target id is just logged; a null
            // avatar_open goes on to navigation.
            if (member?.avatar_open == false) {
                Logger2.info(tag, "target id :${conversation?.user?.id}")
            } else {
                // The join route needs all of these: a room set, the new_switch2 config flag on, a
                // room_id that is neither null nor 0, one of the two listed room types, and an
                // incoming row. Example: room_id 123, type 20001 and the switch on send a tap on
                // the peer avatar to the join route, while a tap on the user's own avatar opens
                // the profile.
                val newJoinFlag = roomInfo != null &&
                        (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.room_scene_tag_tabs?.new_switch2 == true
                val inRoomFlag = roomInfo?.room_id != null && roomInfo?.room_id != 0 && (roomInfo?.room_type == 20001 || roomInfo?.room_type == 30001)
                if (newJoinFlag && inRoomFlag && !isRightItem) {
                    Router2.build("/join/target")
                        .addParameter("live_params", LiveParamsBean().apply {
                                    title = "msg_detail_page"
                                    room_id = roomInfo?.room_id
                                    n_type = 1
                                    target_id = conversation?.user?.id
                                    room_type = roomInfo?.room_type
                                    enter_type = "message_avatar"
                                    attachment_id = conversation?.user?.member_id?.toString()
                                    chat_source = conversation?.chat_source?.toString()
                                    // A fresh random id on every tap, so repeated taps are not
                                    // sent with the same id.
                                    recom_id = UUID.randomUUID().toString()
                            })
                        .execute()
                } else {
                    // The profile route gets the tapped member's id, self or peer by side, with
                    // "conversation" as the source.
                    Router2.build("/member/info")
                        .addParameter("id", member?.id)
                        .addParameter("from", "conversation")
                        .execute()
                }
            }

        }
    }


    /**
     * 处理恋人挽回申请
     * @param msg MsgBeanImpl
     * @param cpWinBackId Long
     * @param action Int
     */
    private fun requestApplyAction(msg: MsgBeanImpl?, cpWinBackId: Long, action: Int) {
        if (cpWinBackId <= 0L) {
            ToastUtils.showText("无效的申请ID")
            return
        }
        presenter?.sendOperation(cpWinBackId, action, CpWinBackCallback(
                    action,
                    msg,
                    this@NewMsgAdapter
                ))
    }
}
