/*
 * Shows one of two paged follow lists, chosen by the type argument, and lets each row follow or
 * unfollow. loadPage picks the presenter call for the type and tracks pageNumber. The presenter
 * answers through notifyFollowList, which fills the adapter, advances the page and toggles
 * load-more and the empty view. It also answers through notifyOpFollowFriend after a follow
 * change. The list reloads from page 1 on every onStart and on pull to refresh.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.FollowListListener
import app.friend.invite.InviteFollowFriendListPresenter
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.bean.FriendFollow
import com.daltavia.feature.moment.friend.databinding.FragmentMyFollowFriendListBinding
import com.daltavia.feature.moment.friend.ui.adapter.InviteFollowFriendListAdapter
import router.Router

/**
 * 邀请密友页的关注列表: type 0 is the members I follow (我的关注), type 1 the members who follow me
 * (被关注). Rows open the member's profile; the follow icon unfollows, the follow text follows back.
 */
class FollowFriendListFragment : BaseFragment(), FollowListListener {

    companion object {
        private const val KEY_TYPE = "type"

        /**
         * The type goes into the arguments, so it survives the fragment being recreated.
         */
        fun newInstance(type: Int = 0): FollowFriendListFragment {
            return FollowFriendListFragment().apply {
                arguments = Bundle().apply { putInt(KEY_TYPE, type) }
            }
        }
    }

    private var mBinding: FragmentMyFollowFriendListBinding? = null
    private var mPresenter: InviteFollowFriendListPresenter? = null
    private val mAdapter = InviteFollowFriendListAdapter()
    private var pageNumber = 1

    /**
     * 0 when there are no arguments or no stored type.
     */
    private val listType: Int
        get() = arguments?.getInt(KEY_TYPE) ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding and presenter are made once; the view is reused when the fragment's view is
        // created again.
        if (mBinding == null) {
            mBinding = FragmentMyFollowFriendListBinding.inflate(inflater, container, false)
            mPresenter = InviteFollowFriendListPresenter(context, this)
        }
        // Runs on every view creation, even with a reused binding, so the adapter and listeners
        // are set again each time.
        initView()
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = mAdapter
        mAdapter.listener = object : InviteFollowFriendListAdapter.InviteFollowListener {
            override fun onItemClick(friend: FriendFollow) {
                Router.build("/member/info").addParameter("id", friend.id).navigate()
            }

            override fun onFollowClick(friend: FriendFollow) {
                // follow_type 2 (they follow me) shows the follow text: follow back ("1"); the
                // icon of 1 and 3 unfollows ("2").
                val op = if (friend.follow_type == 2) "1" else "2"
                mPresenter?.applyFollow(friend.id, op)
            }
        }
        // The first callback reloads from page 1; the second loads the current pageNumber.
        mBinding?.refreshLayout?.setListener(
            { loadPage(true) },
            { loadPage(false) }
        )
        mBinding?.refreshLayout?.setRefreshEnable(true)
        mBinding?.refreshLayout?.setLoadMoreEnable(true)
        setEmptyDataView()
    }

    private fun loadPage(isRefresh: Boolean) {
        // A refresh restarts at page 1; loading more uses the page left by the last non-empty
        // result.
        if (isRefresh) pageNumber = 1
        if (listType == 1) {
            mPresenter?.loadFollowListPage(isRefresh, pageNumber)
        } else {
            mPresenter?.loadFollowList(isRefresh, pageNumber)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads on each start, so returning from another screen brings the list up to date.
        loadPage(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.register()
    }

    override fun notifyFollowList(isSuccess: Boolean, fromPull: Boolean, friendList: MutableList<FriendFollow>?) {
        // Stops both indicators, whatever the result.
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        if (isSuccess) {
            mAdapter.updateList(friendList, fromPull)
            // The page only moves on after a non-empty page, and an empty page turns load-more
            // off. Example: a refresh sets 1, a non-empty answer makes it 2, and the next load
            // asks for 2.
            if (!friendList.isNullOrEmpty()) pageNumber++
            mBinding?.refreshLayout?.setLoadMoreEnable(!friendList.isNullOrEmpty())
        }
        setEmptyDataView()
    }

    override fun notifyOpFollowFriend(key: String?, op: String?) {
        // Hands the changed key and op to the adapter.
        mAdapter.updateFollowType(key, op)
    }

    private fun setEmptyDataView() {
        // Shows the header layout only while the adapter has no rows.
        mBinding?.headerLayout?.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
