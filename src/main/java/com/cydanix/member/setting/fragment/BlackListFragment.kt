/*
 * Shows a paged list of blocked members with pull-to-refresh, load-more and unblocking through a
 * confirmation dialog. onCreateView sets up the title bar and list, requests the first page and
 * then observes three LiveData streams from the view model. Incoming pages are written into
 * mBlackList, which the adapter shares by reference, so each change is followed by
 * notifyDataSetChanged. The page counter moves forward as results arrive and goes back to 1 on
 * refresh.
 */
package com.cydanix.member.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import app.live.cpgift.NavManager
import com.cydanix.member.setting.adapter.BlackListAdapter
import com.cydanix.member.setting.bean.BlockMemberWrapper
import com.cydanix.member.setting.databinding.FragmentBlackListBinding
import com.cydanix.member.setting.viewmodel.BlackListViewModel
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import session.UserSession
import app.track2.TrackerFacade
import support.DrawableIds

/**
 * 类名: BlackListFragment
 * 作用: 黑名单列表
 *
 */
class BlackListFragment : BaseFragment() {

    /**
     * Shared with the adapter and changed in place, so the adapter only sees a change after a
     * notify call.
     */
    private val mBlackList: MutableList<BlockMemberWrapper> = ArrayList()

    /**
     * Next page to request: the first load asks for 1, a non-empty result makes it 2, load-more
     * then asks for 2, and refresh resets it to 1.
     */
    private var page = 1

    private var mBinding: FragmentBlackListBinding? = null
    private var mBlackListAdapter: BlackListAdapter? = null
    lateinit var mViewModel: BlackListViewModel

    companion object {
        fun newInstance(): BlackListFragment {
            return BlackListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept across view recreation, so it is inflated only the first time.
        if (mBinding == null) {
            mBinding = FragmentBlackListBinding.inflate(inflater, container, false)
        }
        mViewModel = ViewModelProvider(this).get(BlackListViewModel::class.java)
        initTitleBar()
        initRecyclerView()
        mViewModel.loadPage(page)
        addDataObserver()
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        TrackerFacade.trackPageView("visitors", UserSession.isLoggedIn())
    }

    private fun addDataObserver() {
        mViewModel.blockMembers.observeLiveData(false, viewLifecycleOwner, { members ->
            mBinding?.loadingView?.hide()
            members?.let {
                // Page 1 means a first load or a refresh, so the old rows are cleared. An empty
                // first page shows the empty layout and returns without advancing the page.
                if (page == 1) {
                    mBlackList.clear()
                    if (it.isEmpty()) {
                        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                        mBinding?.emptyLayout?.visibility = View.VISIBLE
                        mBlackListAdapter?.notifyDataSetChanged()
                        return@observeLiveData
                    }
                    mBinding?.emptyLayout?.visibility = View.GONE
                }
                // Any later page is appended and advances the counter, even when it is empty.
                page++
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                mBlackList.addAll(it)
                mBlackListAdapter?.notifyDataSetChanged()
            } ?: run {
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            }
        })
        // The emitted id is removed locally instead of reloading the list.
        mViewModel.cancelledId.observeLiveData(false, viewLifecycleOwner, { id ->
            ToastUtil2.show("解除拉黑成功")
            removeFromList(id)
        })
        mViewModel.loading.observeLiveData(false, viewLifecycleOwner, {
            mBinding?.loadingView?.hide()
        })
    }

    private fun initRecyclerView() {
        // Without a context no adapter is built, and the later adapter calls are skipped by the
        // safe calls.
        context?.let {
            mBlackListAdapter = BlackListAdapter(it, mBlackList)
        }
        mBinding?.loadingView?.show()
        mBinding?.recyclerView?.adapter = mBlackListAdapter
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.refreshLayout?.setOnRefreshListener(object :
            UiKitRefreshLayout.RefreshListener {
            override fun onLoadMore() {
                super.onLoadMore()
                mViewModel.loadPage(page)
            }

            override fun onRefresh() {
                super.onRefresh()
                page = 1
                mViewModel.loadPage(page)
            }
        })
        mBlackListAdapter?.setOnClickCallback { wrapper ->
            NavManager.showDialog(
                HintDialogFactory.createTextHintDialog {
                    setTitle("确定把对方移出黑名单？")
                    positiveButton("确定") {
                        // The id may be null here and is passed on as it is.
                        mViewModel.cancelMember(wrapper?.member?.id)
                    }
                    negativeButton("取消") {}
                }
            )
        }
    }

    private fun initTitleBar() {
        mBinding?.titleBar?.middleTitle?.text = "黑名单"
        mBinding?.titleBar?.leftImage?.setImageResource(DrawableIds.backIcon)
        mBinding?.titleBar?.leftImage?.setOnClickListener {
            NavManager.popBackStack()
        }
    }

    private fun removeFromList(id: String?) {
        // Only the first matching wrapper is removed. A null id matches a wrapper whose member or
        // member id is null.
        mBlackList.firstOrNull { blockMemberWrapper ->
            blockMemberWrapper.member?.id == id
        }?.let {
            mBlackList.remove(it)
            // Removing the last row shows the empty layout. Nothing here hides it, because this
            // path only shrinks the list.
            if (mBlackList.isEmpty()) {
                mBinding?.emptyLayout?.visibility = View.VISIBLE
            }
            mBlackListAdapter?.notifyDataSetChanged()
        }
    }
}
