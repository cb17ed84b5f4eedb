/*
 * Shows a dialog offering a reward for staying on mic in a room, and on the claim button sends the
 * user into the live room passed to newInstance. newInstance puts the room info into the
 * arguments, and onCreate reads it back into mRoomInfo. onCreateView inflates the binding once,
 * posts a shown event and reports the show. onViewCreated then fills in the minutes and amount
 * from module config and wires both buttons. onDismiss posts the matching hidden event, and
 * onDestroy sends one more report.
 */
package com.cydanix.feature.echo.echo_api.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dravolin.DravoLinReporter
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo
import com.cydanix.feature.echo.echo_api.databinding.DialogOnMicRedPacketBinding
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.config6.ConfigManager
import app.event.ShowEvent
import app.base2.EventBus as EventBusHolder
import app.router.Router2
import app.router.init as sender
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

/**
 * 上麦红包弹窗
 */
open class OnMicRedPacketDialog2 : BaseDialogFragment() {

    companion object {
        private const val BUNDLE_KEY_ROOM_INFO = "bundle_key_room_info"
        /**
         * Room info may be null; it is stored as a Serializable argument so onCreate can read it
         * back when the fragment is recreated.
         */
        fun newInstance(roomInfo: RecomRoomDialogInfo?): OnMicRedPacketDialog2 =
            OnMicRedPacketDialog2().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_ROOM_INFO, roomInfo)
                }
            }
    }

    /**
     * Kept across onCreateView calls and inflated only while null, so the shown event and show
     * report fire once per instance.
     */
    private var mBinding: DialogOnMicRedPacketBinding? = null
    private var mRoomInfo: RecomRoomDialogInfo? = null//推荐房间弹窗需要房间信息

    private fun initView() {
        mBinding?.apply {
            val configuration = ConfigManager.getModuleConfigPref()
                .get()
            val signMicConfig = configuration?.sign_mic_red_packet_config
            // When the config or its fields are missing, the text falls back to 15 minutes and an
            // amount of 5200.
            val minute = signMicConfig?.new_user_first_day_dlg_minute ?: 15
            val amount = signMicConfig?.new_user_first_day_dlg_amount_integral ?: 5200
            // Integer division drops the remainder: 5200 and 5250 both show "52元".
            thirdText.text = "%d元".format((amount / 100))
            secondText.text = "连麦%d分钟进家族领取".format(minute)

            secondImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    matchRoomAndJoin()
                    DravoLinReporter
                        .report(DravoLinBody().apply { scene = 14; operation = 4 })
                }
            })
            // The close button only dismisses and reports; it sends no common_popup_click event.
            thirdImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                    DravoLinReporter
                        .report(DravoLinBody().apply { scene = 14; operation = 6 })
                }
            })
        }
        sensorsCommonPopupExpose()
    }

    /**
     * Dismisses first, then routes. A mode of 100 picks "/friend/live"; any other mode, or null
     * room info, picks "/live/join" with a null room_id.
     */
    private fun matchRoomAndJoin() {
        //弹窗消失
        dismissAllowingStateLoss()
        //进入房间
        val bizLive = mRoomInfo?.mode == 100

        Router2.build(if (bizLive) "/friend/live" else "/live/join")
            .sender("live_params", LiveParamsBean().apply {
                room_id = mRoomInfo?.room_id
                n_type = 1
                room_type = 20001
                ensure_join = true
                // mode is only overwritten when the room has one, so the bean keeps its own
                // default otherwise.
                if (mRoomInfo?.mode != null) {
                    mode = mRoomInfo?.mode
                }
                come_from = "pop_big"
                enter_type = "popup"
            })
            .execute()
        // Click tracking is sent after the route is executed, so it fires whether or not the join
        // succeeds.
        sensorsCommonPopupClick()
    }

    private fun sensorsCommonPopupClick() {
        TrackEvent("common_popup_click")
            .put("popup_type", "mic_redbag")
            .put("popup_button_content", "receive")
            .put("attachment_id", "")
            .apply {
                // If no MomentTracker is registered, the lookup returns null and the event is
                // silently dropped.
                ServiceLocator.get(MomentTracker::class.java)?.track(this)
            }
    }

    private fun sensorsCommonPopupExpose() {
        TrackEvent("common_popup_expose")
            .put("popup_type", "mic_redbag")
            .put("attachment_id", "")
            .apply {
                ServiceLocator.get(MomentTracker::class.java)?.track(this)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves mRoomInfo null when the argument is absent or of another type.
        mRoomInfo = arguments?.getSerializable(BUNDLE_KEY_ROOM_INFO) as? RecomRoomDialogInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.bind(this)
        if (null == mBinding) {
            mBinding = DialogOnMicRedPacketBinding.inflate(inflater, container, false).also {
                dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                //通知弹窗已显示
                EventBusHolder.post(ShowEvent(true))
                // Posted together with ShowEvent(true) only on first inflation; onDismiss posts
                // the matching ShowEvent(false).
                DravoLinReporter.report(DravoLinBody().apply { scene = 14; operation = 2 })
            }
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Reported on every destroy, however the dialog was closed.
        DravoLinReporter.report(DravoLinBody().apply { scene = 14; operation = 3 })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //通知弹窗已关闭
        EventBusHolder.post(ShowEvent(false))
    }

    /**
     * initView runs here, after onCreateView has set mBinding, so the binding block is never
     * skipped. A recreated view re-wires the listeners and sends the expose event again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
