/*
 * Collects a name and an ID card number for real-name authentication, and passes them to a
 * SubmitCallback only when both are non-empty and the number passes IdCardValidator. newInstance
 * stores an optional tip and button text in the arguments Bundle, which initView reads right after
 * onCreateView inflates the binding; the callback is kept in a field. The submit button's enabled
 * state follows the agreement checkbox, and compliance tips from the module config replace the
 * hint and bottom texts when present. MomentTracker receives events on field focus, submit and
 * resume, and the exposure timer restarted in onResume is reported in onPause.
 */
package com.daltavia.feature.auth.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.auth.databinding.AuthApiFragmentAuthInputBinding
import app.config6.ConfigManager
import app.ws.event.InputInfoEvent
import app.ws.event.RealNameAuthEvent
import app.ws.event.SubmitInfoEvent
import idcard.IdCardValidator
import app.util.InputMethodUtils
import app.log4.Logger
import org.koin.android.ext.android.inject
import login.realname.RealNameText
import app.router.Router2
import app.moment.tracking.MomentTracker
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.tracking3.DurationEvent

class AuthInputFragment : BaseFragment(true) {

    private var _binding: AuthApiFragmentAuthInputBinding? = null

    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it.
     */
    private val binding: AuthApiFragmentAuthInputBinding
        get() = _binding!!

    private var callback: SubmitCallback? = null

    val logger: Logger by inject()

    val sensorsService: MomentTracker by inject()

    private val TAG: String = AuthInputFragment::class.java.simpleName

    /**
     * Reset in onResume and reported in onPause, so each resume and pause pair yields one
     * visible-time measurement.
     */
    private val exposeDurationEvent = DurationEvent(RealNameText.title)

    /**
     * Must run only after _binding is assigned, since every listener and text write goes through
     * binding.
     */
    private fun initView() {
        logger.i(TAG, "init ::")

        val arg = arguments
        // A missing or blank value keeps the layout's own text; for example, newInstance() stores
        // null, so getString returns null and the let is skipped.
        arg?.getString(AUTH_TIP)
            ?.let {
                if (!it.isBlank()) {
                    logger.i(TAG, "initView :: custom auth tip = $it")
                    binding.agreementLabel.text = it
                }
            }

        arguments?.getString(BUTTON_TEXT)
            ?.let {
                if (!it.isBlank()){
                    logger.i(TAG, "initView sutom button text = $it")
                    binding.submitButton.text = it
                }
            }

        binding.submitButton.setOnClickListener {
            InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)

            submit()
        }

        // Focusing either field sends the same InputInfoEvent, and only the log text tells the
        // name field from the id field.
        binding.codeInput.apply {
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    logger.i(TAG, "initView :: onclick : track auth input event(name)")

                    sensorsService.track(InputInfoEvent())
                }
            }
        }

        binding.phoneInput.apply {
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    logger.i(TAG, "initView :: onclick : track auth input event(id)")

                    sensorsService.track(InputInfoEvent())
                }
            }
        }

        // Only this listener changes the button's enabled state, so until the box is first
        // toggled, the state set in the layout applies.
        binding.agreementCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.submitButton.isEnabled = isChecked
        }

        val configuration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()

        val agreement: String? = configuration?.compliance_tips_config?.real_name_auth_tips

        // The layout's own hint stays unless isNullish reports that the config holds a tip.
        if (!agreement.isNullish()) {
            binding?.hintText?.setText(agreement)
        }

        val noticeConfiguration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
        val notice: String? = noticeConfiguration?.compliance_tips_config?.real_name_notice_tips
        if (!notice.isNullish()) {
            binding.bottomText.setText(notice)
        }
    }

    /**
     * SubmitInfoEvent is tracked on every tap, even when validation then fails; trimming makes
     * whitespace-only input count as empty, and with no callback set a valid entry only produces
     * the log line.
     */
    private fun submit() {
        sensorsService.track(SubmitInfoEvent())

        var name: String? = binding.codeInput.text?.toString()?.trim()
        val id: String? = binding.phoneInput.text?.toString()?.trim()

        if (name != null && !TextUtils.isEmpty(name) && id != null && !TextUtils.isEmpty(id)) {

            // The emptiness check above runs first, so the validator only ever sees a non-empty,
            // trimmed id.
            val isValid = IdCardValidator.isValid(id)

            if (isValid) {
                logger.i(TAG, "submit :: id card number verified")

                callback?.onSubmit(name, id)
            } else {
                logger.e(TAG, "submit :: id card number verify failed")

                ToastUtils.showToastCentered("请检查身份证号")
            }

        } else {
            logger.e(TAG, "submit :: name or id card number is empty")

            ToastUtils.showToastCentered("请填写完整的资料")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view exists, so router-injected state is in place by the time initView
        // runs.
        Router2.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AuthApiFragmentAuthInputBinding.inflate(layoutInflater)

        initView()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    fun interface SubmitCallback {
        /**
         * name is trimmed and non-empty, and id is trimmed and already accepted by
         * IdCardValidator.
         */
        fun onSubmit(name: String, id: String)
    }

    companion object {
        private const val AUTH_TIP = "auth_tip"

        private const val BUTTON_TEXT = "button_text"

        @JvmStatic
        fun newInstance(authTip: String? = null, buttonText: String? = null, callback: SubmitCallback? = null): AuthInputFragment {
            val instance = AuthInputFragment()

            val bundle = Bundle()
            bundle.putString(AUTH_TIP, authTip)
            bundle.putString(BUTTON_TEXT, buttonText)
            instance.arguments = bundle

            instance.callback = callback
            return instance
        }

        /**
         * Java callers cannot use Kotlin default arguments, so these overloads spell out the null
         * cases.
         */
        @JvmStatic
        fun newInstance(authTip: String?): AuthInputFragment = newInstance(authTip, null, null)

        @JvmStatic
        fun newInstance(authTip: String?, buttonText: String?, ): AuthInputFragment = newInstance(authTip, buttonText, null)

        @JvmStatic
        fun newInstance(): AuthInputFragment = newInstance(null, null, null)
    }

    override fun onPause() {
        super.onPause()
        sensorsService.track(exposeDurationEvent.recordDuration())
    }

    override fun onResume() {
        super.onResume()

        sensorsService.track(RealNameAuthEvent())
        exposeDurationEvent.resetTimer()
    }
}
