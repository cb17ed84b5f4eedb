/*
 * Shows a centered dialog with a horizontal row of reward items and an image that closes it. The
 * caller passes the reward list through bindData, which must happen before the view is created,
 * because the list is read only while the view is built. onCreateView inflates the binding once
 * and fills the RecyclerView with an adapter that also receives the current member's isMale flag
 * from the user session. onStart sizes the window to full width and wrapped height, with no
 * background and no padding.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.feature.common.bean.bean.dranolor.CpPkRewardItemBean
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveCpPkRewardAdapter
import com.cydanix.dranolor.dranolor_api.databinding.DialogJuniorCpPkResultWin3Binding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import session.UserSession

class PublicLiveJuniorCpPkResultWin3Dialog : BaseDialogFragment() {

    private var mBinding: DialogJuniorCpPkResultWin3Binding? = null
    private var mRewardList: List<CpPkRewardItemBean>? = null
    private var mRewardIntimacy: Int = 0
    private fun initRewardList() {
        // A null list becomes empty, so the adapter is still built and simply shows no items.
        val dataList = mRewardList ?: emptyList()
        mBinding?.recyclerView?.let {
            it.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter stays null if the fragment has no context at this point.
            it.adapter = context?.let { ctx ->
                PublicLiveCpPkRewardAdapter(
                    ctx, UserSession.getInstance().currentMember.isMale, dataList
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        initRewardList()
        mBinding?.imageView?.setOnClickListener {
            // The state-loss variant lets the dialog close even after its state has been saved.
            dismissAllowingStateLoss()
        }
    }

    fun bindData(
        mRewardList: List<CpPkRewardItemBean>?,
    ) {
        this.mRewardList = mRewardList
    }


    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is re-created, so later bindData calls do not change
        // what is shown.
        if (mBinding == null) {
            mBinding = DialogJuniorCpPkResultWin3Binding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        // The back key can close the dialog, but taps outside it cannot.
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }
}
