/*
 * Routes moment-related push messages from two channels into app events and dialogs.
 * registerImObserver attaches two listeners to WssClient. imListener receives raw JSON with a
 * wrapper, and wssListener receives WssResponseMessage objects that parseWssMessage turns into a
 * MomentIMBean. Both listeners filter against handledMsgTypes and send CLOSE_FRIEND_NEW_MOMENT to
 * postCloseFriendEvent. Everything else goes to dispatchMomentIMBean, which either posts an
 * EventBus event or shows a dialog through NavManager. Nothing is received until
 * registerImObserver has been called.
 */
package app.moment.im

import app.base2.EventBus
import app.config6.ConfigManager
import app.dialog.state.RetryTimer
import app.event.DialogEvent
import app.event.FriendRecommendHolder
import app.listener2.WssClient
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.net.game.GameApi
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.scheduling.MainDispatcher
import app.util.JsonUtils
import app.wss.model.EventCallback
import com.cydanix.ChannelConfigProvider
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.moment.bean.MomentIMBean
import com.daltavia.business.moment.welvelor.dialog.GameAwardAcceptDialog
import com.daltavia.business.moment.welvelor.dialog.GameAwardTaskDialog
import com.daltavia.business.moment.welvelor.dialog.GameGuideToHall
import com.daltavia.business.moment.welvelor.dialog.GameGuideToHallJoin
import com.daltavia.business.moment.welvelor.dialog.GameWaringDialog
import com.daltavia.business.moment.view.dialog.GenerateShareImageDialog
import com.daltavia.core.wss.bean.WssResponseMessage
import momentevent.CloseFriendNewMomentEvent
import momentevent.EmoticonPushEvent
import momentevent.FollowMeEvent
import momentevent.GameRoomEvent
import im.MomentIMEvent
import momentevent.MakeFriendsEvent
import momentevent.MomentStatePushEvent
import moment.ai.wrapper.AiImageHolder
import moment.ai.wrapper.AiTextHolder
import session.UserSession
import wss.WssMessageHandler

/**
 * 朋友圈 IM / WSS 消息统一处理器
 */
object MomentImHandler {

    /**
     * Serves as the log tag and as the name imListener reports, and resolves to this object's
     * simple class name.
     */
    private val TAG: String = MomentImHandler::class.java.simpleName

    /**
     * This whitelist is shared by both listeners, and a type missing here is dropped before
     * dispatch. A type listed here but not matched in dispatchMomentIMBean falls to its else
     * branch and is ignored.
     */
    private val handledMsgTypes = setOf(
        "EMOTICON_PUSH",
        "USER_MOMENT_STATE_PUSH",
        "MAKE_FRIENDS_PUSH",
        "PullWidgetDataControl",
        "ReceiveRecom",
        "friends_recommend_someone",
        "agree_make_friends_push",
        "FollowedMsg",
        // 密友朋友圈推送
        "CLOSE_FRIEND_NEW_MOMENT",
        "MOMENT_LABELS_SNAPSHOT_SHARE_PIC",
        // AI朋友圈推送
        "AI_MOMENT_TEMPLATE_TEXT_CONTENT",
        "AI_MOMENT_TEMPLATE_PIC_CONTENT",
        "LOBBY_MODIFIED",
        "LOBBY_ENTER_GAME",
        "LOBBY_STOP_GAME",
        "GAME_ROOM_MODIFY",
        "GOTO_LOBBY",
        "GAME_NEGATIVE_PUNISHMENT",
        "HOT_GAME_PLAYER_POWER",
        "VIRTUAL_ENTER_GAME"
    )

    // IM 消息（com.cydanix.core.wss.msg.WssMsgWrapper）
    private val imListener: WssMessageHandler = object : WssMessageHandler {
        override fun matches(type: String?, msgType: String?): Boolean {
            // Only msgType is checked, so the type argument is ignored and a null msgType never
            // matches.
            return msgType != null && handledMsgTypes.contains(msgType)
        }

        override fun getName(): String = TAG

        override fun onMessage(json: String, wrapper: WssMsgWrapper) {
            // Malformed JSON or a null parse result ends handling silently, before anything is
            // scheduled.
            val bean = JsonUtils.fromJson(json, MomentIMBean::class.java) ?: return
            // Handling is queued through MainDispatcher.postDelayed rather than run inline. By
            // contrast, wssListener dispatches on whatever thread calls onEvent.
            MainDispatcher.postDelayed {
                if ("CLOSE_FRIEND_NEW_MOMENT" == bean.msgType) {
                    postCloseFriendEvent(bean, "ds")
                    return@postDelayed
                }
                dispatchMomentIMBean(bean, "ds")
            }
        }
    }

