/*
 * Shows a draggable mini window for a live room session, reopens the full room page when the
 * window is tapped, and tears the session down while leaving the room. showFloatView stores the
 * session in liveSession, builds a PublicLiveTieFloatingView and hands it to the FloatingView
 * singleton. destroyFloatView removes that view, releases the session and its room managers, then
 * calls exitDranoLorRoom. That call leaves the room through the quit API or
 * QuaraRixManager.quitFleetRoom and resets DranoLorState in its callbacks. The state involved is
 * the fields below plus the global DranoLorState.
 */
package dranolor.room2

import session.UserSession
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import app.base2.FlowEventBus
import app.common.ScreenUtils2
import app.listener2.WssClient
import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.text.isNullish
import app.tracking3.TrackEvent
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.log4.Logger2
import bririrex.BririRexService
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.FloatingView
import com.imuxuan.floatingview.MagnetViewListener
import com.fennevik.ktv.KtvController
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.family.redpackage.AppConfigProvider as RedPackageManager
import app.live.track.AudioPlayer as RoomResourceManager
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTieFloatingView
import com.daltavia.core.common.event.dranolor.EventExitRoom
import quararix.QuaraRixManager
import liveservice.LoadingHelper
import app.services.ServiceLocator
import app.logging2.LogWriter as Logger
import navigation.FragmentTracker
import roomexit.ExitRoomHelper
import gift.plugin.EventTracker

object DranoLorFloatManager {
    private val TAG = DranoLorFloatManager.javaClass.simpleName
    /**
     * Set by showFloatView and nulled by destroyFloatView, so after teardown the other methods
     * find no session.
     */
    var liveSession: DranoLorManager? = null
    private var floatListener: BottomShowListener? = null
    /**
     * A negative value means no saved position, so showFloatView uses its default corner instead.
     */
    var savedX = -1f
    var savedY = -1f
    /**
     * Time in milliseconds of the last tap that opened the room page. It is used to ignore repeat
     * taps within one second.
     */
    var lastZoomTime: Long = 0
    private var cachedUserId: String? = null

