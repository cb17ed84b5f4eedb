/*
 * Shows a bottom-sheet prompt to turn on notifications. The prompt appears only when three things
 * hold: the stored last-shown time is on a different day, the subscribe notification channel is
 * disabled, and the user has sent a message. showIfNeeded checks these and records the current
 * time before showing the dialog. The view is inflated once and cached in binding. initView wires
 * the icon to close the dialog and the action text to open the notification settings.
 */
package com.cydanix.msg.msg_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coroutine2.Globals.DateUtils2
import app.live.cpgift.NavManager
import app.notification.NotificationChannelType
import app.notification.NotificationUtils
import app.storage4.KvStoreManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.msg.msg_api.databinding.MsgDialogNotificationRemindBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class MsgNotificationRemindBottomDialog : BaseBottomDialogFragment() {

    private var binding: com.cydanix.msg.msg_api.databinding.MsgDialogNotificationRemindBinding? = null

    companion object {
        fun showIfNeeded() {
            // The last-shown time comes from the store obtained with getNotClearStore, while the
            // sent-message flag comes from getStore. The time defaults to 0 when it was never
            // written.
            val showDialogTime = KvStoreManager.getNotClearStore().getLong("show_open_notify_dialog", 0L)

            val hasSendMessage = KvStoreManager.getStore().getBoolean("has_send_message", false)
            if (DateUtils2.isDifferentDay(showDialogTime) &&
                !NotificationUtils.isChannelEnabled(NotificationChannelType.SUBSCRIBE_CHANNEL.id) &&
                hasSendMessage
            ) {
                // The time is stored before the dialog is shown, so later calls compare against
                // this moment even if showing fails.
                KvStoreManager.getNotClearStore().putLong("show_open_notify_dialog", System.currentTimeMillis())
                NavManager.showDialogWithDefaults(MsgNotificationRemindBottomDialog())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because binding is reused whenever onCreateView runs again, initView attaches its
        // listeners only once per dialog instance.
        if (binding == null) {
            binding = com.cydanix.msg.msg_api.databinding.MsgDialogNotificationRemindBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        binding?.let {
            // Closing without a state check lets the icon work after the host has saved its state.
            // The click is then reported to the auto-track helper.
            it.iconImage.setOnClickListener { view ->
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)

            }
            it.actionText.setOnClickListener(object : NoDoubleClickListener() {
                // This opens the settings screen but leaves the dialog open, so only the icon
                // closes it.
                override fun onNoDoubleClick(v: View?) {
                    //跳转通知设置
                    NotificationUtils.openNotificationSettings(activity)
                }
            })
        }
    }


}
