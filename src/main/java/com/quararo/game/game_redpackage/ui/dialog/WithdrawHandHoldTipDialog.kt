/*
 * Shows a centered tip dialog with HTML-formatted text and a confirm action. bindData must run
 * before the view is first created, because initView reads mContent and wires the listener only on
 * first inflation. Later bindData calls leave the shown text unchanged. onStart then sizes the
 * window to 336 by 242 dp, clears the background and dims behind it at 0.7.
 */
package com.quararo.game.game_redpackage.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.quararo.game.game_redpackage.databinding.DialogWithdrawHandHoldTipBinding
import app.util.dpToPx as dp2pxInt

class WithdrawHandHoldTipDialog : DialogFragment() {
    private var mBinding: DialogWithdrawHandHoldTipBinding? = null
    private var mContent: String? = null
    private var mConfirmListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding =
                DialogWithdrawHandHoldTipBinding.inflate(inflater, container, false)
            // This runs only on first inflation, so the text and listeners are set once per
            // binding.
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
        attributes?.width = dp2pxInt(336)
        attributes?.height = dp2pxInt(242)
        dialog?.window?.setDimAmount(.7f)
        dialog?.window?.attributes = attributes
        //背景透明
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun initView() {
        mBinding?.let {
            // A null or empty content falls back to DEFAULT_CONTENT, whose font tags the legacy
            // HTML mode renders as colored spans.
            it.titleText.text = HtmlCompat.fromHtml((mContent?.let { content -> content.takeIf {c->c.isNotEmpty()} }?:DEFAULT_CONTENT).orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            it.arrowImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
            it.handTipText.setOnClickListener {
                // The dialog is dismissed before the confirm callback runs. The arrow only
                // dismisses.
                dismissAllowingStateLoss()
                mConfirmListener?.let { f -> f() }
            }
        }
    }

    fun bindData(mContent: String?, mConfirmListener: (() -> Unit)? = null) {
        this.mContent = mContent
        this.mConfirmListener = mConfirmListener
    }

    companion object {
        private const val DEFAULT_CONTENT =
            "<font color='#FF488A'>组成CP</font>并完成<font color='#FF488A'>1次牵手</font>可完成提现～"
    }


}
