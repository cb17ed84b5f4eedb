/*
 * Lets the user confirm their current phone number with an SMS code before rebinding it. The view
 * binding is inflated once in onCreateView and kept, and initView wires the screen again on every
 * onResume. As digits are typed, a text watcher regroups them as "138 1234 5678" and enables the
 * code button once the number is valid. sendCaptcha signs and encrypts the number, requests a code
 * and starts a countdown on that button. rebindPhone sends the encrypted number and code, and on
 * success routes on with the returned bind_id.
 */
package com.cydanix.feature.member.delete.bindphone

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import auth.api.MemberApi
import app.api5.CaptchaApi as PhoneApi
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.device.NetworkConnectivity
import app.live.cpgift.NavManager
import app.net.request.ApiErrorHandler
import app.net.request.launchHttp
import app.net.request.request
import app.network.ApiClient
import router.Router
import app.util.AesCipher
import app.util.Md5Util
import com.cydanix.feature.member.delete.R
import com.cydanix.feature.member.delete.bean.VerificationResultBean
import com.cydanix.feature.member.delete.databinding.ActivityAccountValidOldPhoneBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.regex.Pattern
import verifycode.VerifyCodeTimer

class ValidOldPhoneFragment : BaseFragment() {
    /**
     * Kept across onCreateView calls, so a recreated view reuses the same root and field values.
     */
    private var mBinding: ActivityAccountValidOldPhoneBinding? = null
    /**
     * Remembers the active watcher so formatPhoneInput can detach it before adding a new one.
     */
    private var phoneWatcher: TextWatcher? = null

    override fun onResume() {
        super.onResume()
        initView()
    }

