/*
 * Shows a dialog offering to revive in the red-packet rain, either at once for a coin cost read
 * from module config or by waiting out a countdown. show registers an observer on CountDownManager
 * and onDismiss removes it. Between the two, each tick rewrites the subtitle with the remaining
 * time as mm:ss and closes the dialog once the count reaches zero. onCreateView inflates the
 * binding once, wires the title, subtitle and close views, and sends an exposure tracking event.
 * Tapping the title calls the revive endpoint for the current live room, which closes the dialog
 * and posts ReliveSuccessEvent when a response comes back.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.api.service.DranoLorApi
import app.base2.EventBus
import app.config6.ConfigManager
import app.live.room.DranoLorState
import spannable.StringUtils as StringUtils2
import app.moment.tracking.MomentTracker
import app.net.request.enqueueCall
import app.network.ApiClient
import app.tracking3.TrackEvent
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaojunReliveDialogBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import dranolor.room2.CountDownManager
import time.TimeUtils
import events.ReliveSuccessEvent
import app.services.ServiceLocator

/**
 * 红包雨复活 dialog
 */
class PublicLiveBaojunReliveDialog : BaseDialogFragment() {
    /**
     * Created on the first onCreateView and kept afterwards, so a later call returns the same
     * views instead of inflating and wiring them again.
     */
    private var mBinding: PublicLiveBaojunReliveDialogBinding? = null
    private var reliveCost: Int? = 99
    private var mCountDownSeconds :Long = 0

    /**
     * CountDownManager calls this only while it is registered, from show until onDismiss. The
     * binding is read null-safely, so ticks that come before the view exists have no effect.
     */
    private var reliveCountDownObserver = object : CountDownManager.CountDownObserver{
        override fun onStart(millisLastSeconds: Long) {

        }

        override fun onStop() {
        }

        override fun onTick(lastSeconds: Long) {
            // Zero or any negative value closes the dialog instead of updating the text, including
            // when the revive time has already passed.
            if (lastSeconds > 0L){
                mBinding?.subtitleText?.text = "等待复活${getCountDownStr(lastSeconds)}"
            }else{
                dismissAllowingStateLoss()
            }
        }

    }



    /**
     * 立即复活
     */
    private fun apiReliveNow() {
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .reviveRedPacketRain(DranoLorState.instance.liveRoom?.id).enqueueCall {
                // The dialog closes and ReliveSuccessEvent is posted whenever a response arrives,
                // without checking its content.
                setOnResponse { _, _ ->
                    dismissAllowingStateLoss()
                    EventBus.post(ReliveSuccessEvent())

                }
            }
    }

    /**
     * Formats seconds as mm:ss, e.g. 125 gives "02:05" and 7 gives "00:07". Exactly 60 takes the
     * first branch and shows "01:00".
     */
    private fun getCountDownStr(lastSeconds: Long): String {
        // Minutes are not capped at 59, so 3725 seconds gives "62:05".
        return if (lastSeconds >= 60L){
            val min = "${lastSeconds / 60}"
            val second = "${lastSeconds % 60}"
            "${if (min.toLong() < 10L) "0$min" else min}:${if (second.toLong() < 10L) "0$second" else second}"
        }else{
            "00:${if (lastSeconds < 10L) "0$lastSeconds" else lastSeconds}"
        }
    }

    /**
     * Falls back to 99 coins when the config, its red_packet_rain_cfg or its reborn_gold_val is
     * null.
     */
    private fun getReliveCost(): Int? {
        return (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.red_packet_rain_cfg?.reborn_gold_val
            ?: 99
    }

    private fun initView() {
        mBinding?.run {
            // The title is built as the revive label, then a coin image span, then the cost, e.g.
            // label, coin, "99" when no config value is set.
            titleText.run {
                text = SpannableStringBuilder().append("立即复活")
                    .append(
                        StringUtils2.instance.imageSpan(
                            BitmapFactory.decodeResource(
                                this@PublicLiveBaojunReliveDialog.context?.resources,
                                ResourceIds.ITEM_FRIEND_COIN
                            )
                        )
                    ).append("${getReliveCost()}")
            }

            closeImage.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // 立即复活
            titleText.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    apiReliveNow()
                    sensorsCommonPopupClick("click_ouni_revive_Immediate")
                }
            })

            // 等待
            subtitleText.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                    sensorsCommonPopupClick("click_ouni_revive_wait")
                }
            })
        }
    }

    /**
     * Click tracking for the popup. popupButtonContent tells which choice was made, and the room
     * id is read from DranoLorState at the moment of the click.
     */
    private fun sensorsCommonPopupClick(popupButtonContent: String) {
        ServiceLocator.getService(MomentTracker::class.java)
            ?.track(
                TrackEvent("common_popup_click")
                    .put("\$title", "FamilyAudio")
                    .put("popup_type", "ouni_revive")
                    .put("popup_button_content", popupButtonContent)
                    .put("attachment_id", DranoLorState.instance.liveRoom?.id)
            )
    }

    private fun sensorsCommonPopupExpose(){
        ServiceLocator.getService(MomentTracker::class.java)
            ?.track(
                TrackEvent("common_popup_expose")
                    .put("\$title", "FamilyAudio")
                    .put("popup_type", "ouni_revive")
                    .put("attachment_id", DranoLorState.instance.liveRoom?.id)
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView and the exposure event run only when the binding is first created, so
        // re-creating the view does not wire the listeners twice or track a second exposure.
        if (mBinding == null) {
            // After inflating, the remaining revive time is revive_timestamp in seconds minus the
            // current time in ms divided by 1000, e.g. 1000 - 940 gives 60. A missing timestamp
            // gives a negative number.
            mBinding = PublicLiveBaojunReliveDialogBinding.inflate(inflater, container, false)

            /**
             * 当前时间距离复活结束的倒计时时长
             */
            mCountDownSeconds = (DranoLorState.instance.packetRainMember?.role?.revive_timestamp ?: 0L) - TimeUtils.currentTimeMillis() / 1000

            initView()
            sensorsCommonPopupExpose()
        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Pairs with addObserver in show, so ticks stop reaching the dialog once it is dismissed.
        CountDownManager.removeObserver(reliveCountDownObserver)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        // The observer is added after super.show, so ticks start only once showing has been
        // requested.
        CountDownManager.addObserver(reliveCountDownObserver)
    }
}
