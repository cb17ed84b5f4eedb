/*
 * Shows a paged list of league assistant forms, with pull-to-refresh and load-more both asking the
 * view model for the page held in mCurrentPage. The view model's leagueList results come back
 * through observeData, which replaces the adapter data for page 1 and appends it for later pages.
 * League leaders also get a title-bar action that opens the message editor. Tapping a row opens
 * one of two screens, chosen by the adapter's pass flag.
 */
package com.cydanix.dranolor.dranolor_api.assistant

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.assistant.adapter.LeagueAssistantMessageListAdapter
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormBean
import com.cydanix.dranolor.dranolor_api.assistant.viewmodel.LeagueAssistantViewModel
import com.cydanix.dranolor.dranolor_api.databinding.FragmentLeagueAssistantMessageListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.log4.Logger2
import app.param.ParamType
import app.router.Router2
import app.live.cpgift.NavManager
import session.UserSession

class LeagueAssistantMessageListFragment : BaseFragment(false) {
    private val TAG: String = LeagueAssistantMessageListFragment::class.java.simpleName
    private lateinit var mViewModel: LeagueAssistantViewModel
    /**
     * Read from UserSession on first access, which happens in initView, and kept for the
     * fragment's lifetime.
     */
    private val mCurrentMember: Member by lazy { UserSession.getMember() }
    private var mBinding: FragmentLeagueAssistantMessageListBinding? = null
    /**
     * Page to request next: 1 at start and after a refresh, then advanced only when a page comes
     * back non-empty.
     */
    private var mCurrentPage = 1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so setup, observers and the first load run only
        // once and the same root view is returned afterwards.
        if (mBinding == null) {
            mBinding =
                FragmentLeagueAssistantMessageListBinding.inflate(inflater, container, false)
            mViewModel = ViewModelProvider(this)[LeagueAssistantViewModel::class.java]
            // The observer is attached before initView triggers the first load.
            observeData()
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.let {
            it.titleBar.setMiddleTitle("联盟小助手").leftImg.setOnClickListener { NavManager.popBackStack() }
            // Only league leaders get the edit action; other members see no right-side text.
            if (mCurrentMember.is_league_leader) {
                it.titleBar.setRightText("编辑消息")
                it.titleBar.rightTxt.setTextColor(Color.parseColor("#d9000000"))
                it.titleBar.rightTxt.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        Router2.build("/friend/live/league_assistant_edit").navigate()
                    }

                })
            }
            it.refreshLayout.setLoadMoreEnable(true)
            it.refreshLayout.setRefreshEnable(true)
            //刷新小助手列表
            it.refreshLayout.setOnLoadMoreListener {
                mViewModel.loadLeagueList(mCurrentPage)
            }
            it.refreshLayout.setOnRefreshListener {
                mCurrentPage = 1
                mViewModel.loadLeagueList(mCurrentPage)
            }
            it.recyclerView.layoutManager = LinearLayoutManager(it.recyclerView.context)
            val adapter = LeagueAssistantMessageListAdapter()
            // Passed forms open the info screen and others open the review-progress screen, both
            // receiving the form as a serializable "league_form" parameter.
            adapter.itemClickListener = { data: LeagueFormBean, isPass: Boolean ->
                if (isPass) {
                    Router2.build("/friend/live/league_assistant_info")
                        .withParam("league_form", data, ParamType.SERIALIZABLE)
                        .navigate()
                } else {
                    Router2.build("/friend/live/league_assistant_review_progress")
                        .withParam("league_form", data, ParamType.SERIALIZABLE)
                        .navigate()
                }
            }
            it.recyclerView.adapter = adapter
        }
        mViewModel.loadLeagueList(mCurrentPage)
    }

    private fun observeData() {
        mViewModel.leagueList.observeLiveData(
            false,
            this@LeagueAssistantMessageListFragment,
            Observer<List<LeagueFormBean>?> {
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                Logger2.info(TAG, "leagueMessageList: $it")
                val adapter = mBinding?.recyclerView?.adapter as? LeagueAssistantMessageListAdapter
                // Page 1 replaces the list, either on first load or after refresh; later pages
                // append.
                if (mCurrentPage == 1) {
                    adapter?.setData(it)
                } else {
                    adapter?.addData(it)
                }
                // For example, after page 1 returns items the counter becomes 2, so load-more asks
                // for page 2. An empty or null result leaves it unchanged, so the next load-more
                // repeats the same page.
                if (!it.isNullOrEmpty()) mCurrentPage++
                mBinding?.emptyView?.visibility =
                    if (adapter?.items?.isNotEmpty() == true) View.GONE else View.VISIBLE
            }
        )
    }
}
