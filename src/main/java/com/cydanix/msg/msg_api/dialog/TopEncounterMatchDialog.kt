/*
 * Shows a non-cancelable, top-anchored encounter popup for a TopEncounterBean. The popup has a
 * close action and a chat action, and the chat action routes to a conversation page. Callers pass
 * data through bindData before showing it. show then posts an auto-dismiss on mHandler after the
 * configured number of seconds. onCreateView inflates the binding once, wires both listeners,
 * reports the exposure and calls VibrateUtils. onStart sizes the window. onDestroy reports the
 * close, clears pending handler work and posts a NotifyEvent carrying the stored notify id.
 */
package com.cydanix.msg.msg_api.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.dravolin.DravoLinReporter
import com.cydanix.msg.msg_api.databinding.DialogTopEncounterMatchBinding
import com.cydanix.msg.msg_common.bean.TopEncounterBean
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import config.AppConfigHolder as AppConfigManager
import app.msg.event.NotifyEvent
import app.base2.EventBus
import logging.LogUtil
import app.router.Router2
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import app.coroutine2.Globals.VibrateUtils

class TopEncounterMatchDialog : BaseDialogFragment() {
    private var _binding: DialogTopEncounterMatchBinding? = null
    private var mData: TopEncounterBean? = null
    private val TAG = "TopEncounterMatchDialog"
    /**
     * Carries the delayed auto-dismiss posted in show; onDestroy clears it so the callback cannot
     * run after the fragment is destroyed.
     */
    private var mHandler = Handler()
    /**
     * Defaults to an empty string, and onDestroy posts a NotifyEvent for any non-null value, so
     * only an explicit null suppresses the event.
     */
    private var mNotifyId: String? = ""

    /**
     * Call this before the view is created, because initView and the exposure event read mData
     * only when the binding is first inflated.
     */
    fun bindData(mData: TopEncounterBean?, mNotifyId: String? = "") {
        this.mData = mData
        this.mNotifyId = mNotifyId
    }

    private fun initView() {
        LogUtil.log(TAG, "initView")
        // With cancel disabled, only the two listeners or the timer in show can close the popup.
        isCancelable = false
        // The local copy lets Kotlin smart-cast the mutable nullable field.
        val binding = _binding
        if (binding != null) {
            binding.encounterNotifyView.bindData(mData)
            // The first lambda handles close and the second handles chat, receiving the bean from
            // the view.
            binding.encounterNotifyView.setListener({
                val momentTracker = ServiceLocator.get(MomentTracker::class.java)
                if (momentTracker != null) {
                    val event = TrackEvent("inviting_popup_click")
                    event.put("popup_type", "invite_to_chat")
                    event.put("button_content", "close")
                    event.put("room_id", "")
                    event.put("room_type", "to_chat")
                    momentTracker.track(event)
                }
                dismissAllowingStateLoss()
            }, { bean ->
                dismissAllowingStateLoss()
                DravoLinReporter.report(DravoLinBody().apply {
                    scene = 15
                    operation = 4
                })
                val momentTracker = ServiceLocator.get(MomentTracker::class.java)
                if (momentTracker != null) {
                    val event = TrackEvent("inviting_popup_click")
                    event.put("popup_type", "invite_to_chat")
                    event.put("button_content", "chat")
                    event.put("room_id", bean?.member_id)
                    event.put("room_type", "to_chat")
                    momentTracker.track(event)
                }
                // The conversation target is mData?.id from this fragment, not the bean passed to
                // the callback.
                Router2.build("/msg/conversation_detail")
                    .withParam("from_page", "encounter")
                    .withParam("target_id", mData?.id)
                    .navigate()
            })
        }
    }

    private fun sensorClick(buttonContent: String?, popupType: String?, title: String? = null) {
        val event = TrackEvent("common_popup_click")
        event.put("popup_type", popupType)
        event.put("popup_button_content", buttonContent)
        if (!TextUtils.isEmpty(title)) {
            event.put("\$title", title)
        }
        val momentTracker = ServiceLocator.get(MomentTracker::class.java)
        if (momentTracker != null) {
            momentTracker.track(event)
        }
    }

    private fun sensorExpose(popupType: String?, title: String? = null) {
        val momentTracker = ServiceLocator.get(MomentTracker::class.java)
        if (momentTracker != null) {
            val event = TrackEvent("inviting_popup_expose")
            event.put("popup_type", "invite_to_chat")
            // room_id is read from mData, so bindData must already have run when the view is
            // created.
            event.put("room_id", mData?.member_id)
            event.put("room_type", "to_chat")
            momentTracker.track(event)
        }
    }

    private fun setDialogWidthAndHeight() {
        val window = dialog?.window
        val layoutParams = window?.attributes
        val displayMetrics = context?.resources?.displayMetrics
        // The width is the full screen width in pixels, or 0 when no context is attached; the
        // height wraps the content.
        layoutParams?.width = displayMetrics?.widthPixels ?: 0
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The attributes are reassigned so the window applies the modified parameters.
        window?.attributes = layoutParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // _binding is never reset in onDestroyView, so a recreated view reuses the same root, and
        // the report, exposure and vibration run once per instance.
        if (_binding == null) {
            _binding = DialogTopEncounterMatchBinding.inflate(inflater, container, false)
            initView()
            DravoLinReporter.report(DravoLinBody().apply {
                scene = 15
                operation = 2
            })
            sensorExpose("invite_to_match")
            VibrateUtils.vibrate(context, 1000L)
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.log(TAG, "onDestroy")
        DravoLinReporter.report(DravoLinBody().apply {
            scene = 15
            operation = 3
        })
        // A null token removes every pending callback, which cancels the auto-dismiss if it has
        // not fired yet.
        mHandler.removeCallbacksAndMessages(null)
        val notifyId = mNotifyId
        if (notifyId != null) {
            EventBus.post(NotifyEvent(notifyId))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs each time the view is torn down, after the base class cleanup.
        notifyDismiss()
    }

    override fun onStart() {
        super.onStart()
        // Running in onStart means the dialog window exists, and the setup is reapplied on every
        // restart.
        setDialogTheme()
        setDialogWidthAndHeight()
    }

    fun setDialogTheme() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.TOP)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        val configuration = AppConfigManager.getConfiguration()
        val recommendRoomPopSetting = configuration?.recommend_room_pop_setting
        // The popup falls back to 10 seconds when the configuration or setting is absent; for
        // example, a configured 5 gives 5000 ms and a missing value gives 10000 ms.
        val dismissTime = recommendRoomPopSetting?.top_pop_encounter_dismiss_time ?: 10
        // Converting to Long before multiplying keeps large configured values from overflowing
        // Int.
        val showTime = dismissTime.toLong() * 1000
        LogUtil.log(TAG, "showTime:$showTime")
        // Close the dialog automatically once the configured time has passed
        mHandler.postDelayed({ dismissAllowingStateLoss() }, showTime)
    }
}