    private fun initView() {
        mBinding?.apply {
            helpText.text = getString(R.string.help_text)
            clearOldButton.setOnClickListener {
                NavManager.instance.popBackStack()
            }
            // Because initView runs on each resume, this call relies on formatPhoneInput removing
            // the previous watcher; otherwise the watchers would stack up.
            formatPhoneInput(oldPhoneEdit, clearNewButton)
            subtitleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendCaptcha(oldPhoneEdit.getText().toString())
                }
            })

            verifyButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val oldPhone = oldPhoneEdit.getText().toString()
                    val code = newPhoneEdit.getText().toString()
                    rebindPhone(oldPhone, code)
                }
            })
            clearNewButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    oldPhoneEdit.setText("")
                }
            })
        }
    }

    /**
     * Checks run in order (empty, pattern, empty code), and the first failure shows a toast and
     * stops the request.
     */
    private fun rebindPhone(phone: String, code: String) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号")
            return
        }
        val formatPhone = phone
        if (!verifyPhoneNumber(formatPhone)) {
            ToastUtils.showToast("请输入真实的手机号")
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码")
            return
        }
        val params = HashMap<String, String>()
        // Spaces added by the input formatter are stripped before encryption, so the server gets
        // eleven bare digits.
        params["phone"] = AesCipher.encrypt(
            formatPhone.replace(" ", ""), AesCipher.CryptoKeyType.MEMBER
        )
        params["captcha"] = AesCipher.encrypt(code, AesCipher.CryptoKeyType.MEMBER)
        params["action"] = "verification"
        val call =
            ApiClient.instance.getDefaultService(MemberApi::class.java).verifyPhone(params)
        call.request<VerificationResultBean> {
            // response may be null here, in which case bind_id is passed as null.
            setOnResponse { call, response ->
                Router.build("/account/phone/change")
                    .withParameter("bind_id", response?.bind_id)
                    .execute()
            }
            setOnError { call, response ->
                ToastUtils.showToast("验证失败，请重试")
            }

            setOnFailure { call, error ->
                ApiErrorHandler.logException(AppContext.getApplicationContext(), error)
            }
        }

    }

    /**
     * The MD5 sign covers the sorted characters of the bare phone plus the timestamp, and the
     * timestamp is also sent, so both sides can build the same string.
     */
    private fun sendCaptcha(phone: String) {
        var sign = ""
        if (!verifyPhoneNumber(phone)) {
            ToastUtils.showToast("请输入真实的手机号")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号")
            return
        }
        if (!NetworkConnectivity
                .isNetworkConnected(context)
        ) {
            ToastUtils.showToast("请检查网络是否可用")
        }
        // Whole seconds since the epoch as a decimal string.
        val nonces = java.lang.Long.toString(System.currentTimeMillis() / 1000)
        try {
            // If MD5 is not available, the exception is printed and the request is sent with sign
            // still set to its initial value.
            sign = Md5Util.md5(stringSort(phone.replace(" ", "") + nonces)).orEmpty()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        val map: HashMap<String, String> = HashMap()
        map["sign"] = sign
        map["timestamp"] = nonces
        map["phone"] = AesCipher.encrypt(
            phone.replace(" ", ""), AesCipher.CryptoKeyType.MEMBER
        )
        map["action"] = "member_bind"
        lifecycleScope.launchHttp {
            ApiClient.instance.getDefaultService(PhoneApi::class.java)
                .sendCaptcha(map)
            // Runs after sendCaptcha returns inside launchHttp, so the countdown starts only once
            // the call has completed without throwing.
            downTimer()
        }

    }

    fun checkState() {
        /**
         * 统一检查获取验证码按钮的状态
         */
        val s: Editable? = mBinding?.oldPhoneEdit?.getText()
        val phone: String = s.toString()
        // 13 characters means eleven digits plus the two separator spaces, e.g. "138 1234 5678".
        // If the binding is gone, s is null and no assignment happens.
        mBinding?.subtitleText?.isEnabled = phone.length == 13 && verifyPhoneNumber(phone)
    }

    fun downTimer() {
        mBinding?.apply {
            // Counts down 60000 ms in 1000 ms steps, and each tick writes the value
            // VerifyCodeTimer passes into the button text.
            val timer: VerifyCodeTimer =
                VerifyCodeTimer(
                    subtitleText,
                    60000L,
                    1000L,
                    object : VerifyCodeTimer.VerifyCodeListener {
                        @SuppressLint("SetTextI18n")
                        override fun onSecondTick(millisUntilFinished: Long) {
                            subtitleText.setText("重新获取（" + millisUntilFinished + "s）")
                        }

                        // Restores the full-opacity colour and re-enables the button so a new code
                        // can be requested.
                        override fun onFinish() {
                            subtitleText?.setTextColor(Color.parseColor("#008AFF"))
                            subtitleText?.setBackgroundResource(R.drawable.verify_code_bg)
                            subtitleText?.isEnabled = true
                        }
                    })
            timer.start()
            // Disables the button and dims it with a translucent form of the colour that onFinish
            // restores.
            subtitleText?.isEnabled = false
            subtitleText?.setTextColor(Color.parseColor("#88008AFF"))
            subtitleText?.setBackgroundResource(R.drawable.verify_code_bg)
        }
    }

    private fun formatPhoneInput(editText: EditText?, clearButton: ImageView?) {
        phoneWatcher?.let { editText?.removeTextChangedListener(it) }
        editText?.addTextChangedListener(object : TextWatcher {
            // Toggles the clear button with the text and re-evaluates the code button after every
            // edit, including the edits made by setText below.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    clearButton?.visibility = View.VISIBLE
                } else {
                    clearButton?.visibility = View.GONE
                }
                checkState()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Rebuilds the text in 3-4-4 groups. Spaces are kept only at indices 3 and 8, and a
            // space is inserted when the result reaches length 4 or 9. Example: typing "1381"
            // gives "138" at i=2, then "1381" at i=3, which becomes "138 1".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length > 0) {
                    val strb = StringBuilder()
                    for (i in 0 until s.length) {
                        //分隔位（第3、8位）保留原字符，其余位置跳过空格
                        if (i == PHONE_INDEX_3 || i == PHONE_INDEX_8 || s[i] != ' ') {
                            strb.append(s[i])
                            if (strb.length == PHONE_INDEX_4 || strb.length == PHONE_INDEX_9) {
                                if (strb[strb.length - 1] != ' ') {
                                    strb.insert(strb.length - 1, ' ')
                                    //长度到第4位或第9位时，在最后一位前面加个空格
                                }
                            }
                        }
                    }

                    //格式变化时重新设置文本并调整光标位置
                    if (strb.toString() != s.toString()) {
                        // The cursor starts just past the edited character. It is moved past a
                        // newly inserted space, or back when a space sits at the edit point during
                        // a deletion. Example: after "1381", start=3 and before=0; strb[3] is a
                        // space, so the cursor goes to index 5, after "138 1".
                        var index = start + 1
                        if (strb.getOrNull(start) == ' ') {
                            if (before == 0) {
                                index++
                            } else {
                                index--
                            }
                        } else {
                            if (before == 1) {
                                index--
                            }
                        }
                        // setText calls this watcher again, but the text is already formatted, so
                        // strb equals s and the recursion stops.
                        editText?.setText(strb.toString())
                        // setSelection throws if index is outside the new text's length; that
                        // exception is printed and the cursor is left where setText put it.
                        try {
                            editText?.setSelection(index)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }.also { phoneWatcher = it })
    }

    /**
     * Orders the characters by char code, e.g. "3a1" becomes "13a".
     */
    private fun stringSort(str: String): String {
        val charArray = str.toCharArray()
        charArray.sort()
        var result = ""
        //遍历字符数组得到每一个字符
        for (c in charArray) {
            result += c
        }
        return result
    }

    private fun verifyPhoneNumber(phone: String): Boolean {
        // Accepts 1 followed by exactly ten digits once spaces are removed, so both "13812345678"
        // and "138 1234 5678" match.
        val p = Pattern.compile("^1\\d{10}$")
        val m = p.matcher(phone.replace(" ", ""))
        return !TextUtils.isEmpty(phone) && m.matches()
    }

    /**
     * 3 and 8 are the separator positions in "138 1234 5678"; 4 and 9 are the builder lengths at
     * which a separator is inserted before the last character.
     */
    companion object {
        private val PHONE_INDEX_4 = 4
        private val PHONE_INDEX_9 = 9
        private val PHONE_INDEX_3 = 3
        private val PHONE_INDEX_8 = 8
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only the first time; later calls return the same root view.
        if (mBinding == null) {
            mBinding = ActivityAccountValidOldPhoneBinding.inflate(inflater, container, false)
        }
        return mBinding?.root

    }

}
