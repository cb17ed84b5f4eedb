/*
 * Shows a dialog pinned to the top of the screen that recommends a room, and closes itself after a
 * configured delay. The companion's showDialog builds the instance and hands it to NavManager, and
 * bindData must have stored the room info and notify key before the fragment is shown. show()
 * starts the auto-dismiss timer on mHandler. The first onCreateView inflates the view, wires the
 * close and accept callbacks, and reports exposure to three trackers. onDestroy cancels any
 * pending dismiss, reports the close and posts a NotifyEvent carrying the stored key.
 */
package com.cydanix.msg.msg_api.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import bririrex.BririRexService
import app.dravolin.DravoLinReporter
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.databinding.DialogTopRecomCpBinding
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import config.AppConfigHolder
import app.config6.ConfigManager
import app.dialog.state.RetryTimer
import app.event.EmptyEventD
import app.base2.EventBus
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.msg.event.NotifyEvent
import app.live.cpgift.NavManager
import app.router.Router2
import app.router.init
import session.UserSession
import app.toggle.FalseFlag
import app.tracking3.TrackEvent

/**
 * 顶部推荐CP房间弹窗
 * */
class TopRecomCpRoomDialog : BaseDialogFragment() {

    companion object {
        /**
         * Returns without showing anything when FalseFlag.isDisabled() is true; otherwise the
         * dialog is bound to the given info and key before NavManager receives it.
         */
        fun showDialog(info: RecomRoomPopInfo?, key: String?) {
            if (FalseFlag.isDisabled()) {
                return
            }
            NavManager.showDialog(
                    TopRecomCpRoomDialog().apply {
                        bindData(info, key)
                    },
                    retryTimer = if (AppConfigHolder.instance.configuration?.recommend_room_pop_setting?.feature_dialog_cover_switch == true) {
                        RetryTimer().apply {
                            count = 3
                            setDelay(100)
                        }
                    } else {
                        null
                    }
            )
        }
    }

    private var _binding: DialogTopRecomCpBinding? = null
    var topInfo: RecomRoomPopInfo? = null
    /**
     * The handler holds only the auto-dismiss runnable posted in show(), and onDestroy clears it.
     */
    private val mHandler = Handler()
    /**
     * Only a null key makes onDestroy skip posting the NotifyEvent.
     */
    private var notifyId: String? = ""

    /**
     * Runs only on the first inflation. Because the dialog is not cancelable, it closes only
     * through the two callbacks below or the timer.
     */
    private fun initView() {
        isCancelable = false
        _binding?.recomCpRoomView?.bindData(topInfo)
        // The first lambda handles close; the second handles accept and receives the clicked item
        // as it.
        _binding?.recomCpRoomView?.setListener({
            dismissAllowingStateLoss()
            sensorPopupClick("close", topInfo?.room_id, topInfo?.alert_type)
            trackCpBellClick(0)
            DravoLinReporter.report(DravoLinBody().apply {
                scene = 2
                operation = 6
                recom_id = topInfo?.room_id
            })
        }, {
            dismissAllowingStateLoss()


            // An item with a unique_id only posts EmptyEventD; every other item navigates to a
            // room.
            if (it?.unique_id != null) {
                EventBus.post(EmptyEventD())
            } else {
                // Mode 100 goes to "/friend/live"; any other mode, including null, goes to
                // "/live/join".
                Router2.build3(if (it?.mode == 100) "/friend/live" else "/live/join")
                        .init(
                                "live_params",
                                LiveParamsBean().apply {
                                    room_id = it?.room_id
                                    n_type = 1
                                    room_type = 20001
                                    ensure_join = true
                                    // Mode is copied only when non-null, so a null mode keeps the
                                    // LiveParamsBean default.
                                    it?.mode?.let {
                                        mode = it
                                    }
                                    come_from = "pop_top"
                                    enter_type =
                                            "upper_recommed_popup"
                                }
                        )
                        .execute()

            }

            // Accept tracking reads topInfo, not the clicked item, and runs after navigation has
            // been started.
            sensorPopupClick("accept", topInfo?.room_id, topInfo?.alert_type)
            trackCpBellClick(1)
            DravoLinReporter.report(DravoLinBody().apply {
                scene = 2
                operation = 4
                recom_id = topInfo?.room_id
            })

        })
    }

    /**
     * 神策埋点 上麦/关闭
     */
    private fun sensorPopupClick(buttonContent: String, room_id: Int?, alertType: Int?) {
        val moment = TrackEvent("inviting_popup_click")
        moment.put("popup_type", "upper_recomend_popup")
        moment.put("button_content", buttonContent)
        moment.put("room_id", room_id ?: 0)
        // Alert types 0 to 3 map to a room_type; any other value, or null, leaves room_type unset.
        when (alertType) {
            0 -> {
                moment.put("room_type", "ActivityTryst2CP")
            }
            1 -> {
                moment.put("room_type", "public_audio_social")
            }
            2 -> {
                moment.put("room_type", "public_audio_game")
            }
            3 -> {
                moment.put("room_type", "MakeFriends9")
            }
        }
        // If the locator returns no tracker, the safe call drops the event.
        ServiceLocator.get(MomentTracker::class.java)?.track(moment)

    }

