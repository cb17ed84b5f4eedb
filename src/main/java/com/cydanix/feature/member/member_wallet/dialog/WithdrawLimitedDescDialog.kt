/*
 * Shows a centered 312 dp dialog whose titleText displays the string passed to bindDataAndAction,
 * and titleStateText closes it. The content is copied into the view only once, when onCreateView
 * first inflates the binding. So bindDataAndAction must be called before the dialog is shown, and
 * later calls do not change text that is already visible.
 */
package com.cydanix.feature.member.member_wallet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.util.dpToPx as dp2pxInt
import com.cydanix.feature.member.member_wallet.databinding.DialogWithdrawLimitedDescBinding

class WithdrawLimitedDescDialog : DialogFragment() {

    private var mBinding: DialogWithdrawLimitedDescBinding? = null
    /**
     * Null until bindDataAndAction runs; a null text leaves titleText empty.
     */
    private var mContent: String? = null
    private var mGotoListener: (() -> Unit)? = null

    private fun initView() {
        mBinding?.apply {
            titleText?.text = mContent
            // Only dismisses, allowing state loss.
            titleStateText.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Must be called before show, because initView reads mContent only when the view is first
     * created.
     */
    fun bindDataAndAction(content: String, listener: () -> Unit) {
        mContent = content
        mGotoListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogWithdrawLimitedDescBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // The width is a fixed 312 dp converted to pixels, and the height wraps the content; the
        // edited attributes take effect when assigned back below.
        val params = dialog?.window?.attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setGravity(Gravity.CENTER)
        params?.width = dp2pxInt(312)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setDimAmount(0.5f)
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

}
