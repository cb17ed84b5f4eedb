/*
 * A phone-number entry screen for login or phone binding that formats digits with spaces as the
 * user types, enables the submit button only for a valid mainland-style number, and shows the
 * agreement terms as links. Submitting first requires the agreement checkbox or a grant from a
 * dialog, then hands the number to the captcha presenter. The presenter reports back through the
 * CaptchaView callbacks, and sendCaptchaFinish pushes the verification screen. The binding, the
 * presenter and the term set live for the whole fragment, so the view is built only once.
 */
package cn.com.elradex.login.captcha.mvp.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.auth5.LoginAction
import cn.com.elradex.login.captcha.databinding.LoginFragmentCaptchaBinding
import com.elradex.login.common.privacy.PrivacyGrantRequestDialog
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView.Href
import app.config6.ConfigManager
import java.util.LinkedHashSet
import java.util.regex.Matcher
import java.util.regex.Pattern
import login.LoginVerifyCallback
import app.login.CaptchaPresenter
import app.login.view.CaptchaView
import app.live.cpgift.NavManager
import app.device.NetworkConnectivity
import phoneformat.PhoneFormat
import app.privacy.PrivacyManager
import captcha.repository.CaptchaRepositoryImpl
import resources.R
import router.Router
import app.common.StatusBarUtils
import app.text.isNullish
import app.tracking.store.LoginRegisterTracker

/**
 * Implements CaptchaView so the presenter can drive the loading state and signal when a code has
 * been sent.
 */
class PhoneLoginFragment : BaseFragment(), CaptchaView {
    private val TAG = PhoneLoginFragment::class.java.simpleName
    private var PAGE_TiTE = "page_phone_number_input"

    private var mAction: LoginAction = LoginAction.LOGIN
    private var mWxNickname: String? = null
    private var mWxAvatar: String? = null
    /**
     * Defaults to empty so it can be passed on to the verification screen without a null check.
     */
    private var mAuthId: String = ""

    /**
     * Created with the fragment itself as its view, so the presenter's callbacks land in
     * sendCaptchaFinish and setLoading.
     */
    private var presenter = CaptchaPresenter(this, CaptchaRepositoryImpl())

    private var v3Module: AppConfiguration? = null

    private var binding: LoginFragmentCaptchaBinding? = null
    /**
     * Insertion order matters: the terms fill the {} placeholders of the agreement template in
     * this order, and the same set is shown in the grant dialog.
     */
    private val appTerms: LinkedHashSet<Href> = linkedSetOf(
        Href("《用户服务协议》", ConfigManager.getThreadLocalConfig().privacyConstant.serviceAgreement),
        Href("《用户隐私政策》", ConfigManager.getThreadLocalConfig().privacyConstant.privacyAgreement)
    )
    private var isShowingGrantRequestDialog = false

