/*
 * Collects a bank account number and an 11-digit phone number, prefilled from setData, and binds
 * them through the wallet repository. initView fills the fields, attaches a digit-grouping watcher
 * to the account field and a plain watcher to the phone field, and both call checkButtonEnabled so
 * the submit button dims and stops taking clicks until input looks complete. On submit the spaces
 * are stripped, checkSubmitData validates, and submitBankInfo encrypts both values, binds them,
 * and on success posts a BankInfo event and closes.
 */
package com.cydanix.feature.member.member_wallet.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.cydanix.feature.member.member_wallet.databinding.DialogAddBankInfoBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.util.AesCipher
import app.wallet.model.BankInfo
import app.base2.EventBus
import java.util.regex.Pattern
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import iill.WalletApiProvider
import textwatcher.GroupSeparatorTextWatcher as FormatTextWatcher

class AddBankInfoDialog : DialogFragment() {
    private var mBinding: DialogAddBankInfoBinding? = null
    private var bankAccount: String? = null
    private var phoneNumber: String? = null

    /**
     * The button is enabled only with a non-nullish account field and a phone field of exactly 11
     * characters. A null phone text also counts as disabled, because its null length is not equal
     * to 11. Disabled means alpha 0.5 and not clickable, so the submit listener cannot fire.
     */
    fun checkButtonEnabled() {
        val str0 = mBinding?.nameInput?.text?.toString()
        val str1 = mBinding?.numberInput?.text?.toString()
        val result = str0.isNullish() || str1?.length != 11
        mBinding?.secondButton?.alpha = if (result) {
            0.5f
        } else {
            1f
        }
        mBinding?.secondButton?.isClickable = !result
    }

    /**
     * The empty checks run before the format check, so an empty phone shows only the first toast.
     * Each failure shows a toast and returns false.
     */
    private fun checkSubmitData(name: String, phone: String):Boolean{
        return when {
            name.isNullish() || phone.isNullish() -> {
                ToastUtils.show("银行卡号或手机号不能为空！")
                return false
            }
            !verifyPhoneNumber(phone) -> {
                ToastUtils.show("手机号不合法")
                return false
            }
            else -> true
        }
    }


    // Groups the bank account digits in blocks of 4 while typing
    private class BankAccountWatcher(text : EditText, private val dialog: AddBankInfoDialog): FormatTextWatcher(text, 4) {
        /**
         * super runs first, so the regrouped text is in place before the button state is
         * rechecked.
         */
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            dialog.checkButtonEnabled()
        }
    }

    private fun formatBankAccountEditText(text: EditText){
        val watch = BankAccountWatcher(text, this)
        text.addTextChangedListener(watch)
    }

    /**
     * Inputs of 4 or fewer characters come back untouched. Longer ones lose all spaces and get a
     * space after every fourth character, with any trailing space cut: "1234567890" gives "1234
     * 5678 90", and "12345678" gives "1234 5678" rather than "1234 5678 ".
     */
    private fun getFormatBankAccount(bankaccount:String): String {
        if(bankaccount.length <= 4){
            return bankaccount;
        }
        else{
            val bankno = bankaccount.trim().toString().replace(" ", "");
            val tek = StringBuilder()
            bankno.forEachIndexed { index, c ->
                tek.append(c)
                if((index + 1) % 4 == 0){
                    tek.append(" ")
                }
            }

            return if(tek.toString().endsWith(" ")){
                tek.substring(0, tek.toString().length - 1)
            }else{
                tek.toString()
            }
        }
    }

    private fun initView() {
        // The fields are prefilled before any watcher is attached, so these setText calls trigger
        // no watcher, and the explicit checkButtonEnabled call below sets the initial state.
        mBinding?.nameInput?.setText(getFormatBankAccount(bankAccount ?: ""))
        mBinding?.numberInput?.setText(phoneNumber ?: "")

        mBinding?.nameInput?.let { formatBankAccountEditText(it) }

        mBinding?.numberInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (null != s) {
                    checkButtonEnabled()
                }
            }
        })
        checkButtonEnabled()
        mBinding?.firstButton?.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    dismissAllowingStateLoss()
                }
            })
        }
        mBinding?.secondButton?.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // Spaces added by the grouping are removed, so only the digits are validated
                    // and sent.
                    val bankName = mBinding?.nameInput?.text.toString().trim().toString().replace(" ", "")
                    val phoneNum = mBinding?.numberInput?.text.toString().trim().toString().replace(" ", "")
                    if(!checkSubmitData(bankName,phoneNum)) return
                    submitBankInfo(bankName,phoneNum)
                }
            })
        }
        // Android's setOnClickListener makes a view clickable again, so the state is reapplied
        // here after the listener is attached to keep a disabled button unclickable.
        checkButtonEnabled()
        mBinding?.iconImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun submitBankInfo(bankName: String, phoneNum: String){
        val content  = bankName.toString()
        // Both values are encrypted with the MEMBER key type before the call, while the toast path
        // and the posted event use the plain values.
        val enBankName = AesCipher.encrypt(content, AesCipher.CryptoKeyType.MEMBER)
        val contentTwo = phoneNum.toString()
        val enPhone = AesCipher.encrypt(contentTwo, AesCipher.CryptoKeyType.MEMBER)
        WalletApiProvider.repository.bindAccount(enBankName!!, enPhone!!) {
            // Only a true result has an effect here; on false the dialog stays open with no
            // message from this code.
            if (it) {
                ToastUtils.show("提交成功")
                EventBus.post(BankInfo("bank",bankName,phoneNum))
                dismissAllowingStateLoss()
            }
        }

    }

    private fun verifyPhoneNumber(phoneNumber: String): Boolean {
        val phoneNumberWithoutSpaces = phoneNumber.replace(" ", "")
        // Matches a 1 followed by exactly ten digits, 11 in total. A number starting with 2 fails,
        // and so does one with only 10 digits.
        val regex = "^1\\d{10}\$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(phoneNumberWithoutSpaces)
        return if (TextUtils.isEmpty(phoneNumber)) false else matcher.matches()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and wiring run only while no binding exists. Otherwise the existing root is
        // returned and initView is not run again.
        if (null == mBinding) {
            mBinding = DialogAddBankInfoBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setGravity(Gravity.CENTER)
        // Width is the screen width less 48dp, leaving 24dp on each side; zero decor padding and a
        // transparent background let the layout's own background fill it.
        params?.width = ScreenUtils2.getScreenWidth(context) - 48.dp2pxInt
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Call this before the view is created, because initView reads these fields only once, at
     * first inflation.
     */
    fun setData(bankAccount: String?, phoneNumber: String?) {
        this.bankAccount = bankAccount
        this.phoneNumber = phoneNumber
    }
}
