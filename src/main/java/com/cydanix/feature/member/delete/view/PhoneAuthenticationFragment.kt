/*
 * Verifies the signed-in member's phone number before account deletion. When the view is first
 * created, it shows a prompt (with the session phone if there is one) and asks the captcha service
 * to send a code. Tapping the tip text sends the typed number, AES-encrypted, together with a
 * device id. A response code of 0 hides the keyboard, fetches the logout period and posts a
 * kick-out event. All steps share `mBinding`, which `onCreateView` inflates once before running
 * `initView` and then `initData`.
 */
package com.cydanix.feature.member.delete.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.base2.EventBus
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.net.request.ApiErrorHandler
import app.net.request.enqueueCall
import app.net.request.launchHttp
import app.network.ApiClient
import app.session.KickOutInfo
import app.util.AesCipher
import app.util.Md5Util
import com.cydanix.feature.member.delete.bean.AuditResult
import com.cydanix.feature.member.delete.databinding.ActivityPhoneAuthenticationBinding
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.core.uikit.containers.BaseFragment
import resources.R
import session.UserSession
import app.net.request.request
import auth.api.MemberApi
import app.api5.CaptchaApi as PhoneApi
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import java.security.NoSuchAlgorithmException
import java.util.Arrays

class PhoneAuthenticationFragment : BaseFragment() {

    val TAG: String = PhoneAuthenticationFragment::class.java.name
    /**
     * Stays null until the first `onCreateView`, so every view access goes through safe calls.
     */
    private var mBinding: ActivityPhoneAuthenticationBinding? = null
    /**
     * Copied from the session member's phone in `initData`.
     */
    private var phoneNum = ""

    /**
     * Fills the title from the session, then sends the captcha request signed with the MD5 of the
     * sorted timestamp digits.
     */
    private fun initData() {
        var md5Text = ""
        val member = UserSession.getInstance().member
        if (member?.phone != null) {
            val phone = member?.phone ?: ""
            phoneNum = phone
            mBinding?.titleText?.text = getString(
                R.string.tipWithPhone,
                phone,
                AppContext.computeAppName()
            )
        } else {
            mBinding?.titleText?.text =
                getString(R.string.tipWithoutPhone, AppContext.computeAppName())
        }
        // Seconds since the epoch, as a string, so it can be both signed and sent as the
        // `timestamp` parameter.
        val timestamp = "${System.currentTimeMillis() / 1000}"
        // If MD5 is unavailable, `sign` keeps its initial value and the request is still sent.
        try {
            md5Text = Md5Util.md5(stringSort(timestamp)).toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        var params = HashMap<String, String>()
        params["sign"] = md5Text
        params["timestamp"] = timestamp
        params["action"] = "verification"
        Log.i(TAG, "apiPutCaptcha :: params = $params")
        // The request is tied to the fragment's lifecycle. A `msg` of "fail" shows the server's
        // `result` text, and any other reply shows a fixed confirmation toast.
        lifecycleScope.launchHttp {
            val response = ApiClient.instance.getDefaultService(PhoneApi::class.java)
                .sendCaptcha(params)

            Log.i(TAG, "apiPutCaptcha :: onResponse $response")
            if ("fail" == response?.msg) {
                ToastUtils.showText(response?.result)
            } else {
                ToastUtils.showText("验证码已发送")
            }
        }
    }

    private fun initView() {
        mBinding?.submitText?.text = getString(R.string.submitLabel)
        // Closes this screen by popping the navigation back stack.
        mBinding?.clearButton?.setOnClickListener {
            NavManager.instance.popBackStack()
        }
        // The tip text acts as the submit control for the typed number.
        mBinding?.tipText?.setOnClickListener {
            val phone = mBinding?.phoneEdit?.text?.trim().toString()
            verifyPhoneNumberRaw(phone)
        }
    }

    /**
     * Hides the keyboard before asking the server how many days the logout lasts.
     */
    private fun logoutAccount() {
        mBinding?.phoneEdit?.clearFocus()
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(
            mBinding?.phoneEdit?.applicationWindowToken, 0
        )
        val call = ApiClient.instance.getDefaultService(MemberApi::class.java).listLogouts()
        call.request {
            // A missing `logout_time` becomes 30 days. The `KickOutInfo` event is left to
            // `EventBus` subscribers to act on.
            onResponse { _, body ->
                val logoutDays = body?.logout_time ?: 30
                EventBus.post(KickOutInfo(kickOut = true, logoutDays = logoutDays))
            }
        }
    }

    /**
     * Sorts the characters in ascending order and joins them back into a string, e.g. "3120"
     * becomes "0123".
     */
    private fun stringSort(str: String): String {
        val charArray = str.toCharArray()
        Arrays.sort(charArray)
        var result = ""
        for (i in charArray) {
            result += i
        }
        return result
    }

    private fun verifyPhoneNumberRaw(phone: String) {
        // Empty input only shows a toast, so no request is made and the tip text stays clickable.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showResToast(R.string.phoneEmptyTip)
            return
        }
        val tipTextView = mBinding?.tipText
        // Blocks repeat submissions while the request is in flight. Both callback paths turn
        // clicking back on.
        tipTextView?.isClickable = false
        val map = HashMap<String, String>()
        // The phone goes in encrypted under the `captcha` key with the MEMBER key type, next to
        // the device's distinct id.
        map["unique_id"] = DeviceUtil.getDistinctId(context)
        val result = AesCipher.encrypt(phone, AesCipher.CryptoKeyType.MEMBER)
        map["captcha"] = result
        map["action"] = "verification"
        var callback = object : Callback<AuditResult> {
            override fun onFailure(call: ApiCall<AuditResult>, t: Throwable) {
                Log.e(TAG, "apiPutValidate :: onFailure ${t.message}")
                mBinding?.tipText?.isClickable = true
                if (ApiErrorHandler != null) {
                    ApiErrorHandler.logException(mContext, t, "请求失败")
                }
            }

            override fun onResponse(call: ApiCall<AuditResult>, response: Response2<AuditResult>) {
                // Both onResponse and onFailure restore clickability of the tip text.
                mBinding?.tipText?.isClickable = true
                // HTTP success with code 0 starts the logout. Success with any other code shows
                // the body's error. HTTP 400 shows the invalid-phone tip, and every other failure
                // goes to `ApiErrorHandler`.
                if (response.isSuccessful()) {
                    val data = response.body()
                    if (data != null && data.code == 0) {
                        logoutAccount()
                    } else {
                        ToastUtils.showText(data?.error)
                    }
                } else {
                    if (response.code() == 400) {
                        ToastUtils.showResToast(R.string.phoneInvalidTip)
                    } else {
                        ApiErrorHandler.handleResponse(context, response)
                    }
                }
            }

        }
        ApiClient.instance.getDefaultService(MemberApi::class.java)
            .phoneAuth(map).enqueue(callback)
    }

    /**
     * The null guard means `initView` and `initData` (including the captcha request) run only when
     * the binding is first inflated. Later calls return the same root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = ActivityPhoneAuthenticationBinding.inflate(inflater, container, false)
            initView()
            initData()
        }

        return mBinding?.root
    }
}
