/*
 * Shows a centered withdraw-limit tip in one of two button layouts chosen by bindDataAndAction.
 * That call must come before the view is first created, since initView reads mSingleButton,
 * mContent and the listener only on first inflation. onStart fixes the width at 312 dp, lets the
 * height wrap its content, clears the background and dims behind it at 0.5.
 */
package com.quararo.game.game_redpackage.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quararo.game.game_redpackage.databinding.DialogWithdrawLimitTipBinding
import com.cydanix.hide
import com.cydanix.show
import app.util.dpToPx as dp2pxInt

class WithdrawLimitTipsDialog : DialogFragment() {
    private var mBinding: DialogWithdrawLimitTipBinding? = null
    /**
     * When true, only limitText is shown. When false, cancelText and confirmText are shown
     * instead.
     */
    private var mSingleButton = false
    private var mContent: String? = null
    private var mGotoListener: (() -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding =
                DialogWithdrawLimitTipBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        val attributes = dialog?.window?.attributes
        //自定义 layoutParams
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setGravity(Gravity.CENTER)
        attributes?.width = dp2pxInt(312)
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setDimAmount(.5f)
        dialog?.window?.attributes = attributes
        //背景透明
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun initView() {
        mBinding?.let {
            it.titleText?.text = mContent
            // For example, bindDataAndAction(true, ...) leaves limitText as the single visible
            // button, and it only dismisses.
            if (mSingleButton) {
                it.limitText.show()
                it.cancelText.hide()
                it.confirmText.hide()
            } else {
                it.limitText.hide()
                it.cancelText.show()
                it.confirmText.show()
            }
            it.limitText.setOnClickListener {
                dismissAllowingStateLoss()
            }
            it.cancelText.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Only this button runs the bound listener, after dismissing. Cancel and limit just
            // close the dialog.
            it.confirmText.setOnClickListener {
                dismissAllowingStateLoss()
                mGotoListener?.let { fcun->
                    fcun()
                }
            }
        }
    }

    /**
     * Unlike the hand-hold tip, this dialog has no default text, so the title shows exactly the
     * content given here.
     */
    fun bindDataAndAction(mSingleButton: Boolean, content: String, listener: () -> Unit) {
        this.mSingleButton = mSingleButton
        this.mContent = content
        this.mGotoListener = listener
    }


}
