/*
 * Shows a centered full-screen discount prompt whose hint text comes from discountCoin, and
 * reports buy or decline once through a Boolean callback. newInstance packs both prices into
 * arguments. onCreate unpacks them, and each falls back to 199 on its own when it is missing or at
 * most 0. Confirm reports true and cancel reports false. If neither button was tapped,
 * onDestroyView reports false. resultDelivered caps delivery at one call per instance, so the
 * listener must be registered before the dialog can produce a result.
 */
package com.cydanix.keepsake.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.keepsake.databinding.DialogOnedayCpDiscountTipBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * 一天CP优惠折扣弹窗，支持购买与拒绝结果回调。
 */
class OnedayCpDiscountTipDialog : BaseDialogFragment() {

    private var binding: DialogOnedayCpDiscountTipBinding? = null
    /**
     * Both prices start at their defaults so they are valid before onCreate.
     */
    private var giftedCoin: Long = DEFAULT_GIFTED
    private var discountCoin: Long = DEFAULT_DISCOUNT
    private var resultListener: ((Boolean) -> Unit)? = null
    /**
     * One-way latch: after the first deliverResult it stays true, and later calls do nothing.
     */
    private var resultDelivered: Boolean = false

    companion object {
        private const val ARG_GIFTED = "gifted_coin"
        private const val ARG_DISCOUNT = "discount_coin"
        private const val DEFAULT_GIFTED = 199L
        private const val DEFAULT_DISCOUNT = 199L

        /**
         * @param giftedCoin 赠送时的原价，若小于等于 0 会使用默认金额。
         * @param discountCoin 赠送后再次购买的优惠价，若小于等于 0 使用默认金额。
         */
        fun newInstance(giftedCoin: Long, discountCoin: Long): OnedayCpDiscountTipDialog {
            return OnedayCpDiscountTipDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_GIFTED, giftedCoin)
                    putLong(ARG_DISCOUNT, discountCoin)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two prices are checked separately; for example, newInstance(0, 150) gives giftedCoin
        // 199 and discountCoin 150.
        giftedCoin = arguments?.getLong(ARG_GIFTED, DEFAULT_GIFTED) ?: DEFAULT_GIFTED
        discountCoin = arguments?.getLong(ARG_DISCOUNT, DEFAULT_DISCOUNT) ?: DEFAULT_DISCOUNT
        if (giftedCoin <= 0) {
            giftedCoin = DEFAULT_GIFTED
        }
        if (discountCoin <= 0) {
            discountCoin = DEFAULT_DISCOUNT
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates and wires the buttons only when there is no binding; onDestroyView nulls it, so
        // a recreated view is wired again.
        if (binding == null) {
            binding = DialogOnedayCpDiscountTipBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        // Gravity, background and size are changed before super.onStart so they already apply when
        // the dialog window is shown.
        val windowParams = dialog?.window?.attributes
        windowParams?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Touches outside the window do not close the dialog, so the user has to answer with one
        // of the two buttons.
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }

    override fun onDestroyView() {
        // A dismissal without a button tap still gives the listener a false result.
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
        CpGiftTextHelper.setGiftHint(safeBinding.tvContent, discountCoin)
        safeBinding.btnCancel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Delivering before dismissAllowingStateLoss sets the latch first, so the teardown
                // in onDestroyView cannot replace this answer with false.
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
     * resultDelivered is set before the listener is invoked, so a listener that re-enters or
     * dismisses cannot cause a duplicate callback.
     */
    private fun deliverResult(success: Boolean) {
        if (resultDelivered) {
            return
        }
        resultDelivered = true
        resultListener?.invoke(success)
    }
}
