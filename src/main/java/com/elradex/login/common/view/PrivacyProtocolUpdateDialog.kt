/*
 * Shows a dialog that cannot be cancelled and asks the user to accept an updated privacy protocol,
 * built from a PrivacyProtocolInfoBean passed in through bindData. Call bindData and setCallback
 * before the view is created, because initView reads the bean once in onViewCreated and the click
 * handlers read the callback. The bean's content items are joined into one spannable text. Colored
 * items become PrivacyLinkSpan links that dismiss the dialog and open the item's URL through the
 * /webview route. The contentText view reports onAgree, while confirmButton reports onReject and
 * also finishes the host activity.
 */
package com.elradex.login.common.view

import res.ButtonBackgrounds
import app.span.BaseClickableSpan as ClickableColorSpan
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import router.Router
import app.text.isNullish
import app.util.AppInfo
import app.util.DisplayUtils
import app.config7.ServerConfig
import cn.com.elradex.login.common.databinding.LoginDialogPrivacyProtocolUpdateBinding
import com.elradex.login.common.bean.PrivacyProtocolContentBean
import com.elradex.login.common.bean.PrivacyProtocolInfoBean
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PrivacyProtocolUpdateDialog : BaseDialogFragment() {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView;
     * binding may only be read between those two calls, or the !! throws.
     */
    private var _binding: LoginDialogPrivacyProtocolUpdateBinding? = null
    private val binding get() = _binding!!

    /**
     * May be null, in which case clicks still dismiss the dialog but report nothing.
     */
    private var callback: PrivacyProtocolCallback? = null
    private var mPrivacyProtocolInfoBean: PrivacyProtocolInfoBean? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Consumes only the release of the back key; every other key event, including the
            // back-key press, is left unhandled.
            setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginDialogPrivacyProtocolUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initContent() {
        // Items are handled in list order and items with empty text are skipped. An item with a
        // color becomes a clickable colored span over its whole text, and an item without a color
        // is appended as plain text; a null bean or null content gives empty text.
        val sb = SpannableStringBuilder()
        mPrivacyProtocolInfoBean?.content?.forEach {
            if (!it.text.isNullish()) {
                if (!it.color.isNullish()) {
                    val privacyLinkSpan = SpannableString(it.text)
                    val linkColor = Color.parseColor(it.color)
                    privacyLinkSpan.setSpan(PrivacyLinkSpan(it, this, linkColor), 0, it.text?.length
                            ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sb.append(privacyLinkSpan)
                }
                if (it.color.isNullish()) {
                    sb.append(it.text)
                }
            }
        }
        // LinkMovementMethod is what lets the clickable spans receive taps.
        binding.titleText?.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText?.setText(sb, TextView.BufferType.SPANNABLE)
    }

    private fun initView() {
        // The width is 85% of the screen, truncated, so a 1080 px wide screen gives 918 px.
        binding.root.layoutParams.width = (DisplayUtils.screenWidth * 0.85).toInt()
        binding.footerText.text = mPrivacyProtocolInfoBean?.title

        initContent()

        binding.contentText.setOnClickListener {
            callback?.onAgree()
            dismissAllowingStateLoss()
        }
        binding.confirmButton.setOnClickListener {
            callback?.onReject()
            dismissAllowingStateLoss()
            // The host activity is finished after rejecting only when AppInfo.isActivityValid
            // accepts it.
            val activity = activity
            if (AppInfo.isActivityValid(activity) && activity != null) {
                activity.finish()
            }
        }

        // 更换背景颜色
        when (context?.packageName) {
            // Picks the contentText background by matching the app's package name against the
            // configured names; a package that matches none keeps the layout's background.
            ServerConfig.packageNames.primary() -> {
                binding.contentText?.setBackgroundResource(ButtonBackgrounds.primary)
            }
            ServerConfig.packageNames.secondary() -> {
                binding.contentText?.setBackgroundResource(ButtonBackgrounds.secondary)
            }
            ServerConfig.packageNames.tertiary() -> {
                binding.contentText?.setBackgroundResource(ButtonBackgrounds.tertiary)
            }
            ServerConfig.packageNames.quaternary() -> {
                binding.contentText?.setBackgroundResource(ButtonBackgrounds.quaternary)
            }
            ServerConfig.packageNames.quinary() -> {
                binding.contentText?.setBackgroundResource(ButtonBackgrounds.quinary)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // lives on.
        _binding = null
    }

    private fun openWebview(url: String) {
        Router.build("/webview")
                .addParameter("url", url)
                .execute()
    }

    fun setCallback(c: PrivacyProtocolCallback) {
        this.callback = c
    }

    fun bindData(mPrivacyProtocolInfoBean: PrivacyProtocolInfoBean?) {
        // Only stores the bean; it takes effect when the view is next created.
        this.mPrivacyProtocolInfoBean = mPrivacyProtocolInfoBean
    }

    /**
     * Click target for one colored content item, drawn in the given int color.
     */
    class PrivacyLinkSpan(private val bean: PrivacyProtocolContentBean, private val dialog: PrivacyProtocolUpdateDialog, colors: Int) : ClickableColorSpan(colors) {
        override fun onClick(widget: View) {
            // An item without action_url stays colored but does nothing when tapped. Otherwise the
            // dialog closes first, then the URL opens and onLinkClick is reported.
            if (!bean.action_url.isNullish()) {
                dialog.dismissAllowingStateLoss()
                dialog.openWebview(bean.action_url ?: "")

                dialog.callback?.onLinkClick()
            }
        }
    }

    interface PrivacyProtocolCallback {
        fun onAgree()
        fun onReject()
        fun onLinkClick()
    }
}
