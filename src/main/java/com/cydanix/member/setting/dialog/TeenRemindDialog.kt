/*
 * Shows the minor-mode reminder and sends DravoLinReporter events with scene 9 when the view is
 * first built, when the dialog is destroyed, and when either button is tapped. Tapping the message
 * text opens TeenModelSettingFragment through NavManager with the member's is_young flag. Tapping
 * confirm stores a flag in the not-clear key-value store. Both buttons close the dialog before
 * they report.
 */
package com.cydanix.member.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dravolin.DravoLinReporter
import app.coroutine2.Globals.AppContext
import app.live.cpgift.NavManager
import session.UserSession
import app.storage4.KvStoreManager
import com.cydanix.member.setting.databinding.DialogTeenRemindBinding
import com.cydanix.member.setting.fragment.teen.TeenModelSettingFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * Reminder dialog about the minor mode, with a link to its settings and a button to decline; each
 * action is reported through DravoLinReporter.
 */
class TeenRemindDialog : BaseDialogFragment() {
    /**
     * Non-null after the first onCreateView; the null check there keeps initView and the operation
     * 2 report from running again if the view is recreated.
     */
    private var mBinding: DialogTeenRemindBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogTeenRemindBinding.inflate(inflater, container, false)

            initView()

            var dravoLinBody: DravoLinBody = DravoLinBody()
            // Operation 2 is also reported in onDestroy, so a single show and close sends two
            // events with scene 9 and operation 2.
            dravoLinBody.scene = 9
            dravoLinBody.operation = 2
            DravoLinReporter.report(dravoLinBody)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()

        var dravoLinBody: DravoLinBody = DravoLinBody()
        dravoLinBody.scene = 9
        dravoLinBody.operation = 2
        DravoLinReporter.report(dravoLinBody)
    }

    private fun initView() {
        mBinding?.titleText?.text = "为呵护未成年人健康成长," + "${AppContext.computeAppName()}" + "推出未成年人模式,该模式下部分功能将无法使用,请监护人主动设置。"

        mBinding?.messageText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // If the member or is_young is missing, newInstance receives false.
                val isYoung = UserSession.getMemberStore().getMember()?.is_young ?: false
                NavManager.navigateWithDefaults(
                    TeenModelSettingFragment.newInstance(isYoung)
                )
                // Allowing state loss lets the dismiss go through even after the host's state has
                // been saved, which the navigation just before it could cause.
                dismissAllowingStateLoss()
                var dravoLinBody: DravoLinBody = DravoLinBody()
                dravoLinBody.scene = 9
                dravoLinBody.operation = 4
                DravoLinReporter.report(dravoLinBody)
            }
        })
        mBinding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Remembers that the user turned the reminder down
                KvStoreManager.getNotClearStore().put("PREF_KEY_HAS_REFUSE_YOUNG_DIALOG", true)
                dismissAllowingStateLoss()
                var dravoLinBody: DravoLinBody = DravoLinBody()
                dravoLinBody.scene = 9
                dravoLinBody.operation = 5
                DravoLinReporter.report(dravoLinBody)
            }
        })
    }

}
