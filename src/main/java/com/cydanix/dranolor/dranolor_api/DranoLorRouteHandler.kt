/*
 * Routes party-room requests from other modules to the live room. Each public handler reads its
 * arguments from a Route2 and checks the shared room state in FriendLiveGlobalHolder and
 * DranoLorFloatManager. It then calls DranoLorApi, opens a dialog through NavManager, or forwards
 * to a route such as "/live/create" or "/live/join". Joining runs through one path:
 * enterDranoLorRoom or a match result decides whether the current room must be left first
 * (exitIfInRoom), then realJoinRoom sets joiningRoom and sends the join request. The flags at the
 * top are process-wide state shared by every caller, and the nested classes attach response, error
 * and failure handlers to request builders.
 */
package com.cydanix.dranolor.dranolor_api

import session.UserSession as AccountHelper
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.event.ConversationEvent
import mainevent.NavTargetTabEvent as SwitchTabEvent
import com.google.gson.reflect.TypeToken
import com.fennevik.ktv.KtvApplauseHelper
import com.fennevik.ktv.KtvController
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.GameMatchExtras
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.live.WebRoomData
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.ApplyRequestBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import com.cydanix.dranolor.dranolor_api.bean.MatchResultBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveCreateRoomCheckBean
import com.cydanix.dranolor.dranolor_api.dialog.ConfessionSendData
import com.cydanix.dranolor.dranolor_api.dialog.DranoLorRoomCommonDialog
import com.cydanix.dranolor.dranolor_api.dialog.HandHoldApplyDialog
import com.cydanix.dranolor.dranolor_api.dialog.NoviceRedPackageWithdrawDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddCpDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddPlaymateDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveConfessionSendDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveCreateRoomUnPermissionDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveInputPwdOrQmDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLivePushNoRoomDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveReceiveConfessionCardDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveStartCpPkMatchDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveWeddingReserveDialog
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.NativeCpSpaceDialog
import com.cydanix.dranolor.dranolor_api.gamematch.GMMatchingDialogManager as GameMatchManager
import com.cydanix.dranolor.dranolor_api.gamematch.dialog.MemberPlayGameInfoDialog
import com.cydanix.dranolor.dranolor_api.match.FindCpMatchingFragment
import com.cydanix.dranolor.dranolor_api.pk.dialog.PKLeagueNonPunishDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTenMicContainer
import com.daltavia.core.rtc.RtcService
import com.daltavia.core.rtc.service.IRtcService
import com.daltavia.core.rtc.service.RtcServiceImpl
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.feature.webview.ui.WebViewDialogFragment
import app.config6.ConfigManager
import event.PretendCpEvent
import app.dialog.state.RetryTimer
import app.base2.EventBus as EventBusManager
import app.base2.ShowEvent as LoadingEvent
import app.base2.EventBus as LocalEventBus
import org.greenrobot.eventbus.Subscribe as OnEvent
import scheduling.DelayedTaskRunner as DelayExecutor
import floatevent.FloatLifecycleEvent
import app.roommode.BoxType as GiftBoxType
import app.roommode.AppFlavor as GiftPlatform
import app.live.room.DranoLorState as FriendLiveGlobalHolder
import java.lang.reflect.Type
import java.util.UUID
import app.api.service.DranoLorApi
import dranolor.room2.DranoLorFloatManager
import dranolor.room2.MicRedPacketManager
import dranolor.room2.RalrirelFriendCache
import app.roommode.PartyPageType
import app.router.init
import livecore.LiveAudioManager
import livecore.LiveMessageDispatcher
import livecore.PendingInviteManager
import app.services.ServiceLocator
import app.log4.Logger2
import app.logging2.LogWriter as LogService
import mic.MicOperator
import app.live.cpgift.NavManager
import app.router.Router2
import app.net.request.request
import app.network.ApiClient
import permission.LivePermissionChecker
import app.storage4.KvStoreManager
import app.live.track.RoomModeMapper as GiftSceneMapper
import app.live.track.LiveLoadTiming as JoinRoomTracker
import report.LiveRoomReporter
import app.family.FamilyRoles as RoleHelper
import roomevent.ShowRoomPanelEvent
import callback.RouterCallback as RouteResult
import route2.Route2
import live.common.RtcProvider as RtcEngineType
import scheduler.SchedulerSet as MainSchedulers
import app.services.ServiceLocator as Services
import startup.LiveStartupTask
import app.text.StringUtils as StringUtil
import trace.PerfTracer
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker as TrackService
import app.coroutine2.Globals.AppContext as EnvUtil
import app.coroutine2.Globals.ToastUtils as ToastUtil
import retrofit2.Call as ApiCall
import callback.ResultCallback
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.cydanix.dranolor.dranolor_api.bean.MatchResultWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.base2.EventBus
import app.base2.FlowEventBus
import app.base2.ShowEvent
import app.net.request.CallbackBuilder
import app.live.track.LiveEventReporter
import java.util.Comparator
import app.live.cpgift.Navigator
import app.scheduling.MainDispatcher
import app.coroutine2.Globals.ToastUtils
import com.google.gson.reflect.TypeToken as TypeHolder
import event.FriendLiveRoomErrorEvent
import router.Router
import app.text.isNullish
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.dranolor.dranolor_api.dialog.ConfessionReceiveData
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveConfessionReceiveInnerDialog
import com.daltavia.core.analysis.behavior.BehaviorEventDto
import com.daltavia.core.uikit.component.DialogController
import retrofit2.Call
import bririrex.BririRexService

object DranoLorRouteHandler {

    /**
     * Log tag used by every Logger2 and LogService call in this object.
     */
    val TAG = "DranoLorModule"

    /** 派对模块是否已启用 */
    @JvmField
    var dranoLorEnabled = false

    /**
     * Written by setDranoLorActive and cleared at the end of logout; in this object it is read
     * only through isDranoLorActive.
     */
    @JvmField
    var dranoLorActive = false

    /**
     * Read and written only through isMatchRequesting and setMatchRequesting; no handler in this
     * object changes it on its own.
     */
    @JvmField
    var matchRequesting = false

    /** 标记当前是否正在进入房间 */
    @JvmField
    var joiningRoom = false

    /**
     * Origin tag kept between calls. matchRoom and MatchFailureCallback copy it into the empty
     * MatchResultBean they hand back when no match answer is available.
     */
    @JvmField
    var comeFrom: String? = null

    @JvmStatic
    fun setDranoLorActive(boolean: Boolean) {
        this.dranoLorActive = boolean
    }

    @JvmStatic
    fun isDranoLorActive(): Boolean {
        return this.dranoLorActive
    }

    @JvmStatic
    fun setDranoLorEnabled(boolean: Boolean) {
        this.dranoLorEnabled = boolean
    }

    @JvmStatic
    fun setMatchRequesting(boolean: Boolean) {
        this.matchRequesting = boolean
    }

    @JvmStatic
    fun isMatchRequesting(): Boolean {
        return this.matchRequesting
    }

    @JvmStatic
    fun setComeFrom(from: String?) {
        this.comeFrom = from
    }

    @JvmStatic
    fun getComeFrom(): String? {
        return this.comeFrom
    }

    /**
     * 当前是否处于点击进入房间的流程中
     * 在这期间，如果有邀请/推送进入房间，需要忽略
     */
    @JvmStatic
    fun setJoiningRoom(boolean: Boolean) {
        this.joiningRoom = boolean
    }

    /**
     * 判断派对模块是否可用
     *
     * @return Boolean
     */
    @JvmStatic
    fun isDranoLorEnabled(): Boolean {
        return this.dranoLorEnabled
    }

    /**
     * Sets up DranoLorModuleManager and LiveMessageDispatcher, then registers this object on
     * EventBusManager, and starts LiveStartupTask last. receiveFloatLifecycleEvent carries the
     * subscribe annotation and depends on that registration. The context is only logged.
     */
    @JvmStatic
    fun initialize(context: Context) {
        Logger2.info(TAG, "initialize :: $context")
        DranoLorModuleManager.init()
        LiveMessageDispatcher.init()
        EventBusManager.register(this)
        LiveStartupTask.start()
    }

    /**
     * Tears down in this order: the module manager, the float view if one exists, the KTV host
     * state and presenter, and then the room screen. The room screen is found by its class-name
     * tag and asked to exit with reason "logout". dranoLorActive is cleared last. Without a
     * fragment manager from NavManager, the room screen lookup gives null and its exit is skipped.
     */
    @JvmStatic
    fun logout(context: Context) {
        DranoLorModuleManager.release()
        if (DranoLorFloatManager.hasFloatView()) {
            DranoLorFloatManager.destroyFloatView(false)
        }
        KtvApplauseHelper.clearHostState()
        KtvController.stopPresenter()
        val manager = NavManager.getFragmentManager()
        val fragment = manager?.findFragmentByTag(PublicLiveFragment::class.java.name)
        if (fragment != null) {
            (fragment as? PublicLiveFragment)?.exitRoom(true, false, "logout")
        }
        dranoLorActive = false
    }

    /**
     * Narrower than logout: it leaves the float view and the room screen alone, and only destroys
     * the RTC service under the given reason and resets the KTV state.
     */
    @JvmStatic
    fun destroyDranoLor(from: String) {
        RtcService.destroy(from)
        KtvApplauseHelper.clearHostState()
        KtvController.stopPresenter()
    }

    /**
     * Gives null rather than false when there is no room manager or no current room.
     */
    fun isPlayingTTGame(requireRoute: Route2): Boolean? {
        return FriendLiveGlobalHolder.roomManager?.getCurrentRoom()?.isPlayingTTGame()
    }

    /**
     * The callback runs once the changeRoomMode request ends, whether in success, API error or
     * network failure. It runs at once when roomId or mode is null. Callers such as
     * enterRoomByModeWith therefore continue their flow even when the mode did not change.
     */
    private fun switchRoomMode(roomId: Int?, mode: Int?, callback: () -> Unit) {
        if (roomId != null && mode != null) {
            ApiClient.getDefaultService(DranoLorApi::class.java).changeRoomMode(roomId.toString(), mode).request {
                onSuccess { _, _ -> callback() }
                onError { _, _ -> callback() }
                onFailure { _, _ -> callback() }
            }
            return
        }
        callback()
    }

    /**
     * The dialog is queued through NavManager with a fresh RetryTimer.
     */
    fun showNoviceRedPackageWithdrawDialog(requireRoute: Route2) {
        NavManager.showDialogWithDefaults(NoviceRedPackageWithdrawDialog(), timer = RetryTimer())
    }

    /**
     * The dialog is shown in the child fragment manager of the current fragment, and nothing shows
     * without one. room_id is null when the bean is null.
     */
    internal fun showInputPwdOrQmDialog(bean: LiveParamsBean?) {
        NavManager.getCurrentFragment()?.apply {
            PublicLiveInputPwdOrQmDialog.newInstance(bean?.room_id, bean)
                .show(childFragmentManager, "PublicLiveInputPwdOrQmDialog")
        }
    }

    /**
     * Sends one classic blind-box gift to every member id in "targets". The RouteResult becomes
     * true on success and false on failure. It is never set when the list is missing or empty, or
     * when gift is null. giftType is "piglet" for cost_type 1 and "rose" otherwise, and every call
     * sends a new random UUID. Scene and room id come from the current room, with "" used in their
     * place when there is no room.
     */
    fun sendBlindBoxGift(requireRoute: Route2): RouteResult<Boolean> {
        val gift = requireRoute.getParam("gift", Gift::class.java)
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type at runtime, so
        // getTypedParam can read a typed list.
        val type: Type = object : TypeToken<ArrayList<String>>() {}.type
        val list: ArrayList<String>? = requireRoute.getTypedParam("targets", type)
        val comeFrom = requireRoute.getString("come_from") ?: ""
        val result = RouteResult<Boolean>()
        if (list != null && list.size > 0) {
            val giftType = if (gift != null && gift.cost_type == 1) "piglet" else "rose"
            val scene = GiftSceneMapper.mapRoomMode(FriendLiveGlobalHolder.liveRoom?.mode)
            val roomId = FriendLiveGlobalHolder.liveRoom?.id
            val api = ApiClient.getDefaultService(DranoLorApi::class.java)
            if (gift != null) {
                api.sendMultiGifts(
                    gift.id, 1, GiftPlatform.CYDANIX.value, scene.value ?: "", roomId ?: "",
                    GiftBoxType.CLASSIC_BLIND_BOX.value, "", giftType, UUID.randomUUID().toString(), comeFrom, list
                ).request {
                    onSuccess { _, _ -> result.setResult(true) }
                    onFailure { _, _ -> result.setResult(false) }
                }
            }
        }
        return result
    }

    /**
     * Compares the route's room_id string with the current room id. With no room the id is null,
     * which never equals the "" default, so the result is false.
     */
    fun isCurrentRoom(requireRoute: Route2): Boolean {
        val roomId = requireRoute.getStringOrDefault("room_id", "")
        return FriendLiveGlobalHolder.liveRoom?.id == roomId
    }

