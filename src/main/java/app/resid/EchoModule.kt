/*
 * Turns Route2 parameters into dialogs and EchoApi requests. Several handlers return early when
 * the running package name equals ServerConfig.packageNames.credentials, and some also when
 * MiningGuideManager.isSuppressed() is true. Requests go through enqueueResponse, and their
 * onSuccess or onError callbacks decide what NavManager shows or what Router2 opens. The object
 * holds the mutable redPacketTip field, and joinGameMatch2 writes the game type and click time
 * into ValueStore.
 */
package app.resid

import app.net.request.enqueueResponse
import android.content.Context
import android.os.Bundle
import app.analytics2.IMObserver
import app.base2.EventBus
import app.config7.ServerConfig
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ValueStore
import app.dialog.state.RetryTimer
import app.guide.MiningGuideManager
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.model.CountBean
import app.network.ApiClient
import app.router.Router2
import com.cydanix.feature.echo.echo_api.bean.OnMicRedPacketTipBean
import com.cydanix.feature.echo.echo_api.ui.FamilyRoomListDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.NewUserFirstWithDrawToZFBDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.NewUserRedPacketDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.OnMicRedPacketDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.OpenSignDayListTipDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.OpenSignTipDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.StartMatchGameFullScreenDialog
import route2.Route2
import echo.EchoApi

/** 回音功能模块 */
object EchoModule {
    const val TAG = "EchoModule"

    /** 上麦红包提示数据 */
    @JvmField
    var redPacketTip: OnMicRedPacketTipBean? = null

    fun routeCode(route: Route2): Int {
        return Res.routeCode
    }

    @JvmStatic
    fun preload(context: Context) {
        IMObserver.unregister()
    }

    @JvmStatic
    fun initialize(context: Context) {
        // The context is logged before IMObserver registers.
        Logger2.info(TAG, "initialize :: $context")
        IMObserver.register()
    }

    /** 首次提现引导 */
    fun showFirstWithdrawDialog(route: Route2) {
        // The dialog is skipped when the app's own package name matches the configured credentials
        // name; showOpenSignTipDialog and showOnMicRedPacketDialog use the same guard.
        if (AppContext.applicationContext.packageName == ServerConfig.packageNames.credentials) return
        if (MiningGuideManager.isSuppressed()) return
        // A missing amount defaults to 0L, and the dialog is still bound and shown with that
        // value.
        val amount = route.getLong("amount", 0L)
        val dialog = NewUserFirstWithDrawToZFBDialog()
        dialog.bindData(amount)
        // Each call builds a new RetryTimer, so no retry state is shared between dialogs.
        NavManager.showDialog(dialog, retryTimer = RetryTimer())
    }

    /** 加入游戏匹配，返回码 9999 时展示全屏匹配弹窗 */
    fun joinGameMatch2(route: Route2) {
        // Missing values default to game_ty 0, scene "" and click_time 0.
        val gameTy = route.getInt("game_ty", 0)
        val scene = route.getString("scene") ?: ""
        val clickTime = route.getLong("click_time", 0L)
        // The game type and click time go into ValueStore before the request, so they are recorded
        // even when the call fails.
        ValueStore.also {
            it.count = gameTy
            it.timestamp = clickTime
        }
        enqueueResponse(ApiClient.getDefaultService(EchoApi::class.java).joinPlayTogetherPool(gameTy, 0L, scene)) {
            // Whatever extras the server returns are passed on unchanged as "game_match_extras" to
            // the match dialog route.
            onSuccess { _, extras ->
                Router2.build3("/game/match/dialog")
                    .addParameter("game_match_extras", extras)
                    .execute()
            }
            onError { _, result ->
                if (result != null && result.code == 9999) {
                    NavManager.showDialog(
                        StartMatchGameFullScreenDialog.newInstance(
                            gameTy,
                            clickTime
                        )
                    )
                }
            }
        }
    }