    companion object {
        private const val PARAM_ACTION = "param_action"
        private const val PARAM_AUTH_ID = "param_auth_id"
        private const val PARAM_WX_NICKNAME = "wx_nickname"
        private const val PARAM_WX_AVATAR = "wx_avatar"

        /**
         * Builds the fragment with its arguments. The verify callback goes straight to the
         * presenter rather than into the Bundle.
         */
        fun create(
            verifyListener: LoginVerifyCallback,
            isOther: Boolean = false,
            action: LoginAction,
            authId: String,
            wxNickname: String? = null,
            wxAvatar: String? = null,
        ) = PhoneLoginFragment().apply {
            setListener(verifyListener)
            val extra = Bundle()
            extra.putBoolean("other", isOther)
            extra.putString(PARAM_ACTION, action.value)
            extra.putString(PARAM_AUTH_ID, authId)
            // Nickname and avatar are stored only when present, so onCreate falls back to empty
            // strings for them.
            if (!wxNickname.isNullish()) {
                extra.putString(PARAM_WX_NICKNAME, wxNickname)
            }
            if (!wxAvatar.isNullish()) {
                extra.putString(PARAM_WX_AVATAR, wxAvatar)
            }
            arguments = extra
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "phone_login_page")
        setImmersive(true)
        // Arguments are read here rather than in create so the values are restored when the
        // fragment is recreated from its Bundle.
        mAction = LoginAction.of(arguments?.getString(PARAM_ACTION))
        mAuthId = arguments?.getString(PARAM_AUTH_ID) ?: ""
        mWxNickname = arguments?.getString(PARAM_WX_NICKNAME) ?: ""
        mWxAvatar = arguments?.getString(PARAM_WX_AVATAR) ?: ""
        v3Module = ConfigManager.getModuleConfigPref().get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so inflating and wiring happen only the
        // first time. Listeners and the licence term are therefore not added twice.
        if (null == binding) {
            binding = LoginFragmentCaptchaBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initData()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    private fun initView() {
        showSoftInputFromWindow(binding?.phoneInput)
        // The formatting watcher is attached before any text is set, so all later input passes
        // through it.
        formatPhoneInput(binding?.phoneInput, binding?.avatarImage)
        context?.also {
            val params = binding?.bottomBar?.layoutParams as? ViewGroup.MarginLayoutParams
            // Pushes the bottom bar down by the status-bar height, because the fragment runs in
            // immersive mode.
            params?.setMargins(0, StatusBarUtils.getStatusBarHeight(it), 0, 0)
            if (params != null) {
                binding?.bottomBar?.layoutParams = params
            }
        }
        binding?.captchaInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Re-evaluates the submit button whenever the captcha field changes. That state
            // depends only on the phone field.
            override fun afterTextChanged(s: Editable?) {
                if (null != s) {
                    checkState()
                }
            }
        })
    }

    private fun initData() {
        // AUTH_BIND hides the content group and uses the binding wording; every other action shows
        // it and builds the agreement text.
        when (mAction) {
            LoginAction.AUTH_BIND -> {
                binding?.contentGroup?.visibility = View.GONE
                PAGE_TiTE = "page_binding_phone_number_input"
                binding?.subtitleText?.text = "绑定手机号码"
                binding?.countdownText?.text = resources.getString(R.string.bind_phone_hint)
                binding?.contentGroup?.visibility = View.GONE
            }

            else -> {
                PAGE_TiTE = "page_phone_number_input"
                binding?.subtitleText?.text = "手机号登录"
                binding?.countdownText?.text = resources.getString(R.string.login_phone_hint)
                binding?.contentGroup?.visibility = View.VISIBLE

                // When the config flag is set, a third term is appended and the template gains a
                // third placeholder. Two terms give "{}和{}" and three give "{}、{}和{}".
                if (v3Module?.is_show_account_agreement == true) {
                    appTerms.add(
                        Href("《授权协议》", ConfigManager.getThreadLocalConfig().privacyConstant.licenseAgreement)
                    )
                    binding?.agreementLink?.setTemplate(
                        "我已同意{}、{}和{}",
                        *appTerms.toTypedArray()
                    )
                } else {
                    binding?.agreementLink?.setTemplate(
                        "我已同意{}和{}",
                        *appTerms.toTypedArray()
                    )
                }

                // A tapped term opens its link through the "/webview" route.
                binding?.agreementLink?.setOnHrefClickListener {
                    Router.build("/webview")
                        .addParameter("url", it.link)
                        .execute()
                }
            }
        }
    }

    private fun setListener(listener: LoginVerifyCallback) {
        presenter.setVerifyListener(listener)
    }

