/*
 * Shows a centered prompt dialog whose text comes from a PKProgressInfo, and lets the user answer
 * with one of two buttons. The answer (1 for stateText1, 2 for stateText2) is sent to
 * pairsResponse together with the current room's pk_id. The dialog closes when the response
 * handler PublicLivePretendCpAskDismissCallback runs. bindData has to be called before the view is
 * first created, because initView reads the stored info only once.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import live.family.api.FamilyLiveApi
import com.cydanix.feature.common.bean.bean.dranolor.PKProgressInfo
import com.cydanix.dranolor.dranolor_api.databinding.DialogPretendCpAskBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.live.room.DranoLorState
import app.network.ApiClient
import app.net.request.enqueueResponse as enqueueRequest
import app.util.dpToPx

/**
 * 公聊场景，假扮 cp 询问弹窗，回复结果提交到服务端
 */
class PublicLivePretendCpAskDialog : BaseDialogFragment() {

    /**
     * Set by bindData and read only in initView, so a value bound after the first inflation is
     * never shown.
     */
    private var mPkProcessInfo: PKProgressInfo? = null

    private var mBinding : DialogPretendCpAskBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across onCreateView calls, so the text and listeners are set up only
        // on the first inflation.
        if (mBinding == null) {
            mBinding = DialogPretendCpAskBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Fixed size of 344×278 dp, converted to pixels, applied after super.onStart along with
        // the centered gravity and cleared background.
        dialog?.window?.setLayout(344.dpToPx(), 278.dpToPx())
    }

    private fun initView() {
        mBinding?.apply {
            // A null info or null content shows empty text.
            text1.text = mPkProcessInfo?.content ?: ""
            image1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
            stateText2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    responseToAsk(2)
                }
            })
            stateText1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    responseToAsk(1)
                }

            })
        }
    }

    private fun responseToAsk(value: Int) {
        // With no room or ext, pkId falls back to 0 and the request is still sent.
        val pkId = DranoLorState.liveRoom?.ext?.pk_id ?: 0
        enqueueRequest(
            ApiClient.getDefaultService(
                FamilyLiveApi::class.java
            ).pairsResponse(pkId, value)
        ) {
            // The dialog stays open while the request is pending and is dismissed from this
            // response handler.
            setOnResponse(PublicLivePretendCpAskDismissCallback(this@PublicLivePretendCpAskDialog))
        }
    }

    fun bindData(processInfo: PKProgressInfo?) {
        mPkProcessInfo = processInfo
    }


}
