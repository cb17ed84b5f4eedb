/*
 * Shows received intimacy friend applications in a paged, refreshable list and passes each row's
 * agree or ignore tap to MemberIntimacyApplyViewModel. The view model and binding are created once
 * per fragment instance, so the first fetch with jumpId runs once, while observers are attached
 * again to each new viewLifecycleOwner. A full result from applyListResult replaces the rows, a
 * page result from friendApplyList appends them, and an operation result rewrites one row's
 * status. intimacyApplyList and the adapter's own item list are kept in the same order, because
 * rows are built from one list and updated by index in the other.
 */
package com.daltavia.business.moment.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.daltavia.business.moment.bean.IntimacyFriendApplyBean
import com.daltavia.business.moment.databinding.FragmentMemberRalrirelFriendReceivedBinding
import com.daltavia.business.moment.ui.adapter.IntimacyFriendApplyAdapter
import com.daltavia.business.moment.viewmodel.MemberIntimacyApplyViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter

/**
 * @Description  收到的亲密好友申请
 */
class MemberRalrirelFriendReceivedFragment : BaseFragment() {
    /**
     * Next page to request: reset to 1 on pull-to-refresh and raised after each non-null result
     * from either list stream, so after the first fetch it is 2 and load-more asks for page 2.
     */
    var pageNumber = 1

    /**
     * Stays 0 unless the argument is present, and is passed only to the first fetch; refresh calls
     * fetchApplyList without it.
     */
    var jumpId: Int? = 0
    var intimacyApplyViewModel: MemberIntimacyApplyViewModel? = null
    /**
     * Backs provideItemType by position and is searched by user id when an operation result
     * arrives.
     */
    var intimacyApplyList = arrayListOf<IntimacyFriendApplyBean>()
    /**
     * Never cleared in this class, so the same view tree is reused when the fragment's view is
     * recreated.
     */
    var mBinding: FragmentMemberRalrirelFriendReceivedBinding? = null

    var ralrirelFriendAdapter: UiKitRecyclerViewAdapter? = null

