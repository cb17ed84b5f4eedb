/*
 * Collects a name and an ID number from two inputs, checks that both are filled and that
 * IdCardValidator accepts the ID, then passes them to the SubmitCallback given to newInstance.
 * Optional tip and button labels arrive through the arguments bundle and replace the layout
 * defaults only when not blank. The listener checkbox's checked state switches the submit button
 * on and off. Tracking pairs onResume, which logs a RealNameAuthEvent and restarts the duration
 * timer, with onPause, which records the visible time.
 */
package com.daltavia.feature.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.auth.databinding.AuthApiFragmentAuthInputUnbindBinding
import app.config6.ConfigManager
import app.tracking3.DurationEvent
import app.ws.event.InputInfoEvent
import app.ws.event.RealNameAuthEvent
import app.ws.event.SubmitInfoEvent
import idcard.IdCardValidator
import app.log4.Logger
import org.koin.android.ext.android.inject
import login.realname.RealNameText
import app.router.Router2
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import app.util.InputMethodUtils

class AuthUnBindFragment : BaseFragment(true) {
  /**
   * Set in onCreateView and cleared in onDestroy; the binding getter throws if read outside that
   * span.
   */
  private var _binding: AuthApiFragmentAuthInputUnbindBinding? = null
  /**
   * Assigned only by newInstance and kept as a plain field rather than in the arguments, so an
   * instance built any other way has no callback and submit passes nothing on.
   */
  private var callback: SubmitCallback? = null
  private val binding get() = _binding!!
  val sensorsService: MomentTracker by inject()
  val logger: Logger by inject()
  private val TAG = AuthUnBindFragment::class.java.simpleName
  /**
   * The timer restarts in onResume and is recorded in onPause, so each tracked duration covers one
   * visible stretch of the screen.
   */
  private val exposeDurationEvent = DurationEvent(RealNameText.title)
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router2.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Must run before initView, which reads views through binding.
    _binding = AuthApiFragmentAuthInputUnbindBinding.inflate(layoutInflater)
    initView()
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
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

  private fun initView() {
    logger.i(TAG, "init ::")
    // newInstance always writes both keys, possibly with null values; null or blank leaves the
    // layout's own text.
    val authTip = arguments?.getString(AUTH_TIP)
    if (!authTip.isNullOrBlank()) {
      logger.i(TAG, "initView :: custom auth tip = $authTip")
      binding.agreementLabel.text = authTip
    }
    val buttonText = arguments?.getString(BUTTON_TEXT)
    if (!buttonText.isNullOrBlank()) {
      logger.i(TAG, "initView sutom button text = $buttonText")
      binding.submitButton.text = buttonText
    }
    binding.submitButton.setOnClickListener {
      InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)
      submit()
    }
    // Both inputs send the same InputInfoEvent when they gain focus; only the log text tells them
    // apart.
    binding.codeInput.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        logger.i(TAG, "initView :: onclick : track auth input event(name)")
        sensorsService.track(InputInfoEvent())
      }
    }
    binding.phoneInput.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        logger.i(TAG, "initView :: onclick : track auth input event(id)")
        sensorsService.track(InputInfoEvent())
      }
    }
    binding.listener.setOnCheckedChangeListener { _, isChecked ->
      binding.submitButton.isEnabled = isChecked
    }

    val configuration = ConfigManager.getModuleConfigPref().get()
    // let runs even when the config or the tip is null; the isNullish check keeps the default text
    // in that case.
    configuration?.compliance_tips_config?.real_name_auth_tips.let {
      if (!isNullish(it)) {
        binding.textTip.text = it
      }
    }
  }

  private fun submit() {
    sensorsService.track(SubmitInfoEvent())
    // Trimming makes whitespace-only input count as empty, for example "   " becomes "" and shows
    // the fill-in toast.
    val name = binding.codeInput.text?.toString()?.trim()
    val id = binding.phoneInput.text?.toString()?.trim()
    if (name.isNullOrEmpty() || id.isNullOrEmpty()) {
      logger.e(TAG, "submit :: name or id card number is empty")
      ToastUtils.showToastCentered("请填写完整的资料")
      return
    }
    // Only an ID accepted by the validator reaches the callback; a rejected ID shows a toast and
    // the inputs stay as typed.
    if (IdCardValidator.isValid(id)) {
      logger.i(TAG, "submit :: id card number verified")
      callback?.onSubmit(name, id)
    } else {
      logger.e(TAG, "submit :: id card number verify failed")
      ToastUtils.showToastCentered("请检查身份证号")
    }
  }


  companion object {
    @JvmStatic
    @JvmOverloads
    fun newInstance(authTip: String? = null, buttonText: String? = null, callback: SubmitCallback? = null) =
      AuthUnBindFragment().apply {
        this.arguments = Bundle().apply {
          putString(AUTH_TIP, authTip)
          putString(BUTTON_TEXT, buttonText)
        }
        this.callback = callback
      }


    private const val AUTH_TIP = "auth_tip"
    private const val BUTTON_TEXT = "button_text"
  }

  fun interface SubmitCallback {
    fun onSubmit(name: String, id: String)
  }
}