    /**
     * The session is stored before the room check. With no room id the method tears everything
     * down through destroyFloatView(false) and shows nothing. That teardown can itself stop early
     * while the user is in a PK.
     */
    fun showFloatView(context: Activity, liveSession: DranoLorManager?) {
        this.liveSession = liveSession
        liveSession?.attach(null, null)
        val roomId = this.liveSession?.getCurrentRoom()?.id
        if (isNullish(roomId)) {
            destroyFloatView(false)
            return
        }

        // 确保FloatingView不被添加到其他的父控件中
        val floatParent = FloatingView.get().view?.parent as? ViewGroup
        // A view that already has a parent cannot be added to another one; Android throws
        // IllegalStateException. Detaching it first avoids that.
        floatParent?.removeView(FloatingView.get().view)
        // Drops any window that is on screen so that only the new custom view stays attached.
        if (isFloatViewShowing) {
            // 如果已经显示了，立即移除
            FloatingView.get().remove()
        }

        val floatingView = PublicLiveTieFloatingView(context)
        floatListener?.let { floatingView.setFloatOnListener(it) }
        floatingView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 记录浮动控件的位置
        savedX = if (savedX > ScreenUtils2.getWidth(context) / 2) (ScreenUtils2.getWidth(context) - ScreenUtils2.dp2px(60f)).toFloat() else -1f
        floatingView.x = (if (savedX >= 0) savedX else (ScreenUtils2.getWidth(context) - ScreenUtils2.dp2px(60f)).toFloat())
        // Defaults to 215 dp above the bottom. For example, height 2340 px at 3x density gives
        // 2340 − 645 = 1695.
        floatingView.y = if (savedY >= 0) savedY else (ScreenUtils2.getHeight(context) - ScreenUtils2.dp2px(215f)).toFloat()
        floatingView.bindData(liveSession?.getCurrentRoom())
        FloatingView.get().customView(floatingView)
        FloatingView.get().add()
        FloatingView.get().listener(object : MagnetViewListener {
            override fun onRemove(magnetView: FloatingMagnetView) {
            }

            // Taps closer than 1000 ms to the last handled tap do nothing. A handled tap logs a
            // "live-zoom" event and opens the room page. lastZoomTime is updated only after
            // routing.
            override fun onClick(magnetView: FloatingMagnetView) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastZoomTime > 1000) {
                    BririRexService.track("live", "live-zoom") {
                        this.event = "live-zoom"
                        this.name = "直播间"
                        this.roomId = DranoLorState.liveRoom?.id
                        this.roomType = DranoLorState.liveRoom?.mode?.toString()
                        this.title = "直播间"
                    }
                    val params = LiveParamsBean()
                    // This reads the session passed to showFloatView, captured by the listener,
                    // not the liveSession field. The id is converted to an Int for the page
                    // parameters.
                    params.room_id = liveSession?.getCurrentRoom()?.id?.toInt()
                    params.n_type = 0
                    // Marks the page as opened from the mini window.
                    params.come_from = "minimum"
                    Router2.build3("/friend/live").addParameter("live_params", params).execute()
                    lastZoomTime = System.currentTimeMillis()
                }
            }
        })

        // Attaching to the activity is the step that puts the configured view on screen, so it
        // comes after the view, add and listener are set up.
        FloatingView.get().attach(context)
        cachedUserId = UserSession.getUserId()
        ServiceLocator.get(Logger::class.java)?.i(TAG, "showDranoLorFloatView")
    }

    fun setFloatListener(floatListener: BottomShowListener) {
        this.floatListener = floatListener
    }

    /**
     * 退出房间
     */
    fun exitDranoLorRoom(roomId: String?, callback: ((Boolean, String) -> Unit)?) {
        Logger2.info(TAG, "exitChatRoom :: ")
        ServiceLocator.get(Logger::class.java)?.i(TAG, "exitDranoLorRoom::id:$roomId")
        // foreground stays true while the exit is in progress. Each completion path sets it back
        // to false before it invokes callback.
        DranoLorState.foreground = true
        FlowEventBus.tryEmit(EventExitRoom(true))
        Logger2.info(TAG, "quit_room::from " + TAG + "#exitDranoLorRoom")
        val currentRoom = DranoLorState.liveRoom
        if (currentRoom != null && currentRoom.show_type == 19) {
            QuaraRixManager.quitFleetRoom(DranoLorState.liveRoom, "mini_close1") {
                DranoLorState.foreground = false
                callback?.invoke(true, "exitChatRoomAndFleet::onResponse")
            }
        } else {
            // A null roomId is sent as an empty string.
            ApiClient.getDefaultService(DranoLorApi::class.java)
                .quitRoom(roomId ?: "", "mini_quit")
                .request {
                    // Any response counts as success; the response body is not examined.
                    setOnResponse { call, _ ->
                        trackApiEvent(
                            roomId ?: "", "quitRoom", true, "$TAG#exitDranoLorRoom"
                        )
                        if (!isNullish(DranoLorState.currentRoom?.id)) {
                            QuaraRixManager.quitFleetRoom(DranoLorState.currentRoom, "mini_close2") {
                                DranoLorState.foreground = false
                                callback?.invoke(true, "exitChatRoomAndFleet::onResponse")
                            }
                        } else {
                            DranoLorState.foreground = false
                            callback?.invoke(true, "exitChatRoom::onResponse")
                            DranoLorState.liveRoom?.pk_room = null
                            DranoLorState.currentRoom = null
                        }
                    }
                    // The tracked error text records whether roomId was nullish, together with the
                    // server's error.
                    setOnError { call, error ->
                        trackApiEvent(
                            roomId ?: "", "quitRoom", false, "float_view_" + isNullish(roomId) + "_" + error?.error
                        )
                        DranoLorState.foreground = false
                        callback?.invoke(false, "exitChatRoom::onError")
                        DranoLorState.liveRoom?.pk_room = null
                        DranoLorState.currentRoom = null
                    }
                    // Network or transport failures take the same cleanup path as server errors
                    // and report false.
                    setOnFailure { call, t ->
                        trackApiEvent(
                            roomId ?: "", "quitRoom", false, "float_view_$t"
                        )
                        DranoLorState.foreground = false
                        callback?.invoke(false, "exitChatRoom::onFailure")
                        DranoLorState.liveRoom?.pk_room = null
                        DranoLorState.currentRoom = null
                    }
                }
        }
    }

    /**
     * Does nothing when no MomentTracker is registered. Otherwise it sends one "app_event_live"
     * event of type "api" with the given fields.
     */
    private fun trackApiEvent(
        roomId: String,
        contentType: String,
        success: Boolean,
        error: String
    ) {
        val callback: EventTracker? = ServiceLocator.get(MomentTracker::class.java)
        if (callback != null) {
            val event = TrackEvent("app_event_live")
            event.put("event_type", "api")
            event.put("content_type", contentType)
            event.put("room_id", roomId)
            event.put("success", success)
            event.put("error", error)
            callback.track(event)
        }
    }

    /**
     * True only when a view exists and is VISIBLE. A view that exists but is hidden counts here as
     * not showing, while hasFloatView still returns true for it.
     */
    val isFloatViewShowing: Boolean
        get() = FloatingView.get().view != null && FloatingView.get().view?.visibility == View.VISIBLE

    /**
     * Removes only the window. The session stays alive and the room is not left.
     */
    fun hideFloatView() {
        FloatingView.get().remove()
    }

    fun hasFloatView(): Boolean {
        return FloatingView.get().view != null
    }

    /**
     * 关闭房间并且退出房间
     */
    fun destroyFloatView(showToast: Boolean, callback: ((Boolean, String) -> Unit)? = null) {
        val self = DranoLorState.liveRoom?.checkSelfIsCpPking(UserSession.getUserId())
        if (self == true) {
            ToastUtil.show("pk中，不能退出房间哦！")
            return
        }
        if (showToast) {
            ToastUtil.show("已退出房间")
        }
        FloatingView.get().remove()
        val context: Context = AppContext.get()
        LoadingHelper.stopForegroundService(context)
        // The room is captured before the session is destroyed and nulled, because
        // exitDranoLorRoom below still needs its id.
        val room = liveSession?.getCurrentRoom()
        liveSession?.reportGroupChatDuration()
        val appContext: Context = AppContext.get()
        val roomId = liveSession?.getCurrentRoom()?.id
        // If roomId is null, Kotlin's toString() turns it into the text "null".
        WssClient.leaveRoom(appContext, roomId.toString())
        liveSession?.registerListeners()
        liveSession?.rtcService?.leaveChannel()
        liveSession?.destroy()
        // Cleared here, so the click listener and later calls cannot reach the destroyed session
        // through this field.
        liveSession = null
        RoomResourceManager.release()
        RedPackageManager.reset()
        MicRedPacketManager.onExitRoom(false)

        if (cachedUserId == null) {
            UserSession.getUserId()
        }
        val roomId1 = room?.id
        // Without a captured room id no quit request is sent, and callback gets false immediately.
        if (roomId1 != null) exitDranoLorRoom(roomId1, callback) else callback?.invoke(false, "maskRoom?.id == nul")
        // Global room state is cleared right after the quit request is sent, not after it returns;
        // the quit callbacks read DranoLorState.liveRoom and may find it already null.
        DranoLorState.liveRoom = null
        DranoLorState.blockedUsers = null
        DranoLorState.roomManager = null
        // Emptied rather than nulled, so code that keeps a reference to the map sees it empty.
        DranoLorState.componentMap.clear()

        MicStateChecker.cancel()

        KtvController.stopPresenter()

        // The activity may be null when no friend fragment is in the foreground.
        ExitRoomHelper.onExit(FragmentTracker.getForegroundFriendFragment()?.activity)
        ServiceLocator.get(Logger::class.java)?.i(TAG, "destroyFloatView")
    }
}
