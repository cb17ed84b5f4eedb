/*
 * Shows a bottom dialog asking the user to accept a set of privacy terms and reports the answer
 * through a Boolean callback. newInstance puts the terms and a tracking title into the arguments
 * and stores the callback in a field. onCreate reads the terms back, and onCreateView inflates the
 * binding and wires the views. Confirming dismisses the dialog, reports true and may send a
 * tracking event. Cancelling reports false.
 */
package com.elradex.login.common.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.elradex.login.common.databinding.PrivacyDialogGrandRequestBinding

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView

import router.Router
import app.text.isNullish
import app.tracking.store.LoginRegisterTracker

class PrivacyGrantRequestDialog : BaseBottomDialogFragment() {

    companion object {

        /**
         * A LinkedHashSet is Serializable and keeps insertion order, so the links appear in the
         * order the caller added them.
         */
        fun newInstance(terms: LinkedHashSet<UiKitHrefTextView.Href>, sensorTitle: String?, onExit: (Boolean) -> Unit): PrivacyGrantRequestDialog {
            return PrivacyGrantRequestDialog()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(PARAM_TERMS, terms)
                        putString(SENSOR_TITLE, sensorTitle)
                    }
                    setOnExitListener(onExit)
                }
        }

        private const val PARAM_TERMS = "terms"
        private const val SENSOR_TITLE = "sensor_title"
    }

    private var _binding: PrivacyDialogGrandRequestBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only used while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val TAG = PrivacyGrantRequestDialog::class.java
    private var mOnExitListener: ((granted: Boolean) -> Unit)? = null

    private var mTerms: Set<UiKitHrefTextView.Href> = emptySet()

    private fun exit(result: Boolean) {
        mOnExitListener?.invoke(result)
    }

    private fun initView() {
        binding.policyText.apply {
            // Builds one {} placeholder per term, so two terms give "{}、{}", and passes the terms
            // in the same set order.
            val template = mTerms.joinToString(separator = "、") { "{}" }
            setTemplate(template, *mTerms.toTypedArray())
            // Each tapped link opens the "/webview" route with the term's link passed as "url".
            setOnHrefClickListener { href ->
                Router.navigateWithParams(
                    "/webview",
                    "url" to href.link
                )
            }
        }

        binding.confirmButton.setOnClickListener { v ->
            dismissAllowingStateLoss()
            exit(true)

            // 神策：确认隐私协议
            arguments?.getString(SENSOR_TITLE)?.run {
                // The click is tracked only when a non-nullish title was supplied.
                if (!isNullish()) {
                    LoginRegisterTracker.trackLoginRegisterClick(this, "privacy_agreemt_button")
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // The dialog may not exist yet, in which case no cancel listener is set and a cancel
        // reports nothing.
        this.dialog?.run {
            this.setOnCancelListener { exit(false) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or one that is not a Set falls back to an empty set, which gives an
        // empty template. The cast does not check the element type.
        mTerms = this.arguments?.getSerializable(PARAM_TERMS)
            ?.takeIf { it is Set<*> }
            ?.run { this as Set<UiKitHrefTextView.Href> }
            ?: emptySet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PrivacyDialogGrandRequestBinding.inflate(layoutInflater, container, false)
        initView()
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setOnExitListener(listener: (granted: Boolean) -> Unit) {
        mOnExitListener = listener
    }
}
