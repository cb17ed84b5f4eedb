/*
 * Shows the start screen of an authentication flow whose scene, service type, texts and flags come
 * from route values set before onCreateView. onCreateView inflates the layout once. By scene it
 * either embeds a child form whose submit callback calls the presenter's startAuth, or starts auth
 * at once and again on each button press. The presenter, resolved from Koin with this fragment as
 * its AuthView, drives the screen back through setLoading, setError, exit and isUnBind. Back press
 * cancels the presenter and exits; exit pops the navigation back stack and may open the appeal
 * route.
 */
package com.daltavia.feature.auth.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.auth.databinding.AuthApiActivityAuthStartBinding
import app.log4.Logger
import app.live.cpgift.NavManager
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.auth3.ViewIds
import app.router.Router2
import app.scene.BioAuthMode
import verify.provider.VerifyProvider as AuthServiceType

class AuthEntryPointFragment : BaseFragment(), AuthView {

    /**
     * Set in onCreateView and never reset in this class, so later onCreateView calls reuse it and
     * skip initView.
     */
    private var _binding: AuthApiActivityAuthStartBinding? = null

    private val TAG = AuthEntryPointFragment::class.java.simpleName

    /**
     * Throws a NullPointerException if read before onCreateView has inflated the layout, so
     * initView and the AuthView callbacks depend on that order.
     */
    private val binding get() = _binding!!

    /**
     * Defaults to FV_BIO_ONLY; authScene converts this string on every read, so a change applies
     * at the next access.
     */
    var authSceneValue: String = BioAuthMode.FV_BIO_ONLY.value

    private val authScene get() = BioAuthMode.of(authSceneValue)

    /**
     * Resolved lazily on first use with the host activity and this view as parameters;
     * requireActivity throws if the fragment is not attached then.
     */
    val presenter: AuthFlow by inject { parametersOf(requireActivity(), this) }

    val logger: Logger by inject()

    var authServiceTypeValue: String? = null

    var isAppeal = false

    private val authServiceType get() = AuthServiceType.fromValue(authServiceTypeValue)

    var face: Boolean = true

    var source: Int = 0

    var authTip: String? = ""

    var buttonText: String? = ""

    /**
     * The checks compare with false, so null acts like true: it selects the reset title and the
     * AuthTeenModelResetFragment form.
     */
    var isPasswordReset: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onCreateView logs and initView branches on the route-supplied
        // properties.
        Router2.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logger.v(TAG, "onCreateView :: serviceType = $authServiceType, scene = $authScene, source = $source, authTip = $authTip, buttonText = $buttonText")
        if (_binding == null) {
            _binding = AuthApiActivityAuthStartBinding.inflate(layoutInflater)
            initView()
        }

        // Passes fromBack as false, so a back press here never opens the appeal route in exit.
        setOnBackListener {
            presenter.cancel(true)
            exit(false)
        }

        return _binding?.root
    }

    private fun initView() {
        logger.i(TAG, "initView ::")

        // Cancels with the default argument and does not call exit itself.
        binding.authImage.setOnClickListener {
            logger.i(TAG, "initView :: click back")
            presenter.cancel()
        }

        // The unbind scene gets its own title; otherwise isPasswordReset false gives the first
        // text, and true or null gives the second.
        with(binding.tipText) {
            setTextColor(Color.parseColor("#303030"))
            if (authScene == BioAuthMode.UNBIND_IO_ONLY) {
                text = "实名解绑"
            } else {
                text = if (isPasswordReset == false) "实名认证" else "申请重置密码"
            }
        }

        // Each form replaces ViewIds.fragmentContainer under tag "input"; its callback forwards
        // realName and idCardNo to startAuth with the current scene, service type and source.
        if (authScene == BioAuthMode.RP_BIO_ONLY) { // 显示输入页面
            logger.i(TAG, "initView :: display input UI")
            if (isPasswordReset == false) {
                childFragmentManager.beginTransaction()
                    .replace(ViewIds.fragmentContainer, AuthInputFragment.newInstance(authTip, buttonText) { realName, idCardNo ->
                        logger.i(TAG, "initView :: start auth")
                        presenter.startAuth(context, authScene, authServiceType, realName, idCardNo, source)
                    }, "input")
                    .commit()
            } else {
                childFragmentManager.beginTransaction()
                    .replace(ViewIds.fragmentContainer, AuthTeenModelResetFragment.newInstance { realName, idCardNo ->
                        presenter.startAuth(context, authScene, authServiceType, realName, idCardNo, source)
                    }, "input")
                    .commit()
            }
        } else if (authScene == BioAuthMode.UNBIND_IO_ONLY) {
            childFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, AuthUnBindFragment.newInstance(authTip, buttonText) { realName, idCardNo ->
                    logger.i(TAG, "initView :: start auth")
                    presenter.startAuth(context, authScene, authServiceType, realName, idCardNo, source)
                }, "input")
                .commit()
        } else {
            // Any other scene, including the default FV_BIO_ONLY, starts auth with no name or ID,
            // and startButton repeats that call.
            logger.i(TAG, "initView :: start auth")
            presenter.startAuth(context, authScene, authServiceType, source = source)

            binding.startButton.setOnClickListener {
                presenter.startAuth(context, authScene, authServiceType, source = source)
            }
        }
    }

    override fun setLoading(show: Boolean) {
        logger.v(TAG, "setLoading :: show = $show")
        binding.secondGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setError(show: Boolean) {
        logger.v(TAG, "showError :: show = $show")
        // In RP_BIO_ONLY, firstGroup stays as it is, so errors are not shown through it in that
        // scene.
        if (authScene != BioAuthMode.RP_BIO_ONLY) {
            binding.firstGroup.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun exit(fromBack: Boolean) {
        NavManager.popBackStack()
        // The back stack is always popped; the appeal route opens only when fromBack is true and
        // isAppeal was set.
        if (fromBack && isAppeal) Router2.build("/appeal/main").navigate()
    }

    override fun isUnBind(): Boolean {
        return authScene == BioAuthMode.UNBIND_IO_ONLY
    }
}
