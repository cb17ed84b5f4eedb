/*
 * Runs the login entry screen. It offers phone login, a WeChat login, a tourist mode and, once the
 * one-click login SDK has a cached prefetch result, a second layout state for one-click login.
 * Every login action first passes a privacy-agreement gate, and that gate is the agreement
 * checkbox. Login results from the phone, WeChat and one-click paths all come back through the
 * shared `listener`, which passes them to `presenter.processVerifyResult`. The fragment registers
 * on the event bus in onCreateView and unregisters in onDestroyView. Because the subscription is
 * sticky, the one-click UI is built either from initView or from a replayed `TalnoRoEvent`.
 */
package cn.com.elradex.login.api.mvp.view

import login.api.LoginRequester as LoginRepository
import app.util.PackageChecker
import app.util.AppInfo
import sdk.init.SdkInit
import login.LoginTag
import login.LoginVerifyCallback
import app.scheduling.MainDispatcher.runOnMain as runOnMainThread
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import cn.com.elradex.login.api.databinding.LoginFragmentGuideBinding
import cn.com.elradex.login.captcha.mvp.view.PhoneLoginFragment
import cn.com.elradex.login.talnoro.TalnoRoContract
import cn.com.elradex.login.talnoro.TalnoRoFragment
import cn.com.elradex.login.talnoro.TalnoRoPresenter
import com.elradex.login.common.bean.LoginBean
import com.elradex.login.common.privacy.PrivacyGrantRequestDialog
import com.elradex.login.common.view.PrivacyHintDialog
import com.elradex.login.common.view.WechatLoginDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView.Href
import com.daltavia.feature.login.register.ui.RegisterFragment
import app.resources.ids.SmartRefreshHelper
import session.UserSession
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.login5.LoginCallback
import app.coroutine2.Globals.AppContext
import app.storage4.KvStoreManager
import org.greenrobot.eventbus.ThreadMode
import app.router.Router2
import app.login.verify.LoginVerifyPresenter
import app.login3.TalnoRoLoginHelper
import app.login4.WeChatLogin
import app.auth5.LoginAction
import app.auth5.AuthProvider
import app.tracking.store.PageContext
import app.tracking.store.LoginRegisterTracker
import app.privacy.PrivacyManager
import privacy.PrivacyProtocolManager
import privacy.LoginViewIds
import privacy.LoginLayouts
import app.base2.EventBus
import talnoro.TalnoRoEvent
import org.greenrobot.eventbus.Subscribe as EventSubscribe

class LoginGuideFragment() : BaseFragment(), LoginCallback, TalnoRoContract.LoginView {
    private val TAG = LoginGuideFragment::class.java.simpleName
    /**
     * Read from the arguments in initView. When true, the presenter shows the logout-accepted
     * dialog using `logoutDays`.
     */
    private var isAudits = false // 是否是审核版
    private var logoutDays = 0 // 注销的天数
    /**
     * Processes verification results that arrive through `listener.onVerified`.
     */
    private val presenter = LoginVerifyPresenter(this, LoginRepository())
    private val talnoRoPresenter = TalnoRoPresenter(this)

    /**
     * Loaded once, when the binding is first created. While it is null,
     * `is_show_account_agreement` counts as false, so the licence term is left out.
     */
    private var v3Module: AppConfiguration? = null

    /**
     * Insertion order matters because each `Href` fills the next `{}` placeholder of the agreement
     * template in the order it was added. initView may append a licence term, and setupTalnoroUi
     * copies this set rather than changing it.
     */
    private val appTerms = LinkedHashSet<Href>(
        listOf(
            Href(
                "《用户服务协议》", ConfigManager.getThreadLocalConfig().privacyConstant.serviceAgreement
            ),
            Href(
                "《用户隐私政策》", ConfigManager.getThreadLocalConfig().privacyConstant.privacyAgreement
            )
        )
    )

    private var mPrivacyDialog: PrivacyHintDialog? = null
    /**
     * Stops a second grant-request dialog from opening while one is already showing. It is cleared
     * in that dialog's result callback, whatever the user chooses.
     */
    private var isShowingGrantRequestDialog = false

