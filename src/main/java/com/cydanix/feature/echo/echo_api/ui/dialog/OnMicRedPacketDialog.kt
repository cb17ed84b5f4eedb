/*
 * Shows a dialog about a reward for staying on the mic, with its minutes and amount taken from
 * module config, and offers two buttons: match a room and join it, or close. onCreateView inflates
 * the binding once, and onViewCreated then wires the buttons through initView. The join button
 * calls OnMicRedPacketService. When the call returns a non-zero room id, the dialog stores a
 * key-value flag, routes to live join and sets mIsEnterLive before dismissing. onDismiss reads
 * that field to decide whether to post the "withdraw" NamedShowEvent. Exposure, click and
 * disappearance are reported through DravoLinReporter and the MomentTracker service.
 */
package com.cydanix.feature.echo.echo_api.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tracking3.TrackEvent
import api.OnMicRedPacketService
import app.dravolin.DravoLinReporter
import app.config6.ConfigManager
import app.event.NamedShowEvent
import app.base2.EventBus
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import app.net.request.request
import app.router.Router2
import app.services.ServiceLocator
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils
import gift.plugin.EventTracker
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.OnMicRpkConfigBean
import com.cydanix.feature.echo.echo_api.databinding.DialogOnMicRedPacketBinding
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

class OnMicRedPacketDialog : BaseDialogFragment() {

    /**
     * Inflated once in onCreateView and reused afterwards; while it is null, initView wires no
     * buttons.
     */
    private var mBinding: DialogOnMicRedPacketBinding? = null

    /**
     * Becomes true only after a successful room match, so onDismiss skips the "withdraw" event
     * when the user went into a live room.
     */
    private var mIsEnterLive: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val binding = mBinding
        if (binding != null) {
            val configuration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
            val config: OnMicRpkConfigBean? = configuration?.sign_mic_red_packet_config
            // The defaults apply when the config, its section or the field is missing: 15 minutes
            // and an amount of 5200.
            val duration = config?.new_user_first_day_dlg_minute ?: 15
            val amount = config?.new_user_first_day_dlg_amount_integral ?: 5200
            // Integer division drops any remainder, so the default 5200 shows as 52元, and 5250
            // would also show 52元.
            binding.thirdText.text = String.format("%d元", amount / 100)
            binding.secondText.text = String.format("连麦%d分钟进家族领取", duration)
            binding.secondImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Matching is asynchronous, and the dialog is dismissed only in the response
                    // callback, on success.
                    matchRoomAndJoin()

                    //大推荐上报-点击-mid4
                    DravoLinReporter.report(DravoLinBody().apply {
                        this.scene = 6
                        this.operation = 4
                    })
                }
            })
            binding.thirdImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Closing this way leaves mIsEnterLive false, so onDismiss posts the
                    // "withdraw" event.
                    dismissAllowingStateLoss()

                    //大推荐上报-点击-mid6
                    DravoLinReporter.report(DravoLinBody().apply {
                        this.scene = 6
                        this.operation = 6
                    })

                }
            })
        }

        //神策上报-曝光-popup_type为mic_redbag
        sensorsCommonPopupExpose()

    }

    private fun matchRoomAndJoin() {
        val onMicRedPacketService =
            ApiClient.getDefaultService(OnMicRedPacketService::class.java)
        val call = onMicRedPacketService.getOnMicRedPacketTipRoom()
        call.request {

            onResponse { call, result ->
                if (result?.room_id != null && result.room_id != 0) {
                    KvStoreManager.getStore().put("join_live_on_mic_get_red_package", true)
                    Router2.build2("/live/join")
                        .addParameter("live_params", LiveParamsBean().apply {
                            room_id = result.room_id
                            n_type = 1
                            come_from = "register_invite_to_video"
                            enter_type = "popup_redbag"
                        })
                        .execute()
                    // Must be set before dismissAllowingStateLoss, because the dismissal reaches
                    // onDismiss, which reads this field.
                    mIsEnterLive = true
                    dismissAllowingStateLoss()
                } else {
                    ToastUtils.showToastCentered("匹配不到房间，请稍后重试")
                }
            }
            // Error and failure show the same toast, and the dialog stays open so the user can try
            // again.
            onError { call, result ->
                ToastUtils.showToastCentered("匹配不到房间，请重试")
            }
            onFailure { call, result ->
                ToastUtils.showToastCentered("匹配不到房间，请重试")
            }
        }

        //神策上报-点击-popup_type为mic_redbag
        sensorsCommonPopupClick()
    }

    /**
     * 神策上报-点击-popup_type为mic_redbag
     */
    private fun sensorsCommonPopupClick() {
        val trackEvent = TrackEvent("common_popup_click")
                .put("popup_type", "mic_redbag")
                .put("popup_button_content", "receive")
                .put("\$title", "")
                .put("attachment_id", "")
        val momentTracker: EventTracker? = ServiceLocator.getService(MomentTracker::class.java)
        // When no MomentTracker is registered, the event is simply not sent.
        momentTracker?.track(trackEvent)
    }

    /**
     * 神策上报-曝光-popup_type为mic_redbag
     */
    private fun sensorsCommonPopupExpose() {
        val trackEvent = TrackEvent("common_popup_expose")
                .put("popup_type", "mic_redbag")
                .put("\$title", "")
                .put("attachment_id", "")
        val momentTracker: EventTracker? = ServiceLocator.getService(MomentTracker::class.java)
        momentTracker?.track(trackEvent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs on every view creation, even when the existing binding is reused.
        Router2.inject(this)
        // The guard keeps the layout sizing and the mid2 exposure report to the first creation
        // only.
        if (mBinding == null) {
            mBinding = DialogOnMicRedPacketBinding.inflate(inflater, container, false)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            //大推荐上报-曝光-mid2
            DravoLinReporter.report(DravoLinBody().apply {
                this.scene = 6
                this.operation = 2
            })
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        // Reported once per fragment destruction, not on every dismissal.
        super.onDestroy()

        //大推荐上报-消失-mid3
        DravoLinReporter.report(DravoLinBody().apply {
            this.scene = 6
            this.operation = 3
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal that did not come from a successful room join ends up posting this event.
        if (!mIsEnterLive) {
            EventBus.post(NamedShowEvent("withdraw", true))
        }
    }
}
