/*
 * Runs a login entry screen. It inflates a view binding once and wires up the WeChat, phone and
 * tourist entry points. Each login action waits on the agreement checkbox through afterPrivacy,
 * which either runs the action or opens a grant dialog that ticks the box when the user consents.
 * Ticking the box, or agreeing to the privacy dialog shown from onResume, leads to
 * onPrivacyAgreed, which starts the device identifier and SDK at most once per fragment instance.
 * Login outcomes come in through the TalnoRoContract.LoginView overrides or the shared listener,
 * which hands verified results to the presenter and sends fallbacks to PhoneLoginFragment.
 */
package cn.com.elradex.login.api.mvp.view

import app.privacy.PrivacyManager
import app.coroutine2.Globals.AppContext
import app.auth5.AuthProvider
import app.auth5.LoginAction
import app.login5.LoginCallback
import app.config6.ConfigManager
import app.scheduling.MainDispatcher
import app.live.cpgift.NavManager
import app.login.verify.LoginVerifyPresenter
import privacy.PrivacyLayoutRes
import privacy.PrivacyProtocolManager
import app.util.AppInfo
import app.resources.ids.SmartRefreshHelper
import router.Router
import sdk.init.SdkInit
import session.UserSession
import app.storage4.KvStoreManager
import app.tracking.store.LoginRegisterTracker
import app.tracking.store.PageContext
import login.api.LoginRequester
import login.LoginTag
import login.LoginVerifyCallback
import app.login4.WeChatLogin
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import cn.com.elradex.login.api.databinding.LoginFragmentGuideV2Binding
import cn.com.elradex.login.api.dialog.BottomPhoneLoginDialog
import cn.com.elradex.login.captcha.mvp.view.PhoneLoginFragment
import cn.com.elradex.login.talnoro.TalnoRoContract
import cn.com.elradex.login.talnoro.TalnoRoFragment
import com.daltavia.feature.login.register.ui.RegisterFragment
import com.elradex.login.common.bean.LoginBean
import com.elradex.login.common.privacy.PrivacyGrantRequestDialog
import com.elradex.login.common.view.PrivacyHintDialog
import com.elradex.login.common.view.WechatLoginDialog
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView

class LoginGuideFragmentV2 : BaseFragment(), LoginCallback, TalnoRoContract.LoginView {

    private val TAG = LoginGuideFragmentV2::class.java.simpleName

    /**
     * Built when the fragment is constructed, with this fragment as its view. initView and
     * listener.onVerified call it.
     */
    private val presenter = LoginVerifyPresenter(this, LoginRequester())

    /**
     * The flag is set before the logged-in check in onPrivacyAgreed, so an early return for a
     * logged-in user still uses up the single run.
     */
    private var isOnPrivacyAgreedInitialized = false //标识 onPrivacyAgreed() 是否已执行

    /**
     * The insertion order of this ordered set decides which link fills which {} placeholder in the
     * agreement template. Links are read from the thread-local config at construction, and
     * initView may append a third entry.
     */
    private val appTerms = linkedSetOf(
        UiKitHrefTextView.Href(
            "《用户服务协议》", ConfigManager.getThreadLocalConfig().privacyConstant.serviceAgreement
        ),
        UiKitHrefTextView.Href(
            "《用户隐私政策》", ConfigManager.getThreadLocalConfig().privacyConstant.privacyAgreement
        ),
    )

    /**
     * Read in onCreateView before initView runs. A null value means the extra agreement link is
     * not added.
     */
    private var v3Module: AppConfiguration? = null

    /**
     * The action runs at once only when the checkbox is ticked. With no binding the comparison is
     * false, so the grant dialog path is taken and the action waits for consent.
     */
    private fun afterPrivacy(terms: LinkedHashSet<UiKitHrefTextView.Href> = appTerms, action: () -> Unit) {
        if (binding?.agreementCheckBox?.isChecked == true) {
            action()
        } else {
            showPrivacyGrantRequestDialog(terms, action)
        }
    }

    fun refreshLoginView(s: String, onlyQQVisible: Boolean) {
    }

    fun refreshPhoneNumberView(s: String, shouldShowQQphone: Boolean) {
    }

    fun goBindPhone() {
        Router.navigateUrl("login/captcha")
    }

    private var isAudits: Boolean = false
    private var logoutDays: Int = 0

