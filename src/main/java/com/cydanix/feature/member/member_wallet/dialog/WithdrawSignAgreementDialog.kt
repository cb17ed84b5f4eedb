/*
 * A centered dialog that makes the user tick two agreement checkboxes before its submit button
 * calls the confirm listener. Two text views get a prefix followed by a colored, tappable
 * agreement name that opens the /webview route with a URL picked by AppContext.isTestMode().
 * signCheckBox works as a check-all: toggling it sets agreeCheckBox and readCheckBox, and each of
 * those recomputes signCheckBox through syncCheckAllState. Register the callback with
 * setOnConfirmListener before showing.
 */
package com.cydanix.feature.member.member_wallet.dialog

import app.router.init
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.AppContext
import app.router.Router2
import com.cydanix.feature.member.member_wallet.databinding.DialogWithdrawSignAgreementBinding

class WithdrawSignAgreementDialog : DialogFragment() {

    private var mBinding: DialogWithdrawSignAgreementBinding? = null
    private var mOnConfirmListener: (() -> Unit)? = null

    /**
     * Opens the given URL through the /webview route when tapped; an empty URL makes the tap do
     * nothing.
     */
    class AgreementLinkSpan(private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (url.isNotEmpty()) {
                Router2.build("/webview").init("url", url).execute()
            }
        }

        /**
         * Because super is not called, ClickableSpan's default link color and underline are not
         * applied, so the text keeps the ForegroundColorSpan color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogWithdrawSignAgreementBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            titleText.text = buildAgreementText(
                "我已阅读并同意签约 示例企业",
                "《灵活用工人员服务协议》",
                if (AppContext.isTestMode())
                    "https://h5-test.sample.example/webview/page/social/view/user_employment_agreement/index.html"
                else
                    "https://h5.sample.example/webview/page/social/view/user_employment_agreement/index.html"
            )
            // ClickableSpan gets no taps unless the TextView uses LinkMovementMethod;
            // highlightColor 0 removes the tint shown while the link is pressed.
            titleText.movementMethod = LinkMovementMethod.getInstance()
            titleText.highlightColor = 0

            agreementText.text = buildAgreementText(
                "我已阅读并同意",
                "《钱包用户协议》",
                if (AppContext.isTestMode())
                    "https://h5-test.sample.example/webview/page/social/view/user_wallet_agreement/index.html"
                else
                    "https://h5.sample.example/webview/page/social/view/user_wallet_agreement/index.html"
            )
            agreementText.movementMethod = LinkMovementMethod.getInstance()
            agreementText.highlightColor = 0

            // Setting both children fires their own listeners, which run syncCheckAllState, so the
            // submit button state is updated more than once per toggle.
            signCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                agreeCheckBox.isChecked = isChecked
                readCheckBox.isChecked = isChecked
                updateConfirmButtonState()
            }
            agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                syncCheckAllState()
            }
            readCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                syncCheckAllState()
            }
            submitButton.setOnClickListener {
                dismissAllowingStateLoss()
                mOnConfirmListener?.invoke()
            }
        }
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    fun setOnConfirmListener(listener: () -> Unit): WithdrawSignAgreementDialog {
        mOnConfirmListener = listener
        return this
    }

    private fun buildAgreementText(
        prefix: String, agreementName: String, url: String
    ): SpannableString {
        val fullText = prefix + agreementName
        val spannableString = SpannableString(fullText)

        // The link covers only the agreement name: for prefix 我已阅读并同意 (7 chars) and name 《钱包用户协议》
        // (8 chars) both spans run from 7 to 15, end exclusive.
        val linkStart = prefix.length
        val linkEnd = fullText.length
        val color = Color.parseColor("#57BEFF")
        spannableString.setSpan(
            ForegroundColorSpan(color), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            AgreementLinkSpan(url), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun syncCheckAllState() {
        mBinding?.apply {
            val allChecked = agreeCheckBox.isChecked && readCheckBox.isChecked
            // Writing signCheckBox with its listener attached would push the value back to both
            // children: unchecking readCheckBox alone would also uncheck agreeCheckBox. The
            // listener is detached for the write and then attached again with the same body as in
            // initView, so change both together.
            signCheckBox.setOnCheckedChangeListener(null)
            signCheckBox.isChecked = allChecked
            signCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                agreeCheckBox.isChecked = isChecked
                readCheckBox.isChecked = isChecked
                updateConfirmButtonState()
            }
            updateConfirmButtonState()
        }
    }

    /**
     * The enabled state is derived from the two children, never from signCheckBox, so it holds
     * even while the check-all listener is detached.
     */
    private fun updateConfirmButtonState() {
        mBinding?.apply {
            val allChecked = agreeCheckBox.isChecked && readCheckBox.isChecked
            submitButton.isEnabled = allChecked
        }
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = dialog?.window?.attributes

        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setGravity(Gravity.CENTER)
        layoutParams?.width = dp2pxInt(312)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setDimAmount(0.5f)
        dialog?.window?.attributes = layoutParams
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Clearing the binding here makes the next onCreateView inflate again and rerun initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }
}