    /**
     * Starts the status request and subscribes with an empty observer; only the observe scheduler
     * is set, and the answer is not used here.
     */
    fun refreshMemberLiveStatus(requireRoute: Route2) {
        ApiClient.getDefaultService(DranoLorAPI::class.java).getMemberLiveStatus(AccountHelper.getMemberId())
            .observeOn(MainSchedulers.mainThread())
            .subscribe { }
    }

    fun notifyTarget(requireRoute: Route2) {
        val target = requireRoute.getString("target")
        ApiClient.getDefaultService(DranoLorAPI::class.java).notifyTarget(target).request { }
    }

    /**
     * Chains three steps. checkCreateRoomPermission runs its callback only when creation is
     * allowed. showHostRuleDialog may first show the host agreement. Only then is "/live/create"
     * routed, with the live_params read at the start.
     */
    fun createRoomWithPermission(requireRoute: Route2) {
        var liveParams = requireRoute.getParam("live_params", LiveParamsBean::class.java)
        checkCreateRoomPermission {
            showHostRuleDialog {
                Router2.builder("/live/create").addParameter("live_params", liveParams).execute()
            }
        }
    }

    /**
     * Room types 20001 and 30001 always get n_type 1. Otherwise a non-empty scene decides:
     * "invite_join" gives 1 and any other scene gives 2 (for example, scene "push" gives 2). A
     * null bean or an empty scene leaves n_type as it was.
     */
    fun setupNType(bean: LiveParamsBean?) {
        if (bean?.room_type == 20001 || bean?.room_type == 30001) {
            bean?.n_type = 1
            return
        }
        if (!StringUtil.isEmpty(bean?.scene) && bean != null) {
            bean.n_type = if (bean.scene != "invite_join") 2 else 1
        }
    }

    /**
     * Reads the matching arguments with defaults of 0 and "" and passes them to
     * startFindCpMatching. The route key for the game type is "game_ty".
     */
    fun findCpMatching(requireRoute: Route2) {
        val requestType = requireRoute.getIntOrDefault("request_type", 0)
        val source = requireRoute.getString("event_source") ?: ""
        val gameType = requireRoute.getIntOrDefault("game_ty", 0)
        val clickTimestamp = requireRoute.getLongOrDefault("click_timestamp", 0L)
        startFindCpMatching(requestType, source, gameType, clickTimestamp)
    }

    /**
     * True while the CP matching page is anywhere in the stack, or when the current room has mode
     * 100, the same mode isTrystRoom checks.
     */
    fun isInCpMatchOrTrystRoom(requireRoute: Route2): Boolean {
        if (NavManager.hasFragmentOfType(null, FindCpMatchingFragment::class.java)) {
            return true
        }
        if (FriendLiveGlobalHolder.liveRoom != null) {
            if (FriendLiveGlobalHolder.liveRoom?.mode == 100) {
                return true
            }
        }
        return false
    }

    /**
     * Ignored while a join is running or foreground is set. Otherwise it shows the loading
     * indicator, asks the server for a room of the given type, and passes the answer to
     * realJoinRoom with the type's name as fromPage (type 10 gives "ktv"). An API error or failure
     * hides the indicator again.
     */
    fun quickJoinRoom(requireRoute: Route2) {
        if (!joiningRoom && !FriendLiveGlobalHolder.foreground) {
            EventBusManager.post(LoadingEvent(true))
            val type = requireRoute.getInt("type")
            ApiClient.getDefaultService(DranoLorAPI::class.java).quickJoinRoom(type).request {
                onSuccess { _, params: LiveParamsBean? -> realJoinRoom(params, getRoomTypeName(type)) }
                onError { _, _ -> EventBusManager.post(LoadingEvent(false)) }
                onFailure { _, _ -> EventBusManager.post(LoadingEvent(false)) }
            }
        }
    }

    /**
     * When a room is minimized to the float view, only the leave-and-match confirmation shows;
     * otherwise the matching page opens directly. Both paths build the same arguments.
     * request_type is stored only when it is not 0, and a null game_ty or click_timestamp is
     * stored as 0.
     */
    fun startFindCpMatching(requestType: Int, source: String?, game_ty: Int?, click_timestamp: Long?) {
        if (FriendLiveGlobalHolder.liveRoom != null && DranoLorFloatManager.isFloatViewShowing) {
            // While a room is minimized to the float view, the member is asked to leave first.
            // After the exit completes, matching restarts with the same arguments.
            // Confirming leaves the room (its float window) and opens the matching page
            // (LeaveRoomConfirmDialogConfig).
            NavManager.showDialogWithDefaults(
                HintDialogFactory.createTextHintDialog(init = LeaveRoomConfirmDialogConfig(requestType, source ?: "", game_ty, click_timestamp))
            )
        } else {
            val fragment: Fragment = FindCpMatchingFragment()
            val bundle = Bundle()
            if (requestType != 0) {
                bundle.putInt("request_type", requestType)
            }
            bundle.putString("event_source", source)
            bundle.putInt("game_ty", game_ty ?: 0)
            bundle.putLong("click_timestamp", click_timestamp ?: 0L)
            fragment.arguments = bundle
            NavManager.openFragment(fragment)
        }
    }

    fun showReceiveConfessionCardDialog(requireRoute: Route2) {
        val jumpUrl = requireRoute.getString("jump_url") ?: ""
        val dialog = PublicLiveReceiveConfessionCardDialog()
        dialog.bindData(jumpUrl)
        NavManager.showDialogWithDefaults(dialog)
    }

    /**
     * Mode 100 is the only mode this check treats as a tryst room.
     */
    fun isTrystRoom(requireRoute: Route2): Boolean {
        if (FriendLiveGlobalHolder.liveRoom != null) {
            if (FriendLiveGlobalHolder.liveRoom?.mode == 100) {
                return true
            }
        }
        return false
    }

    /**
     * destroyFloatView(false) runs only while the float view is showing; a float view that exists
     * but is not showing is left as it is.
     */
    fun closeFloatView(requireRoute: Route2) {
        if (DranoLorFloatManager.isFloatViewShowing) {
            DranoLorFloatManager.destroyFloatView(false)
        }
    }

    /**
     * Skipped while joiningRoom or foreground is set, which leaves the RouteResult unset.
     * Otherwise a first joinIntimateRoom call goes out with no token and n_type 0. On success the
     * result becomes 0 and realJoinRoom runs, sending its own join request with the full
     * parameters. A failure sets -1.
     */
    fun joinPublicLive(requireRoute: Route2): RouteResult<Int> {
        ServiceLocator.get(LogService::class.java)?.i(
            TAG,
            "joinPublicLive :: isJoining = $joiningRoom, FriendLiveGlobalHolder.foreground = ${FriendLiveGlobalHolder.foreground}"
        )
        val result = RouteResult<Int>()
        if (!joiningRoom && !FriendLiveGlobalHolder.foreground) {
            var liveParams = requireRoute.getParam("live_params", LiveParamsBean::class.java)
            val fromPage = requireRoute.getString("from_page")
            // The landing-page redirect and the n_type setup change the bean before the request,
            // so the later realJoinRoom call sees the updated values.
            redirectLandingPageIfNeeded(liveParams)
            setupNType(liveParams)
            Logger2.info(TAG, "joinPublicLive: come_from:${liveParams?.come_from}")
            val body = DranoLorRoomBody()
            body.room_id = liveParams?.room_id
            body.token = null
            body.n_type = 0
            body.come_from = liveParams?.come_from ?: ""
            body.ensure_join = liveParams?.ensure_join ?: false
            ApiClient.getDefaultService(DranoLorApi::class.java).joinIntimateRoom(body).request {
                onSuccess { _, _ ->
                    result.setResult(0)
                    realJoinRoom(liveParams, fromPage)
                }
                onFailure { _, _ -> result.setResult(-1) }
            }
        }
        return result
    }

    /**
     * Builds one "mutual_click_template" event. mutual_object_id is added only for a non-empty
     * target id, and attachment_id only for a non-null room id. Without a tracking service nothing
     * is built.
     */
    private fun trackMutualClick(title: String?, element_content: String?, targetId: String?, roomId: Int?, success: Boolean) {
        val tracker = Services.get(TrackService::class.java)
        if (tracker != null) {
            val event = TrackEvent("mutual_click_template")
            event.put("\$title", title)
            event.put("\$element_content", element_content)
            event.put("mutual_click_is_success", success)
            if (!StringUtil.isEmpty(targetId)) {
                event.put("mutual_object_id", targetId)
            }
            if (roomId != null) {
                event.put("attachment_id", roomId)
            }
            tracker.track(event)
        }
    }

    fun isFloatViewShowing(requireRoute: Route2): Boolean {
        return DranoLorFloatManager.isFloatViewShowing
    }

    /**
     * Only a member whose CP entry has a member set gets the dialog, with suit_id in its
     * arguments. Everyone else sees a toast.
     */
    fun showWeddingReserveDialog(requireRoute: Route2) {
        val cp = AccountHelper.getInstance().getCurrentMember().cp
        if (cp != null && cp.member != null) {
            val suitId = requireRoute.getInt("suit_id")
            val dialog = PublicLiveWeddingReserveDialog()
            val bundle = Bundle()
            bundle.putInt("suit_id", suitId)
            dialog.arguments = bundle
            NavManager.showDialogWithDefaults(dialog)
            return
        }
        ToastUtil.show("\u4ec5\u6709cp\u7528\u6237\u53ef\u9884\u7ea6")
    }

    /**
     * Checks run in order, and the first that fails shows its toast and stops. A room must exist.
     * Its mode must be 22, 25 or 26. No CP PK may be running and show_type must not be 12 or 14.
     * Then show_type 10, a running game, and show_type 18 or 19 each block. Example: a mode 22
     * room with show_type 18 and no game passes five checks and stops at the last one.
     */
    fun startCpPkMatch(requireRoute: Route2) {
        val type = requireRoute.getInt("type")
        val room = FriendLiveGlobalHolder.liveRoom
        if (room == null) {
            ToastUtil.show("\u8bf7\u5148\u8fdb\u5165\u76f4\u64ad\u95f4\uff01")
            return
        }
        if (room.mode != 22 && room.mode != 25 && room.mode != 26) {
            ToastUtil.show("\u8bf7\u5148\u8fdb\u5165\u5bb6\u65cf\u623f\u6216\u8054\u76df\u623f\u624d\u80fd\u5f00\u542fPK")
            return
        }
        if (room.isCpPkIng() || room.show_type == 12 || room.show_type == 14) {
            ToastUtil.show("\u6b63\u5728PK\u4e2d...")
            return
        }
        if (room.show_type == 10) {
            ToastUtil.show("KTV\u6a21\u5f0f\u4e0b\u4e0d\u80fd\u53d1\u8d77\u5339\u914d")
            return
        }
        if (room.isPlayingGame()) {
            ToastUtil.show("\u6b63\u5728\u6e38\u620f\u4e2d\uff0c\u4e0d\u80fd\u53d1\u8d77\u5339\u914d")
            return
        }
        if (room.show_type == 18 || room.show_type == 19) {
            ToastUtil.show("\u6b63\u5728\u8f66\u961f\u4e2d\uff0c\u4e0d\u80fd\u53d1\u8d77\u5339\u914d")
            return
        }
        val dialog = PublicLiveStartCpPkMatchDialog()
        dialog.bindData(type)
        NavManager.showDialogWithDefaults(dialog)
    }

    /**
     * True only when a room is held and it is not minimized to the float view.
     */
    fun isInRoomWithoutFloat(requireRoute: Route2): Boolean {
        return FriendLiveGlobalHolder.liveRoom != null && !DranoLorFloatManager.isFloatViewShowing
    }

    /**
     * Without game_match_extras nothing happens.
     */
    fun startGameMatch(requireRoute: Route2) {
        val extras = requireRoute.getParam("game_match_extras", GameMatchExtras::class.java)
        if (extras != null) {
            GameMatchManager.show(extras)
        }
    }

    /**
     * Only a room that is open on screen, not minimized, maps to a specific scene: mode 24 gives
     * "rob_cp_tri", 20 gives "rob_cp_six", 22 gives "rob_cp_family", and 25 or 26 give
     * "rob_cp_league". No room, a minimized room or any other mode gives "rob_cp_other".
     * robCpOrders sends this value with the order ids.
     */
    fun getRobCpScene(): String {
        if (FriendLiveGlobalHolder.liveRoom != null && !DranoLorFloatManager.isFloatViewShowing) {
            val mode = FriendLiveGlobalHolder.liveRoom?.mode
            if (mode == 24) {
                return "rob_cp_tri"
            }
            if (mode == 20) {
                return "rob_cp_six"
            }
            if (mode == 22) {
                return "rob_cp_family"
            }
            if (mode == 25 || mode == 26) {
                return "rob_cp_league"
            }
        }
        return "rob_cp_other"
    }

