/*
 * Shows a dialog at the top of the screen inviting the user to match, then closes it
 * automatically. showDialog exits early when FalseFlag.isDisabled() is true. Otherwise it stores
 * the notify id, adds a RetryTimer when the config switch is on, and hands the dialog to
 * NavManager. show schedules the auto-close on mHandler; onDestroy removes that callback, reports
 * the system close and posts a NotifyEvent carrying notifyId. Exposure, close and enter are each
 * reported twice: to DravoLinReporter with scene 3 and their own operation code, and to
 * MomentTracker through sensorExpose and sensorClick.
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
import app.base2.EventBus
import app.dravolin.DravoLinReporter
import config.AppConfigHolder as AppConfigManager
import app.dialog.state.RetryTimer
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.live.cpgift.NavManager
import topnotify.TopNotifyBean as TopCpMatchBean
import app.msg.event.NotifyEvent
import app.router.Router2
import app.toggle.FalseFlag
import app.tracking3.TrackEvent
import com.cydanix.msg.msg_api.databinding.DialogTopCpMatchBinding
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment

class TopCPMatchDialog : BaseDialogFragment() {

    private var _binding: DialogTopCpMatchBinding? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog. It carries
     * only the auto-close callback.
     */
    private val mHandler = Handler()
    /**
     * A null value skips the NotifyEvent in onDestroy, while the initial "" is still posted.
     */
    private var notifyId: String? = ""

    private fun initView() {
        // With cancelling turned off, the back key and outside touches do nothing. Only the two
        // buttons or the timer can close the dialog.
        isCancelable = false
        // Judging by the tracking labels each callback sends, the first callback is the close
        // button and the second is the enter button.
        _binding?.cpMatchRoomView?.setListener({
            sensorClick("close", "invite_to_match")
            dismissAllowingStateLoss()
            //大推荐上报 3、关闭按钮
            val reportData = DravoLinBody()
            reportData.scene = 3
            reportData.operation = 6
            DravoLinReporter.report(reportData)
        }, {
            dismissAllowingStateLoss()
            sensorClick("enter", "invite_to_match")
            // This opens the match page with request_type 3 and an event_source that names this
            // popup as the origin.
            Router2.build3("/find/cp/match")
                .addParameter("request_type", 3)
                .addParameter("event_source", "system_recommed_popup")
                .execute()
            //大推荐上报 3、进入按钮
            val reportData = DravoLinBody()
            reportData.scene = 3
            reportData.operation = 4
            DravoLinReporter.report(reportData)
        })
    }

    /**
     * The click event always carries the popup type and the button text. The "$title" key is a
     * literal dollar sign, and it is added only when the title is non-null and non-empty. If the
     * locator returns no MomentTracker, the event is dropped.
     */
    private fun sensorClick(buttonContent: String, popupType: String, title: String? = null) {
        val event = TrackEvent("common_popup_click")
        event.put("popup_type", popupType)
        event.put("popup_button_content", buttonContent)
        title?.let {
            if (!TextUtils.isEmpty(it)) {
                event.put("\$title", it)
            }
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    /**
     * This builds the same event shape as sensorClick, but for exposure and without the button
     * content.
     */
    private fun sensorExpose(popupType: String, title: String? = null) {
        val event = TrackEvent("common_popup_expose")
        event.put("popup_type", popupType)
        title?.let {
            if (!TextUtils.isEmpty(it)) {
                event.put("\$title", it)
            }
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The exposure is reported inside this guard, so it fires once per instance even if the
        // view is created again.
        if (_binding == null) {
            _binding = DialogTopCpMatchBinding.inflate(inflater, container, false)
            initView()
            //大推荐上报 曝光
            val reportData = DravoLinBody()
            reportData.scene = 3
            reportData.operation = 2
            DravoLinReporter.report(reportData)

            sensorExpose("invite_to_match")
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every pending callback stops the delayed close from firing on a destroyed
        // fragment.
        mHandler.removeCallbacksAndMessages(null)
        //大推荐上报 3、系统关闭
        val reportData = DravoLinBody()
        reportData.scene = 3
        reportData.operation = 3
        DravoLinReporter.report(reportData)
        notifyId?.let { EventBus.post(NotifyEvent(it)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        notifyDismiss()
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框背景为透明
        setDialogTheme()
        // 设置 Dialog 的宽高
        setDialogWidthAndHeight()
    }

    fun setDialogTheme() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 背景变暗
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // 设置对话框显示在顶部
        window?.setGravity(Gravity.TOP) // 设置 Gravity 为顶部
    }

    private fun setDialogWidthAndHeight() {
        val window = dialog?.window
        val layoutParams = window?.attributes
        // The window is made as wide as the screen and one third as tall. For example, a 2400 px
        // screen height gives 800. With no context, both sizes become 0.
        layoutParams?.width = context?.resources?.displayMetrics?.widthPixels ?: 0
        layoutParams?.height = (context?.resources?.displayMetrics?.heightPixels ?: 0) / 3
        window?.attributes = layoutParams
    }

    companion object {
        fun showDialog(bean: TopCpMatchBean) {
            if (FalseFlag.isDisabled()) return
            
            val dialog = TopCPMatchDialog().also {
                it.bindData(bean.uniqueId)
            }

            // 创建重试定时器（如果需要）
            val retryer =
                if (AppConfigManager.configuration?.recommend_room_pop_setting?.feature_dialog_cover_switch == true) {
                    RetryTimer().apply {
                        status = 3
                        count = 100
                    }
                } else null

            NavManager.showDialogWithDefaults(
                dialog,
                timer = retryer
            )
        }
    }

    fun bindData(notifyId: String? = "") {
        this.notifyId = notifyId
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        //配置dismisstime时间，随后dismiss
        val dismissTime = AppConfigManager.configuration?.recommend_room_pop_setting?.normal_user_top_view_dismiss_time ?: 10
        mHandler.postDelayed({
            dismissAllowingStateLoss()
        }, ((dismissTime * 1000L).toLong()) + 500)
    }
}
