/*
 * Shows a fixed-size, centered dialog with a close icon and two action buttons. One action calls
 * fakeCpMode with the current room id, pk_id and 2; the other calls fakeCpAgain with pk_id. Both
 * dismiss the dialog once a response arrives. Room data is read from the shared DranoLorState
 * singleton at click time, not when the dialog opens.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.charset.parseIntOrNull
import app.live.room.DranoLorState
import app.net.request.enqueueCall
import app.network.ApiClient
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.databinding.DialogPretendCpCloseOrRestartBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import live.family.api.FamilyLiveApi

/** 假装情侣重开、关闭 */
class PublicLivePretendCpCloseOrRestartDialog : BaseDialogFragment() {

    /**
     * Kept across onCreateView calls, so the view and its listeners are built only once.
     */
    private var mBinding: DialogPretendCpCloseOrRestartBinding? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.attributes?.gravity = Gravity.CENTER
            it.setBackgroundDrawable(null)
            it.decorView.setPadding(0, 0, 0, 0)
            // Sets the window to 344 by 278 dp in pixels; the null background and zero decor
            // padding let the layout fill exactly that size.
            it.setLayout(344.dpToPx(), 278.dpToPx())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On a repeat onCreateView the existing root is returned and initView is skipped.
        if (mBinding == null) {
            mBinding = DialogPretendCpCloseOrRestartBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.closeIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        //关闭假装情侣
        mBinding?.closeButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                closePretendCpMode()
            }
        })
        //再演一局
        mBinding?.restartButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                playAgain()
            }
        })
    }

    private fun closePretendCpMode() {
        val room = DranoLorState.instance.getLiveRoom()
        // The room id is parsed from its stored form; a missing room or an unparseable id becomes
        // 0, and the request is still sent.
        val roomId = room?.id?.parseIntOrNull() ?: 0
        val pkId = DranoLorState.instance.getLiveRoom()?.ext?.pk_id ?: 0

        ApiClient.instance.getDefaultService(FamilyLiveApi::class.java).fakeCpMode(roomId, pkId, 2).enqueueCall {
            // The dialog closes from the response callback regardless of what the response
            // contains.
            setOnResponse { call, response -> dismissAllowingStateLoss() }
        }
    }

    private fun playAgain() {
        val room = DranoLorState.instance.getLiveRoom()
        // With no live room or pk_id, 0 is sent.
        val pkId = room?.ext?.pk_id ?: 0
        ApiClient.instance.getDefaultService(FamilyLiveApi::class.java).fakeCpAgain(pkId).enqueueCall {
            setOnResponse { call, response -> dismissAllowingStateLoss() }
        }
    }
}
