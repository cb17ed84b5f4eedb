/*
 * Bottom sheet offering two choices for switching the process. Each choice dismisses this sheet
 * and then shows a PublicLivePretendCpChangeProcessConfirmDialog through
 * NavManager.showDialogWithDefaults, with a process value bound to it: text1 binds 14 and text2
 * binds 6. The close icon only dismisses. No request is sent here; the confirm dialog sends it.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.DialogPretendCpChangeProcessBottomBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.live.cpgift.NavManager

/**
 * 公聊场景，切换流程的底部弹窗，选择后弹出确认弹窗
 */
class PublicLivePretendCpChangeProcessBottomDialog : BaseBottomDialogFragment() {

    private var mBinding : DialogPretendCpChangeProcessBottomBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is reused across onCreateView calls, so the listeners are attached only
        // once.
        if (mBinding == null) {
            mBinding = DialogPretendCpChangeProcessBottomBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            image1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
            text2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // This sheet is dismissed before the confirm dialog is shown, so only the
                    // confirm dialog remains on screen.
                    dismissAllowingStateLoss()
                    NavManager.showDialogWithDefaults(
                        PublicLivePretendCpChangeProcessConfirmDialog().apply {
                            // The value is bound before the dialog is shown; the confirm dialog
                            // reads it only when the request is sent.
                            bindProcess(6)
                        })
                }

            })
            text1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                    NavManager.showDialogWithDefaults(
                        PublicLivePretendCpChangeProcessConfirmDialog().apply {
                            bindProcess(14)
                        })
                }
            })
        }
    }

}
