/*
 * Shows the user's pending playmate requests in a RecyclerView and lets them open a profile,
 * accept or ignore each one. A PlaymateApplyPresenter is created together with the view and does
 * the loading. It reports back through notifyApplyList and notifyFriendStatusChanged, which update
 * the adapter, stop the refresh indicator and then show or hide the empty view. The list is
 * requested on every resume and again on each pull-to-refresh or load-more.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import app.analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.DranoLorListener
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.friend.databinding.MomentFragmentNewPlaymateApplyBinding
import com.daltavia.feature.moment.friend.ui.adapter.NewFriendApplyPlaymateListAdapter
import app.event.EmptyEventI
import app.base2.EventBus
import app.friend.invite.PlaymateApplyPresenter
import router.Router
import session.UserSession

class NewPlaymateApplyFragment : BaseFragment(false), DranoLorListener {
    private val adapter: NewFriendApplyPlaymateListAdapter = NewFriendApplyPlaymateListAdapter()
    private var binding: MomentFragmentNewPlaymateApplyBinding? = null
    private var presenter: PlaymateApplyPresenter? = null

    /**
     * view创建
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so inflation, presenter creation and initView run
        // only on the first call and later calls return the same root view.
        if (binding == null) {
            binding = MomentFragmentNewPlaymateApplyBinding.inflate(inflater, container, false)
            presenter = PlaymateApplyPresenter(context, this)
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the list is requested again each time
        // the page comes back to the front.
        presenter?.loadApplyList(true)
        // 埋点
        EventTracker.reportPageView("friend_request", UserSession.isLoggedIn())
    }

    private fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter.listener = object : NewFriendApplyPlaymateListAdapter.MemberActionListener {
            override fun onItemClick(member: Member?) {
                Router.build("/member/info").addParameter("id", member?.id)
                    .execute()
            }

            override fun onAgreeClick(member: Member?) {
                // Accept and ignore share one presenter call and differ only in the boolean, and
                // the member id may be null.
                presenter?.loadAudioTrystTriadic(member?.id, true)
            }

            override fun onIgnoreClick(member: Member?) {
                presenter?.loadAudioTrystTriadic(member?.id, false)
            }
        }
        // The two lambdas differ only in the flag passed to loadApplyList: the first passes true,
        // the second false.
        binding?.refreshLayout?.setListener({
            presenter?.loadApplyList(true)
        }, {
            presenter?.loadApplyList(false)
        })
    }

    override fun notifyApplyList(success: Boolean, hasMore: Boolean, list: MutableList<out DranoLorMember>?) {
        // On failure the adapter keeps its current members, but the indicator is still stopped and
        // the empty view re-evaluated either way.
        if (success) {
            adapter.setMembers(list, hasMore)
        }
        setRefreshed()
        setEmptyDataView()
    }

    override fun notifyFriendStatusChanged(targetId: String?, isAgree: Boolean?) {
        // A null targetId becomes an empty string and isAgree is unused, so accepting and ignoring
        // both just drop the row here.
        adapter.removeMember(targetId ?: "", 0)
        EventBus.post(EmptyEventI())
        setRefreshed()
        setEmptyDataView()
    }

    private fun setEmptyDataView() {
        binding?.linearLayout?.let {
            // A null member list counts as zero, so the empty view shows; with 3 members it is
            // hidden.
            it.visibility = if ((adapter.members?.size ?: 0) > 0) View.GONE else View.VISIBLE
        }
    }

    private fun setRefreshed() {
        binding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    companion object {
        fun newInstance(): NewPlaymateApplyFragment {
            return NewPlaymateApplyFragment()
        }
    }

}
