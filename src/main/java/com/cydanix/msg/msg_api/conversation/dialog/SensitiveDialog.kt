/*
 * Centered confirm dialog with a 0.3 dim: a title tap reports true, a message tap reports false,
 * and each then dismisses. initView fires a tracking event, and setContent fills the contact text
 * once the view exists.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.msg.msg_api.databinding.DialogSensitiveBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.track.EventTracker

class SensitiveDialog : BaseDialogFragment() {
    /**
     * Invoked before dismissal, with true for a title tap and false for a message tap.
     */
    var listener: ((confirm: Boolean) -> Unit)? = null

    private var mBinding: DialogSensitiveBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogSensitiveBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
        // Window settings are applied in onStart because the dialog window exists by then.
        dialog?.window?.setDimAmount(0.3f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding?.titleView?.setOnClickListener {
            listener?.invoke(true)
            dismissAllowingStateLoss()
        }
        mBinding?.messageView?.setOnClickListener {
            listener?.invoke(false)
            dismissAllowingStateLoss()
        }
        // Fires each time the view is created, not on each click.
        EventTracker.trackWithContent("发送骚扰信息提示弹窗")
    }

    /**
     * Works only after onCreateView has set the binding, since earlier calls find it null and are
     * dropped; null text keeps the current content.
     */
    fun setContent(text: String?) {
        text?.let {
            mBinding?.contactView?.text = text
        }
    }
}
