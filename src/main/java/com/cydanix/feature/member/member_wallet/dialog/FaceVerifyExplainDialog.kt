/*
 * Shows a fixed explanation about face verification with two bold phrases, and runs a
 * caller-supplied callback when the confirm button is pressed. The caller sets the listener
 * through the chainable setOnConfirmListener, the view is inflated and wired in onCreateView and
 * sized in onStart, and the binding is cleared in onDestroyView so that a recreated view is wired
 * again.
 */
package com.cydanix.feature.member.member_wallet.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cydanix.feature.member.member_wallet.databinding.DialogFaceVerifyExplainBinding
import app.util.dpToPx as dp2pxInt

class FaceVerifyExplainDialog : DialogFragment() {
    private var mBinding: DialogFaceVerifyExplainBinding? = null
    private var mOnConfirmListener: (() -> Unit)? = null

    /**
     * Each bold phrase is its own SpannableString spanned from 0 to its length, so once appended
     * the bold covers only that phrase. The exclusive edges keep text added next to it plain.
     */
    private fun buildContent(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append("根据税务合规要求，平台需定期核验提现用户的身份信息以证明纳税真实性。\n\n")
        builder.append("您本次人脸识别仅用于")
        builder.append(SpannableString("身份核验、纳税申报及合规审计").apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        builder.append("，平台将依法采取安全措施予以保护，")
        builder.append(SpannableString("不会用于其他用途或向无关第三方提供").apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        builder.append("。\n\n")
        builder.append("点击“完成”即表示您已阅读并同意上述说明。")
        return builder
    }

    private fun initView() {
        mBinding?.apply {
            titleText.text = buildContent()
            explainImage.setOnClickListener { dismissAllowingStateLoss() }
            // The dialog is dismissed before the listener runs. The image only dismisses and never
            // invokes the listener.
            explainButton.setOnClickListener {
                dismissAllowingStateLoss()
                mOnConfirmListener?.invoke()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == mBinding) {
            mBinding = DialogFaceVerifyExplainBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setGravity(Gravity.CENTER)
        // The dialog has a fixed 312dp width, with a half-strength dim behind it.
        params?.width = 312.dp2pxInt
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setDimAmount(0.5f)
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    /**
     * Returns this so the call can be chained when the dialog is created. If no listener is set,
     * confirm only dismisses the dialog.
     */
    fun setOnConfirmListener(listener: () -> Unit): FaceVerifyExplainDialog {
        mOnConfirmListener = listener
        return this
    }
}
