/*
 * Collects a name and an ID card number for a teen mode reset, passing them to a SubmitCallback
 * only when both are non-empty after trimming and the number passes IdCardValidator. The binding
 * is inflated once and reused on later onCreateView calls; listeners and the agreement link are
 * wired only at that first inflation. The textTitle view acts as the submit control and is enabled
 * only while the checkbox is checked. A clickable span in the agreement text opens
 * RealNameUrls.agreementUrl through the /webview route.
 */
package com.daltavia.feature.auth.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.auth.databinding.AuthApiFragmentTeenModelBinding
import idcard.IdCardValidator
import app.util.InputMethodUtils
import login.realname.RealNameUrls
import app.router.Router2
import app.coroutine2.Globals.ToastUtils

class AuthTeenModelResetFragment : BaseFragment(true) {

    /**
     * Kept across view recreations, so onCreateView returns the same root instead of inflating
     * again.
     */
    private var mBinding: AuthApiFragmentTeenModelBinding? = null

    private var callback: SubmitCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This guard means initListener and initData run once per fragment instance.
        if (mBinding == null) {
            mBinding = AuthApiFragmentTeenModelBinding.inflate(inflater, container, false)
            initListener()
            initData()
        }
        return mBinding?.root
    }

    private fun initListener() {
        mBinding?.checkBox?.setOnCheckedChangeListener { checkView, isCheck ->
            mBinding?.textTitle?.isEnabled = isCheck == true
        }
        // NoDoubleClickListener keeps rapid repeated taps from running submit more than once.
        mBinding?.textTitle?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)
                submit()
            }
        })
    }

    private fun initData() {
        mBinding?.textAgreement?.let {
            it.text = createAgreementSpan()
            // Without LinkMovementMethod, the ClickableSpan below would not receive taps.
            it.movementMethod = LinkMovementMethod.getInstance() // 设置为可点击
        }
    }

    /**
     * 创建《实名认证服务协议》协议
     */
    private fun createAgreementSpan(): SpannableStringBuilder {
        // The span runs from character 6 to 16 (exclusive), which in this 16-character text is the
        // bracketed agreement title through to the end.
        val text = "已阅读并同意《实名认证服务协议》"
        val spannableString = SpannableStringBuilder(text)
        val url = RealNameUrls.agreementUrl

        // 设置第一个协议的点击事件
        spannableString.setSpan(object : ClickableSpan() {
            // Colours the link text and turns off the default underline that ClickableSpan draws.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#078CFF")
                ds.linkColor = Color.parseColor("#078CFF")
                ds.isUnderlineText = false
            }

            override fun onClick(v: View) {
                // Uses the url captured when the span was built, not a value read at click time.
                Router2.build("/webview")
                    .withString("url", url)
                    .execute()
            }
        }, 6, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    /**
     * The checks run in the same order as in AuthInputFragment, but no tracking event is sent
     * here.
     */
    private fun submit() {
        var name: String? = mBinding?.editCode?.text?.toString()?.trim()
        val id: String? = mBinding?.editPhone?.text?.toString()?.trim()

        if (name != null && !TextUtils.isEmpty(name) && id != null && !TextUtils.isEmpty(id)) {

            val isValid = IdCardValidator.isValid(id)

            if (isValid) {
                callback?.onSubmit(name, id)
            } else {

                ToastUtils.showToastCentered("请检查身份证号")
            }
        } else {

            ToastUtils.showToastCentered("请填写完整的资料")
        }
    }


    fun interface SubmitCallback {
        fun onSubmit(name: String, id: String)
    }

    companion object {

        /**
         * The callback lives only in this instance's field; no arguments Bundle is set.
         */
        fun newInstance(callback: SubmitCallback?): AuthTeenModelResetFragment {
            val instance = AuthTeenModelResetFragment()

            instance.callback = callback
            return instance
        }
    }
}
