/*
 * Collects a phone number for login, or for binding an account when mAction is AUTH_BIND, and asks
 * LoginPresenter2 to send a captcha to it. Typed text is respaced by a TextWatcher. checkState
 * enables the login button only for a well-formed number, and that button runs through the privacy
 * gate in afterPrivacy before goNext calls presenter.sendCaptcha. The presenter answers through
 * the overridden view methods, which navigate to the captcha, register or bind screens. The shared
 * `listener` is handed to the presenter, WeChat login and the next fragments, so every login
 * result comes back to this fragment.
 */
package cn.com.elradex.login.api.mvp.view.tourist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.auth5.AuthProvider
import app.auth5.LoginAction
import cn.com.elradex.login.captcha.databinding.LoginFragmentTouristBinding
import cn.com.elradex.login.captcha.mvp.view.PhoneLoginFragment
import cn.com.elradex.login.captcha.mvp.view.TouristVerifyCaptchaFragment
import cn.com.elradex.login.talnoro.TalnoRoFragment
import com.elradex.login.common.bean.LoginBean
import com.elradex.login.common.view.WechatLoginDialog
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView
import com.daltavia.feature.login.register.ui.RegisterFragment
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import app.login.view.WechatLoginView
import phoneformat.PhoneFormat as PhoneSpacing
import java.util.regex.Pattern
import login.LoginTag
import login.LoginVerifyCallback
import app.live.cpgift.NavManager
import app.device.NetworkConnectivity
import app.login.LoginPresenter2
import app.privacy.PrivacyManager
import captcha.repository.CaptchaRepositoryImpl
import router.AppConfigProvider.build
import router.AppConfigProvider.inject as initRouter
import app.scheduling.MainDispatcher
import sdk.init.SdkInit
import app.storage4.KvStoreManager
import theme.R
import verifycode.VerifyCodeTimer
import app.tracking.store.LoginRegisterTracker
import app.util.dpToPx
import app.login4.WeChatLogin

/**
 * 手机输入页面
 */
class TouristPhoneLoginFragment : BaseFragment(), WechatLoginView {

    private val TAG = TouristPhoneLoginFragment::class.java.simpleName
    /**
     * initData overwrites this according to mAction, so the initial value only holds until the
     * view is first built.
     */
    private var PAGE_TiTE: String = "page_phone_number_input"
    /**
     * Created only once, in onCreateView; every access goes through ?. because the value is null
     * before that.
     */
    private var binding: LoginFragmentTouristBinding? = null
    /**
     * Selects the branch in initData and is the fallback action in sendCaptchaFinish when the
     * presenter passes null.
     */
    private var mAction: LoginAction = LoginAction.LOGIN
    /**
     * The fragment passes itself as the presenter's view, so presenter results arrive through the
     * override methods below.
     */
    private val presenter = LoginPresenter2(this, CaptchaRepositoryImpl())
    /**
     * Copied into helpText only once, in initView, so it must be set through setTitleContent
     * before the view is first created.
     */
    private var titleContent: String? = null
    private var v3Module: AppConfiguration? = null
    /**
     * Insertion order decides which link fills each {} in the agreement templates. The set starts
     * with two links, and initData may add a third.
     */
    private val appTerms =
        linkedSetOf<UiKitHrefTextView.Href>().apply {
            add(
                UiKitHrefTextView.Href(
                    "《用户服务协议》", ConfigManager.getThreadLocalConfig().privacyConstant.serviceAgreement
                )
            )
            add(UiKitHrefTextView.Href("《用户隐私政策》", ConfigManager.getThreadLocalConfig().privacyConstant.privacyAgreement))
        }

