/*
 * Shows a full-width, non-cancelable dialog telling the user their account is banned, with actions
 * chosen by the appeal status in the fragment arguments. createDialog stores the status bean in
 * the arguments, and onCreate reads it back. onCreateView inflates the binding once and sizes the
 * window. onViewCreated fills in the text and calls one show method that decides which controls
 * are visible and what they do. Each action dismisses the dialog first, then either finishes the
 * host activity or routes to another screen, and the caller's dismiss callback runs from
 * onDismiss.
 */
package com.cydanix.feature.appeal.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cydanix.feature.appeal.bean.AppealStatusBean
import com.cydanix.feature.report.databinding.AppealDialogAccountBanBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import callback.RouterCallback
import app.router.Router2
import app.coroutine2.Globals.ToastUtils

/**
 * 申诉账号封禁弹窗
 */
class AppealAccountBanDialog : BaseDialogFragment() {

    /**
     * Inflated on the first onCreateView and reused afterwards, so a later call returns the same
     * root view instead of inflating again.
     */
    private var binding: AppealDialogAccountBanBinding? = null
    /**
     * Null when there are no arguments or the stored value is another type; the title then falls
     * back to the built-in text, the content to empty, and the else branch is chosen.
     */
    private var appealData: AppealStatusBean? = null
    private var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, 0)
        // apply still runs when arguments are null; the safe cast then leaves appealData null
        // instead of throwing.
        arguments?.getSerializable(KEY_APPEAL_DATA).apply {
            appealData = this as? AppealStatusBean
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window size and cancel behaviour are only set together with the first inflation.
        if (binding == null) {
            binding = AppealDialogAccountBanBinding.inflate(inflater, container, false)

            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, // 宽度与活动区域一致
                WindowManager.LayoutParams.WRAP_CONTENT // 高度包裹内容
            )
            // Back press and outside touches do not close the dialog, so the user has to leave
            // through one of the controls set up in initView.
            dialog?.setCancelable(false)
            dialog?.setOnCancelListener {
                dismissListener?.invoke()
            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun bindCTIDAuthEntry() {
        binding?.timeText?.apply {
            // Visible only when needCTIDAuth is exactly true; null data or a null flag hides it,
            // but the click handler is attached either way.
            visibility = if (appealData?.needCTIDAuth == true) View.VISIBLE else View.GONE
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    // The result is only observed if it casts to a RouterCallback; the toast
                    // appears only on success, since show_success_toast is passed as false.
                    val result = Router2.build("/auth/ctid")
                        .addParameter("source", 1)
                        .addParameter("show_success_toast", false)
                        .execute()
                    (result as? RouterCallback<Boolean>)?.setOnResult { success ->
                        if (success) {
                            ToastUtils.show("认证成功")
                        }
                    }
                }
            })
        }
    }

    private fun initView() {
        binding?.apply {
            confirmText.visibility = View.VISIBLE
            reasonText.visibility = View.VISIBLE
            // The icon closes both the dialog and the activity, whatever the status.
            iconImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    dismissAllowingStateLoss()
                    requireActivity().finish()
                }
            })
            confirmText.text = appealData?.title ?: "账号已被封禁"
            reasonText.text = appealData?.content ?: ""
            bindCTIDAuthEntry()
            // 状态，0：未申诉 1：审核中 3：需要补充 4：在期限内的次数超过上限
            when(appealData?.appealStatus) {
                0 -> showNoAppeal()
                1 -> showReview()
                3 -> showNeedAddInfo()
                4 -> showLimitExceeded()
                else -> showDefault()
            }
        }
    }

    private fun showDefault() {
        binding?.apply {
            // Each show method sets buttonLayout, titleText and cancelText visibility explicitly,
            // so the result does not depend on layout defaults.
            buttonLayout.visibility = View.GONE
            cancelText.visibility = View.GONE
            titleText.visibility = View.VISIBLE
            titleText.text = "确定"
            titleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    dismissAllowingStateLoss()
                    requireActivity().finish()
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showLimitExceeded() {
        binding?.apply {
            buttonLayout.visibility = View.GONE
            titleText.visibility = View.GONE
            cancelText.visibility = View.VISIBLE
            // Base colour for the whole message; the spans below recolour only the link phrase.
            cancelText.setTextColor(Color.parseColor("#FF0046"))
            val spannableString = SpannableString("申诉失败，已达上限\n如需帮助请联系客服")
            // Both spans cover the range found by indexOf: the phrase starts at index 15 and ends
            // at 19, exclusive. The phrase must stay in the message, because indexOf would return
            // -1 and setSpan rejects that range.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FCB8FF")),
                spannableString.indexOf("联系客服"),
                spannableString.indexOf("联系客服") + "联系客服".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        dismissAllowingStateLoss()
                        Router2.navigateUrl("/feedback/ignore/appeal")
                    }

                    // Called whenever the span is drawn, so the colour and underline are reapplied
                    // on each redraw.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#078CFF")
                        ds.linkColor = Color.parseColor("#078CFF")
                        ds.isUnderlineText = true
                    }
                },
                spannableString.indexOf("联系客服"),
                spannableString.indexOf("联系客服") + "联系客服".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            cancelText.text = spannableString
            // Without this movement method the ClickableSpan receives no touches.
            cancelText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showNeedAddInfo() {
        binding?.apply {
            buttonLayout.visibility = View.GONE
            titleText.visibility = View.VISIBLE
            cancelText.visibility = View.VISIBLE
            titleText.text = "补充资料"
            cancelText.text = "申诉失败"
            cancelText.setTextColor(Color.parseColor("#FF0046"))
            titleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    dismissAllowingStateLoss()
                    // Resubmitting supplementary material uses the same appeal route as the
                    // unappealed case.
                    Router2.build("/appeal/main").execute()
                }
            })
        }
    }

    private fun showNoAppeal() {
        binding?.apply {
            // Only status 0 shows the two-button row: accountText starts an appeal and messageText
            // closes the dialog and the activity.
            buttonLayout.visibility = View.VISIBLE
            titleText.visibility = View.GONE
            cancelText.visibility = View.GONE
            accountText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    dismissAllowingStateLoss()
                    Router2.build("/appeal/main").execute()
                }
            })

            messageText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    dismissAllowingStateLoss()
                    requireActivity().finish()
                }
            })
        }
    }

    private fun showReview() {
        binding?.apply {
            buttonLayout.visibility = View.GONE
            titleText.visibility = View.VISIBLE
            cancelText.visibility = View.VISIBLE
            cancelText.text = "申诉中..."
            titleText.text = "联系客服"
            titleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    dismissAllowingStateLoss()
                    Router2.navigateUrl("/feedback/ignore/appeal")
                }
            })
        }
    }

    /**
     * Skipping the call when the fragment is detached lets repeated clicks or late callbacks
     * return quietly instead of failing inside the fragment manager.
     */
    override fun dismissAllowingStateLoss() {
        // 检查 Fragment 是否已经被添加，如果已经被添加，执行关闭操作
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    /**
     * The listener is held only in memory and is not put into the arguments, so a recreated
     * fragment has none until the caller sets it again.
     */
    fun setOnDismissListener(listener: (() -> Unit)) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, including those started by the action buttons.
        dismissListener?.invoke()
    }

    companion object {
        // 定义一个常量作为键
        private const val KEY_APPEAL_DATA = "key_appeal_data"

        // 定义一个工厂方法来创建 AppealDialog 实例
        fun createDialog(appealData: AppealStatusBean): AppealAccountBanDialog {
            // The bean goes into the arguments bundle so it survives fragment recreation; onCreate
            // reads it back under the same key.
            val fragment = AppealAccountBanDialog()
            val args = Bundle()
            args.putSerializable(KEY_APPEAL_DATA, appealData)
            fragment.arguments = args
            return fragment
        }
    }
}
