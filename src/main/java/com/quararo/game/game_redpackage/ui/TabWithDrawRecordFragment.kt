/*
 * Shows a paged list of withdrawal records that come from MyRedPackageViewModel. On first creation
 * the fragment wires up the list, the refresh callbacks and a collector on withdrawRecordList,
 * then asks for pageIndex 1. Each result goes to the adapter, moves pageIndex forward when the
 * page is not empty, and shows or hides the empty text. Later loads start from refresh callbacks,
 * and their results come back through the same collector.
 */
package com.quararo.game.game_redpackage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutine2.launchWhenStart as launchWhenStarted
import com.quararo.game.game_redpackage.bean.GameWithDrawRecordBean
import com.quararo.game.game_redpackage.databinding.FragmentTabWithdrawRecordBinding
import com.quararo.game.game_redpackage.ui.adapter.WithDrawRecordListAdapter
import com.quararo.game.game_redpackage.vm.MyRedPackageViewModel
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.launch
import app.live.cpgift.NavManager
import app.router.Router2

class TabWithDrawRecordFragment : BaseFragment() {

    private var mBinding: FragmentTabWithdrawRecordBinding? = null
    /**
     * The 1-based page to ask for next: set back to 1 on refresh and raised after each page that
     * is not empty.
     */
    private var pageIndex = 1
    /**
     * Cleared only when a resume finds items, so the pending check runs once, on the first resume
     * that has loaded records.
     */
    private var isFirstShow = true

    private val mViewModel by lazy {
        ViewModelProvider(this).get(MyRedPackageViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is created again, so setup and the flow collector run
        // only once.
        if (mBinding == null) {
            mBinding = FragmentTabWithdrawRecordBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()

        val list = (mBinding?.recordList?.adapter as? WithDrawRecordListAdapter)?.items

        if (isFirstShow && !list.isNullOrEmpty()) {
            checkAutoWithDraw(list)

            isFirstShow = false
        }
    }

    // Offers to jump to WeChat when a withdrawal is still waiting for confirmation
    private fun checkAutoWithDraw(list: List<GameWithDrawRecordBean>?){
        if(list.isNullOrEmpty()){
            return
        }

        // Only the first record with status 1 shows the dialog.
        list.find { it.status == 1 }?.let {
            NavManager.showDialog(
                hintDialog {
                    setTitle("您有待确认的提现订单，是否跳转至微信确认？")

                    positiveButton("确认") {
                        if (!it.wx_query.isNullOrEmpty()) {
                            Router2.build("/confirm/wechat/pay").withString("query", it.wx_query).execute()
                        }
                    }

                    negativeButton("取消") {
                    }
                }
            )
        }
    }

    private fun initData() {
        launchWhenStarted {
            launch {
                mViewModel.withdrawRecordList.collect {
                    // Results that arrive without a binding are dropped.
                    val binding = mBinding ?: return@collect

                    endLoading()

                    (binding.recordList.adapter as? WithDrawRecordListAdapter)?.apply {
                        // pageIndex is still the page just loaded, since it is raised below; a
                        // null result is passed as an empty list.
                        replaceItems(it?.cash_list ?: emptyList(), pageIndex == 1)
                    }

                    // Example: page 1 returns 10 records, so pageIndex becomes 2 for the next
                    // load; an empty page leaves it unchanged, so loading again asks for the same
                    // page.
                    if (!it?.cash_list.isNullOrEmpty()) {
                        ++pageIndex
                    }

                    // Checks every item the adapter holds, not only the latest page.
                    binding.emptyText.visibility =
                        if ((binding.recordList.adapter as? WithDrawRecordListAdapter)?.items
                                .isNullOrEmpty()
                        ) View.VISIBLE else View.GONE
                }
            }
        }

        startLoading()
    }

    private fun initView() {
        mBinding?.apply {
            recordList.layoutManager =
                LinearLayoutManager(context)
            recordList.adapter =
                WithDrawRecordListAdapter()
            // The first callback starts again from page 1; the second asks for pageIndex, which
            // already points past the last page loaded.
            refreshLayout.setListener({
                pageIndex = 1
                startLoading()
            }, {
                startLoading()
            })
        }
    }

    private fun endLoading() {
        mBinding?.apply {
            refreshLayout.stopRefreshAndLoadMore()
            loadingView.hide()
        }
    }

    private fun startLoading() {
        // The result arrives through the withdrawRecordList collector in initData, not as a return
        // value.
        mViewModel.loadWithdrawRecordList(pageIndex)

        mBinding?.loadingView?.show()
    }
}
