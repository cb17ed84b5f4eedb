/*
 * A fragment where the user enters a four-character captcha sent to a phone number and then logs
 * in through LoginPresenter. newInstance stores the phone, action, auth id and optional wx
 * nickname and avatar in the arguments bundle, and onCreate reads them back. onCreateView builds
 * the binding once, focuses the input and starts a 60-second resend countdown. Submit is enabled
 * only at exactly four characters, and it checks connectivity before calling presenter.login. The
 * help text asks for a resend, and the presenter's sendCaptchaFinish callback restarts the
 * countdown.
 */
package cn.com.elradex.login.captcha.mvp.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth5.LoginAction
import app.coroutine2.Globals.ToastUtils
import app.device.NetworkConnectivity
import app.live.cpgift.NavManager
import app.login.LoginPresenter
import app.login.view.LoginCallback
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.util.InputMethodUtils
import verifycode.VerifyCodeTimer
import cn.com.elradex.login.captcha.databinding.LoginFragmentCaptchaInputTouristBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.core.uikit.containers.BaseFragment
import login.LoginVerifyCallback

class TouristVerifyCaptchaFragment : BaseFragment(), LoginCallback {

    private val TAG = TouristVerifyCaptchaFragment::class.java.simpleName

    private var binding: LoginFragmentCaptchaInputTouristBinding? = null

    private var timer: VerifyCodeTimer? = null

    private var mPhoneNumber = ""
    private var mAction: LoginAction = LoginAction.LOGIN
    private var mAuthId = ""
    /**
     * Trimmed text of the captcha input, refreshed on every edit and sent by requestLogin.
     */
    private var mCode = ""
    /**
     * onCreate sets this to an empty string when the argument is missing, which newInstance causes
     * for nullish values.
     */
    private var mWxNickname: String? = null
    private var mWxAvatar: String? = null

