/*
 * Shows a paged list of records for one page type, backed by PiggyTransactionViewModel. The page
 * type comes from the arguments set by newInstance, is read in onCreate, and is passed both to the
 * adapter and to every request. onStart and the refresh layout's two callbacks call requestRecord.
 * Results arrive through recordStateFlow, which is collected while the fragment is started. Each
 * emission updates the adapter, stops the loading indicators and then decides whether to show the
 * empty or error layout.
 */
package com.cydanix.pay.api.ui.piggy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.pay.api.databinding.DealRecordReceiveGiftFragmentBinding
import com.cydanix.pay.api.ui.piggy.adapter.PiggyTransactionAdapter
import com.cydanix.pay.api.ui.piggy.viewmodel.PiggyTransactionViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.launch
import resources.FileDownloader
import resources.FileUtils

class PiggyTransactionDetailFragment : BaseFragment() {

    companion object {
        const val PAGE_TYPE_RECEIVE = 1
        private const val KEY_PAGE_TYPE = "key_page_type"

        /**
         * Stores pageType in the fragment arguments, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(pageType: Int): PiggyTransactionDetailFragment {
            return PiggyTransactionDetailFragment().apply {
                arguments = Bundle().apply { putInt(KEY_PAGE_TYPE, pageType) }
            }
        }
    }

    /**
     * Inflated only once and then kept, so later onCreateView calls return the same root and
     * initView never runs twice.
     */
    private var binding: DealRecordReceiveGiftFragmentBinding? = null
    private var pageType: Int = PAGE_TYPE_RECEIVE
    private var mAdapter: PiggyTransactionAdapter? = null
    private val mViewModel: PiggyTransactionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback applies only when arguments is null; a bundle that lacks the key gives 0.
        pageType = arguments?.getInt(KEY_PAGE_TYPE) ?: PAGE_TYPE_RECEIVE
        // Collection starts here on the fragment's lifecycleScope, not the view's, and
        // repeatOnLifecycle cancels and restarts it at each stop and start.
        observeFlowData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = DealRecordReceiveGiftFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Every start requests page one again, so coming back to the fragment reloads the list
        // from the beginning.
        loadData(true)
    }

    private fun finishRefresh() {
        binding?.refreshLayout?.finishRefresh()
    }

    private fun finishLoadMore() {
        binding?.refreshLayout?.finishLoadMore()
    }

    private fun initView() {
        binding?.run {
            loadingView?.show()
            mAdapter = PiggyTransactionAdapter(pageType)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = mAdapter
            // The first callback reloads from page one and the second asks for the next page.
            refreshLayout.setListener({ loadData(true) }, { loadData(false) })
        }
    }

    private fun loadData(refresh: Boolean) {
        mViewModel.requestRecord(pageType, refresh)
    }

    private fun observeFlowData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.recordStateFlow.collect {
                        // The flag is true only when page is 1; a null state passes a null list
                        // and false.
                        mAdapter?.setItems(it?.recordList, it?.page == 1)
                        binding?.loadingView?.hide()
                        // Both indicators are finished on every emission, whichever one started
                        // the request.
                        finishRefresh()
                        finishLoadMore()
                        checkEmpty(it?.error)
                    }
                }
            }
        }
    }

    private fun checkEmpty(errorText: String?) {
        // A null adapter or null item list counts as zero items, which shows the empty layout.
        if (mAdapter?.items?.size ?: 0 == 0) {
            showEmpty(true, errorText)
        } else {
            showEmpty(false)
        }
    }

    private fun showEmpty(show: Boolean, errorText: String? = null) {
        if (show) {
            binding?.contentLayout?.isVisible = true
            // With no error text, the plain empty hint is shown and the title stays hidden.
            if (errorText.isNullish()) {
                ImageLoader.loadResource(binding?.iconImage, FileUtils.emptyIcon)
                binding?.amountText?.isVisible = false
                binding?.titleText?.isVisible = false
                binding?.timeText?.setText(getString(FileDownloader.emptyHint))
            } else {
                // Only these two known messages get the error icon and the action text; any other
                // error falls back to the generic hint.
                if (errorText == getString(FileDownloader.knownErrorMessage) || errorText == getString(FileDownloader.otherKnownErrorMessage)) {
                    ImageLoader.loadResource(binding?.iconImage, FileUtils.errorIcon)
                    binding?.amountText?.isVisible = true
                    binding?.timeText?.setText(getString(FileDownloader.knownErrorHint))
                    binding?.amountText?.setText(getString(FileDownloader.knownErrorAction))
                } else {
                    ImageLoader.loadResource(binding?.iconImage, FileUtils.emptyIcon)
                    binding?.amountText?.isVisible = false
                    binding?.timeText?.setText(getString(FileDownloader.genericErrorHint))
                }
                binding?.titleText?.isVisible = true
                // Swallows clicks; no action is taken
                binding?.titleText?.setOnClickListener { }
            }
        } else {
            // The overlay is hidden whenever the adapter holds at least one item.
            binding?.contentLayout?.isVisible = false
        }
    }
}
