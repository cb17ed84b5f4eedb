/*
 * Fragment that shows a vertical RecyclerView of Member items through GiveLiveAdapter inside a
 * refresh layout. onCreateView inflates the binding, then initView attaches the adapter and a
 * LinearLayoutManager, and initData registers the refresh listener.
 */
package com.daltavia.business.moment.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavia.business.moment.databinding.GiveLikeFragmentItemBinding
import com.daltavia.business.moment.ui.adapter.GiveLiveAdapter
import com.daltavia.core.common.bean.member.Member

class GiveLikeFragment : BaseFragment() {
    private var mBinding: GiveLikeFragmentItemBinding? = null
    private var mAdapter: GiveLiveAdapter? = null
    private var list: ArrayList<Member>? = null

    private fun initData() {
        // Each RefreshListener callback only calls the interface's default implementation.
        mBinding?.refreshView?.setOnRefreshListener(RefreshListener())

    }

    private fun initView() {
        mAdapter = GiveLiveAdapter(context, list)
        mBinding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@GiveLikeFragment.context)
        }
        mBinding?.recyclerView?.adapter = mAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field and reused, so a later onCreateView returns the same root
        // view and skips initView and initData.
        if (mBinding == null) {
            mBinding = GiveLikeFragmentItemBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return mBinding?.root

    }

    override fun getDataWithRefresh() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