    // Presenter
    private val presenter = LoginPresenter(this)

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance stored action.value under this key, and LoginAction.of maps it back.
        mAction = LoginAction.of(arguments?.getString(PARAM_ACTION))
        mPhoneNumber = arguments?.getString(PARAM_PHONE) ?: ""
        mAuthId = arguments?.getString(PARAM_AUTH_ID) ?: ""
        mWxNickname = arguments?.getString(PARAM_WX_NICKNAME) ?: ""
        mWxAvatar = arguments?.getString(PARAM_WX_AVATAR) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the binding is reused, initView and initListener, including starting the
        // countdown, run only on first inflation.
        if (binding == null) {
            binding = LoginFragmentCaptchaInputTouristBinding.inflate(inflater, container, false)

            initView()
            initListener()
        }

        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so the keyboard returns after the view
        // comes back.
        showKeyboard()
    }

    override fun onDestroy() {
        // Stops the countdown so its listener no longer writes to the binding after destruction.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    private fun initView() {
        binding?.let {
            showSoftInputFromWindow(it.captchaInput)

            // 更新文字
            it.countdownText.text = " $mPhoneNumber"
            // The countdown starts with the first inflation, which keeps the resend text disabled
            // for the first 60 seconds.
            downTimer()
        }
    }

    private fun initListener() {
        binding?.let {
            it.backButton.setOnClickListener { view ->
                NavManager.instance.popBackStack()

                // 隐藏键盘
                hideKeyboard()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // The help icon works as a clear button; the text watcher shows it only while the
            // input is non-empty.
            it.helpIcon.setOnClickListener { view ->
                it.captchaInput.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // Resend request. The timer is restarted only when the presenter calls
            // sendCaptchaFinish, not here.
            it.helpText.setOnClickListener { v: View? ->
                presenter.sendCaptcha(mPhoneNumber, mAction)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            it.captchaInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Example: input " 1234 " trims to "1234", length 4, which enables submit;
                    // "123" or "12345" leave it disabled.
                    mCode = s.toString().trim()

                    it.helpIcon.visibility = if (mCode.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    it.submitButton.isEnabled = mCode.length == 4
                }
            })

            it.submitButton.setOnClickListener { view ->
                requestLogin()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    // region 显示/隐藏键盘

    fun showSoftInputFromWindow(text: EditText?) {
        text?.isFocusable = true
        text?.isFocusableInTouchMode = true
        text?.requestFocus()
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard when it gains
        // focus.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun showKeyboard() {
        // Called from onResume, after showSoftInputFromWindow has already given the input focus.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding?.captchaInput, 0)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding?.captchaInput?.windowToken, 0)
    }

    // endregion 显示/隐藏键盘

    private fun requestLogin() {
        // When offline, no login request is made and only a toast is shown.
        if (!NetworkConnectivity.isNetworkConnected(activity)) {
            ToastUtils.show("请检查网络")
            return
        }

        // login 接口
        presenter.login(mPhoneNumber, mCode, mAction, mAuthId, mWxNickname, mWxAvatar)
    }

    /**
     * 验证码发送倒计时回调
     */
    private fun downTimer() {
        // Each call starts a new timer; one already running is stopped first.
        timer?.cancel()
        // The old timer is cancelled first; if the binding is null, no new timer is created.
        binding?.let {
            // 60000 ms in 1000 ms steps gives one tick per second, and each tick shows a label
            // such as "42s".
            timer = VerifyCodeTimer(null,
                millisInFuture = 60000,
                countDownInterval = 1000,
                listener = object : VerifyCodeTimer.VerifyCodeListener {
                    override fun onSecondTick(second: Long) {
                        it.helpText.text = "${second}s"
                        it.helpText.isEnabled = false
                    }

                    override fun onFinish() {
                        // Re-enables the resend text once the countdown ends.
                        it.helpText.text = "重新发送"
                        it.helpText.isEnabled = true
                    }
                })
            timer?.start()
        }
    }

    // region LoginCallback

    override fun showLoading(loading: Boolean) {
        if (loading) {
            binding?.loadingView?.visibility = View.VISIBLE
            // Only starting the loading calls show(); stopping it only changes visibility.
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.visibility = View.GONE
        }
    }

    /**
     * Restarts the countdown after the presenter reports a sent captcha; phoneNumber and action
     * are not used here.
     */
    override fun sendCaptchaFinish(phoneNumber: String, action: LoginAction) {
        downTimer()
    }

    override fun loginResult(success: Boolean) {
        // The UI update is posted through MainDispatcher, and the isAdded check drops it when the
        // fragment is detached before it runs.
        MainDispatcher.post {
            if (!isAdded) {
                return@post
            }

            binding?.let {
                // Clearing the input after a failed login also hides the help icon and disables
                // submit, through the text watcher.
                if (!success) {
                    it.captchaInput.setText("")
                } else {
                    InputMethodUtils.hideKeyboardAndClear(requireActivity(), it.captchaInput)
                }
            }
        }
    }

    // endregion

    /**
     * 设置监听
     */
    fun setListener(listener: LoginVerifyCallback?) {
        // A null listener leaves the presenter's verify listener unchanged.
        listener?.let {
            presenter.setVerifyListener(it)
        }
    }

    /**
     * 伴生类
     * 装载静态成员以及工厂方法
     */
    companion object {

        /**
         * Argument keys that newInstance writes and onCreate reads.
         */
        private const val PARAM_PHONE = "param_phone"

        private const val PARAM_AUTH_ID = "param_auth_id"

        private const val PARAM_ACTION = "param_action"

        private const val PARAM_WX_NICKNAME = "wx_nickname"

        private const val PARAM_WX_AVATAR = "wx_avatar"

        /**
         * 工厂方法
         */
        @JvmStatic
        @Suppress("UNUSED")
        fun newInstance(
            listener: LoginVerifyCallback?,
            phone: String,
            action: LoginAction,
            authId: String,
            wxNickname: String? = null,
            wxAvatar: String? = null
        ): TouristVerifyCaptchaFragment {
            val fragment = TouristVerifyCaptchaFragment()
            val arguments = Bundle()
            arguments.putString(PARAM_PHONE, phone)
            arguments.putString(PARAM_ACTION, action.value)
            arguments.putString(PARAM_AUTH_ID, authId)

            // Nullish values are left out of the bundle, and onCreate then reads them as empty
            // strings.
            if (!wxNickname.isNullish) {
                arguments.putString(PARAM_WX_NICKNAME, wxNickname)
            }

            if (!wxAvatar.isNullish) {
                arguments.putString(PARAM_WX_AVATAR, wxAvatar)
            }

            // Only strings go into the bundle; the listener is handed straight to the presenter by
            // setListener.
            fragment.arguments = arguments

            // 监听器
            fragment.setListener(listener)
            return fragment
        }
    }
}
