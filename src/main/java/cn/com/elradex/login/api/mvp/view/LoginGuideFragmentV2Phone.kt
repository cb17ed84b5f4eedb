/*
 * Runs the login guide screen: a phone-login entry, an optional one-tap number login driven by
 * TalnoRoLoginHelper's cached result, a WeChat dialog, privacy consent gating and a tourist-mode
 * exit. onCreateView inflates the binding once and calls initView, which reads the arguments,
 * wires the listeners and builds the agreement text from appTerms. setupTalnoroUi runs right away
 * if SdkInit is already initialized, and again whenever the sticky TalnoRoEvent arrives. Every
 * login route reports through the single listener object, which hands results to the presenter.
 * Actions that need consent go through afterPrivacy, and checking the agreement box calls
 * onPrivacyAgreed, which starts SdkInit.
 */
package cn.com.elradex.login.api.mvp.view

import login.api.LoginRequester as LoginRepository

import app.util.AppInfo

import sdk.init.SdkInit

import login.LoginTag as LoginLog
import login.LoginVerifyCallback

import app.scheduling.MainDispatcher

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

import cn.com.elradex.login.api.databinding.LoginFragmentGuideV2PhoneBinding
import cn.com.elradex.login.captcha.mvp.view.PhoneLoginFragment
import cn.com.elradex.login.talnoro.TalnoRoContract
import cn.com.elradex.login.talnoro.TalnoRoFragment
import cn.com.elradex.login.talnoro.TalnoRoPresenter

import com.elradex.login.common.bean.LoginBean
import com.elradex.login.common.privacy.PrivacyGrantRequestDialog
import com.elradex.login.common.view.PrivacyHintDialog
import com.elradex.login.common.view.WechatLoginDialog
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView
import com.daltavia.feature.login.register.ui.RegisterFragment

import app.resources.ids.SmartRefreshHelper

import app.config6.ConfigManager

import app.live.cpgift.NavManager

import contract.LoginGuideView

import app.coroutine2.Globals.AppContext
import app.auth5.AuthProvider
import app.auth5.LoginAction
import app.base2.EventBus as EventBusManager
import talnoro.TalnoRoEvent
import app.storage4.KvStoreManager
import app.login.verify.LoginVerifyPresenter
import app.privacy.PrivacyManager
import protocol.LayoutDescriptions
import privacy.PrivacyProtocolManager
import app.login3.TalnoRoLoginHelper
import router.Router
import session.UserSession
import app.tracking.store.LoginRegisterTracker as LoginTracker
import app.tracking.store.PageContext
import app.login4.WeChatLogin

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements LoginGuideView for LoginVerifyPresenter's callbacks and TalnoRoContract.LoginView for
 * TalnoRoPresenter's callbacks, so both presenters drive this one fragment.
 */
class LoginGuideFragmentV2Phone : BaseFragment(), LoginGuideView, TalnoRoContract.LoginView {

    /**
     * Kept across view recreation and cleared only in onDestroy, so onCreateView reuses it and
     * initView runs once per fragment instance.
     */
    var binding: LoginFragmentGuideV2PhoneBinding? = null
    private var isAudits: Boolean = false
    /**
     * 30 applies only when arguments is null; if a bundle exists without the key, Bundle.getInt
     * yields 0.
     */
    private var logoutDays: Int = 0
    private var mPrivacyDialog: PrivacyHintDialog? = null
    private var v3Module: AppConfiguration? = null
    private var mStateSet: ConstraintSet? = null
    private val TAG = LoginGuideFragmentV2Phone::class.java.simpleName

    private val presenter = LoginVerifyPresenter(this, LoginRepository())

    // 极光登录
    private val talnoRoPresenter = TalnoRoPresenter(this)

    /**
     * These two flags stop repeated resumes or taps from stacking a second copy of the same
     * dialog.
     */
    private var isShowingPrivacyDialog = false
    private var isShowingGrantRequestDialog = false

    // 协议
    private val appTerms = linkedSetOf(
        UiKitHrefTextView.Href("《用户服务协议》", ConfigManager.getThreadLocalConfig().privacyConstant.serviceAgreement),
        UiKitHrefTextView.Href("《用户隐私政策》", ConfigManager.getThreadLocalConfig().privacyConstant.privacyAgreement)
    )

