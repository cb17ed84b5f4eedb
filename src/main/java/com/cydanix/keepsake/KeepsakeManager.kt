/*
 * Receives keepsake and relationship push messages from the WebSocket client, parses them into
 * KeepsakeMsgBean and routes each by its msgType to a small handler object that opens a page or
 * dialog or posts an event. register attaches two observers together and unregister removes them.
 * wssSubscriber takes text payloads and claims only types that are keys of handlersByType, while
 * wssListener takes raw byte payloads and parses them on the io scheduler. Both paths hand the
 * parsed bean to dispatch on the main thread, so handlers may touch UI. fetchReceiveRelations is a
 * separate pull path that loads pending requests over HTTP and opens the same bind page that
 * BindRequestHandler uses.
 */
package com.cydanix.keepsake

import android.annotation.SuppressLint
import app.base2.EventBus
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.dialog.state.RetryTimer
import app.event.CpAchievementEvent
import app.event.EffectMessageBean
import app.event.GiftWindowBean
import app.event.MemberCountEvent
import app.event.RelationChangeEvent
import app.event.RingMatchBean
import app.event.RoomMemberPairEvent
import app.event.RoomMessageEvent
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import app.param.ParamType
import app.router.Router2
import app.scheduling.MainDispatcher
import app.util.JsonUtils
import app.wss.model.EventCallback
import api.intimacy.IntimacyService
import app.listener2.WssClient
import com.cydanix.core.common.data.event.EventPetChanged
import com.cydanix.core.common.data.keepsake.CpAchievementBean
import com.cydanix.core.common.data.keepsake.KeepsakeDialogSendCpEvent
import com.cydanix.core.common.data.keepsake.KeepsakeMsgBean
import com.cydanix.core.common.data.keepsake.ReceiveRelationListBean
import com.cydanix.core.common.data.keepsake.ReceiveRelationResultBean
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.keepsake.dialog.GuanpeiliangyuanDialog
import com.cydanix.keepsake.dialog.KeepsakeApplyRelationDialog
import com.cydanix.keepsake.dialog.MemberPromoteHostDialog
import com.cydanix.keepsake.dialog.ReachRelationBigDialog
import com.cydanix.keepsake.dialog.ReachRelationFailDialog
import com.cydanix.keepsake.dialog.RelationViewData
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.wss.bean.WssResponseMessage
import io.reactivex.android.schedulers.AndroidSchedulers as SchedulerSet
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import session.UserSession
import io.reactivex.disposables.Disposable
import wss.WssMessageHandler

/**
 * 信物消息管理：订阅 WebSocket 消息并按消息类型分发。
 */
object KeepsakeManager {

    /**
     * Must be paired with unregister using the same two objects; both are singletons, so repeated
     * calls pass identical references.
     */
    fun register() {
        WssClient.registerMessageObserver(wssListener, wssSubscriber)
    }

    fun unregister() {
        WssClient.unregisterMessageObserver(wssListener, wssSubscriber)
    }

    /** 拉取当前用户收到的信物请求，并逐个打开绑定页。 */
    fun fetchReceiveRelations() {
        // The result is observed on the main thread because ReceiveRelationCallback opens pages
        // and shows toasts; no subscribeOn is set here.
        ApiClient.instance.getDefaultService(IntimacyService::class.java).getReceivedRequests()
            .observeOn(SchedulerSet.mainThread())
            .subscribe(ReceiveRelationCallback())
    }

    private fun showRelationResults(list: List<ReceiveRelationResultBean>) {
        // Opens one bind page per request in list order, so an empty list opens nothing and three
        // requests produce three navigations.
        list.forEach { bean ->
            Router2.build3("/keepsake/relation/bind")
                .addParameter("page_type", 1)
                .addParameter("receive_relation_bean", bean, ParamType.JSON)
                .execute()
        }
    }

