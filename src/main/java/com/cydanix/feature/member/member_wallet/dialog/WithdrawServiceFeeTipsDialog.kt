/*
 * A centered dialog fragment that shows a caller-supplied tip text with either one dismiss button
 * or a cancel/withdraw pair, and only the withdraw button runs the caller's callback. Call
 * bindDataAndAction before the view is created, because initView reads the stored flag, content
 * and listener only once, when the binding is first inflated. onStart then sizes the window to 312
 * dp wide with wrapped height, half dim and a transparent background.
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
import com.cydanix.feature.member.member_wallet.databinding.DialogWithdrawServiceFeeTipBinding
import com.cydanix.hide
import com.cydanix.show

class WithdrawServiceFeeTipsDialog : DialogFragment() {
    private var mBinding: DialogWithdrawServiceFeeTipBinding? = null
    private var mContent: String? = null
    private var mSingleButton = false
    private var mGotoListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This class never resets mBinding, so if the view is recreated the same root is returned
        // and initView is skipped; data bound after the first inflation does not reach the view.
        if (mBinding == null) {
            mBinding = DialogWithdrawServiceFeeTipBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }


    private fun initView() {
        mBinding?.apply {
            // The binding names its buttons by type (fields sorted by the buttons' names).
            val btnCancel = titleStateText
            val btnSingle = iconStateText
            val btnWithdraw = contentStateText
            titleText?.text = mContent

            // Single mode shows only btnSingle; otherwise btnCancel and btnWithdraw show and
            // btnSingle hides, so exactly one layout is visible.
            if (mSingleButton) {
                btnSingle.show()
                btnCancel.hide()
                btnWithdraw.hide()
            } else {
                btnSingle.hide()
                btnCancel.show()
                btnWithdraw.show()
            }

            btnSingle.setOnClickListener {
                dismissAllowingStateLoss()
            }
            btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // The dialog is dismissed first, so it is already closing when the callback runs;
            // btnSingle and btnCancel only dismiss.
            btnWithdraw.setOnClickListener {
                dismissAllowingStateLoss()
                mGotoListener?.invoke()
            }
        }

    }

    /**
     * @param mSingleButton  是否是单个按钮
     * @param content  提示内容
     */
    fun bindDataAndAction(
        mSingleButton: Boolean, content: String, listener: () -> Unit
    ) {
        // The parameter shadows the field of the same name, so this. is needed to write the field.
        this.mSingleButton = mSingleButton
        this.mContent = content
        this.mGotoListener = listener
    }


    override fun onStart() {
        super.onStart()
        // The window attributes are changed in place and then assigned back, which makes the
        // window apply the new width and height.
        val layoutParams = dialog?.window?.attributes

        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setGravity(Gravity.CENTER)
        layoutParams?.width = dp2pxInt(312)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setDimAmount(0.5f)
        dialog?.window?.attributes = layoutParams
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }


}
