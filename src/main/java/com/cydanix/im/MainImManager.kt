/*
 * Routes server push messages of five types to navigation, event posting, log upload or popup
 * dialogs. Text frames enter through imListener, which parses JSON and posts to the main
 * dispatcher; binary frames enter through wssListener, which decodes UTF-8 on an IO thread and
 * delivers on the main thread. Both paths end in handleMsg, which rechecks login and branches on
 * msgType. registerListeners must run before any message arrives, and unregisterListeners removes
 * the same pair. popDialog keeps the last popup built by the two popup branches.
 */
package com.cydanix.im

import android.annotation.SuppressLint
import app.apm.TTLogInitializer as LogInitializer
import app.base2.EventBus as EventBusManager
import app.coroutine2.Globals
import app.config7.ServerConfig
import app.dialog.state.RetryTimer
import app.encounter.RoomPopupStrategy
import app.event.OrderMemberEvent
import app.live.cpgift.NavManager
import app.listener2.WssClient
import app.moment.tracking.MomentTracker
import app.router.Router2
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import session.UserSession
import app.text.isNullish
import app.tracking3.TrackEvent
import app.util.JsonUtils
import app.wss.model.EventCallback
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.cydanix.feature.echo.echo_api.ui.EchoDialogRecomLiveRoomNewV2
import com.cydanix.feature.echo.echo_api.ui.dialog.NewUserFirstWithDrawToZFBDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.OnMicRedPacketDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.OnMicRedPacketDialog2
import com.cydanix.feature.echo.echo_api.ui.dialog.StartMatchGameFullScreenDialog
import com.cydanix.feature.member.avatar.upload.UploadAvatarFragment
import com.cydanix.feature.member.tags.MaleRecomListFragment
import com.cydanix.feature.member.tags.MaleTagsFragment
import com.cydanix.dranolor.dranolor_api.match.FindCpMatchingFragment
import com.cydanix.member.guide.ui.WidgetTeachingGuideFragment
import com.cydanix.pay.api.ui.pay.PayMethodFragment
import com.cydanix.pay.api.ui.rose.BuyRoseFragment
import com.daltavia.business.moment.publish.ui.publish.NewPublishFragment
import com.daltavia.business.moment.publish.ui.publish.PublicStickersEmojiFragment
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment
import com.daltavia.business.moment.ui.dialog.LoginGuideStepPageFragment
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.wss.bean.WssResponseMessage
import com.daltavia.feature.login.register.ui.RegisterChatGuideFragment
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import wss.WssMessageHandler

object MainImManager {

    /**
     * Assigned before the null check in both popup branches, so a failed dialog creation leaves
     * this null rather than keeping the previous dialog.
     */
    var popDialog: BaseDialogFragment? = null

    /**
     * The text-frame filter; handleMsg has one branch for each of these five values.
     */
    private val msgTypes = setOf("notify_match", "TRYST2_ACTIVITY_WAIT_RECEPTION", "CM_UPLOAD_LOG", "POP_BIG_AUDIO_TRYST_TRIADIC_ROOM", "PopStyleAndMsgType_PopBig")
    private val imListener: WssMessageHandler = object : WssMessageHandler {

        override fun getName() = "MainImManager"

        // Login is checked when the message is matched, and the type argument is ignored. Only
        // msgType decides.
        override fun matches(type: String?, msgType: String?): Boolean {
            return UserSession.isLoggedIn() && msgType in msgTypes
        }

        override fun onMessage(message: String?, raw: WssMsgWrapper?) {
            // When parsing yields null the message is dropped without calling handleMsg.
            val bean = JsonUtils.fromJson(message, MainImMsgBean::class.java) ?: return
            // handleMsg runs later on the main dispatcher and checks login again, since the
            // session may end in the meantime.
            MainDispatcher.postDelayed { handleMsg(bean) }
        }
    }

