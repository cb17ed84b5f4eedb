/*
 * Shows a paged list of red packet records in a reusable view. startLoading asks the view model
 * for page mPageIndex and shows a spinner. Each recordList emission stops the spinner, hands the
 * rows to the adapter and moves to the next page when the rows are non-empty.
 */
package com.quararo.game.game_redpackage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutine2.launchWhenStart as launchWhenStarted
import com.quararo.game.game_redpackage.databinding.FragmentTabRedpackageRecordBinding
import com.quararo.game.game_redpackage.ui.adapter.RedPackageRecordListAdapter
import com.quararo.game.game_redpackage.vm.MyRedPackageViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.launch

class TabRedPackageRecordFragment : BaseFragment() {

    private val mViewModel by lazy {
        ViewModelProvider(this)[MyRedPackageViewModel::class.java]
    }

    /**
     * Kept after the first inflation, so onCreateView returns the same view instead of rebuilding
     * it.
     */
    private var mBinding: FragmentTabRedpackageRecordBinding? = null

    /**
     * Page to request next, starting at 1; an empty result leaves it unchanged, so the next load
     * asks for the same page.
     */
    private var mPageIndex = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Runs setup only once, so a single collector is registered.
        if (mBinding == null) {
            mBinding = FragmentTabRedpackageRecordBinding.inflate(inflater, container, false)
            initView()
            initData()
        }

        return mBinding?.root
    }

    private fun initData() {
        launchWhenStarted {
            launch { // 红包记录数据
                mViewModel.recordList.collect {
                    val binding = mBinding ?: return@collect
                    endLoading()
                    val adapter = binding.recordList.adapter as? RedPackageRecordListAdapter
                    // The flag is true only for page 1. After a refresh it is true; once page 1
                    // returns rows the index becomes 2 and the flag turns false.
                    adapter?.updateData(it?.record_list ?: emptyList(), mPageIndex == 1)

                    if (it?.record_list?.isNotEmpty() == true) {
                        mPageIndex++
                    }

                    // The empty text shows when the adapter is missing or holds no records.
                    binding.emptyText.isVisible = adapter?.recordList?.isNotEmpty() != true
                }
            }
        }
        startLoading()
    }

    private fun initView() {
        mBinding?.recordList?.run {
            layoutManager = LinearLayoutManager(this@TabRedPackageRecordFragment.context)
            adapter = RedPackageRecordListAdapter()
        }

        // The first callback restarts from page 1; the second loads the current index.
        mBinding?.refreshLayout?.setListener({
            mPageIndex = 1
            startLoading()
        }, {
            startLoading()
        })
    }

    internal fun startLoading() {
        // Results come back through recordList, whose collector calls endLoading.
        mViewModel.loadRedPackageRecordList(mPageIndex)
        mBinding?.loadingView?.show()
    }

    internal fun endLoading() {
        mBinding?.run {
            refreshLayout.stopRefreshAndLoadMore()
            loadingView.hide()
        }
    }
}