    companion object {

        /**
         * 创建实例
         *
         * @param jumpId 跳转ID，为空时传 0
         * @return MemberRalrirelFriendReceivedFragment
         */
        fun newInstance(jumpId: Int?): MemberRalrirelFriendReceivedFragment {
            val fragment = MemberRalrirelFriendReceivedFragment()
            val bundle = Bundle()
            // A null jumpId is stored as 0, so onCreate always reads an Int.
            bundle.putInt("jump_id", jumpId ?: 0)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the key, for example when the fragment is built without newInstance, jumpId
        // keeps its default of 0.
        if (arguments?.containsKey("jump_id") == true) {
            jumpId = arguments?.getInt("jump_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (intimacyApplyViewModel == null)
            // Scoped to this fragment, so the same view model and its LiveData survive view
            // recreation.
            intimacyApplyViewModel = ViewModelProvider(this).get(MemberIntimacyApplyViewModel::class.java)
        if (mBinding == null) {
            mBinding = FragmentMemberRalrirelFriendReceivedBinding.inflate(inflater, container, false)
            // View setup and the first fetch run only when the binding is first created, so
            // returning to the fragment does not refetch; observers follow each new view.
            initView()
            initListener()
            intimacyApplyViewModel?.fetchApplyList(1, jumpId)
        }
        // Runs on every onCreateView because each new view has a new viewLifecycleOwner.
        addDataObserver()
        return mBinding?.root
    }

    private fun addDataObserver() {
        intimacyApplyViewModel?.applyListResult
            ?.observeLiveData(false, viewLifecycleOwner) { list ->
                setRefreshed()
                list?.let {
                    intimacyApplyList.clear()
                    intimacyApplyList.addAll(list)
                    ralrirelFriendAdapter?.getDataItemList()?.clear()
                    ralrirelFriendAdapter?.getDataItemList()?.addAll(list)
                    ralrirelFriendAdapter?.notifyDataSetChanged()
                    pageNumber++
                }
                // A null result leaves the old rows in both lists but still hides the RecyclerView
                // and shows the empty text.
                mBinding?.recyclerView?.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                mBinding?.textView?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        intimacyApplyViewModel?.friendApplyList
            ?.observeLiveData(false, viewLifecycleOwner) { list ->
                setRefreshed()
                list?.let {
                    // Page results append without clearing and do not change the empty-state
                    // views; an empty page still raises pageNumber.
                    intimacyApplyList.addAll(list)
                    ralrirelFriendAdapter?.getDataItemList()?.addAll(list)
                    ralrirelFriendAdapter?.notifyDataSetChanged()
                    pageNumber++
                }
            }
        intimacyApplyViewModel?.applyOperate
            ?.observeLiveData(false, viewLifecycleOwner) { operate ->
                operate?.let {
                    // Matches the applicant's user id, so only the first row from that user is
                    // updated.
                    val index = intimacyApplyList.indexOfFirst {
                        operate.target_id == it?.user?.id
                    }
                    if (index != -1) {
                        // Maps the action to a row status: 2 becomes 1, 3 becomes 2, 5 and 6 stay
                        // as they are, and anything else, including null, becomes 0. For example,
                        // an agree with action 2 sets status 1.
                        intimacyApplyList[index]?.status =
                            when (operate.action?.toInt()) {
                                2 -> 1
                                3 -> 2
                                5 -> 5
                                6 -> 6
                                else -> 0
                            }
                        // Uses the index found in intimacyApplyList, so it depends on the adapter
                        // list holding the same rows in the same order.
                        val apply = ralrirelFriendAdapter?.getDataItemList()?.get(index)
                        (apply as? IntimacyFriendApplyBean)?.status =
                           when (operate.action?.toInt()) {
                                2 -> 1
                                3 -> 2
                                5 -> 5
                                6 -> 6
                                else -> 0
                            }
                        ralrirelFriendAdapter?.notifyItemChanged(index)
                    }
                }
            }
        intimacyApplyViewModel?.errorSignal
            ?.observeLiveData(false, viewLifecycleOwner) {
                setRefreshed()
            }
    }

    private fun initView() {
        mBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            ralrirelFriendAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
                // A new row item is built for each position from intimacyApplyList; getOrNull
                // gives a null bean past the end.
                override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
                    val ralrirelFriend = intimacyApplyList.getOrNull(position)
                    val applyAdapterItem = IntimacyFriendApplyAdapter(requireContext(), ralrirelFriend)
                    applyAdapterItem.setListener(object : IntimacyFriendApplyAdapter.OnIntimacyActionListener {
                        override fun onAgree(bean: IntimacyFriendApplyBean?) {
                            // For status 0, type 5 goes to updateApplyStatus and other types go to
                            // sendApplyAction, both with action 2. For status 4,
                            // submitApplyOperate is called with action 5, but only when the user
                            // id is non-null. Any other status does nothing.
                            if (bean?.status == 0) {
                                if (bean?.intimacy_type == 5) {
                                    intimacyApplyViewModel?.updateApplyStatus(bean?.user?.id, 2, bean?.id)
                                } else {
                                    intimacyApplyViewModel?.sendApplyAction(bean?.user?.id, 2, bean?.intimacy_type ?: 0, bean?.id)
                                }
                            } else if (bean?.status == 4) {
                                bean.user?.id?.let { targetId ->
                                    intimacyApplyViewModel?.submitApplyOperate(targetId, 5, bean.intimacy_type ?: 0, bean.id)
                                }
                            }
                        }

                        // Mirrors onAgree: action 3 for status 0 rows and action 6 for status 4
                        // rows.
                        override fun onIgnore(bean: IntimacyFriendApplyBean?) {
                            if (bean?.status == 0) {
                                if (bean?.intimacy_type == 5) {
                                    intimacyApplyViewModel?.updateApplyStatus(bean?.user?.id, 3, bean?.id)
                                } else {
                                    intimacyApplyViewModel?.sendApplyAction(bean?.user?.id, 3, bean?.intimacy_type ?: 0, bean?.id)
                                }
                            } else if (bean?.status == 4) {
                                bean.user?.id?.let { targetId ->
                                    intimacyApplyViewModel?.submitApplyOperate(targetId, 6, bean.intimacy_type ?: 0, bean.id)
                                }
                            }
                        }
                    })
                    return applyAdapterItem
                }
            }
            recyclerView.adapter = ralrirelFriendAdapter
            refreshLayout?.apply {
                // The refresh lambda restarts at page 1 and replaces the list, while the load-more
                // lambda requests the current pageNumber.
                setListener({
                    pageNumber = 1
                    intimacyApplyViewModel?.fetchApplyList(1)
                }, {
                    intimacyApplyViewModel?.fetchApplyPage(1, pageNumber)
                })
                setLoadMoreEnable(true)
                setRefreshEnable(true)
            }
            textView.text = "暂无申请"
        }
    }

    private fun initListener() {

    }

    /**
     * Called on every list result and on errors, so both the refresh and load-more indicators stop
     * whichever one started the request.
     */
    private fun setRefreshed() {
        mBinding?.apply {
            refreshLayout?.stopRefreshAndLoadMore()
        }
    }
}
