/*
 * Shows a centered full-screen prompt whose hint text is built from discountCoin, and reports the
 * user's choice once through a Boolean callback. newInstance stores the price in arguments, and
 * onCreate reads it back, using 199 when it is missing or at most 0. Confirm reports true and
 * cancel reports false. onDestroyView reports false if no button was tapped, and resultDelivered
 * ensures the listener runs at most once per instance. setOnResultListener must be called before a
 * result is sent, or that result is lost.
 */
package com.cydanix.keepsake.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.keepsake.databinding.DialogOnedayCpAnnounceTipBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * 一天CP权益公告弹窗，支持购买与拒绝结果回调。
 */
class OnedayCpAnnounceTipDialog : BaseDialogFragment() {

    private var binding: DialogOnedayCpAnnounceTipBinding? = null
    /**
     * The default keeps the price valid before onCreate runs.
     */
    private var discountCoin: Long = DEFAULT_DISCOUNT
    private var resultListener: ((Boolean) -> Unit)? = null
    /**
     * Latch checked by deliverResult and never reset, so once a result is sent every later call is
     * ignored.
     */
    private var resultDelivered: Boolean = false

    companion object {
        private const val ARG_DISCOUNT = "discount_coin"
        private const val DEFAULT_DISCOUNT = 199L

        /**
         * @param discountCoin 今日优惠后的实付价，小于等于 0 时使用默认金额。
         */
        fun newInstance(discountCoin: Long): OnedayCpAnnounceTipDialog {
            return OnedayCpAnnounceTipDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_DISCOUNT, discountCoin)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong returns 199 when the key is absent, and ?: covers a dialog created without
        // arguments. For example, newInstance(0) gives 0, which becomes 199, while newInstance(99)
        // keeps 99.
        discountCoin = arguments?.getLong(ARG_DISCOUNT, DEFAULT_DISCOUNT) ?: DEFAULT_DISCOUNT
        if (discountCoin <= 0) {
            discountCoin = DEFAULT_DISCOUNT
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is cleared in onDestroyView, so a rebuilt view is inflated and wired again here.
        if (binding == null) {
            binding = DialogOnedayCpAnnounceTipBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        // Window attributes are set before super.onStart, so the dialog is shown with them already
        // applied.
        val windowParams = dialog?.window?.attributes
        windowParams?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }

    override fun onDestroyView() {
        // Any teardown of the view before a button tap reports false to the listener.
        if (!resultDelivered) {
            deliverResult(false)
        }
        binding = null
        super.onDestroyView()
    }

    fun setOnResultListener(listener: ((Boolean) -> Unit)?) {
        resultListener = listener
    }

    private fun initView() {
        val safeBinding = binding ?: return
        CpGiftTextHelper.setPermanentCpHint(safeBinding.tvContent, discountCoin)
        safeBinding.btnCancel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The result is sent before dismissing, so the latch is already set when
                // onDestroyView runs and it cannot send a second value.
                deliverResult(false)
                dismissAllowingStateLoss()
            }
        })
        safeBinding.btnConfirm.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                deliverResult(true)
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * The latch is set before invoking, so a listener that dismisses the dialog or calls back in
     * cannot trigger a second delivery.
     */
    private fun deliverResult(success: Boolean) {
        if (resultDelivered) {
            return
        }
        resultDelivered = true
        resultListener?.invoke(success)
    }
}