    /**
     * Single table of supported types. dispatch looks handlers up here, and wssSubscriber.matches
     * accepts a message only when its msgType is a key, so adding an entry both routes and
     * subscribes that type. Keys are matched exactly, including case.
     */
    private val handlersByType: Map<String, (KeepsakeMsgBean) -> Unit> = mapOf(
        "SEND_IMY_BIND_REQ" to BindRequestHandler::handle,
        "SEND_IMY_BIND_RES" to RelationBindResHandler::handle,
        "SEND_IMY_BIND_REQ_ROOM" to BindRequestRoomHandler::handle,
        "RelationBindNotify" to RelationBindNotifyHandler::handle,
        "HAND_HOLD_BROADCAST" to HandHoldBroadcastHandler::handle,
        "OFFICIAL_ANNOUNCEMENT_NOTIFY_GLOBAL" to OfficialAnnouncementGlobalHandler::handle,
        "FRIEND_ANNOUNCEMENT_NOTIFY" to FriendAnnouncementHandler::handle,
        "SEND_GIFT_FLOAT_WINDOW" to SendGiftFloatWindowHandler::handle,
        "MEMBER_GROUP_EVENT_UPGRADE_HOST" to MemberGroupUpgradeHostHandler::handle,
        "FAMILY_SUMMON_MEMBERS" to FamilySummonHandler::handle,
        "NEW_COUPLE_NOTIFY" to NewCoupleNotifyHandler::handle,
        "ACHIEVEMENT_NOTIFICATION" to AchievementNotificationHandler::handle,
        "NATIONAL_DAY_CAKE_NOTIFY_GLOBAL_NEW" to NationalDayCakeHandler::handle,
        "OFFICIAL_ANNOUNCEMENT_NOTIFY_COUNTDOWN" to OfficialAnnouncementHandler::handle,
        "CP_RANK_NOTIFY_GLOBAL" to CpRankNotifyHandler::handle,
        "NEW_CONFESS_CARD" to ConfessCardHandler::handle,
        "PET_MODIFIED" to PetModifiedHandler::handle,
        "GARDEN_FIRST_PAY" to GardenFirstPayHandler::handle,
    )

    /**
     * A null or unknown msgType finds no entry, and the message is dropped without any log.
     */
    private fun dispatch(msg: KeepsakeMsgBean) {
        handlersByType[msg.msgType]?.invoke(msg)
    }