    // 授权登陆回调
    private val listener = object : LoginVerifyCallback {
        override fun onVerified(
            success: Boolean,
            code: Int?,
            data: LoginBean?,
            type: AuthProvider,
            action: LoginAction,
        ) {
            LoginTag.getLoginTag().i(
                TAG, "onVerified :: success = $success," +
                        "code = $code, data = $data, type = $type"
            )
            // Presenter handling is posted to MainDispatcher. The loading view is cleared only
            // after handleLoginResult returns, which may already have navigated through
            // startRegister or goBind.
            MainDispatcher.postDelayed {
                presenter.handleLoginResult(success, code, data, type)
                setLoading(false)
            }
        }

        // On fallback the spinner stops and the flow continues on PhoneLoginFragment, which gets
        // this same callback, isOther, the action and s. A null s is passed as an empty string.
        override fun onFallback(isOther: Boolean, action: LoginAction, s: String?) {
            LoginTag.getLoginTag().i(TAG, "onFallback :: isOther = $isOther")
            setLoading(false)
            // Every navigation in this class is skipped while AppContext is not initialized.
            if (AppContext.isInitialized) {
                NavManager.navigate(
                    PhoneLoginFragment.create(
                        this, isOther, action, s ?: ""
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection runs first. v3Module is read here so that initData can see it when
        // onCreateView runs.
        initRouter(this)
        v3Module = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Inflation and setup happen only on the first call. Later calls return the same root,
        // with its listeners and text kept. initView must run before initListener and initData
        // because they fill the views it prepares.
        if (binding == null) {
            binding = LoginFragmentTouristBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initData()
        }
        return binding?.root
    }

    private fun initData() {
        when (mAction) {
            // The binding mode hides contentGroup and sets no agreement template, so only the
            // login branch shows agreement links.
            LoginAction.AUTH_BIND -> {
                binding?.contentGroup?.visibility = View.GONE
                PAGE_TiTE = "page_binding_phone_number_input"
                binding?.subtitleText?.text = "绑定手机号码"
                binding?.phoneLabel?.text = resources.getString(R.string.login_bind_phone_label)
                binding?.contentGroup?.visibility = View.GONE
            }

            else -> {
                PAGE_TiTE = "page_phone_number_input"
                binding?.subtitleText?.text = "手机号登录"
                binding?.phoneLabel?.text = resources.getString(R.string.login_phone_label)
                binding?.contentGroup?.visibility = View.VISIBLE

                // The number of {} placeholders must match appTerms: two base links plus the
                // authorisation link make three ("{}、{}和{}"), otherwise two.
                if (v3Module?.is_show_account_agreement == true) {
                    appTerms.add(
                        UiKitHrefTextView.Href(
                            "《授权协议》", ConfigManager.getThreadLocalConfig().privacyConstant.licenseAgreement
                        )
                    )
                    binding?.agreementText?.setTemplate(
                        "我已同意{}、{}和{}", *appTerms.toTypedArray()
                    )
                } else {
                    binding?.agreementText?.setTemplate(
                        "我已同意{}和{}", *appTerms.toTypedArray()
                    )
                }

                // A tapped link opens the /webview route with that link's URL.
                binding?.agreementText?.setOnHrefClickListener {
                    build("/webview").addParameter(
                        "url", it.link
                    ).execute()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The keyboard is requested again on every resume, not only on first display.
        showKeyboard()
    }

    /**
     * Hiding only sets GONE; show() is called only on the visible path.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding?.loadingView?.visibility = View.VISIBLE
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.visibility = View.GONE
        }
    }

    private fun initListener() {
        // 填充监听器
        setListener(listener)


        // The logo works as a back button: it hides the keyboard, then pops the back stack.
        binding?.logoImage?.setOnClickListener {
            hideKeyboard()
            NavManager.popBackStack()
        }
        // backIcon clears the captcha field, and captchaImage clears the phone field. captchaImage
        // is shown only while the phone field has text.
        binding?.backIcon?.setOnClickListener {
            binding?.captchaInput?.setText("")
        }
        binding?.captchaImage?.setOnClickListener {
            binding?.phoneInput?.setText("")
        }
        // The click is tracked before the privacy check, so it is counted even when the grant
        // dialog is then cancelled.
        binding?.loginButton?.setOnClickListener {
            LoginRegisterTracker.trackLoginRegisterClick(
                "input_phone_number", "next_step"
            )
            afterPrivacy { goNext() }
        }
        // Only checking the box has effects: the agreement tip is hidden, PrivacyManager is
        // notified and the event is tracked. Unchecking does nothing here.
        binding?.agreementCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding?.frameContainer?.visibility = View.GONE
                PrivacyManager.notifyPrivacyAgreed()
                LoginRegisterTracker.trackLoginRegisterClick(
                    "input_phone_number", "check_privacy_agreemt"
                )
            }
        }
        binding?.countdownText?.setOnClickListener {

        }
        // errorText opens the /tourist/member/setting route.
        binding?.errorText?.setOnClickListener {
            build("/tourist/member/setting").execute()
        }
    }

    private fun initView() {
        binding?.helpText?.text = titleContent
        // Shows the agreement tip for a limited time, focuses the phone field, and attaches the
        // spacing watcher.
        showLoginAgreeTip()
        showSoftInputFromWindow(binding?.phoneInput)
        formatPhoneInput(binding?.phoneInput, binding?.captchaImage)
        // Any captcha edit re-evaluates the login button through checkState.
        binding?.captchaInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    checkState()
                }
            }
        })
    }

    /**
     * The watcher rebuilds the text, keeping spaces only at PhoneSpacing's two space indices and
     * inserting a space whenever the rebuilt text reaches one of the spaced lengths. Spaces typed
     * elsewhere are dropped.
     */
    private fun formatPhoneInput(editText: EditText?, ivCaptcha: ImageView?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    return
                }
                val builder = StringBuilder()
                for (i in s.indices) {
                    if ((i != PhoneSpacing.firstSpaceIndex() && i != PhoneSpacing.secondSpaceIndex()) && s[i] == ' ') {
                        continue
                    } else {
                        builder.append(s[i])
                        if ((builder.length == PhoneSpacing.firstSpacedLength() || builder.length == PhoneSpacing.secondSpacedLength())
                            && builder[builder.length - 1] != ' '
                        ) {
                            builder.insert(builder.length - 1, ' ')
                        }
                    }
                }
                // setText re-enters this watcher. Rewriting only when the text differs makes the
                // second pass find equal text and stop.
                if (builder.toString() != s.toString()) {
                    // Cursor placement: typing (before 0) at start 3, where the rebuilt text has a
                    // space, gives 3+1+1 = 5, past the space and the typed character. Deleting
                    // (before 1) at start 3, where there is no space, gives 3+1-1 = 3.
                    var index = start + 1
                    if (start < builder.length && builder[start] == ' ') {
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
                    editText?.setText(builder.toString())
                    // The computed index can fall outside the new text. setSelection then throws,
                    // and the exception is only printed.
                    try {
                        editText?.setSelection(index)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // This also runs for each nested setText, so visibility, captcha enabling and button
            // state always follow the latest text.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    ivCaptcha?.visibility = View.VISIBLE
                } else {
                    ivCaptcha?.visibility = View.GONE
                }
                // Spaces are stripped here, so apiPostCaptcha sees bare digits.
                val phone = s.toString().replace(" ", "")
                apiPostCaptcha(phone)
                checkState()
            }
        })
    }

    /**
     * The length check counts the formatted spaces, so 13 means 11 digits plus two spaces.
     * verifyPhoneNumber then checks the digits.
     */
    private fun checkState() {
        val phone = binding?.phoneInput?.text.toString()
        binding?.loginButton?.isEnabled = phone.length == 13 && verifyPhoneNumber(phone)
    }

    /**
     * countdownText is enabled only for exactly 11 characters that pass verifyPhoneNumber and only
     * while its text does not start with "S". A number such as "23456789012" shows the error toast
     * and stays disabled.
     */
    internal fun apiPostCaptcha(phone: String?) {
        phone?.let {
            if (it.length == 11) {
                val status = binding?.countdownText?.text?.startsWith("S") == true
                if (status) {
                    binding?.countdownText?.isEnabled = false
                } else {
                    if (verifyPhoneNumber(phone)) {
                        binding?.countdownText?.isEnabled = true
                    } else {
                        // 提示手机号错误
                        ToastUtils.showText("手机号错误")
                        binding?.countdownText?.isEnabled = false
                    }
                }
            } else {
                binding?.countdownText?.isEnabled = false
            }
        }
    }

    private fun verifyPhoneNumber(phone: String): Boolean {
        // After spaces are removed, the number must be a 1 followed by exactly ten digits. Empty
        // input already fails the pattern.
        return Pattern.compile("^1\\d{10}$")
            .matcher(phone.toString().replace(" ", "")).matches() && !TextUtils.isEmpty(phone)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Any view token in the fragment's window closes the keyboard, here the captcha field's.
        // requireContext throws if the fragment is detached.
        imm.hideSoftInputFromWindow(binding?.captchaInput?.windowToken, 0)
    }

    /**
     * Sending disables countdownText first. The proxy and network checks only show toasts and
     * never stop the request. trim removes only outer whitespace, so the formatted inner spaces
     * reach sendCaptcha.
     */
    internal fun goNext() {
        binding?.countdownText?.isEnabled = false
        val phone = binding?.phoneInput?.text.toString()
        if (TextUtils.isEmpty(phone)) return
        if (isWifiProxy(context)) {
            ToastUtils.showText("您已链接代理，可能造成APP无法使用")
        }
        if (!NetworkConnectivity.isNetworkConnected(context)) {
            ToastUtils.showText("请检查网络是否可用")
        }
        presenter.sendCaptcha(phone.trim(), mAction)
    }

    /**
     * Reads the JVM proxy properties; a missing port counts as -1. Example: host set and port
     * unset gives -1, so the result is false. toInt throws if the port is not numeric.
     */
    fun isWifiProxy(context: Context?): Boolean {
        val proxyAddress = System.getProperty("http.proxyHost")
        val proxyPort = System.getProperty("http.proxyPort")
        val port = (proxyPort ?: "-1").toInt()
        return !TextUtils.isEmpty(proxyAddress) && port != -1
    }

    private fun showLoginAgreeTip() {
        binding?.frameContainer?.visibility = View.VISIBLE
        // The agreement tip is hidden after 10000 ms. Ticks every 1000 ms are ignored, and
        // checking the box hides it earlier.
        VerifyCodeTimer(null, 10000, 1000, object : VerifyCodeTimer.VerifyCodeListener {
            override fun onSecondTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                binding?.frameContainer?.visibility = View.GONE
            }
        }).start()
    }

    /**
     * The action runs at once when the box is checked. Otherwise it is deferred to the grant
     * dialog's agree button and dropped on cancel.
     */
    private fun afterPrivacy(action: () -> Unit) {
        if (binding?.agreementCheckBox?.isChecked == true) {
            action()
        } else {
            showGrantRequestDialog(action)
        }
    }

    private fun showGrantRequestDialog(action: () -> Unit) {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.login_dialog_grant_request, null)
        val grantTermsText: UiKitHrefTextView? = view.findViewById(R.id.grant_terms_text)
        val agreeButton: Button = view.findViewById(R.id.grant_agree_button)
        val cancelButton: TextView = view.findViewById(R.id.grant_cancel_button)

        val dialog = AlertDialog.Builder(requireContext()).apply {
            setView(view)
        }.create()
        dialog.show()
        // The transparent background and the 288 dp width are applied after show(), on the
        // dialog's live window.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            width = dpToPx(288)
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog.window?.setGravity(Gravity.CENTER)
        agreeButton.setOnClickListener {
            // Checking the box fires the checkbox listener, which hides the tip, notifies
            // PrivacyManager and tracks the event, before the deferred action runs.
            binding?.agreementCheckBox?.isChecked = true
            action()
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        grantTermsText?.apply {
            // The dialog template needs one {} per term: three when the authorisation link was
            // added, two otherwise.
            setTemplate(
                if (appTerms.size == 3) "请阅读并同意{}、{}和{}" else "请阅读并同意{}和{}",
                *appTerms.toTypedArray()
            )
            // Opening a term from the dialog dismisses it without running the deferred action, so
            // the user must tap the button again.
            setOnHrefClickListener {
                build("/webview").addParameter("url", it.link)
                    .execute()
                hideKeyboard()
                dialog.dismiss()
            }
        }
    }

    /**
     * Records WeChat as the current login type, starts WeChat login with the shared listener, and
     * shows the spinner until onVerified or onFallback clears it.
     */
    internal fun goWechatAuth() {
        KvStoreManager.getStore().put("loging_type_current", "wechat")

        WeChatLogin.doLogin(listener)
        setLoading(true)
    }

    private fun showKeyboard() {
        // The cast is not nullable, so a null activity would make it throw.
        val imm = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.showSoftInput(binding?.phoneInput, 0)
    }

    private fun setListener(listener: LoginVerifyCallback) {
        // The presenter receives the same callback that WeChat login uses.
        presenter.setLoginListener(listener)
    }

    override fun showWechatLoginDialog(desc: String?) {
        WechatLoginDialog().apply {
            setDesc(desc)
            // Tracking runs right after afterPrivacy returns, even when afterPrivacy only opened
            // the grant dialog.
            bindListener {
                // 微信授权
                afterPrivacy { goWechatAuth() }
                LoginRegisterTracker.trackLoginRegisterClick(
                    "login_page", "select_wechat_login"
                )
            }
        }.also { NavManager.showDialog(it) }
    }

    /**
     * Opens the captcha verification screen with the presenter's listener. A null phone becomes an
     * empty string, and a null action falls back to mAction.
     */
    override fun sendCaptchaFinish(phoneNumber: String?, action: LoginAction?) {
        if (AppContext.isInitialized) {
            NavManager.navigate(
                TouristVerifyCaptchaFragment.newInstance(
                    presenter.listener, phoneNumber ?: "", action ?: mAction, ""
                )
            )
        }
    }

    override fun startRegister(register: LoginBean) {
        LoginTag.getLoginTag().i(TAG, "startRegister")
        if (AppContext.isInitialized) {
            // Registration uses the returned auth_id, nickname and avatar; the extra true is
            // passed to NavManager.navigate.
            NavManager.navigate(
                RegisterFragment.newInstance(
                    register.auth_id ?: "", register.nickname, register.avatar
                ), true
            )
        }
    }

    override fun goBind(data: LoginBean) {
        if (AppContext.isInitialized) {
            // Bind goes to TalnoRoFragment once SdkInit is initialised, and otherwise falls back
            // to phone login in AUTH_BIND mode.
            if (SdkInit.isInitialized()) {
                LoginTag.getLoginTag().i(TAG, "goBind :: talnoro")
                // Uses the same key and value as goWechatAuth, before moving to TalnoRoFragment.
                KvStoreManager.getStore().put("loging_type_current", "wechat")
                NavManager.navigate(
                    TalnoRoFragment.newInstance(
                        listener,
                        data.auth_id ?: "",
                        data.nickname ?: "",
                        data.avatar ?: ""
                    )
                )
            } else {
                LoginTag.getLoginTag().i(TAG, "goBind :: phone")
                NavManager.navigate(
                    PhoneLoginFragment.create(
                        listener,
                        false,
                        LoginAction.AUTH_BIND,
                        data.auth_id ?: "",
                        data.nickname ?: "",
                        data.avatar ?: ""
                    )
                )
            }
        }
    }

    fun setTitleContent(titleContent: String?) {
        // No view is updated here; initView reads the value only once.
        this.titleContent = titleContent
    }

    fun getTitleContent() = titleContent

    fun showSoftInputFromWindow(editText: EditText?) {
        editText?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        // The soft-input mode is set on the whole activity window, so it outlasts this fragment.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Only the captcha field is cleared; the phone number stays.
     */
    fun clearData() {
        hideKeyboard()
        binding?.captchaInput?.text?.clear()
    }
}
