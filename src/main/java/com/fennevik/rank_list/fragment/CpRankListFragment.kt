/*
 * Shows a ranked list of paired users in a RecyclerView, plus a panel for the current user's own
 * pair. Once the view exists, onViewCreated registers an observer on the view model and asks it
 * for data. Results come back on the main thread through onBindRankData. That method fills the
 * adapter and the own-pair panel, then stops the refresh indicator. The adapter tells the fragment
 * which rank type is selected, and a tab change in the adapter resets the list and reloads it.
 */
package com.fennevik.rank_list.fragment

import app.common.StatusBarUtils

import app.scheduling.MainDispatcher

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import image.loadImage
import app.live.cpgift.NavManager
import app.router.Router2

import com.fennevik.rank_list.adapter.CpRankListAdapter
import com.fennevik.rank_list.bean.RankItemBean
import com.fennevik.rank_list.bean.RankListBean
import com.fennevik.rank_list.databinding.FragmentRankListBinding
import com.fennevik.rank_list.viewmodel.RankListViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment

import session.UserSession

class CpRankListFragment: BaseImmersiveFragment() {

    /**
     * Kept after the view is destroyed, so onCreateView reuses it and initView runs only once per
     * fragment instance.
     */
    private var mBinding: FragmentRankListBinding? = null
    private var mListAdapter: CpRankListAdapter? = null
    private var rankViewModel: RankListViewModel? = null

    private fun initView(){
        val fragmentContext = context ?: return
        mBinding?.apply {
            //沉浸式标题栏
            (titleBar.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                // Top margin equals the status bar height, so the title bar sits below the status
                // bar.
                context?.let { StatusBarUtils.instance.getStatusBarHeight(it) }?.let { setMargins(0, it, 0, 0) }
                titleBar.layoutParams = this
            }
            titleBar.setMiddleTitle("CP亲密榜")
            titleBar.leftImg.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.instance.popBackStack()
                }
            })
            mListAdapter = CpRankListAdapter().apply {
                // On a tab change, the list is first replaced by a single placeholder item of view
                // type 0, marked as a refresh. Then data for the newly selected rank type is
                // requested.
                setOnTabChangeListener {
                    onBindRankData(
                        RankListBean().apply {
                            isRefresh = true
                            list = ArrayList()
                            list?.add(RankItemBean().apply { itemViewType = 0 })
                        }
                    )
                    loadData(true)
                }
            }
            recyclerView.layoutManager = LinearLayoutManager(fragmentContext)
            recyclerView.adapter = mListAdapter
            // The first lambda is pull-to-refresh and the second is load-more, but load-more is
            // disabled just below.
            refreshLayout.setListener({
                loadData(true)
            }, {loadData(false)})
            refreshLayout.setLoadMoreEnable(false)
        }
    }

    private fun initViewModelObserver(){
        if(rankViewModel == null){
            rankViewModel = ViewModelProvider(this).get(RankListViewModel::class.java)
        }
        // The observer is bound to viewLifecycleOwner, so it is registered again each time the
        // view is recreated. Each result is posted to the main thread before binding.
        rankViewModel?.rankListLiveData?.observeLiveData(false, viewLifecycleOwner, Observer<RankListBean> { rankData ->
            MainDispatcher.runOnMain {
                onBindRankData(rankData)
            }
        })
    }

    private fun loadData(refresh: Boolean){
        // The rank type falls back to 1 while the adapter has not been created yet.
        val rankId = mListAdapter?.getRankType() ?: 1
        rankViewModel?.loadRankList(rankId, isRefresh = refresh)
    }

    /**
     * A null rankData passes a null list and refresh=false to the adapter. The refresh and
     * load-more indicators are stopped in every case once the binding exists.
     */
    private fun onBindRankData(rankData: RankListBean? = null){
        mBinding?.let {
            mListAdapter?.updateData(rankData?.list, rankData?.isRefresh ?: false)
            bindSelfData(rankData?.self)
            it.refreshLayout.stopRefreshAndLoadMore()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSelfData(itemBean: RankItemBean?) {
        mBinding?.apply {
            // The full panel is shown only when both members of the pair are present. Otherwise
            // the fallback branch below clears the panel.
            if (itemBean?.firstUser != null && itemBean.secondUser != null) {
                textFirst.visibility = View.VISIBLE
                // A missing rank is shown as "-".
                textThird.text = itemBean.rank?.toString() ?: "-"
                frameLayoutFirst.visibility = View.VISIBLE
                frameLayoutSecond.visibility = View.VISIBLE
                imageFirst.loadImage( itemBean.firstUser?.avatar_url, isCircle = true)
                imageSecond.loadImage( itemBean.secondUser?.avatar_url, isCircle = true)
                textFirst.text = "亲密度：${itemBean.addingScore}"
                // Rank 1 has nobody above it, so the gap-to-previous text is hidden. For other
                // ranks a missing levelUpScore shows as 0.
                if (itemBean.rank == 1) {
                    textSecond.visibility = View.GONE
                } else {
                    textSecond.text = "距离上一名还差${itemBean.levelUpScore ?: 0L}亲密度"
                    textSecond.visibility = View.VISIBLE
                }
                frameLayoutFirst.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        mListAdapter?.openCpSpace(itemBean.firstUser, itemBean.secondUser)
                    }
                })
                frameLayoutSecond.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        mListAdapter?.openCpSpace(itemBean.firstUser, itemBean.secondUser)
                    }
                })
            }else{
                // The hint appears only when the signed-in member has no cp. Otherwise the text is
                // left empty.
                val tips =if(UserSession.getInstance().getCurrentMember().cp == null){
                    "你还没有CP,快去找CP吧~"
                }else{
                    ""
                }
                textFirst.text = tips
                textThird.text = "-"
                textSecond.visibility = View.INVISIBLE
                // The first avatar is still loaded here, possibly with a null URL when itemBean or
                // its firstUser is null.
                imageFirst.loadImage( itemBean?.firstUser?.avatar_url, isCircle = true)
                frameLayoutSecond.visibility = View.INVISIBLE
                // Listeners from an earlier full bind are removed so the hidden or empty panel
                // does not open a pair space.
                frameLayoutFirst.setOnClickListener(null)
                frameLayoutSecond.setOnClickListener(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and setup happen only for the first view. Later calls return the same root.
        if(mBinding == null){
            mBinding = FragmentRankListBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created only once, and the first load is a refresh for the adapter's
        // current rank type.
        initViewModelObserver()
        loadData(true)
    }
}