    private object PetModifiedHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Forwards only the pet payload; the rest of the message is not used.
            EventBus.post(EventPetChanged(msg.pet))
        }
    }

    private object GardenFirstPayHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // When garden_first_pay is absent, the success dialog still opens and receives a null
            // image URL.
            Router2.build3("/keepsake/first_charge_success_dialog")
                .addParameter("bg_url", msg.garden_first_pay?.pop_image)
                .execute()
            // 强制刷新首充状态
            Router2.build3("/keepsake/get/first_paid_status")
                .addParameter("force_refresh", true)
                .execute()
        }
    }

    private object CpRankNotifyHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Asks the router whether the user is in the game room; a null or non-Boolean answer
            // counts as not in the room.
            val inRoom = Router2.navigateUrl("/get/room_info/play_ttgame") as? Boolean ?: false
            // The ranking dialog is suppressed inside that room and before the app context is
            // initialized.
            if (!inRoom && AppContext.instance.isInitialized()) {
                // CP排行榜弹窗
                NavManager.showDialog(
                    GuanpeiliangyuanDialog().apply {
                        // Each field is read from cp_top_data on its own, so a missing cp_top_data
                        // still shows the dialog with all five values null.
                        bindData(
                            RelationViewData(
                                msg.cp_top_data?.member,
                                msg.cp_top_data?.target,
                                msg.cp_top_data?.text_one,
                                msg.cp_top_data?.text_two,
                                msg.cp_top_data?.date
                            )
                        )
                    }
                )
            }
        }
    }

    private object ConfessCardHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // The confession dialog is routed only after the app context is initialized; otherwise
            // the message is dropped.
            if (AppContext.instance.isInitialized()) {
                Router2.build3("/receive/confession_card_dialog").addParameter("jump_url", msg.jump_url).execute()
            }
        }
    }

    private object OfficialAnnouncementHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Uses the same room check as CpRankNotifyHandler; a missing announcement text becomes
            // an empty description rather than null.
            val inRoom = Router2.navigateUrl("/get/room_info/play_ttgame") as? Boolean ?: false
            if (!inRoom) {
                Router2.build3("/oa/tip/dialog").addParameter("desc", msg.official_announcement_data?.text ?: "").execute()
            }
        }
    }

    private object SendGiftFloatWindowHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Window type 5 is posted straight to the event bus, bypassing GlobalViewTaskQueue,
            // and passes a null theme and false for the million flag. Every other type, including
            // a missing send_gift_data (its window_type is then null, not 5), goes through the
            // queue with those two fields taken from the message.
            if (msg.send_gift_data?.window_type == 5) {
                EventBus.post(
                    GiftWindowBean(
                        msg.send_gift_data?.member, msg.send_gift_data?.target, msg.send_gift_data?.content,
                        null, false, msg.send_gift_data?.window_type ?: -1, msg.send_gift_data?.bg_url,
                        msg.send_gift_data?.btn_url, msg.send_gift_data?.jump_path, msg.send_gift_data?.single_avatar_bg,
                        msg.send_gift_data?.make_type ?: -1, msg.send_gift_data?.gift, msg.send_gift_data?.bg_url_new,
                        msg.send_gift_data?.duration ?: 7000L
                    )
                )
            } else {
                // Missing numbers fall back to -1 for window and make type and to 7000 for
                // duration, the same defaults as the type 5 branch.
                GlobalViewTaskQueue.postEvent(
                    GiftWindowBean(msg.send_gift_data?.member, msg.send_gift_data?.target, msg.send_gift_data?.content,
                        msg.send_gift_data?.room_title_theme, msg.send_gift_data?.room_spent_million ?: false,
                        msg.send_gift_data?.window_type ?: -1,
                        msg.send_gift_data?.bg_url, msg.send_gift_data?.btn_url, msg.send_gift_data?.jump_path,
                        msg.send_gift_data?.single_avatar_bg, msg.send_gift_data?.make_type ?: -1,
                        msg.send_gift_data?.gift, msg.send_gift_data?.bg_url_new,
                        msg.send_gift_data?.duration ?: 7000L
                    )
                )
            }
        }
    }

    private object MemberGroupUpgradeHostHandler {
        fun handle(msg: KeepsakeMsgBean) {
            if (UserSession.isLogin() && AppContext.instance.isInitialized()) {
                NavManager.showDialog(MemberPromoteHostDialog.newInstance(msg))
            }
        }
    }

    private object FamilySummonHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Asks the router whether the user is already in the room with this id; a non-Boolean
            // answer counts as not.
            val isInFamilyRoom = (Router2.build3("/in/specify_live_room").addParameter("room_id", msg.room?.id).execute() as? Boolean)
                ?: false
            Logger2.info("KeepsakeManager", "isInFamilyRoom::$isInFamilyRoom")
            // The summon reaches only a logged-in user with an initialized context who is
            // elsewhere, so members already in the room get nothing.
            if (UserSession.isLogin() && AppContext.instance.isInitialized() && !isInFamilyRoom) {
                EventBus.post(RoomMessageEvent(msg.room?.id, msg.room?.room_type, msg.member, msg.family_callback_content))
            }
        }
    }

    private object NationalDayCakeHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Without cake data the message is dropped before anything is queued.
            val cakeData = msg.national_day_cake_data ?: return
            GlobalViewTaskQueue.postEvent(
                MemberCountEvent(cakeData.member, cakeData.target, cakeData.cake_level, cakeData.text, cakeData.bg_url)
            )
        }
    }

    private object AchievementNotificationHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // A null config, or any missing level of the switch path, leaves abSwitch false.
            val abSwitch = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_cp_space_switch?.is_switch_on ?: false
            val url = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_cp_space_switch?.dialog_achievement_notification_url
            // The event fires only when the switch is on and a dialog URL is configured; the URL
            // is checked here but not passed along.
            if (abSwitch && !url.isNullOrEmpty()) {
                EventBus.post(
                    CpAchievementEvent(CpAchievementBean().apply {
                        this.achievementId = msg.achievement_id
                        this.level = msg.level
                        this.title = msg.title
                        this.sub_title = msg.sub_title
                        this.reward = msg.reward
                    }))
            }
        }
    }

    private object NewCoupleNotifyHandler {
        fun handle(msg: KeepsakeMsgBean) {}
    }

    private object OfficialAnnouncementGlobalHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Queued rather than shown at once, so it waits its turn behind other global banners;
            // every field may be null when the announcement data is absent.
            GlobalViewTaskQueue.postEvent(
                RoomMemberPairEvent(
                    msg.official_announcement_data?.member,
                    msg.official_announcement_data?.target,
                    msg.official_announcement_data?.room_id,
                    msg.official_announcement_data?.wall_type
                )
            )
        }
    }

    private object FriendAnnouncementHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Like the global announcement, this is queued; each field is null when
            // friend_announcement_data is missing.
            GlobalViewTaskQueue.postEvent(
                RingMatchBean(
                    msg.friend_announcement_data?.member,
                    msg.friend_announcement_data?.target,
                    msg.friend_announcement_data?.cert_label,
                    msg.friend_announcement_data?.ring_id,
                    msg.friend_announcement_data?.room_id
                )
            )
        }
    }

    private object HandHoldBroadcastHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Duration defaults to 5000 ms here, unlike the 7000 ms used for gift windows.
            GlobalViewTaskQueue.postEvent(
                EffectMessageBean(
                    msg.relationBindMsg?.member1,
                    msg.relationBindMsg?.member2,
                    msg.relationBindMsg?.content,
                    msg.relationBindMsg?.bg_url,
                    msg.relationBindMsg?.gift_id,
                    msg.relationBindMsg?.duration ?: 5000L
                )
            )
        }
    }

    private object RelationBindNotifyHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // gift_id is taken from the top level of the message, not from relationBindMsg like
            // the other fields.
            GlobalViewTaskQueue.postEvent(
                RelationChangeEvent(
                    msg.relationBindMsg?.member1,
                    msg.relationBindMsg?.member2,
                    msg.relationBindMsg?.relation_type,
                    msg.relationBindMsg?.lv,
                    msg.gift_id
                )
            )
        }
    }

    private object RelationBindResHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Status 0 shows the success dialog with a RetryTimer whose count is 100, and status 1
            // shows the failure dialog. Any other or missing status shows no dialog, but the event
            // and refresh below still run.
            if (msg.data?.status == 0) {
                msg.data?.let { data ->
                    NavManager.showDialog(ReachRelationBigDialog.newInstance(data),
                        null, 0, RetryTimer().apply { count = 100 })
                }
            } else if (msg.data?.status == 1) {
                msg.data?.let { data -> NavManager.showDialog(ReachRelationFailDialog.newInstance(data)) }
            } else {
                msg.data?.status
            }

            // isSuccess is true only for status 0, so a null data reports failure.
            val isSuccess = msg.data?.status == 0
            EventBus.post(
                KeepsakeDialogSendCpEvent(1, isSuccess, false, msg.data?.member?.id).apply {
                    // Room fields are copied only when the message carries a room, and mode only
                    // when it is non-null; otherwise those fields stay as the event was
                    // constructed.
                    if (msg.room != null) {
                        room_id = msg.room?.id
                        room_type = msg.room?.room_type
                        if (msg.room?.mode != null) mode = msg.room?.mode
                    }
                }
            )

            // Relation data is refreshed only when the current user is one side of the pair. For
            // example, member id 7 and target id 9 trigger a refresh for user 7 or user 9 and for
            // nobody else.
            if (msg.data?.member?.id == UserSession.getMemberId() || msg.data?.target?.id == UserSession.getMemberId()) {
                Router2.build3("/live/member/update_relation").execute()
            }
        }
    }

    private object BindRequestHandler {
        fun handle(msg: KeepsakeMsgBean) {
            // Builds the same bean shape as the HTTP pull path, so the bind page handles pushed
            // and fetched requests alike.
            val bean = ReceiveRelationResultBean()
            bean.data = msg.data
            bean.apply_id = msg.apply_id
            bean.msgType = msg.msgType
            bean.source = msg.source
            bean.intimacy_relation_req = msg.intimacy_relation_req
            Router2.build3("/keepsake/relation/bind")
                .addParameter("page_type", 1)
                .addParameter("receive_relation_bean", bean, ParamType.JSON)
                .execute()
        }
    }

    private object BindRequestRoomHandler {
        fun handle(msg: KeepsakeMsgBean) {
            val bean = ReceiveRelationResultBean()
            bean.data = msg.data
            bean.apply_id = msg.apply_id
            bean.msgType = msg.msgType
            bean.source = msg.source
            bean.intimacy_relation_req = msg.intimacy_relation_req
            bean.room_id = msg.room_id
            // A game_id of 0 is treated as absent and not copied, so the bean keeps the value it
            // was constructed with.
            if (msg.game_id != 0) {
                bean.game_id = msg.game_id
            }
            // Unlike BindRequestHandler, the room variant shows a dialog in place instead of
            // routing to the bind page.
            NavManager.showDialog(KeepsakeApplyRelationDialog.newInstance(bean))
        }
    }

    private class ReceiveRelationCallback : Observer<ResponseBaseBean<ReceiveRelationListBean>> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(result: ResponseBaseBean<ReceiveRelationListBean>) {
            // A response that is not successful is ignored with no toast; only thrown errors reach
            // onError.
            if (result.isSuccess) {
                result.data?.list?.let { showRelationResults(it) }
            }
        }

        override fun onError(error: Throwable) {
            // Turns the Throwable into a user-facing message through ApiErrorHandler, using the
            // application context since no activity is at hand.
            ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), error))
        }

        override fun onComplete() {}
    }

    object wssSubscriber : WssMessageHandler {
        override fun getName(): String = "KeepsakeManager"

        override fun matches(type: String, msgType: String?): Boolean {
            // Only msgType is checked; the type argument is ignored.
            return msgType != null && handlersByType.keys.contains(msgType)
        }

        override fun onMessage(data: String, wssMsgWrapper: WssMsgWrapper) {
            // Parsing runs on the calling thread, and JSON that yields null drops the message;
            // only the dispatch is posted to the main dispatcher.
            val bean = JsonUtils.instance.fromJson(data, KeepsakeMsgBean::class.java) ?: return
            MainDispatcher.postDelayed { KeepsakeManager.dispatch(bean) }
        }
    }

    private object wssListener : EventCallback<WssResponseMessage> {
        @SuppressLint("CheckResult")
        override fun onEvent(message: WssResponseMessage) {
            // Only byte array payloads are handled here; any other data type is ignored by this
            // listener.
            if (message.data is ByteArray) {
                // Parsing runs on the io scheduler and dispatch runs on the main thread. The
                // returned subscription is not kept, so it cannot be cancelled.
                Observable.create<KeepsakeMsgBean> { emitter -> parseMessage(message, emitter) }
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerSet.mainThread())
                    .subscribe { bean -> if (bean != null) KeepsakeManager.dispatch(bean) }
            }
        }

        private fun parseMessage(message: WssResponseMessage, emitter: ObservableEmitter<KeepsakeMsgBean>) {
            try {
                // The bytes are decoded as UTF-8 before JSON parsing. An exception is caught
                // without emitting anything, so a bad frame leads to no dispatch.
                val bean = JsonUtils.instance.fromJson(String(message.data as ByteArray, Charsets.UTF_8), KeepsakeMsgBean::class.java)
                if (bean != null) emitter.onNext(bean)
                emitter.onComplete()
            } catch (e: Exception) {
            }
        }
    }
}
