/*
 * Hosts a login screen that shows the cached vendor's brand and number. Its login button starts
 * the presenter's login only once the privacy box is checked or access is granted through a
 * dialog. Terms are built in onCreate from the helper's cached result and config, then bound into
 * the agreement text once, when the binding is first inflated. The presenter reports back through
 * loginResult or talnoRoLoginFail; both hide the loading view and hand the outcome to the
 * LoginVerifyCallback given to newInstance. Arguments carry the auth id and an optional nickname
 * and avatar.
 */
package cn.com.elradex.login.talnoro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth5.AuthProvider
import app.auth5.LoginAction
import cn.com.elradex.login.talnoro.TalnoRoContract.LoginView
import cn.com.elradex.login.talnoro.TalnoRoContract.PresenterContract
import cn.com.elradex.login.talnoro.bean.TalnoRoResultBean
import cn.com.elradex.login.talnoro.databinding.LoginFragmentTalnoroBinding
import com.elradex.login.common.bean.LoginBean
import com.elradex.login.common.privacy.PrivacyGrantRequestDialog
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView.Href as HrefInfo
import app.config6.ConfigManager
import login.LoginTag
import login.LoginVerifyCallback
import app.live.cpgift.NavManager
import router.Router
import app.text.isNullish
import app.tracking.store.LoginRegisterTracker
import app.login3.TalnoRoLoginHelper

class TalnoRoFragment() : BaseFragment(), LoginView {
    companion object {
        private const val PARAM_AUTH_ID = "param_auth_id"
        private const val PARAM_WX_NICKNAME = "wx_nickname"
        private const val PARAM_WX_AVATAR = "wx_avatar"

        @JvmStatic
        fun newInstance(
            listener: LoginVerifyCallback,
            authId: String,
            wxNickname: String?,
            wxAvatar: String?,
        ) = TalnoRoFragment().apply {
            // The listener is held only in a field, not in the arguments Bundle, so only this
            // instance carries it.
            setListener(listener)
            arguments = Bundle().apply {
                putString(PARAM_AUTH_ID, authId)
                // The nickname and avatar keys are written only when isNullish is false; onCreate
                // reads a missing key back as an empty string.
                wxNickname.takeIf { !it.isNullish() }?.let { putString(PARAM_WX_NICKNAME, it) }
                wxAvatar.takeIf { !it.isNullish() }?.let { putString(PARAM_WX_AVATAR, it) }
            }
        }
    }

    private val TAG: String = TalnoRoFragment::class.java.simpleName
    internal var binding: LoginFragmentTalnoroBinding? = null
    /**
     * The presenter is created with the fragment itself, so its callbacks land on this instance's
     * loginResult and talnoRoLoginFail.
     */
    internal var presenter: PresenterContract = TalnoRoPresenter(this)
    private var listener: LoginVerifyCallback? = null
    private var mWxNickname: String? = null
    private var mWxAvatar: String? = null
    private var resultBean: TalnoRoResultBean? = null
    private lateinit var allTerms: LinkedHashSet<HrefInfo>

    /**
     * Stays empty until onCreate reads the argument; the presenter and every onFallback call
     * receive this value.
     */
    internal var mAuthId: String = ""
    private var isShowingGrantRequestDialog = false

    private fun afterPrivacy(action: () -> Unit) {
        // A null binding counts as not agreed, so the dialog is shown instead of running the
        // action.
        val agreed = binding?.agreeCheckBox?.isChecked == true
        if (!agreed) {
            showPrivacyGrantRequestDialog(action)
        } else {
            action()
        }
    }

    /**
     * Runs from onCreate, before the views exist, so the terms reflect the helper's cached result
     * at that moment; with no cached vendor the operator's term is left out.
     */
    private fun initTerms() {
        resultBean = TalnoRoLoginHelper.cachedResult
        val privacyUrl = ConfigManager.getThreadLocalConfig().privacyConstant.serviceAgreement
        val register = ConfigManager.getThreadLocalConfig().privacyConstant.privacyAgreement
        val operatorName = resultBean?.vendor?.termName
        val operatorUrl = resultBean?.vendor?.url ?: ""
        // A linked set keeps the order of the "{}" slots in the agreement template and is
        // also given to the grant dialog.
        allTerms = linkedSetOf(
            HrefInfo("《用户服务协议》", privacyUrl),
            HrefInfo("《用户隐私政策》", register)
        )
        // With a cached vendor, the operator term becomes the third entry, after the two fixed
        // ones.
        if (operatorName != null) allTerms += HrefInfo("《$operatorName》", operatorUrl)
    }

