/*
 * A singleton that turns route requests into dialogs, toasts or navigation for the message module.
 * It also holds one shared ChatMessageRepository and a logger. The integral-rule and express-love
 * flows read AppConfiguration from ConfigManager's module preference. The CP-recover and CP-house
 * flows call ChatApiService through ApiClient and act only inside the response callback. A pending
 * love notice is kept in ChatToBossHolder.data; showLoveNotice consumes it and
 * clearPendingLoveNotice discards it.
 */
package app.liveroom.ids

import android.content.Context
import android.view.Gravity
import app.api4.ChatApiService
import app.chat.ChatToBossHolder
import app.config6.ConfigManager
import app.conversation.ChatMessageRepository
import app.core4.ImCustomMsgHandler
import app.core4.MessageCacheManager
import app.core4.MessageSyncManager
import app.core4.PushManager2
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.scheduling.MainDispatcher
import session.UserSession
import app.util.AesCipher
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.conversation.dialog.CpSpaceExpressLoveDialog
import com.cydanix.msg.msg_api.conversation.dialog.CpSpaceFinishAllTaskDialog
import com.cydanix.msg.msg_api.dialog.CpRecoverDialog
import com.cydanix.msg.msg_api.dialog.LoveNoticeDialog
import com.daltavia.core.uikit.component.createCommonDialog as showCommonDialog
import route2.Route2
import java.util.Random

/**
 * msg-api module — CP 空间、CP恢复、CP小窝、聊天消息、恋爱通知服务
 */
object MsgApiModule2 {

    @JvmField
    val logger = Logger2.createLogger("msg:msg-api")

    /** The module itself (route consumers write `MsgApiModule2.instance.showCpRecoverDialog(route)`). */
    @JvmStatic
    val instance: MsgApiModule2
        get() = this

    /**
     * The single repository instance returned by both getters and used by showExpressLoveDialog's
     * fetchItem call.
     */
    @JvmField
    val cpSpaceManager = ChatMessageRepository()

    @JvmStatic
    fun getCpSpaceManager(): ChatMessageRepository = cpSpaceManager
    fun getManager(): ChatMessageRepository = cpSpaceManager
    fun getLogger() = logger

    fun clearPendingLoveNotice() {
        // Discarding the pending notice means a later showLoveNotice call shows nothing.
        ChatToBossHolder.data = null
    }

    @JvmStatic
    fun initModule(context: Context) {
        ImCustomMsgHandler.registerListeners()
        PushManager2.register()
    }

    fun clearCaches() {
        // Starts the MessageSyncManager worker, then resets MessageCacheManager paging state.
        MessageSyncManager.startWorker()
        MessageCacheManager.resetPageState()
    }

    /**
     * Uses truncating integer division, so 59 gives "59秒", 150 gives "2分钟" and 7199 gives "1小时".
     * Null gives "0秒", and negative values take the seconds branch, for example "-5秒".
     */
    fun formatDuration(seconds: Int?): String {
        return if (seconds == null) "0秒"
        else if (seconds < 60) "${seconds}秒"
        else if (seconds < 3600) "${seconds / 60}分钟"
        else "${seconds / 60 / 60}小时"
    }

    fun showLoveNotice(requireRoute: Route2) {
        // The holder is cleared right after the dialog is shown, so each stored notice is
        // displayed at most once.
        if (ChatToBossHolder.data != null) {
            NavManager.showDialog(LoveNoticeDialog.newInstance(ChatToBossHolder.data!!))
            ChatToBossHolder.data = null
        }
    }

    fun showIntegralRule(requireRoute: Route2) {
        // A missing config or rule leads to "0秒" times and zero awards rather than an error.
        val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val rule = config?.private_chat_rule?.rule

        val seg1Time = formatDuration(rule?.seg1_time)
        val seg2Time = formatDuration(rule?.seg2_time)
        val seg1Award = rule?.seg1_award ?: 0
        val seg2Award = rule?.seg2_award ?: 0
        // Points times the integral_1_to_yuan rate gives the yuan figure; for example, award 50 at
        // rate 0.01 gives 0.5. A null rate or rule gives 0f.
        val seg1IntegralAward = (rule?.let { it.integral_1_to_yuan?.times(seg1Award) } ?: 0f)
        val seg2IntegralAward = (rule?.let { it.integral_1_to_yuan?.times(seg2Award) } ?: 0f)

        // The eight placeholders are filled in order. seg1Time appears twice, as the first-tier
        // limit and the second-tier start, and seg2Time appears twice, as the second-tier end and
        // the no-reward cutoff.
        val msg = String.format(
            "平台提倡真实、真诚交友，为营造更好的聊天氛围，你回复消息越快，收益越多：\n" +
                    "1、%s内回复此条消息, 可获得%s积分（即%s元收益）； \n" +
                    "2、%s至%s内回复, 可获得%s积分（即%s元收益）； \n" +
                    "3、%s内未回复, 将无法获得收益； \n" +
                    "快去积极聊天交友吧～",
            seg1Time,
            seg1Award,
            seg1IntegralAward,
            seg1Time,
            seg2Time,
            seg2Award,
            seg2IntegralAward,
            seg2Time
        )

        showCommonDialog {
            reset()
            setTitle("会话积分奖励规则说明")
            setNegativeText(msg)
            setGravity(Gravity.START)
        }
    }

