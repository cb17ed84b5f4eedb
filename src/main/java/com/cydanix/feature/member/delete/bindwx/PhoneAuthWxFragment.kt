/*
 * Lets the user enter a verification code so a WeChat account can be bound to or unbound from the
 * member account, depending on mAction. The fragment keeps its view binding for its whole lifetime
 * and inflates it only once. Listeners are reattached on every resume. Tapping hintText requests a
 * captcha, and a successful request starts a 60-second countdown on that view. Tapping saveText
 * encrypts the typed code and sends either a bind or an unbind request, then leaves the screen
 * when the server returns code 0.
 */
package com.cydanix.feature.member.delete.bindwx

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.device.NetworkConnectivity
import app.live.cpgift.NavManager
import app.net.request.enqueueCall
import app.network.ApiClient
import app.router.Router2
import app.util.AesCipher
import com.cydanix.feature.member.delete.databinding.FragmentChangeWxAccountBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import auth.api.MemberApi
import verifycode.VerifyCodeTimer
import java.util.HashMap

class PhoneAuthWxFragment : BaseFragment() {

    /**
     * Chooses the flow: "auth_bind" calls bindAfterLogin, "unbind" calls unbindWechat, and any
     * other value makes saving do nothing after the empty check. It is also sent as the captcha
     * request's action and decides the footer label.
     */
    var mAction: String = "auth_bind"
    /**
     * Sent as auth_id when binding, or as the second argument to unbindWechat when unbinding.
     */
    var mAuthId: String = ""
    /**
     * Shown in actionText only when non-empty, and read just once, when the binding is first
     * inflated.
     */
    var mPhoneNumber: String? = null
    private var mBinding: FragmentChangeWxAccountBinding? = null
    /**
     * Holds the watcher currently attached to accountEdit, so initView can detach it before adding
     * a new one.
     */
    private var mTextWatcher: android.text.TextWatcher? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so any field it assigns is already set when initData reads
        // mPhoneNumber.
        Router2.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so a later call returns the same root without
        // refilling it.
        if (mBinding == null) {
            mBinding = FragmentChangeWxAccountBinding.inflate(inflater, container, false)
            initData()
        }
        return mBinding?.root
    }

    private fun initData() {
        if (!mPhoneNumber.isNullOrEmpty()) {
            mBinding?.actionText?.text = mPhoneNumber
        }
    }

    override fun onResume() {
        super.onResume()
        // Listeners are rebuilt on every resume, not only once after the view is created.
        initView()
    }

    private fun initView() {
        mBinding?.apply {
            footerText.text = if (mAction == "unbind") "解绑微信" else "绑定微信"
            avatarImage.setOnClickListener {
                NavManager.instance.popBackStack()
            }
            hintText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendCaptcha()
                }
            })
            saveText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    bindOrUnbindWx(accountEdit.text.toString())
                }
            })
            val watcher = object : android.text.TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: android.text.Editable) {
                    checkSubmitState()
                }
            }
            // Without this removal, each resume would add one more watcher, and every edit would
            // run checkSubmitState repeatedly.
            mTextWatcher?.let { accountEdit.removeTextChangedListener(it) }
            mTextWatcher = watcher
            accountEdit.addTextChangedListener(watcher)
            // Syncs the button state with any text already present, since the watcher only fires
            // on later edits.
            checkSubmitState()
        }
    }

    /**
     * The save button is only dimmed to alpha 0.5 when empty and stays clickable. Empty input is
     * rejected in bindOrUnbindWx instead.
     */
    private fun checkSubmitState() {
        val bind = mBinding ?: return
        val hasContent = bind.accountEdit.text.toString().isNotEmpty()
        bind.saveText.alpha = if (hasContent) 1.0f else 0.5f
    }


    /**
     * Counts down 60000 ms in 1000 ms steps, which gives about 60 label updates. hintText is
     * disabled until onFinish re-enables it and restores its color.
     */
    fun downTimer() {
        mBinding?.let { bind ->
            VerifyCodeTimer(bind.hintText, 60000L, 1000L, object : VerifyCodeTimer.VerifyCodeListener {
                @SuppressLint("SetTextI18n")
                override fun onSecondTick(second: Long) {
                    bind.hintText.text = "重新获取（${second}s）"
                }

                override fun onFinish() {
                    bind.hintText.setTextColor(Color.parseColor("#008AFF"))
                    bind.hintText.isEnabled = true
                }
            }).start()
            // Disabling the view right after the timer starts blocks further captcha requests
            // while the countdown runs.
            bind.hintText.isEnabled = false
            bind.hintText.setTextColor(Color.parseColor("#0095FF"))
        }

    }

    private fun sendCaptcha() {
        if (!NetworkConnectivity.isNetworkConnected(context)) {
            ToastUtils.showText("请检查网络是否可用")
        }
        // The captcha request carries only the action, so the server decides where the code is
        // sent.
        val params = HashMap<String, String>().apply {
            put("action", mAction)
        }
        val call =
            ApiClient.instance.getDefaultService(MemberApi::class.java)
                .sendCaptcha(params)
        // The countdown starts only on an HTTP success. Both the error path and the failure path
        // show the same retry toast.
        call.enqueueCall(true) {
            onResponse { _, response ->
                if (response.isSuccessful) {
                    downTimer()
                } else {
                    ToastUtils.showText("发送验证码失败，请重试")
                }
            }
            onFailure { _, _ ->
                ToastUtils.showText("发送验证码失败，请重试")
            }
        }
    }


    private fun bindOrUnbindWx(code: String) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showText("请输入验证码")
            return
        }
        if (mAction == "auth_bind") {
            val params = HashMap<String, String>().apply {
                put("auth_id", mAuthId)
                // Only the encrypted code, made with the MEMBER key, goes into the request. The
                // raw input is never sent.
                val captcha = AesCipher.encrypt(code, AesCipher.CryptoKeyType.MEMBER)
                put("captcha", captcha)
                put("action", mAction)
            }
            val call =
                ApiClient.instance.getDefaultService(MemberApi::class.java)
                    .bindAfterLogin(params)
            call.enqueueCall(true) {
                onResponse { _, response ->
                    if (response.isSuccessful) {
                        val result = response.body()
                        // Success needs both an HTTP success and a body code of 0. A non-zero code
                        // shows the server's error text or a fallback, and a failed HTTP status
                        // shows nothing.
                        if (result?.code == 0) {
                            ToastUtils.showMessage("绑定成功")
                            // The screen is popped only when AppContext reports it is initialized.
                            // Otherwise the user stays on this page after the success toast.
                            if (AppContext.instance.isInitialized) {
                                NavManager.instance.popBackStack()
                            }
                        } else {
                            ToastUtils.showMessage(result?.error ?: "绑定失败，请重试")
                        }
                    }
                }
                onFailure { _, _ ->
                    ToastUtils.showMessage("绑定失败，请重试")

                }
            }
        } else if (mAction == "unbind") {
            // Unbinding passes the encrypted captcha and mAuthId as separate arguments rather than
            // a parameter map, and omits the action.
            val captcha = AesCipher.encrypt(code, AesCipher.CryptoKeyType.MEMBER)
            val call = ApiClient.instance.getDefaultService(MemberApi::class.java)
                .unbindWechat( captcha,mAuthId)
            call.enqueueCall(true) {
                onResponse { _, response ->
                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result?.code == 0) {
                            ToastUtils.showMessage("解绑成功")
                            if (AppContext.instance.isInitialized) {
                                NavManager.instance.popBackStack()
                            }
                        } else {
                            ToastUtils.showMessage(response.body()?.error ?: "解绑失败，请重试")
                        }
                    }
                }
                onFailure { _, _ ->
                    ToastUtils.showMessage("解绑失败，请重试")

                }
            }
        }
    }


}