    /**
     * Does nothing outside a room. Otherwise it tracks "force_quit_room" with the room id ("0"
     * when the id is missing) and destroys a showing float view. It then exits through
     * roomComponent with the route's reason, or a fixed fallback reason. Without a roomComponent,
     * only the float view is removed.
     */
    fun forceQuitRoom(requireRoute: Route2) {
        val reason = requireRoute.getString("reason")
        if (FriendLiveGlobalHolder.liveRoom == null) {
            return
        }
        val event = TrackEvent("force_quit_room").put("room_id", FriendLiveGlobalHolder.liveRoom?.id ?: "0")
        Services.get(TrackService::class.java)?.track(event)
        if (DranoLorFloatManager.isFloatViewShowing) {
            DranoLorFloatManager.destroyFloatView(false)
        }
        if (FriendLiveGlobalHolder.roomComponent != null) {
            FriendLiveGlobalHolder.roomComponent?.exitRoom(true, false, reason ?: "foreQuitRoom_UNKNOWN_REASON", null)
        }
    }

    /**
     * Skipped while a join is running or foreground is set. A missing room_mode is allowed only
     * for room_type "listenWithYou", which uses mode 21; any other type shows a toast and stops.
     * The match result's id, the mode and enter_type go into new live params for realJoinRoom.
     * Example: after ten failed rounds the result has no id, so realJoinRoom reports an invalid
     * room instead of joining.
     */
    fun matchRoomByMode(requireRoute: Route2) {
        if (!joiningRoom && !FriendLiveGlobalHolder.foreground) {
            var roomMode = requireRoute.getIntOrDefault("room_mode", -1)
            val roomType = requireRoute.getString("room_type")
            val enterType = requireRoute.getString("enter_type")
            if (roomMode == -1) {
                if (roomType != "listenWithYou") {
                    ToastUtil.show("\u65e0\u6cd5\u83b7\u53d6\u623f\u95f4\u53f7")
                    return
                }
                roomMode = 21
            }
            EventBusManager.post(LoadingEvent(true))
            matchRoom(roomMode, 1) { matchResult ->
                val params = LiveParamsBean()
                params.room_id = matchResult.id
                params.mode = roomMode
                params.enter_type = enterType
                realJoinRoom(params, null)
            }
        }
    }

    /**
     * Prefers the game room id in ext.sud_info when that string is non-empty, and otherwise uses
     * the room id. Either value is parsed as an Int, and a missing or non-numeric value gives 0.
     * For example, a sud room id of "abc" gives 0 without falling back to the room id.
     */
    fun getGameRoomId(requireRoute: Route2): Int {
        val sudRoomId = FriendLiveGlobalHolder.liveRoom?.ext?.sud_info?.room_id
        val isEmpty = StringUtil.isEmpty(sudRoomId)
        val room = FriendLiveGlobalHolder.liveRoom
        return if (!isEmpty) {
            room?.ext?.sud_info?.room_id?.toIntOrNull() ?: 0
        } else {
            room?.id?.toIntOrNull() ?: 0
        }
    }

    fun getRoomTitleTheme(requireRoute: Route2): String {
        return FriendLiveGlobalHolder.liveRoom?.title_theme ?: ""
    }

    /**
     * A missing or non-numeric room id gives 0.
     */
    fun getRoomId(requireRoute: Route2): Int {
        return FriendLiveGlobalHolder.liveRoom?.id?.toIntOrNull() ?: 0
    }

    fun openInputPwdOrQmDialog(requireRoute: Route2) {
        showInputPwdOrQmDialog(requireRoute.getParam("live_params", LiveParamsBean::class.java))
    }

