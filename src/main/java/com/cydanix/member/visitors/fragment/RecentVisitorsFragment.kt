/*
 * Shows a paged list of recent visitors. onCreateView builds the views, requests the first page
 * and observes the view model's LiveData. The observer appends each page to
 * recentVisitorsLiveDataList, which the adapter shares, and then advances page. A refresh resets
 * page to 1, so the next result replaces the list, and load-more requests the current page. The
 * close button and back press either post a ConversationEvent when fromPage is the live page or
 * pop the back stack.
 */
package com.cydanix.member.visitors.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutine2.Globals.AppContext
import app.base2.EventBus
import com.cydanix.member.visitors.adapter.RecentVisitorsAdapter
import com.cydanix.member.visitors.bean.LikedMeMember
import com.cydanix.member.visitors.databinding.FragmentMemberRecentVisitorsBinding
import com.cydanix.member.visitors.viewmodel.RecentVisitorsViewModel
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import app.event.ConversationEvent
import app.live.cpgift.NavManager
import resources.R
import app.router.Router2
import session.UserSession
import app.track2.TrackerFacade

class RecentVisitorsFragment : BaseFragment() {

    companion object {
        /**
         * Compared with fromPage to choose the close behaviour and the transparent title bar.
         */
        const val FROM_PAGE_LIVE = "public_live"
    }

    /**
     * Set by RecentVisitorsFragmentInjection from the "from_page" variable and read by the close
     * and back handlers.
     */
    var fromPage: String? = null
    private var mBinding: FragmentMemberRecentVisitorsBinding? = null
    private lateinit var mViewModel: RecentVisitorsViewModel
    /**
     * The next page to request; it starts at 1 and advances after each result that is appended.
     */
    private var page = 1
    private var recentVisitorsAdapter: RecentVisitorsAdapter? = null
    /**
     * The adapter gets this same list, so the observer changes it in place and then calls
     * notifyDataSetChanged.
     */
    private val recentVisitorsLiveDataList = ArrayList<LikedMeMember>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        NetPageUtil.observePage(this, "recent_visitor_page")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only once; later calls reuse the existing binding.
        if (mBinding == null) {
            mBinding = FragmentMemberRecentVisitorsBinding.inflate(inflater, container, false)
        }
        mViewModel = ViewModelProvider(this).get(RecentVisitorsViewModel::class.java)
        initTitleBar()
        initRecyclerView()
        initListener()
        mViewModel.loadVisitors(page)
        addDataObserver()
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        TrackerFacade.trackPageView("visitors", UserSession.isLoggedIn())
    }

    private fun addDataObserver() {
        mViewModel.getVisitors().observeLiveData(false, viewLifecycleOwner, Observer { it ->
            var userList = it as ArrayList<LikedMeMember>?
            
            mBinding?.loadingView?.hide()
            // A null result only stops the refresh indicators, keeping the current items and page
            // unchanged.
            userList = userList ?: run {
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                return@Observer
            }
            
            // The first page replaces everything. An empty first page shows linearContainer and
            // returns without advancing page, so the next load asks for page 1 again.
            if (page == 1) {
                recentVisitorsLiveDataList.clear()
                if (userList.isEmpty()) {
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    mBinding?.linearContainer?.visibility = View.VISIBLE
                    recentVisitorsAdapter?.notifyDataSetChanged()
                    return@Observer
                }
            }
            
            // For example, 20 items on page 1 make page 2, so the next load-more requests page 2.
            // An empty later page still advances page.
            page++
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            recentVisitorsLiveDataList.addAll(userList)
            recentVisitorsAdapter?.notifyDataSetChanged()
        })
        
        // Any load-state change only hides the loading view; the state value is not read.
        mViewModel.getLoadState().observeLiveData(false, viewLifecycleOwner, Observer {
            mBinding?.loadingView?.hide()
        })
    }

    private fun initTitleBar() {
        mBinding?.titleBar?.middleTitle?.text = "最近访客"
        mBinding?.titleBar?.leftImage?.setImageResource(R.drawable.live_close_room_icon)

        mBinding?.titleBar?.leftImage?.setOnClickListener {
            // From the live page, closing posts ConversationEvent(1) instead of popping the back
            // stack.
            if (fromPage == FROM_PAGE_LIVE) {
                // fire eventBus
                EventBus.post(ConversationEvent(1))
            } else {
                NavManager.instance.popBackStack()
            }
        }

        if (fromPage == FROM_PAGE_LIVE) {
            mBinding?.titleBar?.setBackgroundRes(R.drawable.transparent)
        }
    }

    /**
     * @Description 初始化RecyclerView
     */
    private fun initRecyclerView() {

        // The adapter is created only when a context exists; otherwise the RecyclerView gets a
        // null adapter.
        getContext()?.let { context ->
            recentVisitorsAdapter = RecentVisitorsAdapter(context, recentVisitorsLiveDataList)
        }

        // 加载loading
        mBinding?.loadingView?.show()

        // 最近访客的RecyclerView
        mBinding?.recyclerView?.adapter = recentVisitorsAdapter

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(getContext())

        // 加载更多数据的监听事件
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onLoadMore() {
                super.onLoadMore()
                mViewModel.loadVisitors(page)
            }

            override fun onRefresh() {
                super.onRefresh()
                // Resetting page makes the observer clear the list when the response arrives.
                page = 1
                mViewModel.loadVisitors(page)
            }

        })

    }

    private fun initListener() {

        setOnBackListener {

            if (fromPage == FROM_PAGE_LIVE) {
                // fire eventBus
                EventBus.post(ConversationEvent(1))
            } else {
                // Unlike the title-bar close, a back press pops only when AppContext is
                // initialized.
                if (AppContext.instance.isInitialized()) {
                    NavManager.instance.popBackStack()
                }
            }
        }
        
    }

    
}
