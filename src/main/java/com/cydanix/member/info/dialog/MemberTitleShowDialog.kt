/*
 * Bottom dialog listing member titles in a vertical RecyclerView and passing a selected id to the
 * adapter. Data set by bindData is read only when the view is created. Every view reference is
 * dropped in onDestroyView.
 */
package com.cydanix.member.info.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.cydanix.core.common.data.member.MemberTitleItem
import com.cydanix.member.info.adapter.MemberTitleAdapter
import com.cydanix.member.info.databinding.DialogMemberTitileShowBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class MemberTitleShowDialog: BaseBottomDialogFragment() {

    private var binding: DialogMemberTitileShowBinding? = null
    private var mAdapter: MemberTitleAdapter? = null
    private var list: List<MemberTitleItem>? = null

    /**
     * Passed to the adapter together with the list; bindData defaults it to -1.
     */
    private var selectId = -1

    private fun initView(){
        // Runs the setup only when a binding exists.
        binding?.let {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            mAdapter = MemberTitleAdapter()
            mAdapter?.updateItems(list, selectId)
            binding?.recyclerView?.adapter = mAdapter
        }
    }

    /**
     * Only stores the values, so call it before the view is created; an existing adapter is not
     * refreshed.
     */
    fun bindData(list: List<MemberTitleItem>?,selectId: Int = -1){
        this.selectId = selectId
        this.list = list
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates and fills the adapter only when no binding exists; the binding is cleared
        // in onDestroyView, so a recreated view is inflated and filled anew.
        if(binding == null) {
            binding = DialogMemberTitileShowBinding.inflate(inflater, container, false)
            initView()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before dropping the binding and adapter references.
        binding?.recyclerView?.adapter = null
        binding = null
        mAdapter = null
    }
}