    /**
     * 神策埋点  曝光
     */
    private fun sensorPopupExpose(room_id: Int?, alertType: Int?) {
        val moment = TrackEvent("inviting_popup_expose")
        moment.put("popup_type", "upper_recomend_popup")
        moment.put("room_id", room_id ?: 0)
        // Exposure maps alert types 0 to 4; any other value, or null, leaves room_type unset.
        when (alertType) {
            0 -> {
                moment.put("room_type", "ActivityTryst2CP")
            }
            1 -> {
                moment.put("room_type", "public_audio_social")
            }
            2 -> {
                moment.put("room_type", "public_audio_game")
            }
            3 -> {
                moment.put("room_type", "MakeFriends9")
            }
            4 -> {
                moment.put("room_type", "AudioTrystTriadic")
            }
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(moment)
    }


    private fun setDialogWidthAndHeight() {
        val window = dialog?.window
        val layoutParams = window?.attributes
        // Width is the full screen width, falling back to 0 when there is no context.
        layoutParams?.width = context?.resources?.displayMetrics?.widthPixels ?: 0
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }

    /**
     * 弹窗CP铃铛点击埋点
     * @param clickType 0 关闭弹窗，1 进入房间
     */
    private fun trackCpBellClick(clickType: Int) {
        // clickType is 0 from the close callback and 1 from the accept callback.
        BririRexService.trackEvent(
                "cp_bell",
                "top_dialog",
                trackingFun = {
                    event = "cp_bell"
                    scene = "弹窗"
                    operationType = "点击"
                    this.clickType = clickType
                    roomId = topInfo?.room_id?.toString()
                    targetId = topInfo?.member?.member_id
                    targetSex = topInfo?.member?.sex
                }
        )
    }

    private fun trackCpBellExposure() {
        BririRexService.trackEvent(
                "cp_bell",
                "top_dialog",
                trackingFun = {
                    event = "cp_bell"
                    scene = "弹窗"
                    operationType = "曝光"
                    roomId = topInfo?.room_id?.toString()
                    targetId = topInfo?.member?.member_id ?: ""
                    targetSex = topInfo?.member?.sex
                }
        )
    }

    /**
     * The dialog keeps whatever is stored here, so this must run before show for the view and
     * trackers to see the room.
     */
    fun bindData(topInfo: RecomRoomPopInfo?, notifyId: String? = "") {
        this.topInfo = topInfo
        this.notifyId = notifyId
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // _binding is never reset, so a later onCreateView returns the same root and the exposure
        // reports fire once per instance.
        if (_binding == null) {
            _binding = DialogTopRecomCpBinding.inflate(inflater, container, false)
            initView()
            DravoLinReporter.report(DravoLinBody().apply {
                scene = 2
                operation = 2
                recom_id = topInfo?.room_id
            })

            sensorPopupExpose(topInfo?.room_id, topInfo?.alert_type)
            trackCpBellExposure()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pending auto-dismiss, so the timer cannot call dismissAllowingStateLoss after
        // an early close has destroyed the fragment.
        mHandler.removeCallbacksAndMessages(null)
        DravoLinReporter.report(DravoLinBody().apply {
            scene = 2
            operation = 3
            recom_id = topInfo?.room_id
        })
        notifyId?.let {
            EventBus.post(NotifyEvent(it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        notifyDismiss()
    }

    /**
     * The dialog window exists only once the dialog has been created, so styling and sizing happen
     * here rather than in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        setDialogTheme()
        setDialogWidthAndHeight()
    }

    fun setDialogTheme() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dims the content behind the dialog and anchors the dialog to the top edge.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.TOP)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // A non-zero anchor_role reads the broadcaster delay from AppConfigHolder; any other user
        // reads the normal-user delay from ConfigManager's module preference. Either value falls
        // back to 5 seconds.
        val survivalTime = if (UserSession.getSession().member.anchor_role != 0) {
            AppConfigHolder.instance.configuration?.recommend_room_pop_setting?.boradcaster_top_view_dismiss_time
                    ?: 5
        } else {
            val popPref: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
            popPref?.recommend_room_pop_setting?.normal_user_top_view_dismiss_time ?: 5
        }
        // Converts seconds to milliseconds: 5 becomes 5000. The countdown starts at show() rather
        // than when the view is created.
        val timerDelay = survivalTime * 1000L
        mHandler.postDelayed({
            dismissAllowingStateLoss()
        }, timerDelay)
    }

}