    /**
     * The left button does nothing and the right button runs the callback. Without a current
     * fragment the dialog is not shown, so the callback is never called.
     */
    fun showLeaveAndJoinDialog(nickname: String?, callback: (() -> Unit)?) {
        val content = if (StringUtil.isEmpty(nickname)) {
            "\u662f\u5426\u8981\u79bb\u5f00\u5f53\u524d\u623f\u95f4\u5e76\u52a0\u5165\u65b0\u623f\u95f4"
        } else {
            "\u662f\u5426\u8981\u79bb\u5f00\u5f53\u524d\u623f\u95f4\u5e76\u52a0\u5165 " + nickname + "\u7684\u65b0\u623f\u95f4"
        }
        val string = SpannableString(content)
        // The colour covers offsets 13 up to 13 plus the nickname length; for example "Amy" is
        // coloured from 13 to 16. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        if (!StringUtil.isEmpty(nickname)) {
            // 昵称紧跟在前 13 个字符之后
            string.setSpan(ForegroundColorSpan(Color.parseColor("#0091FF")), 13, (nickname?.length ?: 0) + 13, 33)
        }
        val isFragmentVisible = NavManager.getCurrentFragment() is PublicLiveFragment
        NavManager.getCurrentFragment()?.let { fragment ->
            DranoLorRoomCommonDialog.newInstance()
                .setContent("\u79bb\u5f00\u5e76\u52a0\u5165\u65b0\u7684\u623f\u95f4\uff1f")
                .setSpannableStringContent(string)
                .setLeftText("\u5426")
                .setRightText("\u662f")
                .setLeftListener { }
                .setRightListener { callback?.invoke() }
                .show(fragment.childFragmentManager, "DranoLorRoomCommonDialog")
        }
    }

    fun getMicVolume(requireRoute: Route2): Float? {
        return FriendLiveGlobalHolder.getVolume()
    }

    fun pauseLiveAudio(requireRoute: Route2) {
        LiveAudioManager.pause()
    }

    /**
     * With gift_info present the dialog opens at once. Otherwise the CP gift is fetched first, and
     * the dialog opens only if that request succeeds. The RouteResult receives the dialog's
     * outcome.
     */
    fun showAddCpDialog(requireRoute: Route2): RouteResult<Boolean> {
        val result = RouteResult<Boolean>()
        val member = requireRoute.getRawParam("target_member") as? Member
        val gift = requireRoute.getRawParam("gift_info") as? Gift
        val isFree = requireRoute.getBoolean("is_free")
        if (gift != null) {
            NavManager.showDialogWithDefaults(
                PublicLiveAddCpDialog.newInstance(member, gift, isFree, false, callback = { success -> result.setResult(success) })
            )
        } else {
            getCpGift { cpGift ->
                NavManager.showDialogWithDefaults(
                    PublicLiveAddCpDialog.newInstance(member, cpGift, isFree, false, callback = { success -> result.setResult(success) })
                )
            }
        }
        return result
    }

    /**
     * The gift id comes from the module config's audio_tryst_triadic_config, with 921 used when it
     * is missing. Only success calls back, so on an API error or failure the callback is not
     * invoked.
     */
    fun getCpGift(callback: ((Gift?) -> Unit)?) {
        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
        val configuration = ConfigManager.getModuleConfigPref().get()
        val giftId = configuration?.audio_tryst_triadic_config?.request_cp_gift_id ?: 921
        api.getGiftInfo(giftId).request {
            onSuccess { _, gift: Gift? -> callback?.invoke(gift) }
        }
    }

    /**
     * Each network failure retries with times + 1. Starting from 1, at most ten requests go out.
     * The call with times 11 ends at once with a bean that carries only the stored comeFrom. A
     * successful answer gives its first room, stamped with the answer's come_from, or an empty
     * bean with that come_from when no room came back.
     */
    private fun matchRoom(mode: Int, times: Int, callback: (MatchResultBean) -> Unit) {
        if (times > 10) {
            val bean = MatchResultBean()
            bean.come_from = comeFrom
            callback.invoke(bean)
            return
        }
        ApiClient.getDefaultService(DranoLorAPI::class.java).matchRoom(mode, times).request {
            // The match answer lists the rooms found; the first one is joined, with the answer's come_from.
            onSuccess { _, wrapper -> callback(wrapper?.rooms?.firstOrNull()?.apply { come_from = wrapper.come_from } ?: MatchResultBean().apply { come_from = wrapper?.come_from }) }
            // An API error ends the matching: the indicator is hidden and the callback gets a bean
            // that carries only come_from.
            onError { _, _ ->
                EventBusManager.post(LoadingEvent(false))
                callback(MatchResultBean().apply { come_from = comeFrom })
            }
            // Retrying here keeps the same mode and callback, so the caller sees one final result
            // however many rounds ran.
            onFailure { _, _ -> matchRoom(mode, times + 1, callback) }
        }
    }

    /**
     * Only mode 1000 rooms are checked. Seats are sorted by mic_num, empty uids are dropped, and
     * the first occupant is compared with the member. The result is 2 when the member holds that
     * seat and 0 otherwise, including when no seat is taken. Other modes give -1.
     */
    fun getFirstMicRole(requireRoute: Route2): Int {
        if (FriendLiveGlobalHolder.liveRoom?.mode == 1000) {
            val uid = FriendLiveGlobalHolder.liveRoom?.mic_areas
                ?.sortedBy { it.mic_num }
                ?.filter { !StringUtil.isEmpty(it.uid) }
                ?.firstOrNull()
                ?.uid
            return if (uid == AccountHelper.getMemberId()) 2 else 0
        }
        return -1
    }

    fun openConversation(requireRoute: Route2) {
        val conversationId = requireRoute.getString("conversation_id")
        EventBusManager.post(ConversationEvent(0, conversationId))
    }

    /**
     * member_count is 0 without a room. is_playing_game is true when a game or KTV is playing, but
     * false without a room even while KtvController plays.
     */
    fun getWebRoomData(requireRoute: Route2): WebRoomData {
        val room = FriendLiveGlobalHolder.liveRoom
        val data = WebRoomData()
        data.room_id = room?.id
        data.member_count = room?.member_list?.size ?: 0
        data.is_playing_game = room != null && (room.isPlayingGame() || KtvController.isPlaying())
        return data
    }

    /**
     * Only family role 5 sees the agreement, and only once per store. The flag is saved right
     * after the dialog is queued, so later calls run the callback directly. The dialog cannot be
     * cancelled and hands the callback to its finish callback. Other roles run the callback at
     * once when it is not null.
     */
    private fun showHostRuleDialog(callback: (() -> Unit)?) {
        val familyRole = AccountHelper.getInstance().getCurrentMember().family_role
        val isHost = familyRole == 5
        val hasShown = KvStoreManager.store.getBoolean("has_show_host_action_rule_dialog", false)
        if (isHost && !hasShown) {
            // The test environment loads a different agreement page from the release environment.
            val url = if (EnvUtil.isTestEnv()) {
                "https://h5-test.partyapp.example/webview/page/social/view/user_agreement_dialog/index.html?type=anchor"
            } else {
                "https://h5.partyapp.example/webview/page/social/view/user_agreement_dialog/index.html?type=anchor"
            }
            val fragment = WebViewDialogFragment.newInstance(url, cancelable = false)
            fragment.setFinishCallback(callback)
            NavManager.showDialogWithDefaults(fragment, timer = RetryTimer())
            KvStoreManager.store.putBoolean("has_show_host_action_rule_dialog", true)
        } else if (callback != null) {
            callback.invoke()
        }
    }

    fun resumeLiveAudio(requireRoute: Route2) {
        LiveAudioManager.resume()
    }

    /**
     * The scene is computed at send time, so a room minimized before the call sends
     * "rob_cp_other".
     */
    fun robCpOrders(orderIds: List<Int>) {
        ApiClient.getDefaultService(DranoLorAPI::class.java).grabCpOrders(orderIds, getRobCpScene()).request { }
    }

    fun isBirthdayHall(requireRoute: Route2): Boolean {
        val room = FriendLiveGlobalHolder.liveRoom
        return room != null && room.isBirthdayHall()
    }

    /**
     * Skipped while a join is running or foreground is set. A blank or missing member id creates
     * the member's own room. Otherwise that member's state is looked up, and
     * MemberStateListRequestConfig either joins their room or creates the own room when the lookup
     * finds none or fails.
     */
    fun joinIntimateRoom(requireRoute: Route2) {
        if (!joiningRoom && !FriendLiveGlobalHolder.foreground) {
            // "/join/friend_live" (MemberRouter) names the member "id".
            val memberId = requireRoute.getString("member_id") ?: requireRoute.getString("id")
            if (!(memberId == null || memberId.isBlank())) {
                @Suppress("UNCHECKED_CAST")
                (ApiClient.getDefaultService(DranoLorApi::class.java).getMemberSimInfo("intimate_room", listOf(memberId))
                    as ApiCall<ResponseBaseBean<List<MemberStateExtModel>>>).request(init = MemberStateListRequestConfig(memberId))
            } else {
                createSelfRoom()
            }
        }
    }

    /**
     * A null or 0 room id is not joined. It is reported through reportJoinInvalidRoom with
     * come_from, or with enter_type when come_from is null. Young members get a toast instead of a
     * join. Otherwise the join parameters are copied into the body, and the request starts only
     * when no join is running and foreground is not set.
     */
    internal fun realJoinRoom(bean: LiveParamsBean?, fromPage: String?) {
        ServiceLocator.get(LogService::class.java)?.i(
            TAG,
            "realJoinRoom :: room_id = ${bean?.room_id}, is_young :: ${AccountHelper.getInstance().getCurrentMember().is_young}"
        )
        if (bean?.room_id != 0 && bean?.room_id != null) {
            if (AccountHelper.getInstance().getCurrentMember().is_young == true) {
                ToastUtil.show("\u672a\u6210\u5e74\u4eba\u4e0d\u5141\u8bb8\u4f7f\u7528\u6b64\u529f\u80fd")
                return
            }
            redirectLandingPageIfNeeded(bean)
            val body = DranoLorRoomBody()
            body.room_id = bean?.room_id
            body.token = bean?.token
            body.n_type = bean?.n_type
            body.room_type = bean?.room_type
            body.password = bean?.password
            body.come_from = bean?.come_from
            body.mode = bean?.mode
            body.ensure_join = bean?.ensure_join ?: false
            if (!joiningRoom && !FriendLiveGlobalHolder.foreground) {
                // joiningRoom is set before the request, so any further join route is ignored
                // until the join ends. The elapsed-realtime start feeds the join timing.
                joiningRoom = true
                JoinRoomTracker.recordTimestamps(startAt = SystemClock.elapsedRealtime())
                // The answer opens the room screen (JoinRoomSuccessHandler); refusals and failures
                // are reported and clear joiningRoom (JoinRoomErrorHandler, RealJoinRoomFailureHandler).
                @Suppress("UNCHECKED_CAST")
                (ApiClient.getDefaultService(DranoLorApi::class.java).joinIntimateRoom(body) as ApiCall<ResponseBaseBean<DranoLorRoom>>)
                    .request(init = JoinRoomRequest(bean, fromPage ?: ""))
            }
            return
        }
        LiveRoomReporter.reportJoinInvalidRoom(bean?.room_id?.toString(), bean?.come_from ?: bean?.enter_type)
    }

    /**
     * When open_gift_panel is set and the room screen is in the stack, only a PretendCpEvent is
     * posted. Without a current room, the join goes straight to realJoinRoom. In a room, the
     * target decides what happens. A different room is left first, sometimes after a confirmation.
     * The same room already on screen only gets a toast. Otherwise the join runs again in place.
     */
    fun enterDranoLorRoom(requireRoute: Route2) {
        Logger2.info(
            TAG,
            "enterDranoLorRoom :: isJoining\uff1a\uff1a$joiningRoom\uff0cDranoLorGlobalHolder.isExiting=${FriendLiveGlobalHolder.foreground}"
        )
        ServiceLocator.get(LogService::class.java)?.i(
            TAG,
            "enterDranoLorRoom :: isJoining = $joiningRoom, FriendLiveGlobalHolder.foreground = ${FriendLiveGlobalHolder.foreground}"
        )
        if (!joiningRoom && !FriendLiveGlobalHolder.foreground) {
            var liveParams = requireRoute.getParam("live_params", LiveParamsBean::class.java)
            if (!StringUtil.isEmpty(liveParams?.open_gift_panel) &&
                NavManager.hasFragmentOfType(null, PublicLiveFragment::class.java)
            ) {
                EventBusManager.post(PretendCpEvent(null, liveParams?.open_gift_panel))
                return
            }
            val fromPage = requireRoute.getString("from_page")
            redirectLandingPageIfNeeded(liveParams)
            // Own-room entries arrive with room_id 0, so they are recognised by that 0 together
            // with ownership of the current room, not by an id match.
            if (FriendLiveGlobalHolder.liveRoom != null) {
                // 进入自己的房间时 room_id 为 0
                val isOwnRoom = liveParams?.room_id == 0 &&
                    FriendLiveGlobalHolder.liveRoom?.checkIsOwner(AccountHelper.getMemberId()) == true
                // For a different room, a fromPage of "PublicSendRingBoxEnterView" skips the
                // confirmation. Otherwise a member on a mic is asked first, unless come_from is
                // empty or "matched_tryst2", or force_join is true. Example: on a mic with
                // come_from "share" and no force_join, the dialog shows; off the mic, the room is
                // left and the new one joined at once.
                if (!isOwnRoom) {
                    // Room ids are compared as text, so the Int room_id is turned into a string
                    // first; a null room_id becomes "null".
                    if (FriendLiveGlobalHolder.liveRoom?.id != (liveParams?.room_id).toString()) {
                        if (fromPage != "PublicSendRingBoxEnterView") {
                            if (FriendLiveGlobalHolder.liveRoom?.id != (liveParams?.room_id).toString()) {
                                val inMic = FriendLiveGlobalHolder.liveRoom
                                    ?.getMemberById(AccountHelper.getMemberId())?.isInMic() == true
                                if (inMic) {
                                    if (!StringUtil.isEmpty(liveParams?.come_from)) {
                                        if (liveParams?.come_from != "matched_tryst2") {
                                            if (liveParams?.force_join != true) {
                                                val nickname = liveParams?.target_nickname
                                                showLeaveAndJoinDialog(nickname) {
                                                    exitIfInRoom { _, _ -> realJoinRoom(liveParams, fromPage) }
                                                }
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        exitIfInRoom { _, _ -> realJoinRoom(liveParams, fromPage) }
                        return
                    }
                }
                if (NavManager.hasFragmentOfType(null, PublicLiveFragment::class.java)) {
                    if (FriendLiveGlobalHolder.liveRoom?.id == (liveParams?.room_id).toString()) {
                        ToastUtil.show("\u5df2\u7ecf\u5728\u623f\u95f4\u4e2d")
                        return
                    }
                }
                // An own-room entry's room_id of 0 is replaced by the id of the room held in
                // DranoLorFloatManager's session, or stays 0 without one.
                if (liveParams?.room_id == 0) {
                    liveParams?.room_id = DranoLorFloatManager.liveSession?.getCurrentRoom()?.id?.toInt() ?: 0
                }
                // Re-entering a room that is on screen or minimized sends n_type 0.
                if (NavManager.getCurrentFragment() is PublicLiveFragment || DranoLorFloatManager.isFloatViewShowing) {
                    liveParams?.n_type = 0
                }
                ServiceLocator.get(LogService::class.java)?.let { log ->
                    val roomId = liveParams?.room_id
                    val currentRoomId = FriendLiveGlobalHolder.liveRoom?.id
                    val fragmentVisible = NavManager.getCurrentFragment() is PublicLiveFragment
                    val floatViewShowing = DranoLorFloatManager.isFloatViewShowing
                    val floatViewExist = DranoLorFloatManager.hasFloatView()
                    log.i(
                        TAG,
                        "enterDranoLorRoom::id=$roomId::FriendLiveGlobalHolder.liveRoom?.id:$currentRoomId,fragment visible:$fragmentVisible,isFloatViewShowing:$floatViewShowing,isFloatViewExist:$floatViewExist"
                    )
                }
                realJoinRoom(liveParams, fromPage)
                return
            }
            // Reached only with no current room, so the join starts without leaving anything.
            if (FriendLiveGlobalHolder.liveRoom == null) {
                ServiceLocator.get(LogService::class.java)?.i(
                    TAG,
                    "enterDranoLorRoom::id=${(liveParams?.room_id).toString()}::FriendLiveGlobalHolder.liveRoom == null"
                )
                realJoinRoom(liveParams, fromPage)
            }
        }
    }

    /**
     * "/live/create": enters the member's own room with live_params (n_type 1, room_type 20001, the
     * chosen mode; createSelfRoom, the match handlers and the create page send it). It is the join
     * request without a room id; a room of someone else is left first.
     */
    fun createPublicLive(requireRoute: Route2) {
        if (joiningRoom || FriendLiveGlobalHolder.foreground) {
            return
        }
        val liveParams = requireRoute.getParam("live_params", LiveParamsBean::class.java) ?: LiveParamsBean()
        val fromPage = requireRoute.getString("from_page")
        val room = FriendLiveGlobalHolder.liveRoom
        // A room owned by someone else is left first, and the whole route then runs again once the
        // exit calls back.
        if (room != null && !room.checkIsOwner(AccountHelper.getMemberId())) {
            exitIfInRoom { _, _ -> createPublicLive(requireRoute) }
            return
        }
        val body = DranoLorRoomBody()
        body.token = liveParams.token
        // n_type defaults to 1 and come_from falls back to enter_type; no room id is sent in this
        // body.
        body.n_type = liveParams.n_type ?: 1
        body.room_type = liveParams.room_type
        body.mode = liveParams.mode
        body.come_from = liveParams.come_from ?: liveParams.enter_type
        // Uses the same guard as realJoinRoom: joiningRoom is set before the request so a parallel
        // join route is ignored.
        joiningRoom = true
        JoinRoomTracker.recordTimestamps(startAt = SystemClock.elapsedRealtime())
        @Suppress("UNCHECKED_CAST")
        (ApiClient.getDefaultService(DranoLorApi::class.java).joinIntimateRoom(body) as ApiCall<ResponseBaseBean<DranoLorRoom>>)
            .request(init = JoinRoomRequest(liveParams, fromPage ?: ""))
    }

    /** "/check/self/bind": whether the member has bound an intimate relation (RalrirelFriendCache). */
    fun checkSelfHasBindRelation(requireRoute: Route2): Boolean {
        return RalrirelFriendCache.hasIntimate
    }

    /**
     * "/live/member/update_relation": reloads the member's intimate relations into
     * RalrirelFriendCache (RalrirelFriendsObserver), in the room's page context.
     */
    fun requestRelations(requireRoute: Route2) {
        val room = FriendLiveGlobalHolder.liveRoom
        // Mode 21 rooms send the AudioTrystDouble page type; any other room, or no room, sends
        // null.
        val sceneType = if (room?.mode == 21) PartyPageType.AudioTrystDouble.value else null
        ApiClient.getDefaultService(DranoLorAPI::class.java)
            .requestRalrirelFriends(AccountHelper.getMemberId() ?: "", sceneType, room?.id)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(RalrirelFriendsObserver())
    }

    /**
     * "/live/get_room_message_area_y": the top of the room screen's message list on screen (the main
     * page places its grab view there); 0 when no room screen shows.
     */
    fun getFloatValue(requireRoute: Route2): Float {
        val messageView = (NavManager.getCurrentFragment() as? PublicLiveFragment)?.mBinding?.rvMessage ?: return 0f
        val location = IntArray(2)
        messageView.getLocationOnScreen(location)
        return location[1].toFloat()
    }

    /**
     * "/minimize/live/room" (the home page, teen mode): the open room screen shrinks to the float
     * view; the member stays in the room.
     */
    fun minimizeLiveRoom(requireRoute: Route2) {
        val fragment = NavManager.getCurrentFragment() as? PublicLiveFragment ?: return
        // Both lookups end the call quietly: when the room screen is not on top, or when it is no
        // longer attached to an activity.
        val activity = fragment.activity ?: return
        DranoLorFloatManager.showFloatView(activity, FriendLiveGlobalHolder.roomManager)
        NavManager.popBackStack()
    }

    /**
     * "/on/mic/red_packet/get_reward/anim" (the new-member red packet dialog, when it closes): the
     * on-mic red packet shows its reward effect, as for a signed round.
     */
    fun onMicRedPacketGetReward(requireRoute: Route2) {
        MicRedPacketManager.handleInfoResult(MicRedPacketManager.currentRedPacket, 0, 1)
    }

    /** "/dranolor/league/goto_confession_detail": the confession card "target" (a bene id), shown by BeneCardRequestConfig. */
    fun gotoConfessionDetail(requireRoute: Route2) {
        // A missing target ends the call before any request.
        val beneId = requireRoute.getString("target") ?: return
        @Suppress("UNCHECKED_CAST")
        (ApiClient.getDefaultService(DranoLorApi::class.java).getBeneCardDetail(beneId)
            as ApiCall<ResponseBaseBean<com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo>>).request(init = BeneCardRequestConfig)
    }

    /**
     * Skipped while a join is running or foreground is set. On success, a room id other than 0 for
     * the target joins with the original live_params; otherwise the no-room dialog is shown with
     * those params. Only success is handled.
     */
    fun joinTargetIntimateRoom(requireRoute: Route2) {
        if (!joiningRoom && !FriendLiveGlobalHolder.foreground) {
            var liveParams = requireRoute.getParam("live_params", LiveParamsBean::class.java)
            val api = ApiClient.getDefaultService(DranoLorApi::class.java)
            val targetId = liveParams?.target_id ?: ""
            api.getMemberSimInfo("intimate_room", listOf(targetId)).request {
                onSuccess { _, states ->
                    val hasRoom = (states?.firstOrNull()?.room?.room_id ?: 0) != 0
                    if (hasRoom) realJoinRoom(liveParams, null) else showPushNoRoomDialog(liveParams)
                }
            }
        }
    }

    /**
     * Picks how to leave. A showing float view is destroyed. Otherwise roomComponent exits with
     * reason "EventEnterNewRoom". A room held without either is reported as "mini_exception" and
     * still destroyed through the float manager. With no room at all, it reports
     * "unknown_exception" and calls back at once with true and a message. Each path hands the
     * callback on, so callers continue their join after the exit.
     */
    internal fun exitIfInRoom(callback: (Boolean, String?) -> Unit) {
        if (DranoLorFloatManager.isFloatViewShowing) {
            DranoLorFloatManager.destroyFloatView(false, callback)
        } else {
            if (FriendLiveGlobalHolder.roomComponent != null) {
                FriendLiveGlobalHolder.roomComponent?.exitRoom(true, false, "EventEnterNewRoom", callback)
            } else {
                val room = FriendLiveGlobalHolder.liveRoom
                if (room != null) {
                    ServiceLocator.get(LogService::class.java)
                        ?.i(TAG, "exitIfInRoom::mini exception ${FriendLiveGlobalHolder.liveRoom}")
                    LiveRoomReporter.reportExitError(FriendLiveGlobalHolder.liveRoom?.id, "mini_exception")
                    DranoLorFloatManager.destroyFloatView(false, callback)
                } else {
                    ServiceLocator.get(LogService::class.java)
                        ?.i(TAG, "exitIfInRoom:: unknown exception not in room")
                    LiveRoomReporter.reportExitError(null, "unknown_exception")
                    callback(true, "floatView is not showing and FriendLiveGlobalHolder.roomComponent == null")
                }
            }
        }
    }

    fun isJoiningRoom(requireRoute: Route2): Boolean {
        return joiningRoom
    }

    /**
     * Result codes: 4 when already on a mic, 3 when no seat is free, and 1 or 0 when the up-mic
     * call succeeds or fails. Without a room or seat list the result stays unset. Seats are tried
     * in ascending mic_num: the owner takes the first empty one, and others skip seat 1. Example:
     * with seat 1 empty, seat 2 taken and seat 3 empty, the owner gets seat 1 and anyone else gets
     * seat 3.
     */
    fun upMicIfAvailable(requireRoute: Route2): RouteResult<Int> {
        val result = RouteResult<Int>()
        val room = FriendLiveGlobalHolder.roomManager?.getCurrentRoom()
        val micAreas = room?.mic_areas
        if (room != null && micAreas != null) {
            if (room.getMemberById(AccountHelper.getMemberId())?.isInMic() ?: false) {
                result.setResult(4)
                return result
            }
            val isOwner = room.getMemberById(AccountHelper.getMemberId())?.isOwner ?: false
            var micNum = -1
            // A seat with a null mic_num yields -1, so the search goes on to the next seat.
            for (info in micAreas.sortedBy { it.mic_num }) {
                if (isOwner) {
                    if (StringUtil.isEmpty(info.uid)) {
                        micNum = info.mic_num ?: -1
                    }
                } else {
                    if (info.mic_num != 1 && StringUtil.isEmpty(info.uid)) {
                        micNum = info.mic_num ?: -1
                    }
                }
                if (micNum != -1) {
                    break
                }
            }
            if (micNum != -1) {
                MicOperator().upMic(room.id, micNum) { success: Boolean -> result.setResult(if (success) 1 else 0) }
                return result
            }
            result.setResult(3)
            return result
        }
        return result
    }

    /**
     * A missing or non-numeric pk_id is passed to the dialog as 0.
     */
    fun showPkLeagueNonPunishDialog(requireRoute: Route2) {
        val pkId = requireRoute.getString("pk_id")?.toIntOrNull() ?: 0
        val dialog = PKLeagueNonPunishDialog()
        val bundle = Bundle()
        bundle.putInt("pk_id", pkId)
        dialog.arguments = bundle
        NavManager.showDialogWithDefaults(dialog)
    }

    /**
     * The panel event is posted only for a room that is on screen, not minimized.
     */
    fun showRoomPanel(requireRoute: Route2) {
        if (FriendLiveGlobalHolder.liveRoom != null && !DranoLorFloatManager.isFloatViewShowing) {
            EventBusManager.post(ShowRoomPanelEvent())
        }
    }

    fun isTargetRoomOwner(requireRoute: Route2): Boolean {
        val targetId = requireRoute.getString("target_id")
        val room = FriendLiveGlobalHolder.liveRoom
        return room != null && room.checkIsOwner(targetId)
    }

    fun isWeddingHall(requireRoute: Route2): Boolean {
        val room = FriendLiveGlobalHolder.liveRoom
        return room != null && room.isWeddingHall()
    }

    /**
     * When both prices are 0 and no gift was passed, the relation is fetched first. The dialog
     * then opens after a success or a network failure, not free and with both prices 0. Otherwise
     * it opens at once with the route's values. scene_type defaults to "AudioTrystTriadic".
     */
    fun showAddPlaymateDialog(requireRoute: Route2): RouteResult<Boolean> {
        val result = RouteResult<Boolean>()
        val member = requireRoute.getRawParam("target_member") as? Member
        val gift = requireRoute.getRawParam("gift_info") as? Gift
        val isFree = requireRoute.getBoolean("is_free")
        val originalPrice = requireRoute.getInt("original_price")
        val discountPrice = requireRoute.getInt("discount_price")
        val sceneType = requireRoute.getString("scene_type") ?: "AudioTrystTriadic"
        if (originalPrice == 0 && discountPrice == 0 && gift == null) {
            getPlaymateRelation(member?.id) { _, _ ->
                NavManager.showDialogWithDefaults(
                    PublicLiveAddPlaymateDialog.create(member, gift, false, 0, 0, sceneType) { success ->
                        result.setResult(success)
                    }
                )
            }
        } else {
            NavManager.showDialogWithDefaults(
                PublicLiveAddPlaymateDialog.create(member, gift, isFree, originalPrice, discountPrice, sceneType) { success ->
                    result.setResult(success)
                }
            )
        }
        return result
    }

    fun getRoleName(requireRoute: Route2): String {
        val role = requireRoute.getIntOrDefault("role", 0)
        return RoleHelper.getRoleName(role) ?: ""
    }

    /**
     * True when the member is the room's leader, or when the room has no leader id (also when
     * there is no room). False only when someone else leads.
     */
    fun isLeaderOrNoLeader(requireRoute: Route2): Boolean {
        val leaderId = FriendLiveGlobalHolder.liveRoom?.ext?.leader?.id
        if (leaderId != AccountHelper.getMemberId()) {
            val leaderId1 = FriendLiveGlobalHolder.liveRoom?.ext?.leader?.id
            if (!StringUtil.isEmpty(leaderId1)) {
                return false
            }
        }
        return true
    }

    /**
     * A missing or non-numeric gift_id or pack_id becomes 0. The current member is sent as the
     * sender side of the data.
     */
    fun showConfessionSendDialog(requireRoute: Route2) {
        val giftId = requireRoute.getString("gift_id")?.toIntOrNull() ?: 0
        val packId = requireRoute.getString("pack_id")?.toIntOrNull() ?: 0
        val member = requireRoute.getParam("member", Member::class.java)
        val dialog = PublicLiveConfessionSendDialog()
        dialog.bindData(ConfessionSendData(member, AccountHelper.getInstance().getCurrentMember(), giftId, packId))
        NavManager.showDialogWithDefaults(dialog)
    }

    fun fetchMemberInfo(requireRoute: Route2) {
        val id = requireRoute.getStringOrDefault("id", "")
        val avatar = requireRoute.getStringOrDefault("avatar", "")
        // The member's red-packet progress (award_mark) shows in the progress dialog that fits it.
        ApiClient.getDefaultService(DranoLorApi::class.java).getAwardMark(id).request(init = PublicLiveRedPackageProgressRequest(id, avatar))
    }

    /**
     * Sends a follow request of type 1 with the current room id, or -1 outside a room. The result
     * is true on success and false on failure; an API error leaves it unset.
     */
    fun sendApplyRequest(requireRoute: Route2): RouteResult<Boolean> {
        val targetId = requireRoute.getString("target_id")
        val result = RouteResult<Boolean>()
        val bean = ApplyRequestBean()
        bean.target_id = targetId ?: ""
        bean.type = 1
        try {
            // A room id that is not a number makes parseInt throw; the catch keeps the bean's own
            // room_id value.
            bean.room_id = FriendLiveGlobalHolder.liveRoom?.id?.let { Integer.parseInt(it) } ?: -1
        } catch (e: Throwable) {
            // 房间号无法解析时不设置
        }
        ApiClient.getDefaultService(DranoLorApi::class.java).followMember(bean).request {
            onSuccess { _, _ -> result.setResult(true) }
            onFailure { _, _ -> result.setResult(false) }
        }
        return result
    }

    /**
     * Only success and network failure reach the callback: success passes true with the relation,
     * and failure passes false with null.
     */
    fun getPlaymateRelation(memberId: String?, callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?) {
        ApiClient.getDefaultService(DranoLorApi::class.java).getChatRelation(memberId).request {
            onSuccess { _, relation: MemberPlaymateRelation? -> callback?.invoke(true, relation) }
            onFailure { _, _ -> callback?.invoke(false, null) }
        }
    }

    /**
     * Ends the "join_room" trace keyed by uuid, adding the room id and the source as come_from.
     */
    fun traceJoinRoom(room: DranoLorRoom?, uuid: String, source: String?) {
        PerfTracer.endTrace("join_room", "join_room", uuid) { trace ->
            trace.put("room_id", room?.id)
            trace.put("come_from", source)
        }
    }

    internal fun showPushNoRoomDialog(bean: LiveParamsBean?) {
        NavManager.getCurrentFragment()?.let { fragment ->
            PublicLivePushNoRoomDialog.newInstance(bean).show(fragment.childFragmentManager, "PublicLivePushNoRoomDialog")
        }
    }

    fun isInRoom(requireRoute: Route2): Boolean {
        return FriendLiveGlobalHolder.liveRoom != null
    }

    fun showMemberPlayGameInfoDialog(requireRoute: Route2) {
        val targetId = requireRoute.getString("target_id")
        val gameType = requireRoute.getInt("game_type")
        val dialog = MemberPlayGameInfoDialog()
        dialog.bindData(targetId, gameType)
        NavManager.showDialogWithDefaults(dialog)
    }

    /**
     * Uses the room manager's RTC service while it exists. Otherwise it gets a service from
     * RtcService for the current fragment's context and uploads only when that service is an
     * RtcServiceImpl. The upload code becomes the result, with -1 used for null; with no context
     * the result stays unset.
     */
    fun uploadRtcLog(requireRoute: Route2): RouteResult<Int> {
        val result = RouteResult<Int>()
        if (FriendLiveGlobalHolder.roomManager?.rtcService != null) {
            FriendLiveGlobalHolder.roomManager?.rtcService?.uploadRtcLog { code: Int? -> result.setResult(code ?: -1) }
        } else {
            val context = NavManager.getCurrentFragment()?.context
            if (context != null) {
                val service: IRtcService? = RtcService.getInstance(context, RtcEngineType.ZEGO.value)
                (service as? RtcServiceImpl)?.uploadRtcLog { code: Int? -> result.setResult(code ?: -1) }
            }
        }
        return result
    }

    fun isPlayingGame(requireRoute: Route2): Boolean {
        val room = FriendLiveGlobalHolder.liveRoom
        return room != null && room.isPlayingGame()
    }

    /**
     * True on the matching page, or in a room with mode 100, 21 or 24, or with a game running.
     */
    fun isInCpMatchOrBusyRoom(requireRoute: Route2): Boolean {
        if (NavManager.hasFragmentOfType(null, FindCpMatchingFragment::class.java)) {
            return true
        }
        if (FriendLiveGlobalHolder.liveRoom != null) {
            if (FriendLiveGlobalHolder.liveRoom?.mode == 100) {
                return true
            }
            if (FriendLiveGlobalHolder.liveRoom?.mode == 21) {
                return true
            }
            if (FriendLiveGlobalHolder.liveRoom?.mode == 24) {
                return true
            }
            if (FriendLiveGlobalHolder.liveRoom?.isPlayingGame() == true) {
                return true
            }
        }
        return false
    }

    /**
     * False when there is no room manager, no current room, or the member is not on a mic.
     */
    fun isMemberOnMic(requireRoute: Route2): Boolean {
        val memberId = requireRoute.getString("member_id")
        val room = FriendLiveGlobalHolder.roomManager?.getCurrentRoom()
        return room?.getMicMemberById(memberId) != null
    }

    /**
     * The entrance click is tracked with the scene as mutual_object_id before the dialog opens; a
     * null scene reaches the dialog as "".
     */
    fun showHandHoldApplyDialog(requireRoute: Route2) {
        val member = requireRoute.getParam("target_member", Member::class.java)
        val scene = requireRoute.getString("scene")
        val tracker = Services.get(TrackService::class.java)
        if (tracker != null) {
            val event = TrackEvent("mutual_click_template")
            event.put("\$title", "hold_hands_entrance")
            event.put("\$element_content", "hold_hands_entrance")
            event.put("mutual_object_id", scene)
            tracker.track(event)
        }
        NavManager.showDialogWithDefaults(HandHoldApplyDialog.createInstance(member, scene ?: ""))
    }

    /**
     * Only a success answer is handed to CreateRoomCheckSuccessCallback, together with the
     * callback to run when creation is allowed. An API error or network failure ends the check
     * without calling anything.
     */
    fun checkCreateRoomPermission(callback: (() -> Unit)?) {
        ApiClient.getDefaultService(DranoLorApi::class.java).checkCreateRoom().request {
            // A popup in the answer refuses the creation and shows its title and content.
            @Suppress("UNCHECKED_CAST")
            onSuccess { call, bean ->
                CreateRoomCheckSuccessCallback { callback?.invoke() }
                    .invoke(call as ApiCall<ResponseBaseBean<PublicLiveCreateRoomCheckBean>>, bean)
            }
        }
    }

    fun isSelfRoomOwner(requireRoute: Route2): Boolean {
        val room = FriendLiveGlobalHolder.liveRoom
        return room != null && room.checkIsOwner(AccountHelper.getMemberId())
    }

    /**
     * Only the owner of a league or hall room can switch it. hallType is 29 when from is
     * "birthday" and 27 otherwise. show_type 16 blocks the switch with a toast. The mode change is
     * sent only when both the numeric room id and book_id are non-zero.
     */
    fun startActivityHall(requireRoute: Route2) {
        val bookId = requireRoute.getString("book_id")?.toIntOrNull() ?: 0
        val hallType = if (requireRoute.getString("from") == "birthday") 29 else 27
        if (FriendLiveGlobalHolder.liveRoom?.checkIsOwner(AccountHelper.getMemberId()) == true) {
            if (FriendLiveGlobalHolder.liveRoom?.isLeagueRoom() != true &&
                FriendLiveGlobalHolder.liveRoom?.isHallRoom() != true
            ) {
                return
            }
            if (FriendLiveGlobalHolder.liveRoom?.show_type == 16) {
                ToastUtil.show("\u5047\u88c5CP\u6d3b\u52a8\u8fdb\u884c\u4e2d\uff0c\u4e0d\u80fd\u5f00\u542f\u6d3b\u52a8\u5927\u5385")
                return
            }
            val roomId = FriendLiveGlobalHolder.liveRoom?.id?.toIntOrNull() ?: 0
            if (roomId != 0 && bookId != 0) {
                ApiClient.getDefaultService(DranoLorApi::class.java)
                    .changeRoomModeWithBook(roomId.toString(), hallType, bookId).request { }
            }
        }
    }

    internal fun showCreateRoomUnpermitted(roomTag: String?, roomTitle: String?) {
        NavManager.showDialogWithDefaults(PublicLiveCreateRoomUnPermissionDialog.newInstance(roomTag, roomTitle))
    }

    /**
     * Builds an "app_event_live" event with event_type "api". error_code defaults to 0 when the
     * caller leaves it out.
     */
    private fun trackApiEvent(roomId: String?, contentType: String?, success: Boolean, error: String?, errorCode: Int = 0) {
        val tracker = Services.get(TrackService::class.java)
        if (tracker != null) {
            val event = TrackEvent("app_event_live")
            event.put("event_type", "api")
            event.put("content_type", contentType)
            event.put("room_id", roomId)
            event.put("success", success)
            event.put("error", error)
            event.put("error_code", errorCode)
            tracker.track(event)
        }
    }

    fun hasPendingInvites(requireRoute: Route2): Boolean {
        return !PendingInviteManager.getPendingList().isEmpty()
    }

    fun getCurrentRoom(requireRoute: Route2): DranoLorRoom? {
        return FriendLiveGlobalHolder.roomManager?.getCurrentRoom()
    }

    fun isPublicLiveFragmentVisible(requireRoute: Route2): Boolean {
        return NavManager.getCurrentFragment() is PublicLiveFragment
    }

    /**
     * Switches to the main tab once. The flag is cleared after the event, so later calls in the
     * same join do not post again. When the room screen is already current, nothing changes and
     * the flag stays set.
     */
    fun redirectLandingPageIfNeeded(bean: LiveParamsBean?) {
        if (bean?.needRedirectLandingPage == true && NavManager.getCurrentFragment() !is PublicLiveFragment) {
            EventBusManager.post(SwitchTabEvent("tab_cydanix"))
            bean?.needRedirectLandingPage = false
        }
    }

    /**
     * The reservation flag is written first, then the ten-mic container is told to refresh.
     */
    fun reserveBirthdayParty(requireRoute: Route2) {
        KvStoreManager.store.put("has_reserved_birthday_party", true)
        // The ten-mic container collects its refresh from the FlowEventBus.
        FlowEventBus.tryEmit(PublicLiveLeagueTenMicContainer.RefreshEvent())
    }

    /**
     * Young members get a toast instead of the dialog. The ids are swapped when only target_id is
     * the member: member_id "B" with target_id being self gives memberId self and targetId "B". A
     * current fragment is needed for its child fragment manager.
     */
    fun showCpSpaceDialog(requireRoute: Route2) {
        if (AccountHelper.getInstance().getCurrentMember().is_young == true) {
            ToastUtil.show("\u672a\u6210\u5e74\u4eba\u6a21\u5f0f\u4e0b\uff0c\u8be5\u529f\u80fd\u7981\u7528")
            return
        }
        var memberId = requireRoute.getString("member_id")
        var targetId = requireRoute.getString("target_id")
        val selfId = AccountHelper.getMemberId()
        // 保证自己总在 memberId 一侧
        if (memberId != selfId && targetId == selfId) {
            val temp = memberId
            memberId = targetId
            targetId = temp
        }
        val manager: FragmentManager? = NavManager.getCurrentFragment()?.childFragmentManager
        if (manager != null) {
            val dialog = NativeCpSpaceDialog()
            dialog.setData(memberId, targetId)
            dialog.show(manager, "NativeCpSpaceDialog")
        }
    }

    /**
     * Forwards to "/webview_dialog" with the url as read, including null.
     */
    fun showWebViewDialog(requireRoute: Route2) {
        val url = requireRoute.getString("url")
        Router2.builder("/webview_dialog").addParameter("url", url).execute()
    }

    /**
     * Type 1 gives "chat", 2 "wangzhe", 4 "game" and 10 "ktv"; any other type gives "".
     */
    private fun getRoomTypeName(type: Int): String {
        return when (type) {
            1 -> "chat"
            2 -> "wangzhe"
            4 -> "game"
            10 -> "ktv"
            else -> ""
        }
    }

    /**
     * A member on a mic is taken down, and the result follows that call. Otherwise the result
     * becomes true after a 20 ms delay, so the value arrives later in both cases.
     */
    fun downMicIfOnMic(requireRoute: Route2): RouteResult<Boolean> {
        val result = RouteResult<Boolean>()
        val roomId = FriendLiveGlobalHolder.liveRoom?.id
        val onMic = FriendLiveGlobalHolder.liveRoom?.getMemberById(AccountHelper.getMemberId())?.isInMic() == true
        if (onMic) {
            MicOperator().downMic(roomId, null) { success: Boolean -> result.setResult(success) }
        } else {
            DelayExecutor.postDelayed(20L) { result.setResult(true) }
        }
        return result
    }

    fun isMemberInRoom(requireRoute: Route2): Boolean {
        val targetId = requireRoute.getString("target_id")
        return FriendLiveGlobalHolder.liveRoom?.getMemberById(targetId) != null
    }


    /**
     * The same follow request as sendApplyRequest, but without a room id. An API error leaves the
     * result unset.
     */
    fun followMember(requireRoute: Route2): RouteResult<Boolean> {
        val targetId = requireRoute.getString("target_id")
        val result = RouteResult<Boolean>()
        ApiClient.getDefaultService(DranoLorApi::class.java).followMember(ApplyRequestBean().apply { target_id = targetId ?: ""; type = 1 }).request {
            onSuccess { _, _ -> result.setResult(true) }
            onFailure { _, _ -> result.setResult(false) }
        }
        return result
    }

    /**
     * The result is whatever LivePermissionChecker reports to its callback.
     */
    fun checkLivePermission(requireRoute: Route2): RouteResult<Boolean> {
        val result = RouteResult<Boolean>()
        LivePermissionChecker.check { passed: Boolean -> result.setResult(passed) }
        return result
    }

    /**
     * A member on a mic may join. Otherwise the room must have mode 100, and a member missing from
     * the member list is refused unless the config sets skip_mic_check. Example: in a mode 100
     * room, a listed member off the mic gives true, while an unlisted member without
     * skip_mic_check gives false.
     */
    fun canJoinTryst(requireRoute: Route2): Boolean {
        val memberId = requireRoute.getString("member_id") ?: ""
        val member: DranoLorMember? = FriendLiveGlobalHolder.liveRoom?.member_list?.firstOrNull { it.member_id == memberId }
        val configuration = ConfigManager.getModuleConfigPref().get()
        val skipMicCheck = configuration?.tryst2_activity_config?.skip_mic_check == true
        var canJoin = true
        if (!(member != null && member.isInMic())) {
            val isTrystRoom = FriendLiveGlobalHolder.liveRoom?.mode == 100
            if (!isTrystRoom || (!skipMicCheck && member == null)) {
                canJoin = false
            }
        }
        return canJoin
    }

    /**
     * Runs the same seat search as upMicIfAvailable without taking a seat. It returns 4 when on a
     * mic, 3 when no seat is free, 1 when a seat is free, and 2 when there is no room or no seat
     * list.
     */
    fun checkMicAvailable(requireRoute: Route2): Int {
        val room = FriendLiveGlobalHolder.roomManager?.getCurrentRoom()
        val micAreas = room?.mic_areas
        if (room != null && micAreas != null) {
            if (room.getMemberById(AccountHelper.getMemberId())?.isInMic() ?: false) {
                return 4
            }
            val isOwner = room.getMemberById(AccountHelper.getMemberId())?.isOwner ?: false
            var micNum = -1
            for (info in micAreas.sortedBy { it.mic_num }) {
                if (isOwner) {
                    if (StringUtil.isEmpty(info.uid)) {
                        micNum = info.mic_num ?: -1
                    }
                } else {
                    if (info.mic_num != 1 && StringUtil.isEmpty(info.uid)) {
                        micNum = info.mic_num ?: -1
                    }
                }
                if (micNum != -1) {
                    break
                }
            }
            if (micNum == -1) {
                return 3
            }
            return 1
        }
        return 2
    }

    /**
     * Routes to "/live/create" with n_type 1, room_type 20001 and enter_type "gotoSelfRoom".
     * createPublicLive then sends the join without a room id.
     */
    private fun createSelfRoom() {
        val liveParamsBean = LiveParamsBean()
        liveParamsBean.n_type = 1
        liveParamsBean.room_type = 20001
        liveParamsBean.enter_type = "gotoSelfRoom"

        Router2.builder("/live/create").addParameter("live_params", liveParamsBean).execute()
    }

    // The join and match pieces (JoinRoomSuccessHandler, MatchRetryHandler, ...) call the members
    // above under these names.
    internal fun logApiEventWith(id: String?, api: String?, success: Boolean, error: String?, code: Int = 0) =
        trackApiEvent(id, api, success, error, code)

    internal fun reportMutualClickWith(trackId: String?, trackType: String?, traceId: String?, roomId: Int?, autoJumpLive: Boolean) =
        trackMutualClick(trackId, trackType, traceId, roomId, autoJumpLive)

    internal fun createSelfRoomWith() = createSelfRoom()

    internal fun enterRoomByModeWith(roomId: Int?, mode: Int?, callback: () -> Unit) = switchRoomMode(roomId, mode, callback)

    internal fun showHostAgreementWith(callback: (() -> Unit)?) = showHostRuleDialog(callback)

    /** One round of room matching; MatchRetryHandler asks for the next round while the server says next_try. */
    internal fun requestMatchResultWith(mode: Int, times: Int, callback: (MatchResultBean?) -> Unit) {
        // The call is cast to the wrapper response type so MatchRoomRequestConfig can attach its
        // handlers for this mode and round.
        @Suppress("UNCHECKED_CAST")
        (ApiClient.getDefaultService(DranoLorAPI::class.java).matchRoom(mode, times) as ApiCall<ResponseBaseBean<MatchResultWrapper>>)
            .request { MatchRoomRequestConfig(mode, times, callback).configure(this) }
    }

    /** The join of a room, for the behaviour report (RoomJoinTrackConfig) and the join trace. */
    internal fun logJoinRoom(room: DranoLorRoom?, recomId: String, chatSource: String?) {
        BririRexService.track("live", "join_room", recomId, RoomJoinTrackConfig(room, chatSource))
    }

    /** Set by the home page: the member has just registered (the CP gift package dialog is then offered once). */
    private var newRegister = false
    /**
     * Set through setCpGiftDialogShown. Together with newRegister, it decides canShowCpGiftDialog.
     */
    private var cpGiftDialogShown = false

    fun setNewRegister(newRegister: Boolean) {
        this.newRegister = newRegister
    }

    /** The CP gift package dialog may show: a new registration that has not seen it yet. */
    fun canShowCpGiftDialog(): Boolean = newRegister && !cpGiftDialogShown

    fun setCpGiftDialogShown(shown: Boolean) {
        cpGiftDialogShown = shown
    }

    /**
     * Type 3 destroys an existing float view with false, and type 4 with true. Any other type is
     * only logged.
     */
    @OnEvent
    fun receiveFloatLifecycleEvent(event: FloatLifecycleEvent) {
        Logger2.info(TAG, "receiveMaskFloatLifecycleEvent :: setType = ${event.getType()}")
        val type = event.getType()
        if (type != 3) {
            if (type == 4) {
                if (DranoLorFloatManager.hasFloatView()) {
                    DranoLorFloatManager.destroyFloatView(true)
                }
            }
        } else {
            if (DranoLorFloatManager.hasFloatView()) {
                DranoLorFloatManager.destroyFloatView(false)
            }
        }
    }


    /**
     * 心动互动投票请求的路由构建器
     *
     * 路由: VOTE_MODULE_ACQUAINT
     *
     * @param comeFrom 来源标识
     * @param followIds 被投票用户的ID列表
     * @return CallbackBuilder<ApiResult>? 构建器
     */
    @RouterBuilder2(
        "/module/dranoLorDetail/postAcquaintBuilder",
        RouterConstant.VOTE_MODULE_ACQUAINT
    )
    @JvmStatic
    fun postAcquaintRouteBuilder(comeFrom: String, followIds: List<String>):   CallbackBuilder<ApiResult>?{
        return null
    }

    /**
     * 根据模式名创建公开直播组队请求
     *
     * 向服务器请求匹配公开直播房间,匹配到则加入,否则创建,支持不同的房间模式。
     */
    @RouterBuilder2(
        RouterConstant.FRIEND_LIVE_MATCH_ROOM_MODE,
        "/module/publicLive/postPublicLiveMatchRouteBuilder"
    )
    /**
     * requestPublicLiveMatch asks for a room of the given mode. MatchRequestConfigurer attaches
     * the join-or-create handlers to the returned builder.
     */
    @JvmStatic
    fun postPublicLiveMatchRouteBuilder(roomMode: Int): CallbackBuilder<MatchResultWrapper> {
        // Shows the indicator before the request is built; the response, error and failure
        // handlers each post a hide event.
        EventBus.post(ShowEvent(true))
        return ApiRequestFactory.post(DranoLorAPI::class.java) {
            requestPublicLiveMatch(roomMode)
        }.apply { MatchRequestConfigurer(roomMode).invoke(this) }
    }

    /**
     * 检查历史家族数据
     *
     * 路由: ROUTER_CHECK_HISTORY_FAMILY_API
     *
     * @param callback 完成回调,无认证时间或认证时间为0时返回true,请求出错或失败时返回false
     * @return CallbackBuilder<HistoryFamilyData> 构建器
     */
    @RouterBuilder2(
        RouterConstant.ROUTER_CHECK_HISTORY_FAMILY_API,
        "/module/publicLive/checkUserIsHasFamilyRouteBuilder"
    )
    /**
     * The history family request is built here, and HistoryFamilyRequestConfigurer turns each
     * outcome into a Boolean for the callback.
     */
    @JvmStatic
    fun checkUserIsHasFamilyRouteBuilder(callback: ResultCallback<Boolean>): CallbackBuilder<HistoryFamilyData> {
        return ApiRequestFactory.post(DranoLorAPI::class.java) {
            checkHistorySelvoFen
        }.apply { HistoryFamilyRequestConfigurer(callback).invoke(this) }
    }

    /**
     * 选择礼物添加CP回调
     *
     * 当用户选择礼物添加CP时的处理回调。
     * 路由: LIVE_SELECT_GIFT_ADD_CP
     *
     * @param member 添加CP的对象
     * @param isCpMode 是否CP模式
     * @param callback 结果回调
     * @return ((Gift) -> Unit)? 回调函数
     */
    @RouterRouteFun2(RouterConstant.LIVE_SELECT_GIFT_ADD_CP)
    @JvmStatic
    fun selectGiftRx(member: Member, isCpMode: Boolean, callback: ResultCallback<Boolean>): ((Gift) -> Unit)? {
        // Returns a gift handler rather than opening anything; the add-CP dialog opens only when
        // that handler is invoked with a gift.
        return AddCpGiftSelectedCallback(member, isCpMode, callback)
    }

    /**
     * 4 gives "sud", 6 "umo" and 10 "ktv"; other modes give "". The name is the tracked element
     * for public-tab matches.
     */
    private fun getRoomModeNameWith(roomMode: Int): String {
        return when (roomMode) {
            4 -> "sud"
            6 -> "umo"
            10 -> "ktv"
            else -> ""
        }
    }

    /**
     * Sets only a response handler that ignores the result; no error or failure handler is
     * attached here.
     */
    object ApiRequestConfigurer : (CallbackBuilder<ApiResult>) -> Unit {
        override fun invoke(request: CallbackBuilder<ApiResult>) {
            request.setOnResponse(NoOpApiResultCallback)
        }

        /**
         * 忽略响应结果
         */
        object NoOpApiResultCallback : (ApiCall<ResponseBaseBean<ApiResult>>, ApiResult?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<ApiResult>>, result: ApiResult?) {
            }
        }
    }

    /**
     * Every outcome reaches the ResultCallback: the answer through AuthTimestampCallback, and
     * errors and failures as false.
     */
    class HistoryFamilyRequestConfigurer(
        private val callback: ResultCallback<Boolean>
    ) : (CallbackBuilder<HistoryFamilyData>) -> Unit {
        override fun invoke(request: CallbackBuilder<HistoryFamilyData>) {
            request.setOnResponse(AuthTimestampCallback(callback))
            request.setOnError(ResultFalseCallback(callback))
            request.setOnFailure(ThrowableFalseCallback(callback))
        }

        class AuthTimestampCallback(private val callback: ResultCallback<Boolean>) : (ApiCall<ResponseBaseBean<HistoryFamilyData>>, HistoryFamilyData?) -> Unit {
            /**
             * Example: data with created_timestamp 5 gives false, while data with
             * created_timestamp 0 and null data both give true.
             */
            override fun invoke(c: ApiCall<ResponseBaseBean<HistoryFamilyData>>, data: HistoryFamilyData?) {
                // 没有认证时间或认证时间为 0 时返回 true
                this.callback.onResult(
                    data?.auth_data?.created_timestamp?.let { it == 0L }
                        ?: true
                )
            }
        }

        class ResultFalseCallback(private val callback: ResultCallback<Boolean>) : (ApiCall<ResponseBaseBean<HistoryFamilyData>>, ApiResult?) -> Unit {
            override fun invoke(c: ApiCall<ResponseBaseBean<HistoryFamilyData>>, result: ApiResult?) {
                this.callback.onResult(false)
            }
        }

        class ThrowableFalseCallback(private val callback: ResultCallback<Boolean>) : (ApiCall<ResponseBaseBean<HistoryFamilyData>>, Throwable?) -> Unit {
            override fun invoke(c: ApiCall<ResponseBaseBean<HistoryFamilyData>>, throwable: Throwable?) {
                this.callback.onResult(false)
            }
        }
    }

    /**
     * 按micNum排序的比较器(升序)
     */
    class MicNumComparator<T> : Comparator<PublicLiveMicStateInfo> {
        /**
         * Ascending by mic_num; compareValues orders a null mic_num before any number.
         */
        override fun compare(first: PublicLiveMicStateInfo, second: PublicLiveMicStateInfo): Int {
            return compareValues(first.mic_num,
                second.mic_num)
        }
    }

    /**
     * Each of the three handlers hides the indicator shown in postPublicLiveMatchRouteBuilder and
     * reports the click result for the mode.
     */
    class MatchRequestConfigurer(private val roomMode: Int) : (CallbackBuilder<MatchResultWrapper>) -> Unit {
        override fun invoke(request: CallbackBuilder<MatchResultWrapper>) {
            request.setOnResponse(MatchResultHandler(roomMode))
            request.setOnError(MatchFinishedCallback(roomMode))
            request.setOnFailure(MatchFailureCallback(roomMode))
        }

        /**
         * 匹配到房间则加入,否则创建新房间
         */
        class MatchResultHandler(private val roomMode: Int) : (ApiCall<ResponseBaseBean<MatchResultWrapper>>, MatchResultWrapper?) -> Unit {
            /**
             * With no matched room id, a room is created with an enter_type from the mode: 4 gives
             * "auto_open_sud", 6 "auto_open_umo", 10 "auto_open_ktv", and other modes set none. A
             * match is joined with the room's type and mode, and mode 10 adds enter_type "ktv".
             * The report says false for the create path and true for the join path.
             */
            override fun invoke(c: ApiCall<ResponseBaseBean<MatchResultWrapper>>, wrapper: MatchResultWrapper?) {
                EventBus.post(ShowEvent(false))
                val room = wrapper?.rooms?.firstOrNull()
                if (room?.id == null) {
                    LiveEventReporter.reportMutualClickResult(
                        "public_tab",
                        getRoomModeNameWith(this.roomMode),
                        "",
                        null,
                        false
                    )
                    val builder = Router2.build("/live/create")
                    val liveParams = LiveParamsBean().apply {
                        n_type = 1
                        room_type = 20001
                        come_from = wrapper?.come_from
                        when (this@MatchResultHandler.roomMode) {
                            4 -> enter_type = "auto_open_sud"
                            6 -> enter_type = "auto_open_umo"
                            10 -> enter_type = "auto_open_ktv"
                        }
                    }
                    builder.addParameter("live_params", liveParams).execute()
                    return
                }
                LiveEventReporter.reportMutualClickResult(
                    "public_tab",
                    getRoomModeNameWith(this.roomMode),
                    "",
                    room.id,
                    true
                )
                val builder = Router2.build("/live/join")
                val liveParams = LiveParamsBean().apply {
                    room_id = room.id
                    n_type = 1
                    room_type = room.room_type
                    mode = room.mode
                    // wrapper cannot be null here, because the room came from its list.
                    come_from = wrapper!!.come_from
                    if (this@MatchResultHandler.roomMode == 10) {
                        enter_type = "ktv"
                    }
                }
                builder.addParameter("live_params", liveParams).execute()
            }
        }

        /**
         * On an API error, the indicator is hidden and a failed click is reported; nothing is
         * routed.
         */
        class MatchFinishedCallback(private val roomMode: Int) : (ApiCall<ResponseBaseBean<MatchResultWrapper>>, ApiResult?) -> Unit {

            override fun invoke(call: ApiCall<ResponseBaseBean<MatchResultWrapper>>, apiResult: ApiResult?) {
                EventBus.post(ShowEvent(false))
                LiveEventReporter.reportMutualClickResult(
                    "public_tab",
                    getRoomModeNameWith(roomMode),
                    "",
                    null,
                    false
                )
            }
        }

        class MatchFailureCallback(private val roomMode: Int) : (ApiCall<ResponseBaseBean<MatchResultWrapper>>, Throwable?) -> Unit {

            /**
             * Like the response and error handlers, this hides the indicator and reports the
             * failure.
             */
            override fun invoke(call: ApiCall<ResponseBaseBean<MatchResultWrapper>>, throwable: Throwable?) {
                EventBus.post(ShowEvent(false))
                LiveEventReporter.reportMutualClickResult(
                    "public_tab",
                    getRoomModeNameWith(roomMode),
                    "",
                    null,
                    false
                )
            }

        }
    }

    /**
     * 添加CP的礼物选择回调
     * 当用户选择礼物时，显示添加CP弹窗
     */
    class AddCpGiftSelectedCallback(
        private val member: Member,
        private val isCpMode: Boolean,
        private val callback: ResultCallback<Boolean>
    ) : (Gift?) -> Unit {
        /**
         * Opens the add-CP dialog with the chosen gift, which may be null, and forwards the
         * dialog's Boolean to the ResultCallback through BooleanForwardCallback.
         */
        override fun invoke(gift: Gift?) {
            val dialogs = PublicLiveAddCpDialog.newInstance(
                this.member,
                gift,
                this.isCpMode,
                false,
                null,
                callback = BooleanForwardCallback(this.callback)
            )
            NavManager.show(dialogs)
        }

        /**
         * 转发结果给原始回调
         */
        class BooleanForwardCallback(
            private val callback: ResultCallback<Boolean>
        ) : (Boolean) -> Unit {
            override fun invoke(result: Boolean) {
                this.callback.onResult(result)
            }
        }
    }


    /**
     * 封装匹配房间查询的回调行为配置。
     */
    private class MatchRoomRequestConfig(
        private val mode: Int,
        private val matchType: Int,
        private val callback: (MatchResultBean?) -> Unit,
    ) {
        /**
         * The answer goes to MatchRetryHandler with the mode and round, an API error to
         * MatchResultSuccessHandler, and a network failure to MatchFailureCallback.
         */
        fun configure(request: CallbackBuilder<MatchResultWrapper>) {
            request.setOnResponse(MatchRetryHandler(mode, matchType, callback))
            request.setOnError(MatchResultSuccessHandler(callback))
            request.setOnFailure(MatchFailureCallback(callback)::onFailure)
        }

        /**
         * Handles match failure
         */
        private class MatchFailureCallback(
            private val callback: (MatchResultBean?) -> Unit
        ) {
            /**
             * A network failure ends matching with an empty result that carries the stored
             * comeFrom, so the caller sees no room id.
             */
            fun onFailure(call: ApiCall<ResponseBaseBean<MatchResultWrapper>>, t: Throwable) {
                val b = MatchResultBean()
                b.come_from = getComeFrom()
                callback.invoke(b)
            }
        }
    }

    /**
     * 封装当前页面检查的回调行为配置。
     */
    private object FragmentCheckRequestConfig {
        fun configure(request: CallbackBuilder<Any>) {
            request.setOnResponse(FragmentCheckAction()::check)
        }

        /**
         * 当前页面不是 PublicLiveFragment 时返回上一页
         */
        private class FragmentCheckAction {
            /**
             * Ignores the body and pops the back stack whenever the current page is not the room
             * screen.
             */
            fun check(call: ApiCall<ResponseBaseBean<Any>>, body: Any?) {
                val currentFragment = NavManager.currentFragment
                if (currentFragment !is PublicLiveFragment) {
                    NavManager.popBackStack()
                }
            }
        }
    }

    /**
     * 空操作动作。
     */
    private object NoOpAction {
        fun run() {
            // 刻意留空
        }
    }

    /**
     * 封装带有布尔回调的请求配置。
     */
    private class BooleanRequestConfig(
        private val callback: ResultCallback<Boolean>
    ) {
        /**
         * Any answer gives true whatever its body; an API error or a network failure gives false.
         */
        fun configure(request: CallbackBuilder<Int>) {
            request.setOnResponse(TrueOnSuccessCallback(callback)::onSuccess)
            request.setOnError(FalseOnResultCallback(callback)::onResult)
            request.setOnFailure(FalseOnErrorCallback(callback)::onError)
        }

        /**
         * 请求成功返回 true
         */
        private class TrueOnSuccessCallback(
            private val callback: ResultCallback<Boolean>
        ) {
            fun onSuccess(call: ApiCall<ResponseBaseBean<Int>>, rawBody: Int?) {
                callback.onResult(true)
            }
        }

        /**
         * 请求失败返回 false
         */
        private class FalseOnResultCallback(
            private val callback: ResultCallback<Boolean>
        ) {
            fun onResult(call: ApiCall<ResponseBaseBean<Int>>, result: ApiResult?) {
                callback.onResult(false)
            }
        }

        /**
         * 请求错误返回 false
         */
        private class FalseOnErrorCallback(
            private val callback: ResultCallback<Boolean>
        ) {
            fun onError(call: ApiCall<ResponseBaseBean<Int>>, error: Throwable) {
                callback.onResult(false)
            }
        }
    }

    private class StringListTypeToken : TypeHolder<ArrayList<String>>()

    /**
     * 处理匹配结果：没有匹配到房间时创建房间，否则加入匹配到的房间。
     */
    private class MatchResultHandler(
        private val mode: Int,
        private val enterType: String?
    ) {
        /**
         * Hides the indicator first. A null result, or one without an id, creates a room, except
         * in mode 24, where only a toast shows. Otherwise the matched room is joined with n_type 1
         * and the result's room type and come_from. Example: mode 20 with no id routes
         * "/live/create" with mode 20, while mode 24 with no id only shows the toast.
         */
        fun onMatchResult(res: MatchResultBean?) {
            EventBus.post(ShowEvent(false))
            if (res == null || res.id == null) {
                val nextComeFromLog = res?.come_from
                Logger2.i(TAG, "getMatchRoom cb create: come_from:$nextComeFromLog")
                if (mode == 24) {
                    ToastUtils.showToast("没有找到合适的房间")
                } else {
                    val baseReq = Router2.build3("/live/create")
                    val liveParams = LiveParamsBean()
                    liveParams.n_type = 1
                    liveParams.room_type = 20001
                    liveParams.mode = mode
                    liveParams.come_from = res?.come_from
                    liveParams.enter_type = enterType
                    baseReq.init("live_params", liveParams).execute()
                }
            } else {
                val nextComeFromLog = res.come_from
                Logger2.i(TAG, "getMatchRoom cb join: come_from:$nextComeFromLog")
                val baseReq = Router2.build3("/live/join")
                val liveParams = LiveParamsBean()
                liveParams.room_id = res.id
                liveParams.n_type = 1
                liveParams.room_type = res.room_type
                liveParams.come_from = res.come_from
                liveParams.enter_type = enterType
                baseReq.init("live_params", liveParams).execute()
            }
        }
    }

    /**
     * 延迟 50ms 后回调结果。
     */
    private class DelayedBooleanDispatcher(private val callback: ResultCallback<Boolean>) {
        /**
         * The result is posted on MainDispatcher after 50 ms rather than delivered during the
         * call.
         */
        fun dispatchDelayed(result: Boolean) {
            MainDispatcher.postDelayed(50L, DelayedBooleanAction(callback, result)::run)
        }

        private class DelayedBooleanAction(
            private val callback: ResultCallback<Boolean>,
            private val result: Boolean
        ) {
            fun run() {
                callback.onResult(result)
            }
        }
    }

    /**
     * 将结果回调包装为 (Boolean) -> Unit。
     */
    private class BooleanCallbackAdapter(private val callback: ResultCallback<Boolean>) {
        fun dispatch(result: Boolean) {
            callback.onResult(result)
        }
    }

    private class PlaymateRelationCallback(
        private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?
    ) {
        /**
         * An API error hands false and null to the callback when one is set.
         */
        fun onFailure(call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, result: ApiResult?) {
            if (callback != null) {
                callback!!.invoke(false, null)
            }
        }
    }

    /**
     * 显示添加玩伴弹窗。
     */
    private class PlaymateAddDialogAction(
        private val member: Member,
        private val gift: Gift,
        private val source: String,
        private val callback: ResultCallback<Boolean>
    ) {
        /**
         * The relation decides the price and the free flag. With no relation, the dialog opens as
         * free with null prices. With a relation, its isFree and its two gold prices are used.
         */
        fun showAddPlaymateDialog(showDialog: Boolean, relationInfo: MemberPlaymateRelation?) {
            val dialog = PublicLiveAddPlaymateDialog.create(
                member,
                gift,
                relationInfo == null || relationInfo.isFree(),
                relationInfo?.original_gold_pay_pm,
                relationInfo?.discount_gold_pay_pm,
                source,
                BooleanForwarder(callback)::forward
            )
            NavManager.showDialog(dialog)
        }

        private class BooleanForwarder(private val callback: ResultCallback<Boolean>) {
            fun forward(isSuccess: Boolean) {
                callback.onResult(isSuccess)
            }
        }
    }

    /**
     * 按麦位号排序
     */


    object BeneCardRequestConfig : (CallbackBuilder<com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo>) -> Unit {
        /**
         * Only the response is handled; errors and failures get no handler.
         */
        override fun invoke(builder: CallbackBuilder<com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo>) {
            builder.setOnResponse(BeneCardInfoSuccessCallback)
        }
    }

    object BeneCardInfoSuccessCallback : (Call<ResponseBaseBean<com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo>>,
        com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo?) -> Unit {
        override fun invoke(
            call: Call<ResponseBaseBean<com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo>>,
            cardInfo: com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo?
        ) {
            // Shows the card's sender, receiver and content; a null card gives null for all three.
            val dialog = PublicLiveConfessionReceiveInnerDialog()
            dialog.bindData(
                ConfessionReceiveData(sender = cardInfo?.from, receiver = cardInfo?.to, content = cardInfo?.content)
            )
            NavManager.instance.showDialog(dialog)
        }
    }

    class PlaymateRelationRequestConfig(private val callback: ((isSuccess: Boolean, data: MemberPlaymateRelation?) -> Unit)?) : (CallbackBuilder<MemberPlaymateRelation>) -> Unit {
        /**
         * Success passes true with the relation, while an API error or network failure passes
         * false and null.
         */
        override fun invoke(builder: CallbackBuilder<MemberPlaymateRelation>) {
            builder.setOnResponse { x, y ->
                callback?.invoke(true, y)
            }
            builder.setOnError(PlaymateRelationCallback(callback)::onFailure)
            builder.setOnFailure { x, y -> callback?.invoke(false, null) }
        }
    }

    class MemberStateListRequestConfig(private val targetId: String) :
        (CallbackBuilder<List<MemberStateExtModel>>) -> Unit {
        override fun invoke(builder: CallbackBuilder<List<MemberStateExtModel>>) {
            // A null or empty list does nothing. A first entry with room id null or 0 creates the
            // member's own room. Otherwise "/friend/live" is routed with that room, n_type 1, the
            // target id and enter_type "join_member_room".
            builder.setOnResponse { x, y ->
                val stateList = y
                if (!stateList.isNullOrEmpty()) {
                    val firstMemberState = stateList.firstOrNull()
                    val roomId = firstMemberState?.room?.room_id
                    val roomType = firstMemberState?.room?.room_type
                    // Without a room to join, fall back to the user's own room
                    if (roomId == null || roomId == 0) {
                        createSelfRoomWith()
                    } else {
                        Router.build("/friend/live").addParameter("live_params", LiveParamsBean().apply {
                            this.room_id = roomId
                            n_type = 1
                            target_id = targetId
                            this.room_type = roomType
                            enter_type = "join_member_room"
                        }).execute()
                    }
                }
            }
            builder.setOnError(MemberStateListErrorCallback)
            builder.setOnFailure(MemberStateListFailureCallback)
        }
    }

    /**
     * An API error in the member state lookup falls back to creating the member's own room.
     */
    object MemberStateListErrorCallback : (Call<ResponseBaseBean<List<MemberStateExtModel>>>, ApiResult?) -> Unit {
        override fun invoke(
            call: Call<ResponseBaseBean<List<MemberStateExtModel>>>,
            result: ApiResult?
        ) {
            createSelfRoomWith()
        }
    }

    /**
     * A network failure falls back to the member's own room, just as an API error does.
     */
    object MemberStateListFailureCallback : (Call<ResponseBaseBean<List<MemberStateExtModel>>>, Throwable) -> Unit {
        override fun invoke(
            call: Call<ResponseBaseBean<List<MemberStateExtModel>>>,
            throwable: Throwable
        ) {
            createSelfRoomWith()
        }
    }

    object DranoLorRoomFailureCallback : (Call<ResponseBaseBean<DranoLorRoom>>, ApiResult?) -> Unit {
        override fun invoke(
            call: Call<ResponseBaseBean<DranoLorRoom>>,
            result: ApiResult?
        ) {
            // Any API error in a room request is turned into a FriendLiveRoomErrorEvent on the
            // event bus.
            EventBus.post(FriendLiveRoomErrorEvent())
        }
    }

    /**
     * Room id and leader member id default to "". The room type is the mode as text, or null
     * without a mode. messageSource is set only when it is not nullish, so a nullish source keeps
     * the event's existing value.
     */
    class RoomJoinTrackConfig(private val room: DranoLorRoom?, private val messageSource: String?) : (BehaviorEventDto) -> Unit {
        override fun invoke(event: BehaviorEventDto) {
            event.event = "join_room"
            event.scene = ""
            event.operationType = "进房"
            event.roomId = room?.id ?: ""
            event.roomMemberId = room?.ext?.leader?.member_id ?: ""
            event.roomType = room?.mode?.toString()
            if (!messageSource.isNullish) {
                event.messageSource = messageSource
            }
        }
    }

    /**
     * Confirm destroys the float view first and then opens the matching page with the same
     * arguments startFindCpMatching builds. Cancel runs the empty CancelNoOpAction.
     */
    class LeaveRoomConfirmDialogConfig(private val requestType: Int, private val eventSource: String, private val gameType: Int?, private val clickTimestamp: Long?) : (DialogController) -> Unit {
        override fun invoke(dialog: DialogController) {
            dialog.setTitle("是否要离开当前房间并进入匹配")
            dialog.positiveButton("确认") { ->
                DranoLorFloatManager.destroyFloatView(false)
                NavManager.instance.navigate(
                    FindCpMatchingFragment().apply {
                        arguments = Bundle().apply {
                            if (requestType != 0) putInt("request_type", requestType)
                            putString("event_source", eventSource)
                            putInt("game_ty", gameType ?: 0)
                            putLong("click_timestamp", clickTimestamp ?: 0L)
                        }
                    }
                )
                Unit
            }
            dialog.negativeButton("取消", CancelNoOpAction)
        }
    }

    object CancelNoOpAction : () -> Unit {
        override fun invoke() {
        }
    }
}