    private fun initView() {
        isAudits = arguments?.getBoolean("isAudits", false) ?: false
        // When arguments exist but lack the key, getInt returns 0. The 30 applies only when
        // arguments is null.
        logoutDays =
            arguments?.getInt("logoutDays") ?: 30
        if (isAudits) {
            presenter.showLogoutAcceptedDialog(logoutDays)
        }


        // Only a change to checked has any effect. Because onPrivacyAgreed ignores repeat calls,
        // ticking the box again only re-registers the listener and re-sends the tracking event.
        binding?.agreementCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PrivacyManager.instance.registerAgreementListener()
                onPrivacyAgreed()
                LoginRegisterTracker.trackLoginRegisterClick("login_page", "check_privacy_agreemt")
            }
        }

        /**
         * 如果配置项中显示，则添加授权协议
         */
        if (v3Module?.is_show_account_agreement == true) {
            // After this the set has three entries, matching the three placeholders in the
            // template below. The else branch keeps two entries for two placeholders.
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

        binding?.titleText?.setOnClickListener {
            gotoTouristMode()
        }

        // Each link opens the webview route, passing the Href's link as the url parameter.
        binding?.agreementText?.setOnHrefClickListener {
            Router.build("/webview")
                .addParameter("url", it.link)
                .execute()
        }

        binding?.agreementCheckBox?.visibility = View.VISIBLE

        // The tracking call sits outside afterPrivacy, so it fires on every tap, even when the
        // grant dialog interrupts the login.
        binding?.loginButtonLayout?.setOnClickListener {
            afterPrivacy {
                goWechatAuth()
            }
            LoginRegisterTracker.trackLoginRegisterClick("login_page", "select_wechat_login")

        }
        // This route opens with no privacy gate.
        binding?.headerImage?.setOnClickListener {
            Router.navigateUrl("/dev/config")
        }

        // Once privacy is granted a bottom dialog appears, and its next action picks a screen
        // based on SDK state. An initialised SDK leads to LoginGuideFragmentV2Phone. Otherwise the
        // tap is tracked and PhoneLoginFragment opens in LOGIN mode with an empty ban id,
        // reporting to the shared listener.
        binding?.bottomLayout?.setOnClickListener {
            afterPrivacy {
                BottomPhoneLoginDialog().apply {
                    setNextAction {
                        if (SdkInit.isInitialized()){
                            NavManager.instance.navigate(LoginGuideFragmentV2Phone())
                        }
                        else {
                            LoginRegisterTracker.trackLoginRegisterClick(
                                "login_page",
                                "other_phone_number"
                            )
                            NavManager.instance.navigate(
                                PhoneLoginFragment.create(listener, false, LoginAction.LOGIN, "")
                            )
                        }
                    }
                }.let {
                    NavManager.instance.showDialog(it)
                }
            }
        }
    }

    // 同意隐私协议后初始化设备标识和 SDK，仅执行一次
    private fun onPrivacyAgreed() {
        if (isOnPrivacyAgreedInitialized) {
            return
        }
        isOnPrivacyAgreedInitialized = true
        // Logged-in users skip SDK setup, but the flag above stays true, so a later call will not
        // retry.
        if (UserSession.isLoggedIn()) {
            return
        }
        // Nothing is initialised while the fragment has no context.
        context?.run {
            // runCatching catches any exception from OAID setup so that the SDK init on the next
            // line still runs.
            runCatching { DeviceUtil.initOaid(this) }
            SdkInit.init(this, PrivacyProtocolManager.config.talnoRoConfig)
        }
    }

    /**
     * Stops a second privacy dialog from stacking on the first. Both the agree and refuse
     * callbacks reset it.
     */
    var isShowingPrivacyDialog: Boolean = false
    private var mPrivacyDialog: PrivacyHintDialog? = null
    private fun showPrivacyDialog(action: (() -> Unit)? = null) {
        if (isShowingPrivacyDialog) {
            return
        }
        isShowingPrivacyDialog = true
        val onAgree = action
        // The dialog and its callback are created only once. The onAgree captured on that first
        // creation is the one that runs on every later showing.
        if (mPrivacyDialog == null) {
            mPrivacyDialog = PrivacyHintDialog().apply {
                this.setCallback(object : PrivacyHintDialog.PrivacyHintCallback {
                    override fun onAgree() {
                        // The caller's action runs before the showing flag is cleared and the
                        // shown state is saved.
                        onAgree?.invoke()
                        isShowingPrivacyDialog = false
                        PrivacyManager.instance.setPrivacyDialogShowed(true)
                    }

                    // Refusing also marks the dialog as shown, so onResume stops asking, and then
                    // the user goes to tourist mode.
                    override fun onRefuse() {
                        isShowingPrivacyDialog = false
                        // 直接进入游客首页
                        PrivacyManager.instance.setPrivacyDialogShowed(true)
                        gotoTouristMode()
                    }

                })
            }
        }
        mPrivacyDialog?.let {
            NavManager.instance.getNavigator2(requireContext())
                .showDialog(it, childFragmentManager)
        }
    }

    private var isShowingGrantRequestDialog: Boolean = false
    private fun showPrivacyGrantRequestDialog(
        terms: LinkedHashSet<UiKitHrefTextView.Href> = appTerms,
        action: () -> Unit
    ) {
        // Same re-entry guard as the privacy dialog. The result callback clears it whether or not
        // the user grants.
        if (isShowingGrantRequestDialog) {
            return
        }
        isShowingGrantRequestDialog = true

        val dialog = PrivacyGrantRequestDialog.newInstance(terms, "login_page") { granted ->
            isShowingGrantRequestDialog = false
            if (granted) {
                // Checking the box fires the change listener set in initView, which registers the
                // agreement, calls onPrivacyAgreed and tracks, all before the action runs.
                binding?.agreementCheckBox?.isChecked = true
                action()
            }
        }

        NavManager.instance.getNavigator2(requireContext())
            .showDialog(dialog, childFragmentManager)
    }

    internal fun gotoTouristMode() {
        // The refresh helper is installed only in the main process. Navigation then clears the
        // back stack in every case.
        if (AppInfo.isMainProcess(context)) {
            SmartRefreshHelper.install(context) {
                // 自定义loadingSvgResource
                loadingSvgResource = "uikit_loading_res.svga"
                enableConfigUi = false
            }
        }

        Router.navigateWithParams(
            path = "/tourist/home",
            "clear_stack" to true,
            "from_login" to true
        )
    }

    internal var binding: LoginFragmentGuideV2Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        LoginTag.loginTag.i(TAG, "onCreateView")
        // Inflation and initView happen only while no binding exists. Because binding is cleared
        // in onDestroy, a view rebuilt in the same instance returns the existing root.
        if (binding == null) {
            binding = LoginFragmentGuideV2Binding.inflate(inflater, container, false).apply {
                // Setting the field inside apply makes binding non-null while initView runs,
                // because the outer assignment only completes after apply returns.
                this@LoginGuideFragmentV2.binding = this
                rootLayout.loadLayoutDescription(PrivacyLayoutRes.guideScene)
                // initView checks this value, so it must be read first.
                v3Module = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                initView()
            }
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(true)
        // On first launch the privacy dialog is shown with onPrivacyAgreed as its agree action.
        // After that, onPrivacyAgreed runs only if the pre-show permission prompt was already
        // shown.
        if (!PrivacyManager.instance.isPrivacyDialogShowed()) {
            showPrivacyDialog() {
                onPrivacyAgreed()
            }
        } else if (PrivacyManager.instance.isPreShowPermissionShown()) {
            onPrivacyAgreed()
        }
    }

    /**
     * This overload only hides the loading indicator. The message and the success flag are not
     * used.
     */
    fun loginResult(success: Boolean, message: String?) {
        binding?.loadingView?.hide()

    }

    override fun startRegister(register: LoginBean) {
        LoginTag.loginTag.i(TAG, "startRegister")
        // Does nothing until the app context is initialised. A null auth_id becomes an empty
        // string.
        if (!AppContext.instance.isInitialized()) {
            return
        }
        NavManager.instance.replace(
            RegisterFragment.newInstance(register.auth_id ?: "", register.nickname, register.avatar),
            true
        )
    }

    override fun goBind(data: LoginBean) {
        if (!AppContext.instance.isInitialized()) {
            return
        }
        // SDK state chooses the bind path: the one-tap TalnoRoFragment, or PhoneLoginFragment in
        // AUTH_BIND mode. Null fields become empty strings.
        val isSupportJiguang = SdkInit.isInitialized()
        val id = data.auth_id ?: ""
        val nickname = data.nickname ?: ""
        val avatar = data.avatar ?: ""
        if (isSupportJiguang) {
            LoginTag.loginTag.i(TAG, "goBind :: talnoro")
            KvStoreManager.getStore().putString("loging_type_current", "wechat")
            NavManager.instance.navigate(
                TalnoRoFragment.newInstance(listener, id, nickname, avatar)
            )
        } else {
            LoginTag.loginTag.i(TAG, "goBind :: phone")
            NavManager.instance.navigate(
                PhoneLoginFragment.create(
                    listener, false, LoginAction.AUTH_BIND, id, nickname, avatar
                )
            )
        }
    }

    internal fun goWechatAuth() {
        // The login type is stored before the WeChat call. The result comes back through listener,
        // and the indicator stays visible until that path or loginResult hides it.
        KvStoreManager.getStore().putString("loging_type_current", "wechat")
        WeChatLogin.instance.doLogin(listener);
        binding?.loadingView?.show()
    }

    override fun showWechatLoginDialog(message: String?) {
        WechatLoginDialog().also {
            it.setDesc(message)
            // The dialog button re-enters the same privacy-gated WeChat flow as loginButtonLayout.
            it.bindListener { ->
                afterPrivacy { goWechatAuth() }
                LoginRegisterTracker.trackLoginRegisterClick("login_page", "select_wechat_login")
            }
        }.let {
            NavManager.instance.showDialog(it)
        }

    }

    /**
     * A one-tap result is always reported as TALNORO, through the shared listener.
     */
    override fun loginResult(success: Boolean, code: Int?, loginBean: LoginBean?) {
        binding?.loadingView?.hide()
        // The action argument is left out, so the default declared by LoginVerifyCallback applies.
        listener.onVerified(
            success,
            code,
            loginBean,
            AuthProvider.TALNORO
        )
    }

    override fun talnoRoLoginFail() {
        binding?.loadingView?.hide()
        // Treated as a fallback to phone login with isInOne false. The other parameters take their
        // interface defaults.
        listener.onFallback(false)
    }

    /**
     * This one callback is handed to the WeChat, phone and TalnoRo flows, so all of their results
     * come back here.
     */
    internal val listener: LoginVerifyCallback = object : LoginVerifyCallback {
        override fun onFallback(isInOne: Boolean, action: LoginAction, banId: String?) {
            LoginTag.loginTag.i(TAG, "onFallback :: isOther = $isInOne")
            // The indicator is hidden before the init check, so it clears even when navigation is
            // skipped.
            binding?.loadingView?.hide()

            if (!AppContext.instance.isInitialized()) {
                return
            }

            // Passing this makes the phone screen report back to the same callback. A null banId
            // becomes an empty string.
            NavManager.instance.navigate(
                PhoneLoginFragment.create(this, isInOne, action, banId ?: "")
            )
        }

        override fun onVerified(
            success: Boolean,
            code: Int?,
            loginBean: LoginBean?,
            type: AuthProvider,
            action: LoginAction
        ) {
            LoginTag.loginTag.i(
                TAG, "onVerified :: success = $success," + "code=$code, data = $loginBean, type = $type"
            )
            // The presenter call and the hide both run on a later main-thread turn. The action
            // parameter is not passed on to the presenter.
            MainDispatcher.postDelayed {
                presenter.processVerifyResult(success, code, loginBean, type)
                binding?.loadingView?.hide()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginTag.loginTag.i(TAG, "onDestroyView()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "login_guide_page")
        setImmersive(true)
        PageContext.clearCurrentPage()
    }

    companion object {
        @JvmStatic
        fun newInstance(isAudits: Boolean, logoutDays: Int) = LoginGuideFragmentV2().apply {
            arguments = Bundle().apply {
                putBoolean("isAudits", isAudits)
                putInt("logoutDays", logoutDays)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released only here, not in onDestroyView.
        binding = null
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Entering slides in from one full width to the right. Leaving fades from opaque to
        // transparent, and only the enter animation gets the 300 ms duration.
        val animation = if (enter) TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        ) else AlphaAnimation(1.0f, 0.0f)
        if (enter) {
            animation.duration = 300L
        }
        return animation
    }
}
