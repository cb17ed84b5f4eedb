/*
 * Shows a centered dialog that offers to go to a live room for a game, and works in one of two
 * modes chosen by mIsGameBell. Callers build it with newInstance, which copies every value into
 * fields before the dialog is shown; onCreateView then fills the views and starts a timeout that
 * closes the dialog on its own. In bell mode, both buttons and the timeout send respondGameMatch
 * to the server; in invite mode the buttons only dismiss and route. The fragment registers on the
 * event bus in onCreate and unregisters in onDestroy, which also removes the pending timeout.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.tracking3.TrackEvent
import app.api.service.DranoLorApi
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.DialogJoinPlayGameBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import app.base2.EventBus as EventBusManager
import app.base2.UserIdEvent
import app.image2.ImageLoader
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import app.net.request.enqueueCall
import app.router.Router2
import app.services.ServiceLocator
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.moment.tracking.MomentTracker

class PublicLiveJoinOrCreateGameDialog : BaseDialogFragment() {

    private var mBinding: DialogJoinPlayGameBinding? = null
    private var mMember: Member? = null
    private var mContentShow: String? = null
    private var mBtnText: String? = null
    /**
     * A null or 0 room id makes joinRoom do nothing.
     */
    private var mJumpRoomId: Int? = 0
    /**
     * Only a non-null, non-zero mode is copied into the route parameters.
     */
    private var mRoomMode: Int? = 0 // 跳转房间的模式
    private var mGameId: Long? = 0
    private var mGameIcon: String? = null // 游戏图标
    private var mIntegral: Int = 0 // 积分数量
    private var mIsGameBell: Boolean = false // true为游戏铃铛弹窗，false为游戏邀请弹窗

    companion object {
        /**
         * Values are set straight on the new instance's fields rather than through an arguments
         * Bundle.
         */
        fun newInstance(
            mine: Member?,
            contentShow: String?,
            btnText: String?,
            jumpRoomId: Int?,
            roomMode: Int?,
            gameId: Long?,
            gameIcon: String?,
            integral: Int,
            isGameBell: Boolean,
        ): PublicLiveJoinOrCreateGameDialog {
            return PublicLiveJoinOrCreateGameDialog().apply {
                bindData(
                    mine = mine,
                    contentShow = contentShow,
                    btnText = btnText,
                    roomId = jumpRoomId,
                    roomMode = roomMode,
                    gameId = gameId,
                    gameIcon = gameIcon,
                    integral = integral,
                    isGameBell = isGameBell,
                )
            }
        }
    }

    private fun bindData(
        mine: Member?,
        contentShow: String?,
        btnText: String?,
        roomId: Int?,
        roomMode: Int?,
        gameId: Long?,
        gameIcon: String?,
        integral: Int,
        isGameBell: Boolean,
    ) {
        mMember = mine
        mContentShow = contentShow
        mBtnText = btnText
        mJumpRoomId = roomId
        mRoomMode = roomMode
        mGameId = gameId
        mGameIcon = gameIcon
        mIntegral = integral
        mIsGameBell = isGameBell
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is inflated only once, so initView and the timeout run only on the first
        // view creation; later calls return the same root.
        if (mBinding == null) {
            mBinding = DialogJoinPlayGameBinding.inflate(inflater, container, false)
            initView()
            // The delay is match_loading_duration from the module config, taken as seconds, with
            // 20 when the config or the field is missing: 20 * 1000L gives 20000 ms. The Long
            // literal makes the product a Long.
            mHandler.postDelayed(
                mTimeOutRunnable,
                ((ConfigManager.getModuleConfigPref()
                    .get() as AppConfiguration?)?.game_player_match?.match_loading_duration ?: 20) * 1000L
            )
        }
        return mBinding?.root
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        ImageLoader.loadImage(mBinding?.ivGameIcon, mGameIcon)
        ImageLoader.loadImage(mBinding?.ivAvatar, mMember?.realAvatar, isCircle = true)
        mBinding?.tvContent?.text = mContentShow
        mBinding?.tvButton?.text = mBtnText
        // The points label is shown only for a positive count; zero or a negative value hides it.
        if (mIntegral > 0) {
            mBinding?.tvIntegral?.visibility = View.VISIBLE
            mBinding?.tvIntegral?.text = "+" + mIntegral + "积分"
        } else {
            mBinding?.tvIntegral?.visibility = View.GONE
        }
        mBinding?.tvButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Bell mode waits for the server reply, then dismisses whatever the result. It
                // opens the room only on success, and the tracking flag reports that outcome.
                if (mIsGameBell) {
                    responseMatch(mGameId ?: 0, 1) { success ->
                        dismissAllowingStateLoss()
                        if (success) {
                            joinRoom()
                            sensorPopupClick("go_play", true)
                        } else {
                            sensorPopupClick("go_play", false)
                        }
                    }
                } else {
                    // Invite mode makes no server call: it reports success, dismisses and routes
                    // at once.
                    sensorPopupClick("go_play", true)
                    dismissAllowingStateLoss()
                    joinRoom()
                }
            }
        })
        mBinding?.ivClose?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The close click is reported before the server call. In bell mode the dismissal
                // waits for the callback, which fires on a response, an error or a failure.
                sensorPopupClick("close", false)
                if (mIsGameBell) {
                    responseMatch(mGameId ?: 0, 2) {
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    fun joinRoom() {
        // The lambda's own value is unused; the route builds its parameters from the fields again.
        mJumpRoomId?.takeIf { it != 0 }?.let {
            Router2.build("/friend/live")
                .addParameter(
                    "live_params", LiveParamsBean().apply {
                        // n_type is always 1 on this path.
                        this.room_id = mJumpRoomId
                        this.n_type = 1
                        mRoomMode?.takeIf { mode -> mode != 0 }?.let {
                            mode = mRoomMode
                        }
                        if (mIsGameBell) {
                            // come_from is set only for bell dialogs, so invite dialogs leave it
                            // at whatever LiveParamsBean holds by default.
                            come_from = "game_player"
                        }
                        autoStartGameId = mGameId
                    }
                )
                .execute()
        }
    }

    /**
     * 响应游戏匹配，status 1为加入，2为关闭
     */
    private fun responseMatch(gameId: Long, status: Int, callback: (Boolean) -> Unit) {
        // The three outcomes are folded into one Boolean: a response gives true, and both an error
        // and a failure give false. Callers pass 0 when mGameId is null.
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .respondGameMatch(mMember?.member_id, gameId, status)
            .request {
                setOnResponse { _, _ ->
                    callback.invoke(true)
                }

                setOnError { _, _ ->
                    callback.invoke(false)
                }

                setOnFailure { _, _ ->
                    callback.invoke(false)
                }
            }
    }


    /** 曝光埋点 */
    private fun sensorExpose() {
        // $title and popup_type always carry the same value, chosen by mIsGameBell. If no
        // MomentTracker service is found, the event is built but not sent.
        TrackEvent("popup_expose")
            .put("\$title", if (mIsGameBell) "game_bell_popup" else "game_invite_popup")
            .put("popup_type", if (!mIsGameBell) "game_invite_popup" else "game_bell_popup")
            .put("attachment_id", mMember?.member_id)
            .apply {
                (ServiceLocator.getService(MomentTracker::class.java) as MomentTracker?)
                    ?.track(this)
            }
    }

    /** 点击弹窗事件上报 */
    fun sensorPopupClick(buttonContent: String, clickIsSuccess: Boolean) {
        // The same keys as the exposure event are used, plus the button name and whether the click
        // led to joining.
        TrackEvent("popup_click")
            .put("\$title", if (mIsGameBell) "game_bell_popup" else "game_invite_popup")
            .put("popup_type", if (!mIsGameBell) "game_invite_popup" else "game_bell_popup")
            .put("button_content", buttonContent)
            .put("click_is_success", clickIsSuccess)
            .put("attachment_id", mMember?.member_id)
            .apply {
                (ServiceLocator.getService(MomentTracker::class.java) as MomentTracker?)
                    ?.track(this)
            }
    }

    /**
     * Bound to the main looper, so the timeout runs on the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The timeout dismisses, reports a close and sends status 2 in both modes, not only for bell
     * dialogs. The server result is ignored.
     */
    private val mTimeOutRunnable: Runnable = Runnable {
        dismissAllowingStateLoss()
        sensorPopupClick("close", false)
        responseMatch(mGameId ?: 0, 2) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        // Removing the runnable keeps the timeout from running against a destroyed fragment.
        mHandler.removeCallbacks(mTimeOutRunnable)
    }

    // 收到对应用户的取消事件时关闭弹窗
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCancelEvent(event: UserIdEvent) {
        // The event is compared with mMember.id, not member_id. If mMember is null, the right side
        // is null.
        if (event.userId == mMember?.id) {
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Exposure is reported on every resume, so returning to the dialog reports it again.
        sensorExpose()
    }

    override fun onStart() {
        // The window is made full width and content height, centered, with no background and no
        // decor padding. Back or a tap outside cancels the dialog, and that path sends no server
        // response.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }
}
