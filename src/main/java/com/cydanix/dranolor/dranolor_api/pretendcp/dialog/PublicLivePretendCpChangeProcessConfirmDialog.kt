/*
 * Centered confirm dialog that sends iterateProgress with the room's pk_id and the process value
 * bound through bindProcess. The listener on cancelButton sends that request; confirmButton and
 * image1 only dismiss. After a request, PublicLivePretendCpChangeProcessDismissCallback closes the
 * dialog when the response arrives. Window size and placement match the ask dialog: 344×278 dp,
 * centered, with no background.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import live.family.api.FamilyLiveApi
import com.cydanix.dranolor.dranolor_api.databinding.DialogPretendCpChangeProcessConfirmBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.live.room.DranoLorState
import app.network.ApiClient
import app.net.request.enqueueResponse as enqueueRequest
import app.util.dpToPx

/**
 * 公聊场景，切换流程的确认弹窗
 */
class PublicLivePretendCpChangeProcessConfirmDialog : BaseDialogFragment() {

    /**
     * Stays 0 unless bindProcess is called; the bottom sheet binds either 6 or 14.
     */
    private var mChangeToProcess : Int = 0

    private var mBinding : DialogPretendCpChangeProcessConfirmBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogPretendCpChangeProcessConfirmBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // The dp sizes are converted to pixels and applied after super.onStart.
        dialog?.window?.setLayout(344.dpToPx(), 278.dpToPx())
    }

    private fun initView() {
        mBinding?.apply {
            image1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
            cancelButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    changeToDesignationProcess()
                }
            })
            confirmButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    /**
     * Can be called any time before the click, since mChangeToProcess is read only when the
     * request is built.
     */
    fun bindProcess(value : Int) {
        mChangeToProcess = value
    }

    /**
     * 切换流程接口
     */
    private fun changeToDesignationProcess() {
        // Without a room or ext, pkId is 0 and the request is still sent.
        val pkId = DranoLorState.liveRoom?.ext?.pk_id ?: 0
        enqueueRequest(
            ApiClient.getDefaultService(
                FamilyLiveApi::class.java
            ).iterateProgress(pkId, mChangeToProcess)
        ) {
            // The dialog stays open until this response handler dismisses it.
            setOnResponse(PublicLivePretendCpChangeProcessDismissCallback(this@PublicLivePretendCpChangeProcessConfirmDialog))
        }
    }
}