    // WSS 消息（com.daltavia.core.wss.bean.WssResponseMessage）
    private val wssListener = object : EventCallback<WssResponseMessage> {
        override fun onEvent(t: WssResponseMessage) {
            val bean = parseWssMessage(t)
            val msgType = bean?.msgType
            // A parse failure comes back as null, so an unreadable payload stops here just like an
            // unlisted type; a null msgType also fails the contains check.
            if (bean == null || !handledMsgTypes.contains(msgType)) return
            // Close-friend pushes skip the main dispatcher and only post
            // CloseFriendNewMomentEvent.
            if ("CLOSE_FRIEND_NEW_MOMENT" == msgType) {
                postCloseFriendEvent(bean, "ds")
                return
            }
            dispatchMomentIMBean(bean, "ds")
        }
    }

    private fun parseWssMessage(message: WssResponseMessage): MomentIMBean? {
        return try {
            // A ByteArray payload is decoded as UTF-8 text, and any other payload object is
            // serialized back to JSON, so both forms reach the same parser.
            val jsonString = when (val data = message.data) {
                is ByteArray -> String(data, Charsets.UTF_8)
                else -> JsonUtils.toJson(message.data)
            }
            JsonUtils.fromJson(jsonString, MomentIMBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.error(TAG, "wssMsgToCustom:" + e.message)
            null
        }
    }

    private fun postCloseFriendEvent(bean: MomentIMBean?, source: String) {
        // Re-checks the type, so a call with any other bean posts nothing.
        if (bean == null || "CLOSE_FRIEND_NEW_MOMENT" != bean.msgType) return
        EventBus.post(CloseFriendNewMomentEvent())
    }

    /**
     * Asks the game API to switch the player role, sending 1 to turn it on and 2 to turn it off.
     * The callback receives true only on a normal response and false on an error or failure.
     */
    private fun sendGameSwitchRequest(open: Boolean, callback: (Boolean) -> Unit) {
        val api = ApiClient.getDefaultService(GameApi::class.java)
        val request = api.requestPlayerRole(if (open) 1 else 2, 11)
        request.request {
            setOnResponse { _, _ -> callback(true) }
            setOnError { _, _ -> callback(false) }
            setOnFailure { _, _ -> callback(false) }
        }
    }

    /**
     * 注册 IM 与 WSS 消息监听
     */
    fun registerImObserver() {
        Logger2.info(TAG, "ImObserver :: register")
        // Removing the same pair before adding it keeps repeated calls from registering the
        // listeners twice.
        WssClient.unregisterMessageObserver(wssListener, imListener)
        WssClient.registerMessageObserver(wssListener, imListener)
    }

    /**
     * Each branch ends handling by posting at most one EventBus event or showing at most one
     * top-level dialog; pass-through types produce nothing.
     */
    private fun dispatchMomentIMBean(bean: MomentIMBean?, source: String) {
        if (bean == null) return
        when (bean.msgType) {
            "PullWidgetDataControl" -> return
            "USER_MOMENT_STATE_PUSH" -> {
                EventBus.post(MomentStatePushEvent(bean.push_state))
                return
            }

            "MOMENT_LABELS_SNAPSHOT_SHARE_PIC" -> {
                val list = listOf(
                    "com.daltavia.business.moment.welvelor.LorvoTraFragment"
                )
                // The share-image dialog is suppressed when the current fragment's class name is
                // in this list. A null current fragment gives a null name, which is not in the
                // list, so the dialog can still show.
                val name = NavManager.currentFragment?.javaClass?.name
                if (list.contains(name)) {
                    return
                }
                // 正在展示直播间时不弹出
                if (Router2.navigateUrl("/showing/live_room") == true) {
                    return
                }
                val dialog = GenerateShareImageDialog()
                dialog.bindData(bean.show_event)
                // The dialog is handed to NavManager together with a RetryTimer whose count is set
                // to 100.
                NavManager.showDialog(dialog, retryTimer = RetryTimer().apply { count = 100 })
                return
            }

            "GOTO_LOBBY" -> {
                val channelSetting = ChannelConfigProvider.channelSetting()
                // When the channel's game_enable switch is on, no lobby guide is shown; a missing
                // setting counts as off.
                if (channelSetting?.game_enable?.switch == true) {
                    return
                }
                if (Router2.navigateUrl("/in/live_room") == true) {
                    return
                }
                // Scene 1 always shows the hall guide, with the game type defaulting to 0 when
                // game_lobby is absent. Scene 2 shows the join guide only for game type 4 or 6.
                // Every other scene or type ends with nothing shown.
                if (bean.goto_lobby_scene == 1) {
                    val guideToHall = GameGuideToHall()
                    val gameType = bean.game_lobby?.game_type ?: 0
                    guideToHall.bindData(gameType, bean.auto_sit)
                    NavManager.showDialog(guideToHall)
                    return
                }
                if (bean.goto_lobby_scene == 2) {
                    val type = bean.game_lobby?.game_type
                    if (type == 4 || type == 6) {
                        GameGuideToHallJoin().apply {
                            val gameType = bean.game_lobby?.game_type ?: 0
                            bindData(gameType, bean.auto_sit)
                            NavManager.showDialog(this)
                        }
                        return
                    }
                }
                return
            }

            "friends_recommend_someone" -> {
                EventBus.post(FriendRecommendHolder(bean.data))
                return
            }

            "FollowedMsg" -> {
                EventBus.post(FollowMeEvent(bean.followed_msg))
                return
            }

            "ReceiveRecom" -> {
                EventBus.post(
                    DialogEvent(
                        bean = bean.PushBody,
                        type = "notify_from_im"
                    )
                )
                return
            }

            "MAKE_FRIENDS_PUSH" -> {
                EventBus.post(
                    MakeFriendsEvent(
                        bean.make_friends_push,
                        bean.push_emoticon
                    )
                )
                return
            }

            "AI_MOMENT_TEMPLATE_PIC_CONTENT" -> {
                EventBus.post(AiImageHolder(bean.show_event_ai_pic))
                return
            }

            "EMOTICON_PUSH" -> {
                EventBus.post(EmoticonPushEvent(bean.push_emoticon))
                return
            }

            "GAME_NEGATIVE_PUNISHMENT" -> {
                GameWaringDialog().apply {
                    // A missing title or content is replaced by an empty string, and the dialog's
                    // action does nothing.
                    bindData(bean.game_punish_title ?: "", bean.game_punish_content ?: "") {
                        // DO NOTHING
                    }
                    NavManager.showDialog(this)
                }
                return
            }

            "HOT_GAME_PLAYER_POWER" -> {
                GameAwardAcceptDialog().apply {
                    // Accepting sends the "on" request, and the task dialog is shown only if that
                    // request succeeds.
                    bindData("由于您游戏表现优异，恭喜您获得了头号玩家内部资格，是否接受？", {
                        sendGameSwitchRequest(true, { result ->
                            if (result) {
                                GameAwardTaskDialog().apply {
                                    bindData("恭喜您获得头号玩家资格，快去任务中心查看", {
                                        // The link starts from the configured reward URL, or from
                                        // an empty string when any step of the config chain is
                                        // missing.
                                        val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                                        val sb = StringBuilder()
                                        sb.append(config?.tt_ab_switch?.anchor_settlement_set?.family_task_reward_url ?: "")
                                        // Chooses the separator before member_id. For example, a
                                        // base of page?a=1 with member id 7 gives
                                        // page?a=1&member_id=7, while an empty base gives
                                        // ?member_id=7.
                                        if (sb.contains("?")) {
                                            sb.append("&")
                                        } else {
                                            sb.append("?")
                                        }
                                        sb.append("member_id=" + UserSession.getMemberId())
                                        // Opens the webview route with the composed URL as its url
                                        // parameter.
                                        Router2.build("/webview").addParameter("url", sb.toString()).execute()
                                    })
                                    NavManager.showDialog(this)
                                }
                            }
                        })
                    },{
                        // Declining sends the "off" request and ignores whether it succeeded.
                        sendGameSwitchRequest(false, {})
                    })
                    NavManager.showDialog(this)
                }
                return
            }

            "AI_MOMENT_TEMPLATE_TEXT_CONTENT" -> {
                EventBus.post(AiTextHolder(bean.show_event_ai_text))
                return
            }

            "agree_make_friends_push" -> {
                EventBus.post(
                    MakeFriendsEvent(
                        null,
                        null,
                        bean.data?.make_friend_user_data
                    )
                )
                return
            }

            "GAME_ROOM_MODIFY",
            "VIRTUAL_ENTER_GAME" -> {
                // Both game room types hand over the whole bean in a single GameRoomEvent.
                EventBus.post(GameRoomEvent(bean))
                return
            }

            "LOBBY_MODIFIED",
            "LOBBY_ENTER_GAME",
            "LOBBY_STOP_GAME" -> {
                // The three lobby types share one event that carries the whole bean, including its
                // msgType.
                EventBus.post(MomentIMEvent(bean))
                return
            }

            else -> {
                // Also reached for CLOSE_FRIEND_NEW_MOMENT, which both listeners route elsewhere
                // before they would call this method.
                return
            }
        }
    }
}