    private fun initListener() {
        binding?.avatarImage?.setOnClickListener {
            binding?.phoneInput?.setText("")
        }

        binding?.submitButton?.setOnClickListener {
            LoginRegisterTracker.trackLoginRegisterClick("input_phone_number", "next_step")

            // Tracks the click first, then runs goNext only once the agreement is accepted, either
            // already checked or granted in the dialog.
            afterPrivacy {
                goNext()
            }
        }

        binding?.sendCodeText?.setOnClickListener {  }

        binding?.clearIcon?.setOnClickListener { binding?.captchaInput?.setText("") }

        binding?.backButton?.setOnClickListener {
            hideKeyboard()
            NavManager.popBackStack()
        }

        binding?.agreementCheck?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PrivacyManager.registerAgreementListener()
                // 勾选同意隐私协议埋点
                LoginRegisterTracker.trackLoginRegisterClick("input_phone_number", "check_privacy_agreemt")
            }
        }
    }

    private fun showKeyboard() {
        val mgr = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.showSoftInput(binding?.phoneInput, 0)
    }

    private fun hideKeyboard() {
        val mgr = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.hideSoftInputFromWindow(binding?.captchaInput?.windowToken, 0)
    }

    /**
     * When the box is unchecked, the action is deferred to the dialog. It never runs if the user
     * declines.
     */
    private fun afterPrivacy(onAgreed: () -> Unit) {
        val isChecked = binding?.agreementCheck?.isChecked ?: false
        if (!isChecked) {
            showGrantRequestDialog(onAgreed)
        } else {
            onAgreed.invoke()
        }
    }

    private fun showGrantRequestDialog(onGranted: () -> Unit) {
        // Guards against repeated taps stacking several dialogs. The flag is cleared in the
        // callback whatever the user chose.
        if (isShowingGrantRequestDialog) return
        isShowingGrantRequestDialog = true
        NavManager
            .getNavigator2(requireContext())
            .showDialog(
                PrivacyGrantRequestDialog.newInstance(appTerms, "input_phone_number") { onGranPrivacy ->
                    isShowingGrantRequestDialog = false
                    if (onGranPrivacy) {
                        // Ticking the box also fires the checked listener, so the agreement
                        // listener and tracking run just as they would for a manual tick.
                        binding?.agreementCheck?.isChecked = true
                        onGranted.invoke()
                    }
                }, childFragmentManager
            )
    }

    /**
     * Called by the presenter once a code has been sent. It passes the presenter's listener, the
     * action and the stored auth and profile data on to the verification screen.
     */
    override fun sendCaptchaFinish(phoneNumber: String, action: LoginAction) {
        if (AppContext.isInitialized) {
            NavManager.navigateWithBackStack(
                VerifyCaptchaFragment.newInstance(
                    presenter.listener,
                    phoneNumber,
                    action,
                    mAuthId,
                    wxNickname = mWxNickname,
                    wxAvatar = mWxAvatar,
                )
            )
        }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding?.loadingView?.visibility = View.VISIBLE
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.visibility = View.GONE
        }
    }

    fun clearData() {
        hideKeyboard()
        binding?.captchaInput?.text?.clear()
    }

    /**
     * Focuses the field and asks the window to keep the soft keyboard visible. onResume also
     * requests it explicitly.
     */
    fun showSoftInputFromWindow(editText: EditText?) {
        editText?.isFocusable = true
        editText?.isFocusableInTouchMode = true
        editText?.requestFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Spaces are removed before matching, so "138 0013 8000" passes as "13800138000".
     * "23800138000" fails because the first digit must be 1.
     */
    private fun verifyPhoneNumber(number: String): Boolean {
        val pattern: Pattern = Pattern.compile("^1\\d{10}$")
        val matcher: Matcher = pattern.matcher(number.replace(" ", ""))
        return !TextUtils.isEmpty(number) && matcher.matches()
    }

    /**
     * Receives the number without spaces. Any length other than 11 disables sending. At 11, text
     * starting with "S" keeps sending disabled, and otherwise the pattern decides, with a toast on
     * mismatch.
     */
    private fun apiPostCaptcha(phone: String?) {
        if (phone == null) return
        if (phone.length == 11) {
            val isTimerText = binding?.sendCodeText?.text?.startsWith("S") == true
            if (isTimerText) {
                binding?.sendCodeText?.isEnabled = false
            } else {
                if (verifyPhoneNumber(phone)) {
                    binding?.sendCodeText?.isEnabled = true
                } else {
                    ToastUtils.showToastCentered("手机号错误")
                    binding?.sendCodeText?.isEnabled = false
                }
            }
        } else {
            binding?.sendCodeText?.isEnabled = false
        }
    }

    /**
     * The raw text still contains the formatter's spaces. That is why 13 is required, which is 11
     * digits plus two spaces, together with the pattern check.
     */
    fun checkState() {
        val phone = binding?.phoneInput?.text.toString()
        binding?.submitButton?.isEnabled = phone.length == 13 && verifyPhoneNumber(phone)
    }

    private fun formatPhoneInput(editText: EditText?, clearImage: ImageView?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(sIn: CharSequence?, start: Int, before: Int, count: Int) {
                // Rebuilds the text, keeping spaces only at the two PhoneFormat space indexes. A
                // space is inserted before the last character whenever the built length reaches
                // either spaced length.
                if (sIn.isNullOrEmpty()) return

                // 手机号分段插入空格
                val sbString = StringBuilder()
                for (i in sIn.indices) {
                    if (i == PhoneFormat.firstSpaceIndex() || i == PhoneFormat.secondSpaceIndex() || sIn[i] != ' ') {
                        sbString.append(sIn[i])

                        if (sbString.length == PhoneFormat.firstSpacedLength() ||
                            sbString.length == PhoneFormat.secondSpacedLength()
                        ) {
                            val sub = sbString.substring(sbString.length - 1, sbString.length)
                            if (sub != " ") {
                                sbString.insert(sbString.length - 1, ' ')
                            }
                        }
                    }
                }
                // setText re-enters this watcher. The second pass finds the text already
                // formatted, so this equality check stops the recursion.
                if (sbString.toString() != sIn.toString()) {
                    // Places the cursor after the edited character. If a space now sits at start,
                    // an insertion skips past it and a deletion steps back. For example, typing at
                    // start 3 when a space lands at 3 gives index 5.
                    var index = start + 1
                    if (sbString.getOrNull(start) == ' ') {
                        if (before == 0) index++ else index--
                    } else if (before == 1) {
                        index--
                    }

                    editText?.setText(sbString.toString())
                    // setSelection throws if index is beyond the new text length. The catch only
                    // logs, leaving the cursor where setText put it.
                    try {
                        editText?.setSelection(index)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    clearImage?.visibility = View.VISIBLE
                } else {
                    clearImage?.visibility = View.GONE
                }
                // Toggles the clear icon, then updates the send-code and submit states from the
                // spaceless and spaced forms respectively.
                val phone = s.toString().replace(" ", "")
                apiPostCaptcha(phone)
                checkState()
            }
        })
    }

    /**
     * The proxy and network checks only show toasts and do not stop the request. trim removes only
     * leading and trailing blanks, so the presenter receives the number with its inner spaces.
     */
    fun goNext() {
        binding?.sendCodeText?.isEnabled = false

        var account = binding?.phoneInput?.text.toString()
        if (TextUtils.isEmpty(account)) {
            return
        }

        account = account.trim()
        if (isWifiProxy(context)) {
            val message = "您已链接代理，可能造成APP无法使用"
            ToastUtils.showToastCentered("$message")
        }
        if (!NetworkConnectivity.isNetworkConnected(context)) {
            val message = "请检查网络是否可用"
            ToastUtils.showToastCentered("$message")
        }
        presenter.sendCaptcha(account, mAction)
    }

    /**
     * Reads the JVM proxy system properties. A missing port is treated as -1, so the result is
     * true only when both host and port are set.
     */
    fun isWifiProxy(context: Context?): Boolean {
        val proxyAddress: String?
        val proxyPort: Int
        proxyAddress = System.getProperty("http.proxyHost")
        val portStr = System.getProperty("http.proxyPort")
        proxyPort = Integer.parseInt(portStr ?: "-1")
        return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1
    }

}
