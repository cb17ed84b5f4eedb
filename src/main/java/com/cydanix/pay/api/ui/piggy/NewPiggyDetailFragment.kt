/*
 * Shows a paged list of piggy-bank records and a balance number, both fed by
 * PiggyTransactionViewModel. onCreate reads the page type from the arguments and starts the flow
 * collectors. onCreateView inflates the binding once and wires up the adapter and the refresh and
 * load-more callbacks. onStart asks for the records and the balance. Each record emission updates
 * the adapter, ends both loading indicators and switches the empty view on or off.
 */
package com.cydanix.pay.api.ui.piggy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.pay.api.databinding.PiggyDetailListFragmentBinding
import com.cydanix.pay.api.ui.piggy.adapter.NewPiggyTransactionAdapter
import com.cydanix.pay.api.ui.piggy.viewmodel.PiggyTransactionViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.launch

class NewPiggyDetailFragment : BaseFragment(true) {

    companion object {

        private const val KEY_PAGE_TYPE = "key_page_type"

        const val PAGE_TYPE_RECEIVE = 1

        /**
         * Puts the page type in the arguments so it survives recreation; onCreate reads it back.
         */
        fun newInstance(type: Int): NewPiggyDetailFragment {
            val fragment = NewPiggyDetailFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_PAGE_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var pageType = 1

    private val mViewModel by viewModels<PiggyTransactionViewModel>()
    var binding: PiggyDetailListFragmentBinding? = null
    var mAdapter: NewPiggyTransactionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // are no arguments at all.
        pageType = arguments?.getInt(KEY_PAGE_TYPE) ?: 1
        // Runs once per instance; repeatOnLifecycle starts collecting again on each start, after
        // the view exists.
        observeFlowData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is destroyed, so a recreated view reuses it and
        // initView runs only once.
        if (binding == null) {
            binding = PiggyDetailListFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }


    private fun initView() {
        val binding = binding ?: return
        mAdapter = NewPiggyTransactionAdapter(pageType)
        binding.detailRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.detailRecyclerView.adapter = mAdapter
        // The first callback asks for records with refresh true, the second with refresh false.
        binding.detailRefreshLayout.setListener({
            loadData(true)
        }, {
            loadData(false)
        })
    }

    // Collects the record list and the balance while the fragment is at least started.
    private fun observeFlowData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.recordStateFlow.collect {
                        // The flag is true only for a non-null state whose page is 1; a null page
                        // counts as -1 and gives false.
                        mAdapter?.setItems(it?.recordList, it != null && (it.page ?: -1) == 1)
                        finishRefresh()
                        finishLoadMore()
                        // The error string is passed in, but checkEmpty decides only from the
                        // adapter's item count.
                        checkEmpty(it?.error)
                    }
                }
                launch { mViewModel.balanceStateFlow.collect {
                    // A null state or a null piglet_num shows 0.
                    binding?.detailTitleView?.text = (it?.piglet_num ?: 0L).toString()
                } }
            }
        }
    }

    private fun loadData(refresh: Boolean) {
       mViewModel.requestRecord(pageType, refresh)
    }

    private fun loadBalanceData() {
        mViewModel.requestBalanceData()
    }

    private fun finishRefresh() {
        binding?.detailRefreshLayout?.finishRefresh()
    }

    private fun finishLoadMore() {
        binding?.detailRefreshLayout?.finishLoadMore()
    }


    private fun checkEmpty(s: String?) {
        // A null adapter counts as zero items, which shows the empty view.
        val len = mAdapter?.items?.size ?: 0
        if (len == 0) {
            showEmpty(true)
        }else {
            showEmpty(false)
        }
    }

    private fun showEmpty(show: Boolean) {
        if (show) {
            binding?.detailLinearLayout?.visibility = View.VISIBLE
        }else {
            binding?.detailLinearLayout?.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the fragment requests the records with refresh
        // true and the balance again.
        loadData(true)
        loadBalanceData()
    }


}