    private val wssListener: EventCallback<WssResponseMessage> = object : EventCallback<WssResponseMessage> {
        @SuppressLint("CheckResult")
        override fun onEvent(t: WssResponseMessage) {
            // Only byte-array payloads go through this path; other payloads are ignored. No
            // msgType filter applies here, so handleMsg simply does nothing for types it has no
            // branch for.
            if (t.data is ByteArray) {
                // Decoding and JSON parsing run on the io scheduler so the main thread only
                // handles the finished bean.
                Observable.create<MainImMsgBean> { emitter -> parseMessage(t, emitter) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { bean ->
                            if (!UserSession.isLoggedIn()) return@subscribe
                            // Reached only if the user is still logged in when the bean arrives on
                            // the main thread.
                            handleMsg(bean)
                        }
                    )
            }
        }

        // Emits at most one bean and then completes. A null parse result completes with no item,
        // and an exception is only printed, so nothing reaches handleMsg.
        private fun parseMessage(t: WssResponseMessage, emitter: ObservableEmitter<MainImMsgBean>) {
            try {
                val json = String(t.data as ByteArray, Charsets.UTF_8)
                JsonUtils.fromJson(json, MainImMsgBean::class.java)?.let {
                    emitter.onNext(it)
                }
                emitter.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun registerListeners() {
        // Both observers are registered in one call, and unregisterListeners passes the same two
        // instances.
        WssClient.registerMessageObserver(wssListener, imListener)
    }

    fun unregisterListeners() {
        WssClient.unregisterMessageObserver(wssListener, imListener)
    }

    /**
     * Maps unique_id to the arrival time in milliseconds of its TRYST2_ACTIVITY_WAIT_RECEPTION
     * message. A concurrent map lets callers on other threads read it while the main thread
     * writes.
     */
    val uniqueIdTimes = ConcurrentHashMap<Int, Long>()

    /**
     * Each branch returns early on its own guards. A msgType that matches no branch falls through
     * the when with no effect.
     */
    fun handleMsg(bean: MainImMsgBean) {
        if (!UserSession.isLoggedIn()) return
        when {
            bean.msgType == "notify_match" -> {
                // If the navigateUrl call reports true, the branch returns before opening the live
                // room route.
                Router2.navigateUrl("/in/gameroom") == true && return
                // The room id comes from the message. The other mode, type and source values are
                // fixed for every matched message.
                Router2.build3("/friend/live")
                    .addParameter("live_params", LiveParamsBean().apply {
                        mode = 100
                        room_id = bean.room?.room_id
                        n_type = 1
                        room_type = 20001
                        come_from = "matched_tryst2"
                        // enter_type is set only when event_source is not nullish; otherwise
                        // LiveParamsBean keeps its own default.
                        bean.event_source.takeIf { !it.isNullish() }?.let {
                            enter_type = it
                        }
                        // Reads the game and click timestamp from FindCpMatchingFragment's shared
                        // state at the moment of the match.
                        game_try = FindCpMatchingFragment.mGameTy
                        clickTopRecommendTimeStamp = FindCpMatchingFragment.mClickTopItemTimestamp
                    })
                    .execute()

                // Tracking fires only when all three hold: the id is present, scene_type is
                // online_contending and anchor_role is not 0.
                if (bean.unique_id != null) {
                    if (bean.scene_type == "online_contending"
                        && UserSession.userInfo.member.anchor_role != 0
                    ) {
                        val trackEvent = TrackEvent("order_msg")
                        trackEvent.put("order_id", bean.unique_id ?: 0)
                        trackEvent.put("status", "success")
                        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
                    }
                }
            }

            bean.msgType == "TRYST2_ACTIVITY_WAIT_RECEPTION" -> {
                // The time is stored even without an id, under key 0; for example unique_id 42
                // stores uniqueIdTimes[42] = now.
                uniqueIdTimes[bean.unique_id ?: 0] = System.currentTimeMillis()
                // The OrderMemberEvent is posted only for a real id.
                if (bean.unique_id != null) {
                    EventBusManager.post(
                        OrderMemberEvent(
                            bean.unique_id ?: 0,
                            bean.member,
                            true
                        )
                    )
                }
            }

            bean.msgType == "CM_UPLOAD_LOG" -> {
                // A server-triggered request to flush and upload the local log.
                LogInitializer.flushAndUpload()
            }

            // Works through a series of early returns: young mode, logged out, a live room route,
            // an open red packet or withdraw dialog, or a blocked current fragment. Any one of
            // them stops the popup.
            bean.msgType == "POP_BIG_AUDIO_TRYST_TRIADIC_ROOM" -> {
                if (UserSession.userInfo.member.is_young == true) return
                if (!UserSession.isLoggedIn()) return
                // The as? cast makes a null or non-Boolean result count as false, so the checks
                // continue.
                if (Router2.navigateUrl("/in/live_room") as? Boolean == true) return
                val nav = NavManager

                // 检查交互层状态
                if (nav.hasFragmentOfType(null, OnMicRedPacketDialog::class.java)) return
                // Checked against the whole fragment stack, not only the top fragment.
                if (nav.hasFragmentOfType(null, NewUserFirstWithDrawToZFBDialog::class.java)) return

                // 检查黑名单
                val currentFragment = nav.currentFragment
                val currentFragmentName = currentFragment?.javaClass?.name
                // Matching uses the fully qualified class name of the current top fragment.
                if (currentFragmentName == FindCpMatchingFragment::class.qualifiedName) return
                
                // 检查指定类型的Fragment
                val blackList = arrayOf(
                    UploadAvatarFragment::class.qualifiedName ?: "",
                    WidgetTeachingGuideFragment::class.qualifiedName ?: "",
                    MaleTagsFragment::class.qualifiedName ?: "",
                    MaleRecomListFragment::class.qualifiedName ?: "",
                    LoginGuideStepPageFragment::class.qualifiedName ?: "",
                    RegisterChatGuideFragment::class.qualifiedName ?: "",
                    StartMatchGameFullScreenDialog::class.qualifiedName ?: "",
                ).toList()

                // A null or nullish current name skips this check. The ?: "" entries keep the list
                // free of nulls.
                if (!currentFragmentName.isNullish() && currentFragmentName in blackList) return

                // One entry is a literal class name string rather than a class reference.
                // Fragments on the publish screens suppress the popup.
                if (arrayOf(
                        "com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment",
                        PublicStickersEmojiFragment::class.qualifiedName,
                        NewPublishFragment::class.qualifiedName,
                        PublishMomentFragment::class.qualifiedName
                    ).toList().contains(nav.currentFragment?.javaClass?.name)
                ) return
                // Purchase and payment screens also suppress the popup.
                if (arrayOf(
                        BuyRoseFragment::class.qualifiedName,
                        PayMethodFragment::class.qualifiedName
                    ).toList().contains(nav.currentFragment?.javaClass?.name)
                ) return

                // Without a room id in popBigInfo no dialog is built.
                if (bean.popBigInfo?.room_id != null && UserSession.isLoggedIn()) {
                    // 男女用户分发不同的弹窗
                    if (UserSession.userInfo.member.isMale || UserSession.userInfo.member.family == null) {
                        // Male members, or members with no family, get the recommendation dialog
                        // unless the top fragment is in this second list.
                        val blackListActivityList = arrayOf(
                            "com.daltavia.business.moment.welvelor.LorvoTraFragment",
                            "com.daltavia.feature.webview.ui.WebViewFragment"
                        ).toList()

                        val topActivityName = nav.currentFragment?.javaClass?.name
                        if (blackListActivityList.contains(topActivityName)) return

                        val cpPopupStrategy = RoomPopupStrategy
                        // May return null. popDialog is overwritten either way.
                        val dialog = cpPopupStrategy.createRecomDialog(bean.popBigInfo)
                        popDialog = dialog
                        if (dialog != null) {
                            val timer = RetryTimer()
                            // The timer gets count 100, and status 3 when
                            // feature_dialog_cover_switch is true, otherwise 0; for example, a
                            // setting of null gives status 0.
                            timer.count = 100
                            timer.status =
                                if (cpPopupStrategy.getPopSetting()?.feature_dialog_cover_switch == true) 3 else 0

                            nav.showDialogWithDefaults(dialog, timer = timer)
                        }
                    } else {
                        // Other members get no popup when the running package name equals the
                        // configured credentials package.
                        if (Globals.AppContext.getContext().packageName == ServerConfig.packageNames.credentials) {
                            return
                        }
                        val dialog = OnMicRedPacketDialog2.newInstance(bean.popBigInfo)
                        popDialog = dialog
                        if (dialog != null) {
                            // Uses a default RetryTimer, unlike the branch above.
                            nav.showDialogWithDefaults(dialog, timer = RetryTimer())
                        }
                    }
                }
            }

            // Uses the same gating as POP_BIG_AUDIO_TRYST_TRIADIC_ROOM but reads popupInfo. It
            // shows one dialog type with no gender split.
            bean.msgType == "PopStyleAndMsgType_PopBig" -> {
                if (UserSession.userInfo.member.is_young == true) return
                if (!UserSession.isLoggedIn()) return
                if (Router2.navigateUrl("/in/live_room") as? Boolean == true) return

                val nav = NavManager

                // 检查交互层状态
                if (nav.hasFragmentOfType(null, OnMicRedPacketDialog::class.java)) return
                if (nav.hasFragmentOfType(null, NewUserFirstWithDrawToZFBDialog::class.java)) return

                // 检查黑名单
                val currentFragment = nav.currentFragment
                val currentFragmentName = currentFragment?.javaClass?.name
                if (currentFragmentName == FindCpMatchingFragment::class.qualifiedName) return

                // 检查指定类型的Fragment
                val blackList = arrayOf(
                    UploadAvatarFragment::class.qualifiedName ?: "",
                    WidgetTeachingGuideFragment::class.qualifiedName ?: "",
                    MaleTagsFragment::class.qualifiedName ?: "",
                    MaleRecomListFragment::class.qualifiedName ?: "",
                    LoginGuideStepPageFragment::class.qualifiedName ?: "",
                    RegisterChatGuideFragment::class.qualifiedName ?: "",
                    StartMatchGameFullScreenDialog::class.qualifiedName ?: "",
                ).toList()

                if (!currentFragmentName.isNullish() && currentFragmentName in blackList) return

                if (arrayOf(
                        "com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment",
                        PublicStickersEmojiFragment::class.qualifiedName,
                        NewPublishFragment::class.qualifiedName,
                        PublishMomentFragment::class.qualifiedName
                    ).toList().contains(nav.currentFragment?.javaClass?.name)
                ) return

                if (arrayOf(
                        BuyRoseFragment::class.qualifiedName,
                        PayMethodFragment::class.qualifiedName
                    ).toList().contains(nav.currentFragment?.javaClass?.name)
                ) return

                if (bean.popupInfo?.room_id != null && UserSession.isLoggedIn()) {
                    val blackListActivityList = arrayOf(
                        "com.daltavia.business.moment.welvelor.LorvoTraFragment",
                        "com.daltavia.feature.webview.ui.WebViewFragment"
                    ).toList()

                    // The ?: null leaves the value unchanged; a null name is simply not in the
                    // list.
                    val topActivityName = nav.currentFragment?.javaClass?.name ?: null
                    if (blackListActivityList.contains(topActivityName)) return

                    // popDialog is replaced even if newInstance returns null, and the dialog is
                    // shown only when it is non-null.
                    val dialog = EchoDialogRecomLiveRoomNewV2.newInstance(bean.popupInfo)
                    popDialog = dialog
                    if (dialog != null) {
                        // 获取弹窗展示设置
                        val timer = RetryTimer()
                        timer.count = 100
                        // Same timer rule as the other popup branch: status 3 with the cover
                        // switch on, 0 otherwise.
                        timer.status =
                            if (RoomPopupStrategy.getPopSetting()?.feature_dialog_cover_switch == true) 3 else 0

                        nav.showDialogWithDefaults(dialog, timer = timer)
                    }
                }
            }
        }
    }

}