    /**
     * Expects binding and v3Module to be set already, which onCreateView does just before calling
     * it.
     */
    private fun initView() {
        isAudits = arguments?.getBoolean("isAudits", false) ?: false
        logoutDays = arguments?.getInt("logoutDays") ?: 30
        if (isAudits) {
            presenter.showLogoutAcceptedDialog(logoutDays)
        }
        binding?.run {
            // Only the checked transition acts; unchecking the box does nothing.
            agreementCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    PrivacyManager.registerAgreementListener()
                    // 点击勾选协议后执行初始化SdkInit
                    onPrivacyAgreed()
                    LoginTracker.trackLoginRegisterClick("login_page", "check_privacy_agreemt")
                }
            }
        }
        // The change listener is registered above, so checking the box here also runs
        // onPrivacyAgreed and the tracking call.
        if (PrivacyManager.isPreShowPermissionShown()) {
            binding?.agreementCheckBox?.isChecked = true
        }

        // The number of {} slots must equal the number of hrefs, for example 3 slots when the
        // license term is added, otherwise 2.
        v3Module?.let {
            if (it.is_show_account_agreement) {
                // appTerms is shared with setupTalnoroUi and afterPrivacy, so the extra term shows
                // up there too. Being a set, adding it again on a rerun does not duplicate it.
                appTerms.add(UiKitHrefTextView.Href("《授权协议》", ConfigManager.getThreadLocalConfig().privacyConstant.licenseAgreement))
                binding?.agreementText?.setTemplate("我已同意{}、{}和{}", *appTerms.toTypedArray())
            } else {
                binding?.agreementText?.setTemplate("我已同意{}和{}", *appTerms.toTypedArray())
            }
        } ?: kotlin.run {
            binding?.agreementText?.setTemplate("我已同意{}和{}", *appTerms.toTypedArray())
        }

        // 游客模式
        binding?.mainText?.setOnClickListener {
            gotoTouristMode()
        }

        // 协议链接
        binding?.agreementText?.setOnHrefClickListener { href: UiKitHrefTextView.Href ->
            // 跳转协议页面
            Router.build("/webview").addParameter("url", href.link).execute()
        }

        // 协议选择框
        binding?.agreementCheckBox?.isVisible = true

        // 切换登录方式
        binding?.loginButton?.setOnClickListener {
            // The button text changes to "其他手机号登录" once talnoro is shown, so the tracked mode
            // follows which layout the user saw.
            val mode = if (binding?.loginButton?.text.toString() == "手机号码登录") "select_phone_login" else "other_phone_number"
            LoginTracker.trackLoginRegisterClick("login_page", mode)

            // 跳转登录方式页面
            val phoneFragment = PhoneLoginFragment.create(
                listener, false, LoginAction.LOGIN, "")
            NavManager.navigate(phoneFragment)
        }

        // 配置入口
        binding?.headerImage?.setOnClickListener {
            Router.navigateUrl("/dev/config")
        }

        // 尝试 setup talnoro ，但 talnoro 结果不一定有回报
        if (SdkInit.isInitialized()) {
            setupTalnoroUi()
        }
    }

    /**
     * Called from the checkbox, from onResume and from the privacy dialog's agree path, so it can
     * run many times. It skips everything once UserSession is initialized.
     */
    private fun onPrivacyAgreed() {
        context?.run {
            if (UserSession.isInitialized()) {
                return@run
            }

            try {
                // An OAID failure is swallowed so that SdkInit.init below still runs.
                DeviceUtil.initOaid(this)
            } catch (ex: Throwable) {
                // oaid初始化失败捕获异常
            }

            SdkInit.init(this, PrivacyProtocolManager.config.talnoRoConfig)
        }
    }

    /**
     * Does nothing but log while there is no cached talnoro result. Otherwise it changes the UI in
     * a posted block, so it runs after the current frame's work.
     */
    private fun setupTalnoroUi() {
        TalnoRoLoginHelper.cachedResult?.run {
            // Any failure here, including a null securityNum, leaves base64TalnoroNum null, and
            // that null is stored as the current page.
            val base64TalnoroNum = try {
                val byteResult = securityNum?.toByteArray()
                Base64.encodeToString(byteResult, Base64.NO_WRAP)
            } catch (e: Throwable) {
                null
            }
            PageContext.currentPage = base64TalnoroNum
            LoginLog.getLogger().i(TAG, "setupTalnoroUi :: result = $this，base64TalnoroNum= ${PageContext.currentPage}")
            MainDispatcher.postDelayed {
                binding?.run {
                    contentGroup?.isVisible = true
                    loginButton?.background = null
                    loginButton?.text = "其他手机号登录"
                    loginButton?.setTextColor(Color.parseColor("#989898"))
                    subText?.text = vendor?.brandName
                    titleText?.text = securityNum

                    val currentProtocolUrl = UiKitHrefTextView.Href(
                        "《" + vendor?.termName.orEmpty() + "》", vendor?.url.orEmpty()
                    )
                    // A new set is built so the vendor term never enters appTerms. With the
                    // license term on it holds 3 + 1 = 4 links, matching the four-slot template,
                    // otherwise 2 + 1 = 3.
                    val hrefs = linkedSetOf<UiKitHrefTextView.Href>().also {
                        it.addAll(appTerms)
                        it.add(currentProtocolUrl)
                    }

                    if (v3Module?.is_show_account_agreement == true) {
                        agreementText?.setTemplate("我已同意{}、{}、{}和{}", *hrefs.toTypedArray())
                    } else {
                        agreementText?.setTemplate("我已同意{}、{}和{}", *hrefs.toTypedArray())
                    }

                    // 是否勾选协议
                    secondaryButton?.setOnClickListener {
                        LoginTracker.trackLoginRegisterClick("login_page", "quick_login")
                        // The consent dialog lists hrefs, so it also shows the vendor's term for
                        // quick login.
                        afterPrivacy(hrefs) {
                            binding?.loadingView?.show()
                            talnoRoPresenter.startLogin(LoginAction.LOGIN, "")
                        }
                    }
                }
            }
        } ?: LoginLog.getLogger().w(TAG, "setupTalnoroUi :: not available yet!")
    }

    /**
     * Entry slides in from one full view width to the right over 300 ms. Only the entry animation
     * gets an explicit duration, and nextAnim is ignored.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animation = if (enter) {
            TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f
            )
        } else AlphaAnimation(1f, 0f)

        if (enter) {
            animation.duration = 300L
        }

        return animation
    }

    /**
     * PageContext is cleared on every creation; setupTalnoroUi writes it again once a talnoro
     * result is available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 记录页面请求
        NetPageUtil.observePage(this, "login_guide_page")
        setImmersive(true)

        // 每次进入登录的时候都清除下当前页面的缓存
        PageContext.clearCurrentPage()
    }

    /**
     * EventBus registration here is paired with unregister in onDestroyView, so each view lifetime
     * registers once. The sticky subscription means an event posted earlier is delivered on
     * registration.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoginLog.getLogger().i(TAG, "onCreateView")
        // talnoro 状态变化时通知 view
        EventBusManager.register(this)

        // When the view is recreated, the existing binding and its root are returned without
        // running initView again.
        if (binding == null) {
            binding = LoginFragmentGuideV2PhoneBinding.inflate(inflater, container, false)
            binding?.run {
                rootLayout?.loadLayoutDescription(LayoutDescriptions.LOGIN_GUIDE)
            }
            v3Module = ConfigManager.getModuleConfigPref().get()
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(true)
        // On first entry the privacy dialog is shown. Once it has been answered, the SDK is
        // started only if the pre-permission screen was shown.
        if (!PrivacyManager.isPrivacyDialogShowed()) {
            // 没有显示过隐私弹窗
            showPrivacyDialog {
                onPrivacyAgreed()
            }
        } else if (PrivacyManager.isPreShowPermissionShown()) {
            onPrivacyAgreed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginLog.getLogger().i(TAG, "onDestroyView()")
        EventBusManager.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Sticky and delivered on the main thread, so setupTalnoroUi can touch views and also runs for
     * an event posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTalnoroAvailable(event: TalnoRoEvent) {
        // talnoro is ready!
        LoginLog.getLogger().i(TAG, "notifyTalnoRo")
        setupTalnoroUi()
    }

    /**
     * The tracking call runs on every listener invocation, whether or not consent is already
     * given.
     */
    override fun showWechatLoginDialog(desc: String?) {
        WechatLoginDialog().run {
            setDesc(desc)
            bindListener {
                afterPrivacy {
                    goWechatAuth()
                }
                LoginTracker.trackLoginRegisterClick("login_page", "select_wechat_login")
            }
            NavManager.showDialog(this)
        }
    }

    /**
     * The login type is written before the WeChat auth starts, and the result arrives on the
     * shared listener.
     */
    fun goWechatAuth() {
        // The login type is stored before the WeChat auth starts. goBind stores the same value for
        // the talnoro bind.
        KvStoreManager.store.putString("loging_type_current", "wechat")
        WeChatLogin.doLogin(listener)
        binding?.loadingView?.show()
    }

    override fun startRegister(register: LoginBean) {
        LoginLog.getLogger().i(TAG, "startRegister")
        // Both this and goBind return without navigating if AppContext is not initialized yet.
        if (!AppContext.isInitialized()) return
        val registerFragment = RegisterFragment.newInstance(
            register.auth_id ?: "",
            register.nickname,
            register.avatar
        )
        NavManager.navigate(registerFragment, true)
    }

    /**
     * A failed one-tap login falls back to phone login through listener.onFallback with isOther
     * false.
     */
    override fun talnoRoLoginFail() {
        // talnoro 失败而跳转
        binding?.loadingView?.hide()
        listener.onFallback(false)
    }

    override fun loginResult(success: Boolean, code: Int?, data: LoginBean?) {
        binding?.loadingView?.hide()
        // One-tap results are tagged with AuthProvider.TALNORO before they reach the presenter.
        listener.onVerified(success, code, data, AuthProvider.TALNORO)
    }

    override fun goBind(data: LoginBean) {
        if (!AppContext.isInitialized()) return
        // One-tap binding is offered only when SdkInit is initialized. Otherwise binding uses
        // typed phone entry with AUTH_BIND and the WeChat profile fields, with nulls turned into
        // empty strings.
        if (SdkInit.isInitialized()) {
            // 使用本机号一键绑定手机号
            LoginLog.getLogger().i(TAG, "goBind :: talnoro")
            KvStoreManager.store.putString("loging_type_current", "wechat")
            val fragment = TalnoRoFragment.newInstance(
                listener, data.auth_id ?: "",
                data.nickname ?: "", data.avatar ?: ""
            )
            NavManager.navigate(fragment)
        } else {
            // 使用输入手机号方式绑定手机号
            LoginLog.getLogger().i(TAG, "goBind :: phone")
            val fragment = PhoneLoginFragment.create(
                listener, false, LoginAction.AUTH_BIND,
                data.auth_id.orEmpty(), data.nickname.orEmpty(),
                data.avatar.orEmpty()
            )
            NavManager.navigate(fragment)
        }
    }

    /**
     * This overload only clears the loading indicator and does not forward anything to the
     * listener.
     */
    override fun loginResult(success: Boolean, type: String?) {
        binding?.loadingView?.hide()
    }

    // 登录监听器
    private val listener = object : LoginVerifyCallback {

        // 登录成功/失败
        override fun onVerified(
            success: Boolean,
            code: Int?,
            data: LoginBean?,
            type: AuthProvider,
            action: LoginAction
        ) {
            LoginLog.getLogger().i(TAG, "onVerified :: success = $success, code= $code, data = $data, type = $type")
            // Posting moves UI work and presenter handling onto the main dispatcher, whatever
            // thread the verifier calls from.
            MainDispatcher.postDelayed {
                binding?.loadingView?.hide()
                presenter.processVerifyResult(success, code, data, type)
            }
        }

        // 某些情况唤起其他方式登录，可能需要跳过 talnoro 界面
        override fun onFallback(isOther: Boolean, action: LoginAction, content: String?) {
            LoginLog.getLogger().i(TAG, "onFallback :: isOther = $isOther")
            binding?.loadingView?.hide()
            if (!AppContext.isInitialized()) return
            // The new fragment gets this same callback object, so any further fallback or result
            // also returns here.
            val phoneFragment = PhoneLoginFragment.create(this, isOther, action, content ?: "")
            NavManager.navigate(phoneFragment)
        }
    }

    /**
     * mPrivacyDialog is created once and reused, so its callback is the one passed on first
     * creation, and callbacks passed on later calls are not used.
     */
    private fun showPrivacyDialog(callback: (() -> Unit)? = null) {
        if (isShowingPrivacyDialog) return
        isShowingPrivacyDialog = true
        if (mPrivacyDialog == null) {
            mPrivacyDialog = PrivacyHintDialog().apply {
                setCallback(object : PrivacyHintDialog.PrivacyHintCallback {

                    override fun onAgree() {
                        callback?.invoke()
                        isShowingPrivacyDialog = false
                        // Agreeing and refusing both mark the dialog as shown, so onResume will
                        // not show it again; refusing also leaves for tourist mode.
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
        mPrivacyDialog?.let {
            // Shown through the child fragment manager, so the dialog is tied to this fragment.
            NavManager.getNavigator2(requireContext()).showDialog(it, childFragmentManager)
        }
    }

    /**
     * Runs action at once only when the box is checked. Otherwise it shows the consent dialog, and
     * accepting that dialog just checks the box without running action, so the user must tap
     * again.
     */
    private fun afterPrivacy(
        hrefs: LinkedHashSet<UiKitHrefTextView.Href> = appTerms,
        action: () -> Unit
    ) {
        // 未勾选协议 -> 点击按钮之后显示权限申请弹框
        // 勾选协议 -> 点击按钮直接就行登录逻辑
        val isCheck = (binding?.agreementCheckBox?.isChecked == true) == true
        if (!isCheck) {
            showPrivacyGrantRequestDialog(hrefs, action)
        } else {
            action.invoke()
        }
    }

    private fun showPrivacyGrantRequestDialog(
        hrefs: LinkedHashSet<UiKitHrefTextView.Href> = appTerms,
        action: () -> Unit
    ) {
        if (isShowingGrantRequestDialog) return
        isShowingGrantRequestDialog = true

        PrivacyGrantRequestDialog.newInstance(hrefs, "login_page") { isOk ->
            isShowingGrantRequestDialog = false
            if (isOk) {
                // Checking the box here runs the checkbox listener, which starts the SDK through
                // onPrivacyAgreed.
                binding?.agreementCheckBox?.isChecked = true
            }
        }.run {
            NavManager.getNavigator2(requireContext()).showDialog(this, childFragmentManager)
        }
    }

    override fun goBindPhone() {
        // 跳转到绑定页面
        Router.navigateUrl("login/captcha")
    }

    fun gotoTouristMode() {
        // The refresh helper is installed only in the main process, before navigating.
        if (AppInfo.isMainProcess(context)) {
            SmartRefreshHelper.install(context) {
                loadingSvgResource = "uikit_loading_res.svga"
                enableConfigUi = false
            }
        }
        val params = arrayOf(
            "clear_stack" to true,
            "from_login" to true,
        )
        // The tourist home is opened with clear_stack and from_login flags.
        Router.navigate("/tourist/home", *params)
    }

    override fun refreshLoginView(s: String, isShowPhoneView: Boolean) {

    }

    override fun refreshPhoneNumberView(s: String, isShowPhoneView: Boolean) {

    }

    companion object {

        /**
         * The argument keys must match those read in initView: isAudits and logoutDays.
         */
        @JvmStatic
        fun newInstance(audit: Boolean, days: Int): LoginGuideFragmentV2Phone {
            val fragment = LoginGuideFragmentV2Phone()
            val args = Bundle()
            args.putBoolean("isAudits", audit)
            args.putInt("logoutDays", days)
            fragment.arguments = args
            return fragment
        }
    }
}
