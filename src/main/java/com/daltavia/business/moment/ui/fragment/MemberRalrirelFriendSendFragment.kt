/*
 * Shows a paged list of IntimacyFriendApplyBean items, taken from MemberIntimacyApplyViewModel, in
 * a RecyclerView with pull-to-refresh and load-more. onCreate reads "jump_id". The first
 * onCreateView creates the view model and binding, builds the adapter and requests the first list.
 * Every onCreateView then attaches observers to the view's lifecycle. applyListResult replaces the
 * list, friendApplyList appends to it, and errorSignal only stops the refresh spinner.
 * intimacyApplyList and the adapter's data list are updated in step, because the adapter builds
 * each row from intimacyApplyList by position.
 */
package com.daltavia.business.moment.ui.fragment

import app.ui.adapter.AdapterItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.bean.IntimacyFriendApplyBean
import com.daltavia.business.moment.databinding.FragmentMemberRalrirelFriendReceivedBinding
import com.daltavia.business.moment.ui.adapter.IntimacyFriendStatusAdapter
import com.daltavia.business.moment.viewmodel.MemberIntimacyApplyViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter

class MemberRalrirelFriendSendFragment : BaseFragment() {

    companion object {
        /**
         * A null jumpId is stored as 0.
         */
        fun newInstance(jumpId: Int?): MemberRalrirelFriendSendFragment {
            return MemberRalrirelFriendSendFragment().apply {
                // A new Bundle carries "jump_id" so onCreate can read it back into jumpId.
                arguments = Bundle().apply { putInt("jump_id", jumpId ?: 0) }
            }
        }
    }

    var ralrirelFriendAdapter: UiKitRecyclerViewAdapter? = null

    var intimacyApplyViewModel: MemberIntimacyApplyViewModel? = null

    var mBinding: FragmentMemberRalrirelFriendReceivedBinding? = null

    /**
     * Next page to request. It starts at 1 and goes up after every non-null result, and a refresh
     * resets it. Example: the first load moves it to 2, and load-more then asks for page 2 and
     * moves it to 3.
     */
    var pageNumber: Int = 1

    /**
     * Mirrors the adapter's data list; provideItemType reads rows from here by position.
     */
    var intimacyApplyList: ArrayList<IntimacyFriendApplyBean?> = arrayListOf()

    /**
     * Only the first fetch in onCreateView passes jumpId; a refresh omits it.
     */
    var jumpId: Int? = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without the key, jumpId keeps its default of 0.
        if (arguments?.containsKey("jump_id") == true) {
            jumpId = arguments?.getInt("jump_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (intimacyApplyViewModel == null) {
            // Scoping the view model to the fragment keeps it, and its data, across view
            // recreation.
            intimacyApplyViewModel = ViewModelProvider(this).get(MemberIntimacyApplyViewModel::class.java)
        }
        // Setup and the first list request run only on the first view creation; a later
        // onCreateView reuses the cached binding and only observes again, without reloading.
        if (mBinding == null) {
            mBinding = FragmentMemberRalrirelFriendReceivedBinding.inflate(inflater, container, false)
            initView()
            initListener()
            intimacyApplyViewModel?.fetchApplyList(2, jumpId)
        }
        addDataObserver()
        return mBinding?.root
    }

    private fun addDataObserver() {
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, which is why they are added again on every onCreateView.
        intimacyApplyViewModel?.applyListResult?.observeLiveData(false, viewLifecycleOwner, Observer {
            // The spinner stops for any result, including null.
            setRefreshed()
            if (it != null) {
                this.intimacyApplyList.clear()
                this.intimacyApplyList.addAll(it)
                this.ralrirelFriendAdapter?.getDataItemList()?.clear()
                this.ralrirelFriendAdapter?.getDataItemList()?.addAll(it)
                this.ralrirelFriendAdapter?.notifyDataSetChanged()
                this.pageNumber++
            }
            // A null or empty result hides the list and shows the empty-state text.
            mBinding?.recyclerView?.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            mBinding?.textView?.visibility = if (it.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        })
        // Load-more results are appended and do not change visibility, so an empty screen stays
        // empty until a later full list arrives.
        intimacyApplyViewModel?.friendApplyList?.observeLiveData(false, viewLifecycleOwner, Observer {
            setRefreshed()
            if (it != null) {
                this.intimacyApplyList.addAll(it)
                this.ralrirelFriendAdapter?.getDataItemList()?.addAll(it)
                this.ralrirelFriendAdapter?.notifyDataSetChanged()
                this.pageNumber++
            }
        })
        // An error leaves the list and pageNumber unchanged.
        intimacyApplyViewModel?.errorSignal?.observeLiveData(false, viewLifecycleOwner, Observer {
            setRefreshed()
        })
    }

    private fun initView() {
        val binding = mBinding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        ralrirelFriendAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
                // An out-of-range position gives a null item to the row adapter.
                val item = intimacyApplyList.getOrNull(position)
                return IntimacyFriendStatusAdapter(requireContext(), item)
            }
        }
        binding.recyclerView.adapter = ralrirelFriendAdapter
        // The first callback restarts paging from page 1 with a full reload; the second requests
        // the current pageNumber.
        binding.refreshLayout?.setListener({
            pageNumber = 1
            intimacyApplyViewModel?.fetchApplyList(2)
        }, {
            intimacyApplyViewModel?.fetchApplyPage(2, pageNumber)
        })
        binding.refreshLayout?.setLoadMoreEnable(true)
        binding.refreshLayout?.setRefreshEnable(true)
        // Shown by the observer whenever the full list comes back empty.
        binding.textView.text = "暂无发出的申请"
    }

    private fun initListener() {

    }

    /**
     * Stops both the refresh and load-more indicators.
     */
    private fun setRefreshed() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

}