    private var binding: LoginFragmentGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "login_guide_page")
        setImmersive(true)
        PageContext.clearCurrentPage()
    }

    /**
     * On enter, the page slides in from one full width to the right (x from 1×width to 0) over 300
     * ms. On exit, it fades alpha from 1 to 0. Only the enter branch sets a duration, so the fade
     * keeps the animation's default duration.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animation: Animation = if (enter) {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            animation
        } else {
            val animation = AlphaAnimation(1f, 0f)
            animation
        }
        return animation.apply {
            if (enter) {
                duration = 300
            }
        }
    }

    /**
     * This single callback is handed to the phone login, the TalnoRo bind screen and WeChat login.
     * talnoRoLoginFail and loginResult also call it, so every path ends in
     * `presenter.processVerifyResult`.
     */
    private val listener = object : LoginVerifyCallback {
        override fun onVerified(
            success: Boolean, code: Int?, data: LoginBean?,
            type: AuthProvider, action: LoginAction,
        ) {
            LoginTag.loginTag.i(
                TAG,
                "onVerified :: success = $success, data = $data, type = $type, code= $code"
            )
            // Posts to the main thread so that hiding the loading view and the presenter's
            // follow-up view work run on the UI thread.
            runOnMainThread {
                binding?.loadingView?.hide()
                presenter.processVerifyResult(success, code, data, type)
            }
        }

        // Hides the loading view and opens phone login. It passes this callback itself, so the
        // phone screen reports back through the same listener. A null phone number becomes an
        // empty string.
        override fun onFallback(isOther: Boolean, action: LoginAction, phoneNumber: String?) {
            LoginTag.loginTag.i(TAG, "onFallback :: isOther = $isOther")
            binding?.loadingView?.hide()
            // If the app context is not initialized, no navigation happens and only the loading
            // view is hidden.
            if (AppContext.isInitialized) {
                NavManager.navigate(
                    PhoneLoginFragment.create(this, isOther, action,
                        phoneNumber ?: ""
                    )
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isAudits: Boolean, logoutDays: Int): LoginGuideFragment {
            val fragment = LoginGuideFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("isAudits", isAudits)
                putInt("logoutDays", logoutDays)
            }
            return fragment
        }
    }

    private var mStateSet: ConstraintSet? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoginTag.loginTag.i(TAG, "onCreateView")
        // Registering here replays the last sticky `TalnoRoEvent`, which can call setupTalnoroUi
        // during view creation.
        EventBus.register(this)
        // The binding is cleared only in onDestroy. So when the view is recreated, the same root
        // view is returned and initView runs at most once per fragment instance, which is why the
        // licence term is appended only once.
        if (binding == null) {
            binding = LoginFragmentGuideBinding.inflate(inflater, container, false)
            // 加载布局状态描述
            binding?.rootLayout?.loadLayoutDescription(LoginLayouts.guideScene)
            //使用V3
            v3Module = ConfigManager.getModuleConfigPref().get()
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginTag.loginTag.i(TAG, "onDestroyView()")
        EventBus.unregister(this)
    }

    /**
     * The refresh helper is installed only in the main process. Routing then clears the back stack
     * and marks the tourist home as reached from login.
     */
    internal fun gotoTouristMode() {
        if (AppInfo.isMainProcess(context)) {
            SmartRefreshHelper.install(context) {
                loadingSvgResource = "uikit_loading_res.svga"
                enableConfigUi = false
            }
        }
        Router2.navigate("/tourist/home", "clear_stack" to true, "from_login" to true)
    }

    private fun initView() {
        isAudits = arguments?.getBoolean("isAudits", false) ?: false
        // The fallback of 30 applies only when there are no arguments at all. If there is a bundle
        // without the key, getInt returns 0. For example, newInstance(false, 7) gives 7.
        logoutDays = arguments?.getInt("logoutDays") ?: 30
        if (isAudits) {
            presenter.showLogoutAcceptedDialog(logoutDays)
        }
        // Checking the box turns on the agreement listener and runs onPrivacyAgreed, which does
        // its work only once. Unchecking only records the click.
        binding?.agreeCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                PrivacyManager.registerAgreementListener()
                onPrivacyAgreed()
                LoginRegisterTracker.trackLoginRegisterClick("login_page", "check_privacy_agreemt")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // The number of placeholders must match the number of terms. With the licence term there
        // are three terms and three `{}`; without it there are two and two.
        val showAuth = v3Module?.is_show_account_agreement ?: false
        if (showAuth) {
            appTerms += Href(
                "《授权协议》", ConfigManager.getThreadLocalConfig().privacyConstant.licenseAgreement
            )
            binding?.let {
                it.hrefText.setTemplate(
                    "我已同意{}、{}和{}", *appTerms.toTypedArray()
                )
            }
        } else {
            binding?.let {
                it.hrefText.setTemplate("我已同意{}和{}", *appTerms.toTypedArray())
            }
        }
        binding?.titleText?.setOnClickListener {
            gotoTouristMode()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Tapping any agreement link opens its URL in the in-app webview route.
        binding?.hrefText?.setOnHrefClickListener(OpenWebViewAction)
        binding?.agreeCheckBox?.isVisible = true
        // This view starts WeChat login, and only after agreement is given.
        binding?.closeImage?.setOnClickListener {
            afterPrivacy { goWechatAuth() }
            LoginRegisterTracker.trackLoginRegisterClick("login_page", "select_wechat_login")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.loginButton?.setOnClickListener {
            val text = binding?.loginButton?.text
            // setupTalnoroUi changes the label to "其他手机号登录", so once the one-click UI is shown,
            // the same tap is tracked as "other_phone_number". Both labels open phone login with
            // an empty number.
            val target = if (text.toString() == "手机号码登录") {
                "select_phone_login"
            } else {
                "other_phone_number"
            }
            LoginRegisterTracker.trackLoginRegisterClick("login_page", target)
            NavManager.navigate(
                PhoneLoginFragment.create(
                    listener,
                    false,
                    LoginAction.LOGIN,
                    ""
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.backImage?.setOnClickListener {
            Router2.navigateUrl("/dev/config")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // When the SDK is not ready yet, the one-click UI is set up later by onTalnoroAvailable.
        if (SdkInit.isInitialized()) {
            setupTalnoroUi()
        }
    }

    /**
     * Builds the one-click UI from the cached prefetch result. If there is no cached result, it
     * only logs and leaves the layout unchanged. It can run both from initView and from the sticky
     * event, and each run applies the state again and replaces the submit listener.
     */
    private fun setupTalnoroUi() {
        // 读取一键登录预取的缓存结果
        val result = TalnoRoLoginHelper.cachedResult
        if (result != null) {
            // If encoding throws, `PageContext.currentPage` is set to null instead.
            val base64TalnoroNum = try {
                Base64.encodeToString(result.securityNum?.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            } catch (_: Throwable) {
                null
            }
            PageContext.currentPage = base64TalnoroNum
            LoginTag.loginTag.i(
                TAG,
                "setupTalnoroUi :: result = $result，base64TalnoroNum= ${PageContext.currentPage}"
            )
            // This is posted to the main thread because setupTalnoroUi can be reached from more
            // than one path. It also sets the second layout state on rootLayout.
            runOnMainThread {
                // The block is posted, so the view may already be gone by the time it runs. A null
                // binding makes the whole block do nothing.
                binding?.let {
                    //设置另一种登录样式
                    it.rootLayout.setState(LoginViewIds.talnoroState, 0, 0)
                    //获取全部渠道登录按钮显示
                    binding?.bottomGroup?.isVisible = PackageChecker.isAppInstalled2(
                        requireContext(),
                        "com.tencent.mm"
                    )
                    //手机号码
                    it.loginButton.background = null
                    it.loginButton.text = "其他手机号登录"
                    it.loginButton.setTextColor(Color.parseColor("#989898"))

                    //运营商协议
                    it.agreementText.text = result.vendor?.brandName
                    it.protocolText.text = result.securityNum
                    // A missing vendor produces the term "《》" with an empty link.
                    val href = Href("《${result.vendor?.termName ?: ""}》", result.vendor?.url ?: "")
                    // Works on a copy, so `appTerms` keeps only the app's own terms, and the
                    // vendor term always comes last. For example, with the licence term shown
                    // there are 3 app terms plus the vendor term, giving 4 placeholders; without
                    // it there are 2 + 1 = 3.
                    val terms = LinkedHashSet(appTerms).apply {
                        add(href)
                    }
                    val showAuth = v3Module?.is_show_account_agreement ?: false
                    if (showAuth) {
                        binding?.hrefText?.setTemplate("我已同意{}、{}、{}和{}", *terms.toTypedArray())
                    } else {
                        binding?.hrefText?.setTemplate("我已同意{}、{}和{}", *terms.toTypedArray())
                    }

                    //一键登录按钮
                    it.submitText.setOnClickListener {
                        LoginRegisterTracker.trackLoginRegisterClick("login_page", "quick_login")
                        // Passing `terms` means the grant dialog also lists the vendor term. The
                        // result arrives through loginResult or talnoRoLoginFail.
                        afterPrivacy(terms) {
                            binding?.loadingView?.show()
                            talnoRoPresenter.startLogin(LoginAction.LOGIN, "")
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }
        } else {
            LoginTag.loginTag.w(TAG, "setupTalnoroUi :: not available yet!")
        }
    }

    /**
     * The subscription is sticky, so a TalnoRo event posted before this fragment registered is
     * still delivered when it registers. That lets the one-click UI appear even if the prefetch
     * finished first.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTalnoroAvailable(event: TalnoRoEvent) {
        LoginTag.loginTag.i(TAG, "notifyTalnoRo")
        // If this UI was already built from initView, running again only applies the same state
        // and listeners once more.
        setupTalnoroUi()
    }

    /**
     * The default `terms` is `appTerms`. Callers in the one-click flow pass the copy that includes
     * the vendor term.
     */
    private fun showPrivacyGrantRequestDialog(
        terms: LinkedHashSet<Href> = appTerms,
        callback: () -> Unit,
    ) {
        if (isShowingGrantRequestDialog) return
        isShowingGrantRequestDialog = true
        NavManager.showDialog(
            PrivacyGrantRequestDialog.newInstance(
                terms,
                "login_page"
            ) {
                this.isShowingGrantRequestDialog = false
                if (it) {
                    // The box is checked before `callback` runs. This fires the checkbox listener,
                    // and so onPrivacyAgreed, before the login action starts.
                    binding?.agreeCheckBox?.isChecked = true
                    callback()
                }
            }
        )
    }

    /**
     * The checkbox state is the only record of agreement here. A null binding counts as not
     * agreed, so the grant dialog is shown.
     */
    private fun afterPrivacy(
        terms: LinkedHashSet<Href> = appTerms,
        callback: () -> Unit,
    ) {
        if (binding?.agreeCheckBox?.isChecked == true) {
            callback()
        } else {
            // 请求同意
            showPrivacyGrantRequestDialog(terms, callback)
        }
    }

    fun loginResult(success: Boolean, loginData: String?) {
        binding?.loadingView?.hide()
    }

    internal fun goWechatAuth() {
        // Saves "wechat" as the current login type before the login starts. The loading view is
        // hidden again by `listener.onVerified` or `onFallback`.
        KvStoreManager.store.putString("loging_type_current", "wechat")
        WeChatLogin.doLogin(listener)
        binding?.loadingView?.show()
    }

    /**
     * Makes onPrivacyAgreed run at most once per fragment instance, even though the checkbox, the
     * privacy dialog and onResume can each trigger it.
     */
    private var isOnPrivacyAgreedInitialized = false

    private fun onPrivacyAgreed() {
        if (isOnPrivacyAgreedInitialized) return
        isOnPrivacyAgreedInitialized = true
        //获取全部渠道登录按钮显示
        binding?.bottomGroup?.isVisible = PackageChecker.isAppInstalled2(
            requireContext(),
            "com.tencent.mm"
        )
        // The SDK is initialized only for users who are not logged in. Any error from the OAID
        // setup is swallowed, so `SdkInit.init` still runs.
        if (!UserSession.isLoggedIn()) {
            context?.let {
                try {
                    DeviceUtil.initOaid(it)
                } catch (e: Throwable) {
                }
                SdkInit.init(it, PrivacyProtocolManager.config.talnoRoConfig)
            }
        }
    }


    /**
     * Cleared only when the user agrees or refuses, so calls in between return without showing a
     * dialog.
     */
    private var isShowingPrivacyDialog = false
    private fun showPrivacyDialog(callback: (() -> Unit)? = null) {
        if (isShowingPrivacyDialog) return
        isShowingPrivacyDialog = true
        // The dialog is created once and then reused, so the callback it keeps is the one from the
        // first call.
        if (mPrivacyDialog == null) {
            mPrivacyDialog = PrivacyHintDialog().also {
                it.setCallback(object : PrivacyHintDialog.PrivacyHintCallback {
                    override fun onAgree() {
                        callback?.invoke()
                        //选择同意后不再弹窗
                        isShowingPrivacyDialog = false
                        // Set on both agree and refuse, so onResume stops showing this dialog
                        // after either choice.
                        PrivacyManager.setPrivacyDialogShowed(true)
                    }

                    override fun onRefuse() {
                        isShowingPrivacyDialog = false
                        PrivacyManager.setPrivacyDialogShowed(true)
                        gotoTouristMode()
                    }

                })
            }
        }
        mPrivacyDialog?.also {
            // Shown with the child fragment manager through the navigator for this context.
            NavManager.getNavigator2(requireContext()).showDialog(it, childFragmentManager)
        }
    }

    /**
     * First shows the privacy dialog if it has never been shown. Otherwise, once the pre-show
     * permission has been shown, it runs the once-only onPrivacyAgreed.
     */
    override fun onResume() {
        super.onResume()
        setLightStatus(true)
        //每次onResume都要做一次隐私更新
        if (!PrivacyManager.isPrivacyDialogShowed()) {
            showPrivacyDialog { onPrivacyAgreed() }
        } else if (PrivacyManager.isPreShowPermissionShown()) {
            onPrivacyAgreed()
        }
    }

    override fun showWechatLoginDialog(desc: String?) {
        NavManager.showDialog(
            WechatLoginDialog().apply {
                setDesc(desc)
                // The dialog's button goes through the same privacy gate before WeChat login
                // starts.
                bindListener {
                    afterPrivacy { goWechatAuth() }
                    LoginRegisterTracker.trackLoginRegisterClick("login_page", "select_wechat_login")
                }
            }
        )
    }

    override fun startRegister(register: LoginBean) {
        LoginTag.loginTag.i(TAG, "startRegister")
        if (AppContext.isInitialized) {
            // Replaces the current screen with registration, using the third-party profile. A null
            // `auth_id` becomes an empty string.
            NavManager.replace(
                RegisterFragment.newInstance(
                    register.auth_id ?: "",
                    register.nickname,
                    register.avatar
                ), true
            )
        }
    }

    override fun goBind(data: LoginBean) {
        if (AppContext.isInitialized) {
            // If the one-click SDK is ready, binding goes to the TalnoRo screen. If not, it falls
            // back to phone login with AUTH_BIND. Null profile fields become empty strings in both
            // cases.
            if (SdkInit.isInitialized()) {
                LoginTag.loginTag.i(TAG, "goBind :: talnoro")
                KvStoreManager.store.putString("loging_type_current", "wechat")
                NavManager.navigate(
                    TalnoRoFragment.newInstance(
                        listener,
                        data.auth_id ?: "",
                        data.nickname ?: "",
                        data.avatar ?: ""
                    )
                )
            } else {
                LoginTag.loginTag.i(TAG, "goBind :: phone")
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

    fun goBindPhone() {
        Router2.navigateUrl("login/captcha")
    }

    fun refreshLoginView(text: String, loading: Boolean) {
    }

    fun refreshPhoneNumberView(phoneNumber: String, isLoading: Boolean) {
    }

    // 一键登录失败，退回手机号登录
    override fun talnoRoLoginFail() {
        // Hides the loading view, then hands off to the listener's fallback, which opens phone
        // login when the app context is initialized.
        binding?.loadingView?.hide()
        listener.onFallback(false)
    }

    override fun loginResult(status: Boolean, errCode: Int?, loginBean: LoginBean?) {
        binding?.loadingView?.hide()
        // Tags the result as TALNORO. The listener hides the loading view again on the main thread
        // before the presenter processes the result.
        listener.onVerified(status, errCode, loginBean, AuthProvider.TALNORO)
    }

    /**
     * A stateless singleton, so every agreement link shares one click handler, and that handler
     * routes the link to the webview.
     */
    private object OpenWebViewAction : (Href) -> Unit {
        override fun invoke(it: Href) {
            Router2.build("/webview").addParameter("url", it.link).execute()
        }
    }
}