    fun showExpressLoveDialog(requireRoute: Route2) {
        val userInfoPref = UserSession.getUserInfo()
        val memberInfo: Member? = userInfoPref.getMember()
        val expressDialog = CpSpaceExpressLoveDialog()
        // The two images are the current member's avatar and the CP partner's avatar, each
        // preferring avatar and falling back to avatar_url.
        expressDialog.bindData(
            memberInfo?.avatar ?: memberInfo?.avatar_url,
            memberInfo?.cp?.member?.avatar ?: memberInfo?.cp?.member?.avatar_url
        ) {
            val taskDialog = CpSpaceFinishAllTaskDialog()
            taskDialog.bindData {
                val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                val ids = config?.tt_ab_switch?.ab_cp_space_switch?.express_gif_list
                // The index is picked at random in [0, size), for example 0 to 2 for three GIF
                // ids. When the list is null or empty, it falls back to 0.
                val defValue = if ((ids?.size ?: 0) > 0) Random().nextInt((ids?.size ?: 0)) else 0
                cpSpaceManager.fetchItem(defValue) {
                }
            }
            NavManager.showDialog(taskDialog)
        }
        // Only the express dialog is shown here; the task dialog appears only when the express
        // dialog invokes its callback.
        NavManager.showDialog(expressDialog)
    }

    fun showCpRecoverDialog(route: Route2) {
        val targetId = route.getString("target_id")
        if (targetId.isNullOrEmpty()) return

        // 检测 targetId 是否为纯数字
        val isNumericId = targetId.all { it.isDigit() }
        val encryptedId: String? = if (isNumericId) {
            try {
                AesCipher.encrypt(
                    targetId,
                    AesCipher.CryptoKeyType.MEMBER
                )
            } catch (e: Exception) {
                logger.e("MsgApiModule", "showCpRecoverDialog :: encrypt target_id error: ${e.message}")
                // An encryption failure is logged and yields null, which stops the flow at the
                // next check.
                null
            }
        } else {
            targetId
        }

        if (encryptedId.isNullOrEmpty()) return

        // 过滤异常数据：排除自己和空值
        if (encryptedId == UserSession.getUserId()) {
            return
        }

        val call = ApiClient.instance.getDefaultService(ChatApiService::class.java)
            .getCpWinbackInfo(encryptedId)
        call.request {
            onResponse { _ ,data ->
                logger.i("MsgApiModule", "showCpRecoverDialog :: getCpWinbackInfo data=$data")
                // The dialog or toast is built inside a MainDispatcher.postDelayed block.
                MainDispatcher.postDelayed {
                    if (data?.can_apply == true) {
                        val expireAt = data.expire_at ?: 0L
                        // 秒级时间戳转换为毫秒
                        val expireTime = if (expireAt < 100_000_000_000L) {
                            expireAt * 1000
                        } else {
                            expireAt
                        }
                        // An expire time already passed, or a missing expire_at read as 0, gives a
                        // countdown of 0 instead of a negative value.
                        val countdownMs = (expireTime - System.currentTimeMillis()).coerceAtLeast(0L)
                        // Defaults to 5200 when cost_coin is absent, then narrows the Long to Int.
                        val costCoin = (data.cost_coin ?: 5200L).toInt()
                        val senderAvatar = data.member?.avatar_url
                        val senderNickname = data.member?.nickname
                        val targetAvatar = data.target?.avatar_url
                        val targetNickname = data.target?.nickname
                        val recoverDialog = CpRecoverDialog.create(
                            encryptedId,
                            senderAvatar,
                            senderNickname,
                            targetAvatar,
                            targetNickname,
                            countdownMs,
                            costCoin,
                            benefits = data.benefits ?: emptyList()
                        )
                        NavManager.showDialog(recoverDialog)
                    } else {
                        // Shown both when data is null and when can_apply is false or null.
                        ToastUtils.showToast("已经失效了~")
                    }
                }
            }
            // Server errors and transport failures are only logged; the user sees no feedback.
            onError { _ ,error->
                logger.i("MsgApiModule", "showCpRecoverDialog :: onError code=${error?.code}, error=${error?.error}")
            }
            onFailure { _ ,exp ->
                logger.i("MsgApiModule", "showCpRecoverDialog :: onFailure exp=${exp?.message}")
            }
        }
    }

    fun showCpHouseRoom(requireRoute: Route2) {
        val call = ApiClient.instance.getDefaultService(ChatApiService::class.java).getPorch()
        call.request {
            onResponse { _, porch ->
                val roomId = porch?.cp_house?.room_id
                // A null or zero room id means the user has no CP house, so a toast is shown
                // instead of navigating.
                if (roomId != null && roomId != 0) {
                    Router2.build3("/friend/live")
                        .addParameter("live_params", LiveParamsBean().also {
                            it.room_id = roomId
                            it.n_type = 1
                            it.room_type = 40001
                    }).execute()
                } else {
                    ToastUtils.showToast("你还没有小窝")
                }
            }
            // Errors and failures are ignored silently for this request.
            onError { _, _ ->
            }
            onFailure { _, _ ->
            }
        }
    }
}
