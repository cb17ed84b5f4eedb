/*
 * Builds the bank-card binding screen: the user enters a card number and a phone number, and the
 * entries are checked, confirmed in a dialog and passed to the presenter. Router2.inject in
 * onCreate fills bankAccount and phoneNumber, and initView then uses them to prefill both fields.
 * The binding and presenter are created only once, so listeners are never attached twice when the
 * view is recreated. The presenter reports back through onBindFinish, which posts the saved
 * BankInfo and leaves the screen.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.wallet.callback.BindFinishCallback
import app.wallet.callback.BindResultCallback
import app.wallet.model.BankInfo
import app.wallet.presenter.BankBindPresenter
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentBindBankBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import app.base2.EventBus
import java.util.regex.Pattern
import app.live.cpgift.NavManager
import app.router.Router2
import app.text.isNullish
import textwatcher.GroupSeparatorTextWatcher

class BindBankFragmentFragment : BaseFragment(), BindFinishCallback {

    /**
     * Lives for the whole fragment rather than one view lifecycle, so a recreated view returns the
     * same root with its text and listeners kept.
     */
    private var mBinding: MemberWalletFragmentBindBankBinding? = null
    private var mPresenter: BindResultCallback? = null

    var bankAccount: String? = null

    var phoneNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView so the injected values are already set when initView
        // prefills the fields.
        Router2.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = MemberWalletFragmentBindBankBinding.inflate(inflater, container, false)
            mPresenter = BankBindPresenter(this)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.toolbar?.setMiddleTitle("添加银行卡")?.setBottomDivideWithVisibility(View.GONE)?.leftImg?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.popBackStack()
            }
        })
        mBinding?.toolbar?.middleTxt?.paint?.isFakeBoldText = true
        mBinding?.imageView?.setOnClickListener {
            mBinding?.editText?.setText("")
        }
        mBinding?.imageView2?.setOnClickListener {
            mBinding?.editText2?.setText("")
        }
        // 银行卡输入
        mBinding?.editText?.setText(getFormatBankAccount(bankAccount ?: ""))
        // Both fields are set before any watcher is attached, so these calls do not trigger the
        // visibility or button updates in the watchers.
        mBinding?.editText2?.setText(phoneNumber ?: "")
        // 银行卡和手机号的删除icon
        mBinding?.imageView?.visibility = if (bankAccount.isNullish()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding?.imageView2?.visibility = if (phoneNumber.isNullish()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Called once by hand because the prefill above ran before the watchers existed.
        checkButtonEnabled()
        // The group watcher is attached after the prefill, so the initial card text relies on
        // getFormatBankAccount for its spacing.
        mBinding?.editText?.let { formatBankAccountEditText(it) }

        mBinding?.editText2?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mBinding?.imageView2?.visibility = if (it.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    checkButtonEnabled()
                }
            }
        })
        mBinding?.tvSubmit?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Removes the group spaces, so "6222 0212" becomes "62220212" before validation
                // and before it reaches the presenter.
                val card = mBinding?.editText?.text.toString().trim().replace(" ", "")
                val phone = mBinding?.editText2?.text.toString().trim().replace(" ", "")
                if (checkSubmitData(card, phone)) {


                    val dialog = hintDialog {
                        setTitle("提交信息提示")
                        setSubtitle("请确认填写的信息")
                        singleButton("取消")
                        positiveButton("确定") {
                            // The presenter is called only from the confirm button, and its result
                            // arrives later in onBindFinish.
                            mPresenter?.onBindResult(card, phone)
                        }
                    }

                    NavManager.showDialogWithDefaults(dialog)


                }

            }
        })
    }

    /**
     * Removes spaces and then requires a 1 followed by exactly ten digits. For example, "138 0013
     * 8000" becomes "13800138000" and matches. An empty input returns false.
     */
    private fun verifyPhoneNumber(phone: String): Boolean {
        var str = phone
        str = str.replace(" ", "")
        val pattern = Pattern.compile("^1\\d{10}\$")
        val matcher = pattern.matcher(str)
        val flag = matcher.matches()
        return if (TextUtils.isEmpty(phone)) false else flag
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast. Emptiness is tested
     * before the phone format.
     */
    private fun checkSubmitData(bankAccount: String, mobile: String): Boolean {
        if (bankAccount.isNullish() || mobile.isNullish()) {
            ToastUtils.showToast("银行卡号或手机号不能为空！")
            return false
        }
        if (!verifyPhoneNumber(mobile)) {
            ToastUtils.showToast("手机号不合法")
            return false
        }
        return true
    }

    private fun formatBankAccountEditText(editText: EditText) {
        editText.addTextChangedListener(object : GroupSeparatorTextWatcher(editText, 4) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                mBinding?.imageView?.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
                checkButtonEnabled()
            }
        })
    }


    /**
     * The button is enabled only when the card text is present and the raw phone text is exactly
     * 11 characters long. Any spaces in the phone field count toward that length.
     */
    private fun checkButtonEnabled() {
        val topString = mBinding?.editText?.text?.toString()
        val bottomString = mBinding?.editText2?.text?.toString()
        mBinding?.tvSubmit?.isEnabled = !(topString.isNullish() || bottomString?.length != 11)
    }

    /**
     * Rebuilds the account from its digits with a space after every fourth character and drops a
     * trailing space. For example, "62220212" becomes "6222 0212", with no space at the end. Input
     * of four characters or fewer is returned unchanged and untrimmed.
     */
    private fun getFormatBankAccount(account: String): String {

        return if (account.length > 4) {
            var formattedAccount = ""
            val sanitizedAccount = account.trim().replace(" ", "")
            for (i in sanitizedAccount.indices) {
                formattedAccount += sanitizedAccount[i]
                if ((i + 1) % 4 == 0) {
                    formattedAccount += " "
                }
            }
            if (formattedAccount.endsWith(" ")) {
                formattedAccount = formattedAccount.substring(0, formattedAccount.length - 1)
            }
            formattedAccount
        } else {
            account
        }
    }

    /**
     * Only success is handled here. On success, BankInfo is posted with the type "bank" and the
     * submitted values, and the screen is popped only if AppContext is initialized.
     */
    override fun onBindFinish(result: Boolean, bankCount: String?, phoneNumber: String) {
        if (result) {
            ToastUtils.showToast("提交成功")
            EventBus.post(BankInfo("bank", bankCount, phoneNumber))
            if (AppContext.isInitialized()) {
                NavManager.popBackStack()
            }
        }
    }
}
