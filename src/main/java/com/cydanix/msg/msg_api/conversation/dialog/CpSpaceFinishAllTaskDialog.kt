/*
 * Shows a full-screen dialog that closes on a tap of the badge image, the confirm text or the area
 * outside the dialog. The cancel text instead runs the callback stored by bindData and then
 * closes. Because that callback is read only when the tap happens, bindData can be called before
 * or after the dialog is shown.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.router.Router2
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.msg.msg_api.databinding.DialogCpSpaceFinishAllTaskBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class CpSpaceFinishAllTaskDialog : BaseDialogFragment() {

    /**
     * Set by bindData. While it is null, the cancel text only dismisses the dialog.
     */
    private var mClickExpress: (() -> Unit)? = null
    /**
     * Inflated on the first onCreateView and reused afterwards, so initView wires the listeners
     * only once.
     */
    private var mBinding: DialogCpSpaceFinishAllTaskBinding? = null


    private fun initView() {
        mBinding?.apply {
            badgeImage?.setOnClickListener {
                dismissAllowingStateLoss()
            }
            confirmText?.setOnClickListener {
                dismissAllowingStateLoss()
            }
            cancelText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The callback runs before dismissal is requested.
                    mClickExpress?.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    fun bindData(cb: () -> Unit) {
        mClickExpress = cb
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every onCreateView call, even when the binding is reused.
        Router2.attachPageTrack(this)
        if (mBinding == null) {
            mBinding = DialogCpSpaceFinishAllTaskBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    /**
     * Configures the window before super.onStart. The null background drops the default window
     * frame, and the MATCH_PARENT size plus zero decor padding let the content reach every edge.
     */
    override fun onStart() {
        dialog?.window?.apply {
            attributes?.gravity = Gravity.CENTER
            setBackgroundDrawable(null)
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }
}
