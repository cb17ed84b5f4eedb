/*
 * Shows a non-cancellable privacy notice dialog whose body text carries three tappable document
 * titles; each title opens a webview route with a URL read from the config. The two buttons call
 * the optional callback, send a click tracking event and dismiss the dialog, and each resume sends
 * an exposure event. The view binding exists only between onCreateView and onDestroyView, so view
 * work stays inside that span.
 */
package com.elradex.login.common.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.elradex.login.common.databinding.LoginDialogPrivacyHintBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import app.util.DisplayUtils
import app.tracking3.PopupClickEvent
import app.tracking3.PopupExposeEvent
import app.router.Router2
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker

/**
 * 用户隐私政策提示弹窗
 *
 * 用户点击button_agree或button_refuse的时候，需要把弹窗Dismiss掉
 */
class PrivacyHintDialog : BaseDialogFragment() {
	private var callback: PrivacyHintCallback? = null

	fun setCallback(c: PrivacyHintCallback) {
		this.callback = c
	}

	private var _binding: LoginDialogPrivacyHintBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
	 */
	private val binding get() = _binding!!

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply {
			setCanceledOnTouchOutside(false)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = LoginDialogPrivacyHintBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the binding here keeps the fragment from holding the destroyed view tree.
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()
	}

	override fun onResume() {
		super.onResume()
		// onResume runs each time the dialog returns to the foreground, so one showing can log
		// more than one exposure event.
		ServiceLocator.getService(MomentTracker::class.java)?.track(
			PopupExposeEvent().setPopupType("privacy_policy_of_popover")
		)
	}

	private fun initView() {
		binding.root.apply {
			// Sets the root width to 85% of the screen width, for example 1080 px gives 918 px.
			layoutParams.width = (DisplayUtils.screenWidth * 0.85).toInt()
		}
		binding.contentText.text = getClickableSpan()
		// Without LinkMovementMethod the ClickableSpan ranges draw but never receive taps.
		binding.contentText.movementMethod = LinkMovementMethod.getInstance()
		binding.confirmButton.setOnClickListener {
			// The callback is optional; if none was set, the button still tracks and dismisses.
			callback?.onAgree()
			ServiceLocator.getService(MomentTracker::class.java)?.track(
				PopupClickEvent().setCommonButtonContent("button_agree")
					.setPopupType("privacy_policy_of_popover")
			)
			dismiss()
		}
		binding.footerText.setOnClickListener {
			callback?.onRefuse()
			ServiceLocator.getService(MomentTracker::class.java)?.track(
				PopupClickEvent().setCommonButtonContent("button_refuse")
					.setPopupType("privacy_policy_of_popover")
			)
			dismiss()
		}
	}

	private fun getClickableSpan(): SpannableString {
		val t1 = "1、我们会遵循隐私政策收集、使用信息，但不会强制捆绑； \n2、在仅浏览时，为保证账号登陆安全及信息安全，我们会收集设备信息与日志信息； \n3、地理位置信息、摄像头、麦克风、相册权限均需要经过授权才会为实现功能或服务时使用。 \n您可以查看完整版 《用户隐私政策》《SDK技术说明文档》《权限申请与使用说明》"

		val spannableString = SpannableString(t1)

		// Each range starts at the title's index and spans its length including the brackets: 8
		// for this title, 11 for the two below. If the text changes, these constants must match. A
		// missing title makes indexOf return -1, which setSpan rejects.
		spannableString.setSpan(
			object : ClickableSpan() {
				override fun onClick(widget: View) {
					// The URL is read from the thread-local config at tap time, not when the text
					// is built.
					openWebview(ConfigManager.getThreadLocalConfig().privacyConstant.privacyAgreement)
				}

				override fun updateDrawState(ds: TextPaint) {
					// Only the underline is removed here. The blue colour comes from the separate
					// ForegroundColorSpan on the same range.
					ds.isUnderlineText = false
				}
			},
			t1.indexOf("《用户隐私政策》"),
			t1.indexOf("《用户隐私政策》") + 8,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		spannableString.setSpan(
			ForegroundColorSpan(Color.parseColor("#0091FF")),
			t1.indexOf("《用户隐私政策》"),
			t1.indexOf("《用户隐私政策》") + 8,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		spannableString.setSpan(
			object : ClickableSpan() {
				override fun onClick(widget: View) {
					openWebview(ConfigManager.getThreadLocalConfig().privacyConstant.sdkDescription)
				}

				override fun updateDrawState(ds: TextPaint) {
					ds.isUnderlineText = false
				}
			},
			t1.indexOf("《SDK技术说明文档》"),
			t1.indexOf("《SDK技术说明文档》") + 11,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		spannableString.setSpan(
			ForegroundColorSpan(Color.parseColor("#0091FF")),
			t1.indexOf("《SDK技术说明文档》"),
			t1.indexOf("《SDK技术说明文档》") + 11,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		spannableString.setSpan(
			object : ClickableSpan() {
				override fun onClick(widget: View) {
					openWebview(ConfigManager.getThreadLocalConfig().privacyConstant.permissionDescription)
				}

				override fun updateDrawState(ds: TextPaint) {
					ds.isUnderlineText = false
				}
			},
			t1.indexOf("《权限申请与使用说明》"),
			t1.indexOf("《权限申请与使用说明》") + 11,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		spannableString.setSpan(
			ForegroundColorSpan(Color.parseColor("#0091FF")),
			t1.indexOf("《权限申请与使用说明》"),
			t1.indexOf("《权限申请与使用说明》") + 11,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		return spannableString
	}

	private fun openWebview(url: String) {
		// Opens the in-app webview route and passes the document address as its url parameter.
		Router2.build3("/webview").addParameter("url", url).execute()
	}

	interface PrivacyHintCallback {
		fun onAgree()
		fun onRefuse()
	}
}