    /** 签到提示弹窗 */
    fun showOpenSignTipDialog(route: Route2) {
        if (AppContext.applicationContext.packageName == ServerConfig.packageNames.credentials) return
        NavManager.showDialog(OpenSignTipDialog(), retryTimer = RetryTimer())
    }

    /** 清除红包提示数据 */
    fun clearRedPacketTip() {
        this.redPacketTip = null
    }

    /** 新用户领取红包弹窗 */
    fun showNewUserRedPacketDialog(route: Route2) {
        val amount = route.getLong("amount", 0L)
        val dialog = NewUserRedPacketDialog()
        dialog.bindData(amount)
        NavManager.showDialog(dialog, retryTimer = RetryTimer())
    }

    /** 查询上麦红包信息，成功后弹出签到天数提示；被压制时跳过接口调用 */
    fun fetchOnMicRedPacket(route: Route2) {
        // Checking suppression before enqueueResponse avoids the network call entirely, not just
        // the dialog.
        if (MiningGuideManager.isSuppressed()) return
        enqueueResponse(ApiClient.getDefaultService(EchoApi::class.java).getSignMicActivity()) {
            onSuccess { _, bean ->
                val dialog = OpenSignDayListTipDialog()
                dialog.bindData(bean)
                NavManager.showDialog(dialog, retryTimer = RetryTimer())
            }
        }
    }

    /** 上麦红包弹窗 */
    fun showOnMicRedPacketDialog(route: Route2) {
        if (AppContext.applicationContext.packageName == ServerConfig.packageNames.credentials) return
        if (MiningGuideManager.isSuppressed()) return
        NavManager.showDialog(OnMicRedPacketDialog(), retryTimer = RetryTimer())
    }

    /** 根据场景加入游戏匹配 */
    fun joinGameMatchByScene(route: Route2) {
        try {
            // These keys ("gameTy", "sceneId") differ from the ones joinGameMatch2 reads, so
            // routes must use this spelling.
            val gameType = route.getInt("gameTy", 0)
            val gameName = route.getLong("sceneId", 0L)
            // The callback block is empty, so the response is ignored, and the scene argument is
            // always empty.
            enqueueResponse(ApiClient.getDefaultService(EchoApi::class.java).joinPlayTogetherPool(gameType, gameName, "")) {
            }
        } catch (e: Throwable) {
            // The catch only covers exceptions thrown while reading the route or building the
            // request, not errors reported later through the callbacks.
            e.printStackTrace()
        }
    }

    /** 查询家族一起玩数据，按需展示家族房间列表 */
    fun showFamilyRoomList(route: Route2) {
        // An absent family_id reads as 0 and takes the branch that makes no request.
        val familyId = route.getInt("family_id", 0)
        val showFamilyRoomListDialog = route.getBoolean("show_dialog", false)
        if (familyId != 0) {
            enqueueResponse(ApiClient.getDefaultService(EchoApi::class.java).getTogetherRooms(0, 1, familyId)) {
                onSuccess { _, dataRes ->
                    val count = dataRes?.list?.size ?: 0
                    EventBus.post(CountBean(count))
                    if (showFamilyRoomListDialog) {
                        val fm = NavManager.fragmentManager
                        // Shows the list only when there is no fragment manager or isStateSaved is false
                        // for it; the same guard is used in the empty-family branch.
                        if (fm == null || !fm.isStateSaved) {
                            NavManager.showDialog(FamilyRoomListDialog().apply {
                                // The list may be null here, and it is stored in the Bundle as-is.
                                arguments = Bundle().apply { putSerializable("room_list", dataRes?.list) }
                            })
                        }
                    }
                }
            }
        } else {
            // This branch makes no request and posts no CountBean; the dialog receives a null
            // room_list.
            if (showFamilyRoomListDialog) {
                val fm = NavManager.fragmentManager
                if (fm == null || !fm.isStateSaved) {
                    NavManager.showDialog(FamilyRoomListDialog().apply {
                        arguments = Bundle().apply { putSerializable("room_list", null) }
                    })
                }
            }

        }
    }

}
