/*
 * Screen for binding a new phone number to the account: the user types a mobile number, requests a
 * verification code, then submits the number and the code together. A TextWatcher reformats the
 * number field into 3-4-4 groups as the user types, and each change re-runs checkState to enable
 * or disable the send-code view. Sending a code signs the space-free number with a seconds
 * timestamp, encrypts the number and, after the request call returns, starts a 60-second countdown
 * that locks the send view. Submitting encrypts the number and code, sends them with bind_id, and
 * on success posts KickOutInfo to the EventBus.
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
import app.base2.EventBus
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.device.NetworkConnectivity
import app.live.cpgift.NavManager
import auth.api.MemberApi
import app.api5.CaptchaApi as PhoneApi
import app.net.request.ApiErrorHandler
import app.net.request.enqueueCall
import app.net.request.request
import app.net.request.launchHttp
import app.network.ApiClient
import app.router.Router2
import app.session.KickOutInfo
import app.util.AesCipher
import app.util.AesCipher.CryptoKeyType
import app.util.Md5Util
import com.cydanix.feature.member.delete.R
import com.cydanix.feature.member.delete.databinding.ActivityAccountPhoneChangeBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import verifycode.VerifyCodeTimer
import verifycode.VerifyCodeTimer.VerifyCodeListener

class ChangePhoneFragment : BaseFragment() {
    /**
     * Kept across view recreation and inflated only once, so later onCreateView calls return the
     * same root and its views keep their text and state.
     */
    private var mBinding: ActivityAccountPhoneChangeBinding? = null

    /**
     * Nullable and passed unchanged as the third argument of the rebind request.
     */
    var bind_id: String? = null

    /**
     * Guards formatPhoneInput, because initView runs on every resume and would otherwise stack
     * TextWatchers that each reformat the same text.
     */
    private var phoneFormatterAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject3(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = ActivityAccountPhoneChangeBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the click listeners are replaced and the TextWatcher is added
        // only once.
        initView()
    }

    private fun initView() {
        mBinding?.apply {
            countdownText.text = getString(R.string.module_member_tip_account_delete_count_down)

            //返回上一页
            clearPhoneIcon.setOnClickListener {
                NavManager.popBackStack()
            }
            //格式化手机号输入
            formatPhoneInput(phoneEdit, clearCodeIcon)
            // currentPhoneText acts as the send-code view; NoDoubleClickListener filters rapid
            // repeated taps.
            currentPhoneText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendCaptcha(phoneEdit.text.toString())
                }

            })
            //提交吧
            submitButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Raw field text is passed, spaces included; rebindPhone strips the spaces
                    // before encrypting.
                    rebindPhone(phoneEdit.text.toString(), codeEdit.text.toString())
                }

            })
            //清空手机号
            clearCodeIcon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    phoneEdit.setText("")
                }

            })

        }
    }

    private fun rebindPhone(
        phone: String,
        code: String
    ) {
        // Checks run in order (empty number, number format, empty code), and the first failure
        // shows a toast and returns before any request is built.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号")
            return
        }

        if (!verifyPhoneNumber(phone)) {
            ToastUtils.showToast(
                "请输入真实的手机号"
            )
            return
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码")
            return
        }
        // Removes the formatter's spaces, e.g. "131 2345 6789" becomes "13123456789", before
        // encrypting with the MEMBER key.
        val encryptedPhone = AesCipher.encrypt(phone.replace(" ", ""), CryptoKeyType.MEMBER)
        val encryptedCode = AesCipher.encrypt(code, CryptoKeyType.MEMBER)
        val rebind =
            ApiClient.getDefaultService(MemberApi::class.java)
                .rebindPhone(encryptedPhone, encryptedCode, bind_id)
        // Only onResponse reports success; onError shows a retry toast, and onFailure logs the
        // throwable without showing any toast.
        rebind.request {
            onResponse { _, _ ->
                ToastUtils.showToast(
                    "绑定成功，请重新登录"
                )
                // Posted after the toast that asks the user to log in again.
                EventBus.post(
                    KickOutInfo()
                )
            }
            onError { _, _ ->
                ToastUtils.showToast("绑定失败，请重试")
            }
            onFailure { _, throwable: Throwable ->
                ApiErrorHandler.logException(
                    AppContext.getApplicationContext(),
                    throwable
                )
            }
        }
    }

    /**
     * Counts 60000 ms down in 1000 ms ticks on the send view, which shows the remaining seconds in
     * its label until onFinish restores the full blue colour and enables it again.
     */
    fun downTimer() {
        mBinding?.let {
            val verifyCodeTimer = VerifyCodeTimer(
                it.currentPhoneText,
                (1000 * 60).toLong(),
                (
                        1000).toLong(), object : VerifyCodeListener {
                    @SuppressLint("SetTextI18n")
                    override
                    fun onSecondTick(second: Long) {
                        it.currentPhoneText.text = "重新获取（" + second + "s）"
                    }

                    override fun onFinish() {
                        it.currentPhoneText.setTextColor(Color.parseColor("#008AFF"))
                        it.currentPhoneText.setBackgroundResource(R.drawable.bg_send_code)
                        it.currentPhoneText.isEnabled = true
                    }
                })
            verifyCodeTimer.start()
            // Disabled right after start so taps are ignored during the countdown; #88008AFF is
            // the same blue as in onFinish with 0x88 alpha, which dims it.
            it.currentPhoneText.isEnabled = false
            it.currentPhoneText.setTextColor(Color.parseColor("#88008AFF"))
            it.currentPhoneText.setBackgroundResource(R.drawable.bg_send_code)
        }
    }

    /*========================// 下面的全都是验证码啥的信息//======================================*/

    /**
     * 根据输入的手机号更新获取验证码按钮是否可用
     */
    fun checkState() {
        // If the binding is null, Kotlin's toString on the null text gives the string "null",
        // which fails both checks and disables the view.
        val phone = mBinding?.phoneEdit?.text.toString()
        // Length 13 is 11 digits plus the two spaces the formatter inserts, e.g. "131 2345 6789";
        // the regex then checks the digits with the spaces removed.
        if (phone.length == 13 && verifyPhoneNumber(phone)) {
            mBinding?.currentPhoneText?.isEnabled = true
        } else {
            mBinding?.currentPhoneText?.isEnabled = false
        }
    }

    //验证手机号格式
    private fun verifyPhoneNumber(phone: String): Boolean {
        // Accepts exactly 11 digits starting with 1, matched against the number with spaces
        // removed.
        val pattern = "^1\\d{10}$"
        val matcher = Pattern.compile(pattern).matcher(phone.replace(" ", ""))
        return if (TextUtils.isEmpty(phone)) {
            false
        } else {
            matcher.matches()
        }
    }


    //发送验证码
    private fun sendCaptcha(phone: String) {
        if (!verifyPhoneNumber(phone)) {
            ToastUtils.showToast("请输入真实的手机号")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号")
            return
        }
        if (!NetworkConnectivity.isNetworkConnected(context)
        ) {
            ToastUtils.showToast(
                "请检查网络是否可用"
            )
        }
        //获取加密的签名等参数
        val timestamp = "" + (System.currentTimeMillis() / 1000)
        var sign = ""
        try {
            // The sign is the MD5 of the phone without spaces plus the seconds timestamp, with
            // characters sorted; e.g. "21" + "30" becomes "0123". If MD5 is unavailable the sign
            // is sent empty.
            sign = Md5Util.md5(stringSort(phone.replace(" ", "") + timestamp)) ?: ""
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        val map = HashMap<String, String>()
        map["sign"] = sign
        map["timestamp"] = timestamp
        // The phone itself is sent encrypted and without spaces, as it was signed.
        map["phone"] = AesCipher.encrypt(phone.replace(" ", ""), CryptoKeyType.MEMBER)
        // Runs in the fragment's lifecycle scope; downTimer follows sendCaptcha in the same
        // coroutine, so if that call throws, the countdown does not start.
        lifecycleScope.launchHttp {
            ApiClient.getDefaultService(PhoneApi::class.java).sendCaptcha(map)
            downTimer()
        }
    }

    /**
     * Sorts the characters by code value and joins them, so only the multiset of characters
     * affects the sign, not their order.
     */
    private fun stringSort(allStr: String): String {
        val chars = allStr.toCharArray()
        chars.sort()
        var code = ""
        for (i in chars.indices) {
            code += chars[i]
        }
        return code
    }

    /**
     * 将手机号输入格式化为 3-4-4 分组
     */
    private fun formatPhoneInput(etPhone: EditText?, clearPhoneIcon: ImageView?) {
        if (etPhone == null || phoneFormatterAdded) {
            return
        }
        phoneFormatterAdded = true
        etPhone.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Rebuilds the text: it keeps every non-space character and any character at index
                // 3 or 8, and when the builder reaches length 4 or 9 without ending in a space it
                // inserts one before the last character. Typing "1381" gives "138 1".
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s == null || s.isEmpty()) {
                        return
                    }
                    val textAfterChange = StringBuilder()
                    for (i in s.indices) {
                        if ((i == PHONE_INDEX_3 || i == PHONE_INDEX_8) || (s[i] != ' ')) {
                            textAfterChange.append(s[i])
                            // 在3和8位后插入空格
                            if ((textAfterChange.length == PHONE_INDEX_4 || textAfterChange.length == PHONE_INDEX_9) && textAfterChange[textAfterChange.length - 1] != ' ') {
                                textAfterChange.insert(textAfterChange.length - 1, ' ')
                            }
                        }
                    }
                    // Calling setText fires this callback again, but the rebuilt text then equals
                    // the input, so the recursion stops after one pass.
                    if (textAfterChange.toString() != s.toString()) {
                        // Typing "1" at start 3 with before 0 gives 4; the rebuilt "138 1" has a
                        // space at index 3, so one more step puts the cursor at 5, after the typed
                        // digit.
                        var selectionEnd = start + 1
                        // Indexes the rebuilt text with the old edit offset; a rebuilt text
                        // shorter than start + 1 has no separator there.
                        if (textAfterChange.getOrNull(start) == ' ') {
                            selectionEnd += if (before == 0) {
                                1
                            } else {
                                -1
                            }
                        } else {
                            // 删除了一个字符时，光标退回到删除位置
                            if (before == 1) {
                                selectionEnd -= 1
                            }
                        }
                        etPhone.setText(textAfterChange.toString())
                        // 设置光标位置
                        try {
                            // Clamped to the rebuilt text's length, so deleting near the start or
                            // end cannot put the selection out of range.
                            etPhone.setSelection(selectionEnd.coerceIn(0, textAfterChange.length))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // The clearPhoneIcon parameter is the view that empties the number field; it shows
                // only while text is present.
                override fun afterTextChanged(s: Editable) {
                    if (s.isNotEmpty()) {
                        clearPhoneIcon?.visibility = View.VISIBLE
                    } else {
                        clearPhoneIcon?.visibility = View.GONE
                    }
                    checkState()
                }
            })
        }
    }

    companion object {
        /**
         * Index 3 and index 8 are the only positions where an existing space is kept during
         * rebuilding.
         */
        val PHONE_INDEX_3 = 3 // 第一个空格索引
        val PHONE_INDEX_4 = 4 // 插入第一个空格时的长度
        val PHONE_INDEX_8 = 8 // 第二个空格索引
        val PHONE_INDEX_9 = 9 // 插入第二个空格时的长度
    }
}
