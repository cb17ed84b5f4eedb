/*
 * Collects the code sent by text to a phone number and logs in through LoginPresenter. newInstance
 * packs the phone, action, auth id and optional nickname and avatar into arguments, and onCreate
 * reads them back into fields that later feed presenter.login. The view is built once, starting
 * the resend countdown and wiring the input listeners. The presenter reports back through
 * sendCaptchaFinish, which restarts the countdown, and loginResult. mCode is shared between the
 * input listener and the delayed login check.
 */
package cn.com.elradex.login.captcha.mvp.view

import app.auth5.LoginAction
import app.common.StatusBarUtils
import app.coroutine2.Globals.ToastUtils
import app.device.NetworkConnectivity
import app.live.cpgift.NavManager
import app.login.LoginPresenter
import app.login.view.LoginCallback
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.util.InputMethodUtils
import app.util.dpToPx
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.elradex.login.captcha.databinding.LoginFragmentCaptchaInputBinding
import com.elradex.login.common.view.SecureCodeEditText
import com.daltavia.core.uikit.containers.BaseFragment
import login.LoginVerifyCallback
import verifycode.VerifyCodeTimer

/**
 * 验证码输入界面
 */
class VerifyCaptchaFragment : BaseFragment(), LoginCallback {

    private val TAG: String = VerifyCaptchaFragment::class.java.simpleName
    /**
     * Kept after the first inflation, so a later onCreateView reuses the same views and does not
     * run initView and initListener again.
     */
    private var binding: LoginFragmentCaptchaInputBinding? = null

    private var mWxNickname: String? = null

    private var mWxAvatar: String? = null

    private var mPhoneNumber: String = ""
    private var mAuthId: String = ""
    private var mAction: LoginAction = LoginAction.LOGIN
    private var mCode: String = ""
    private var timer: VerifyCodeTimer? = null
    /**
     * Built with this fragment as its LoginCallback when the fragment is constructed, so
     * setListener in newInstance can reach it before onCreate runs.
     */
    private var presenter: LoginPresenter = LoginPresenter(this)

    companion object {
        private const val PARAM_PHONE = "param_phone"
        private const val PARAM_AUTH_ID = "param_auth_id"
        private const val PARAM_ACTION = "param_action"
        private const val PARAM_WX_NICKNAME = "wx_nickname"
        private const val PARAM_WX_AVATAR = "wx_avatar"

        @JvmStatic
        fun newInstance(callback: LoginVerifyCallback?, phone: String, action: LoginAction, authId: String, wxNickname: String?, wxAvatar: String?): VerifyCaptchaFragment {
            val fragment = VerifyCaptchaFragment()

            val bundle = Bundle().apply {
                putString(PARAM_PHONE, phone)
                putString(PARAM_ACTION, action.value)
                putString(PARAM_AUTH_ID, authId)
                // Nickname and avatar are written only when not nullish. onCreate falls back to an
                // empty string, so a missing value reaches login as "".
                if (!wxNickname.isNullish()) {
                    putString(PARAM_WX_NICKNAME, wxNickname)
                }
                if (!wxAvatar.isNullish()) {
                    putString(PARAM_WX_AVATAR, wxAvatar)
                }
            }
            // The callback is not stored in the bundle. It goes straight to the presenter.
            fragment.run {
                arguments = bundle
                setListener(callback)
            }

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersive(true)
        mAction = LoginAction.of(arguments?.getString(PARAM_ACTION))
        mPhoneNumber = arguments?.getString(PARAM_PHONE) ?: ""
        mAuthId = arguments?.getString(PARAM_AUTH_ID) ?: ""
        mWxNickname = arguments?.getString(PARAM_WX_NICKNAME) ?: ""
        mWxAvatar = arguments?.getString(PARAM_WX_AVATAR) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = LoginFragmentCaptchaInputBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return binding?.root
    }

    private fun initView() {
        binding?.run {
            context?.let {
                // The top margin equals the status bar height, so the back button sits below the
                // bar in immersive mode. The params are written back only when the cast succeeded.
                val params = backButton.layoutParams as? ViewGroup.MarginLayoutParams
                params?.setMargins(4.dpToPx(), StatusBarUtils.getStatusBarHeight(it), 0, 0)
                if (params != null) {
                    backButton.layoutParams = params
                }
            }
            countdownText.text = "已发送: +86 $mPhoneNumber"
            // The countdown starts as soon as the view is built, because the code is treated as
            // already sent when this screen opens.
            submitButton.visibility = View.VISIBLE
            downTimer()
        }
    }

    private fun downTimer() {
        binding?.run {
            // The timer runs for 60000 ms and ticks every 1000 ms, so the button counts down from
            // 60 seconds to 0. One already running is stopped first.
            timer?.cancel()
            timer = VerifyCodeTimer(submitButton, 60000, 1000).apply { start() }
            // Disabled while the countdown starts, so a tap cannot request another code right
            // away.
            submitButton.isEnabled = false
        }
    }

    override fun onDestroy() {
        // Cancelling here stops the timer from touching submitButton after the fragment is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * Called by the presenter after a resend, so each new code restarts the countdown.
     */
    override fun sendCaptchaFinish(phoneNumber: String, action: LoginAction) {
        downTimer()
    }

    private fun initListener() {
        binding?.run {
            backButton.setOnClickListener {
                NavManager.popBackStack()
            }
            submitButton.setOnClickListener {
                // Asks the presenter for a new code using the same phone number and action.
                presenter.sendCaptcha(mPhoneNumber, mAction)
            }

            captchaInput.setOnInputListener(object : SecureCodeEditText.OnInputListener {
                override fun onSuccess(code: String) {
                    // The code is stored at once, and login runs after 500 ms only if the code
                    // was not edited in the meantime.
                    mCode = code
                    MainDispatcher.postDelayed(500) {
                        // Example: "1234" is completed at 0 ms, then trimmed to "123" at 300 ms.
                        // onIncomplete sets mCode to "123", so the check at 500 ms fails and no
                        // login is sent.
                        if (mCode == code) {
                            requestLogin()
                        }
                    }
                }

                override fun onIncomplete(code: String) {
                    // Overwriting mCode with a partial code is what cancels a pending delayed
                    // login.
                    mCode = code
                }

            })
        }
    }

    fun setListener(listener: LoginVerifyCallback?) {
        // A null listener is ignored and leaves any earlier one in place.
        listener?.run { presenter.setVerifyListener(this) }
    }

    private fun requestLogin() {
        // Without a connection, nothing is sent to the presenter and only a toast is shown.
        if (!NetworkConnectivity.isNetworkConnected(activity)) {
            ToastUtils.showText("请检查网络")
            return
        }
        presenter.login(mPhoneNumber, mCode, mAction, mAuthId, mWxNickname, mWxAvatar)
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding?.loadingView?.visibility = View.VISIBLE
            binding?.loadingView?.show()
        } else {
            // Hiding sets only the visibility; show is not undone by any other call here.
            binding?.loadingView?.visibility = View.GONE
        }
    }

    override fun loginResult(success: Boolean) {
        MainDispatcher.runOnMain {
            // The work is posted to the main thread. The isAdded check keeps requireActivity from
            // throwing once the fragment is detached.
            if (!isAdded) return@runOnMain
            binding?.run {
                if (success) {
                    InputMethodUtils.hideKeyboardAndClear(requireActivity(), binding?.captchaInput?.getEditText())
                } else {
                    // A failed login clears the entered code so the user can type a new one.
                    captchaInput.clearCode()
                }
            }
        }
    }
}
