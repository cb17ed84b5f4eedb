/*
 * Shows one DealRecord in a centered, fixed-width dialog with close buttons and a customer-service
 * link. newInstance stores the record as a Serializable argument, and onCreate reads it back.
 * onCreateView then inflates the binding, fills the views from the record and wires the clicks.
 * onStart styles the window, and onDestroyView drops the binding so the next view is inflated
 * afresh.
 */
package com.cydanix.pay.api.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cydanix.pay.api.bean.DealRecord
import com.cydanix.pay.api.databinding.DialogBillDetailsBinding
import app.util.dpToPx as dp2pxInt
import app.router.Router2

class BillDetailsDialog : DialogFragment() {

    private var mBinding: DialogBillDetailsBinding? = null
    private var mDealRecord: DealRecord? = null

    companion object {
        private const val KEY_DEAL_RECORD = "deal_record"
        fun newInstance(dealRecord: DealRecord): BillDetailsDialog {
            val fragment = BillDetailsDialog()
            val args = Bundle()
            args.putSerializable(KEY_DEAL_RECORD, dealRecord)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initListener() {
        mBinding?.run {
            iconImage.setOnClickListener {
                // dismissAllowingStateLoss does not throw if the host has already saved its state,
                // unlike dismiss.
                dismissAllowingStateLoss()
            }
            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
            rightLayout.setOnClickListener {
                dismissAllowingStateLoss()
                // Opens the online customer service page
                Router2.build("/goto/online/customer")
                    .addParam("source", "bill_list")
                    .execute()
            }
        }
    }

    private fun initView() {
        mBinding?.run {
            // If the argument was missing or not a DealRecord, nothing is filled and the layout
            // keeps its defaults.
            mDealRecord?.let { record ->
                nameText.text = record.desc.toString()
                // Integer division drops the remainder, so a total_fee of 1999 shows as ¥19 and a
                // null fee as ¥0.
                dateText.text = "¥${(record.total_fee ?: 0) / 100}"
                countText.text = record.out_trade_no ?: ""
                priceText.text = record.created_at ?: ""
                // Only a result_code of 1 gives the first label; any other value, including null,
                // gives the second.
                typeText.text = if (record.result_code == 1) {
                    "充值成功"
                } else {
                    "订单取消"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDealRecord = arguments?.getSerializable(KEY_DEAL_RECORD) as? DealRecord
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check depends on onDestroyView clearing the binding, so each new view gets a
        // fresh inflate and fresh listeners.
        if (mBinding == null) {
            mBinding = DialogBillDetailsBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onStart() {
        super.onStart()
        // Styling happens in onStart, after the dialog and its window exist. The attributes object
        // is changed and then assigned back, which makes the window apply the new width and
        // height.
        val params = dialog?.window?.attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setGravity(Gravity.CENTER)
        params?.width = 312.dp2pxInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setDimAmount(0.5f)
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