    private fun initView() {
        LoginTag.getLoginTag().i(TAG, "initView ::")
        binding?.loginButton?.setOnClickListener {
            LoginRegisterTracker.trackLoginRegisterClick("wechat_login", "quick_login")

            afterPrivacy {
                // The loading view appears after the login starts and is hidden in loginResult or
                // talnoRoLoginFail.
                presenter.startLogin(LoginAction.AUTH_BIND, mAuthId)
                binding?.loadingView?.show()
            }
        }

        binding?.subtitleText?.setOnClickListener {
            // Passing true here marks a fallback the user chose; talnoRoLoginFail passes false.
            listener?.onFallback(true, LoginAction.AUTH_BIND, mAuthId)
            LoginRegisterTracker.trackLoginRegisterClick("wechat_login", "other_phone_number")
        }
        // Both texts come from the cached result read in initTerms and are null when nothing was
        // cached.
        binding?.otherLoginText?.text = resultBean?.vendor?.brandName
        binding?.phoneText?.text = resultBean?.securityNum

        // The slot count follows the term count: three terms when a vendor is cached, otherwise
        // two. initTerms has already run in onCreate, so allTerms is initialised by this point.
        binding?.agreementText?.setTemplate(if (allTerms.size == 3) "我已同意{}、{}和{}" else "我已同意{}和{}", *allTerms.toTypedArray())

        binding?.agreementText?.setOnHrefClickListener {
            Router.navigate("/webview", "url" to it.link)
        }

        binding?.backButton?.setOnClickListener {
            NavManager.popBackStack()
        }

        binding?.agreeCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                LoginRegisterTracker.trackLoginRegisterClick("wechat_login", "check_privacy_agreemt")
            }
        }
    }

    private fun setListener(listener: LoginVerifyCallback?) {
        this.listener = listener
    }

    //显示隐私协议同意请求弹窗
    private fun showPrivacyGrantRequestDialog(action: () -> Unit) {
        // The flag blocks a second dialog while one is open; the dialog's callback clears it on
        // either outcome.
        if (isShowingGrantRequestDialog) return
        isShowingGrantRequestDialog = true
        NavManager.let { navManager ->
            requireContext().let { context ->
                navManager.getNavigator2(context).showDialog(
                    PrivacyGrantRequestDialog.newInstance(
                        allTerms,
                        "wechat_login"
                    ) { success ->
                        isShowingGrantRequestDialog = false
                        // Only a grant checks the box and runs the deferred action; a refusal
                        // leaves login not started.
                        if (success) {
                            binding?.agreeCheckBox?.isChecked = true
                            action()
                        }
                    },
                    childFragmentManager
                )
            }
        }
    }

    override fun talnoRoLoginFail() {
        binding?.loadingView?.hide()
        // Hides the loading view shown by the login button, then hands control back with the same
        // auth id.
        listener?.onFallback(false, LoginAction.AUTH_BIND, mAuthId)
    }

    override fun loginResult(success: Boolean, code: Int?, data: LoginBean?) {
        binding?.loadingView?.hide()
        // The WeChat nickname and avatar replace whatever the login data carries, unless they
        // are empty strings.
        if (!mWxAvatar.isNullish()) data?.avatar = mWxAvatar
        if (!mWxNickname.isNullish()) data?.nickname = mWxNickname
        // The result is always reported as a TALNORO AUTH_BIND result, whatever the success flag.
        listener?.onVerified(success, code, data, AuthProvider.TALNORO, LoginAction.AUTH_BIND)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTerms()
        mAuthId = arguments?.getString(PARAM_AUTH_ID) ?: ""
        mWxNickname = arguments?.getString(PARAM_WX_NICKNAME) ?: ""
        mWxAvatar = arguments?.getString(PARAM_WX_AVATAR) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        setLightStatus(true)
        // The binding is kept across view recreation, so listeners and texts are set up only once,
        // on first inflation.
        if (binding == null) {
            binding = LoginFragmentTalnoroBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }
}
