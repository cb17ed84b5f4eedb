/*
 * Shows a fixed-size confirmation dialog listing captain benefits. One control only closes it;
 * another closes it and opens ShituShoutuFragment through NavManager. The benefit list comes in
 * through bindData and must be set before onCreateView, which inflates the binding once and lets
 * initView wire up the list and both click handlers.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.BenefitDescBean
import com.cydanix.member.shitu.adapter.CaptainBenefitsListAdapter
import com.cydanix.member.shitu.databinding.DialogBecomeCaptainConBinding
import com.cydanix.member.shitu.fragment.ShituShoutuFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import app.live.cpgift.NavManager

class BecomeCaptainConDialog : BaseDialogFragment() {
    private var mBinding: DialogBecomeCaptainConBinding? = null
    private var mEquityList: List<BenefitDescBean>? = null

    private fun initView() {
        mBinding?.secondImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        mBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(
                this@BecomeCaptainConDialog.context,
                RecyclerView.VERTICAL,
                false
            )
            // The list is passed on as given, so a null or empty list reaches the adapter
            // unchanged.
            adapter = CaptainBenefitsListAdapter(mEquityList)
        }

        mBinding?.actionText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The dialog is removed before the next screen is pushed.
                dismissAllowingStateLoss()
                NavManager.navigate(ShituShoutuFragment())
            }
        })

    }

    fun bindData(mEquityList: List<BenefitDescBean>?) {
        this.mEquityList = mEquityList
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogBecomeCaptainConBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent);
        // The window is sized to 312 by 382 dp, converted to pixels, instead of filling the parent
        // as the apply dialog does.
        dialog?.window?.setLayout(312.dp2pxInt(), 382.dp2pxInt())
    }
}
