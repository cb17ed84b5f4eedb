/*
 * Lets the user enter, clear and submit an Alipay account. The binding and a BindBankPresenter are
 * created once in onCreateView, and the input is prefilled from alipayAccount, a field that
 * BindAlipayFragmentFragmentInjection can fill. A text watcher keeps the clear icon and the bind
 * button in step with the input. The button strips spaces and hands the account to the presenter,
 * and onBindFinish reacts to a successful result by showing a toast, posting a BankInfo on
 * EventBus and going back.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.wallet.callback.BindSimpleCallback
import app.wallet.callback.ErrorCallback
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentBindAlipayBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.base2.EventBus
import app.wallet.model.BankInfo
import app.live.cpgift.NavManager
import app.wallet.presenter.BindBankPresenter
import app.router.Router2
import app.text.isNullish
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils

class BindAlipayFragmentFragment : BaseFragment(), BindSimpleCallback {
    /**
     * Typed as ErrorCallback, so the bind request is started through its onError method.
     */
    private var mPresenter: ErrorCallback? = null

    private var mBinding: MemberWalletFragmentBindAlipayBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (null == mBinding) {
            mBinding =
                MemberWalletFragmentBindAlipayBinding.inflate(inflater, container, false)
            // The presenter is built only together with the first binding, so one presenter serves
            // this fragment instance.
            mPresenter = BindBankPresenter(this)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            titleBar?.setMiddleTitle("添加支付宝账号")
                ?.setBottomDivideWithVisibility(View.GONE)?.leftImg
                ?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        NavManager.popBackStack()
                    }
                })
        }
        mBinding?.titleBar?.middleTxt?.paint?.isFakeBoldText = true
        mBinding?.clearImage?.setOnClickListener {
            mBinding?.accountInput?.setText("")
        }

        // The prefill runs before the watcher is attached, so the clear icon and button state are
        // set by hand right after it.
        mBinding?.accountInput?.setText(alipayAccount)
        mBinding?.clearImage?.visibility =
            if (!isNullish(alipayAccount)) View.VISIBLE else View.GONE
        checkButtonEnabled()

        mBinding?.accountInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // A null Editable changes nothing. Otherwise an empty field hides the clear icon,
                // and the button state is rechecked.
                if (null != s) {
                    mBinding?.clearImage?.visibility =
                        if (s.isNotEmpty()) View.VISIBLE else View.GONE
                    checkButtonEnabled()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mBinding?.bindButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Removes every space after trimming, so " 12 34 " becomes "1234" before
                // validation.
                val account = mBinding?.accountInput?.text.toString().trim().replace(" ", "")
                if (!checkSubmitData(account)) {
                    return
                }
                mPresenter?.onError(account)
            }
        })
    }

    /**
     * Only success has an effect here. The posted event carries type "alipay" and the account, and
     * going back is skipped when AppContext is not initialized.
     */
    override fun onBindFinish(success: Boolean, bankCount: String) {
        if (success) {
            ToastUtils.showToast("提交成功")
            EventBus.post(BankInfo("alipay", bankCount, ""))
            if (AppContext.isInitialized()) {
                NavManager.popBackStack()
            }
        }
    }

    /**
     * 检查提交数据
     */
    private fun checkSubmitData(bankCount: String?): Boolean {
        // Guards the submit path: when isNullish reports the account, a toast is shown and no
        // request reaches the presenter.
        if (isNullish(bankCount)) {
            ToastUtils.showToast("支付宝账号不能为空！")
            return false
        }
        return true
    }

    private fun checkButtonEnabled() {
        // Reads the raw text, so spaces are not stripped here, unlike the submit path.
        val account = mBinding?.accountInput?.text?.toString()
        mBinding?.bindButton?.isEnabled = !isNullish(account)
    }

    /**
     * 需要预填的支付宝账号
     */
    var alipayAccount: String? = null
}
