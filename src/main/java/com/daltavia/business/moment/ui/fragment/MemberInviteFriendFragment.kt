/*
 * Shows a pull-to-refresh list of friends who can be invited. onCreateView gets the view model,
 * attaches the LiveData observers, and on the first view creation inflates the binding, builds the
 * list and starts loadFriendList. A friendList emission replaces the rows with members whose
 * intimacy_relation is not 1 to 4 and switches between the list and the empty text. A memberList
 * emission appends rows. Every emission of friendList, memberList or inviteSignal stops the
 * refresh indicators. inviteFriends and the adapter's item list are changed together because rows
 * are built from inviteFriends by position.
 */
package com.daltavia.business.moment.ui.fragment

import app.ui.adapter.AdapterItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.databinding.FragmentMemberInviteFriendBinding
import com.daltavia.business.moment.ui.adapter.MemberIntimacyAdapter
import com.daltavia.business.moment.viewmodel.MemberInviteFriendViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.live.cpgift.NavManager

class MemberInviteFriendFragment : BaseFragment() {

    var mBinding: FragmentMemberInviteFriendBinding? = null
    var inviteFriendsViewModel: MemberInviteFriendViewModel? = null

    var inviteAdapter: UiKitRecyclerViewAdapter? = null

    /**
     * Must stay in step with the adapter's data item list, or a row would be built from the wrong
     * member or from null.
     */
    var inviteFriends: ArrayList<Member> = arrayListOf()

    /**
     * Reset to 1 on pull-to-refresh and incremented after each delivered friend or member list.
     */
    var pageNumber = 1

    private fun addDataObserver() {
        inviteFriendsViewModel?.friendList?.observeLiveData(false, viewLifecycleOwner) { friendList ->

            setRefreshed()

            // Example: a list of five members where two have intimacy_relation 2 leaves three
            // rows, and inviteFriends is cleared first so nothing from earlier emissions remains.
            friendList?.let {
                inviteFriends.clear()
                // only members without an intimacy relation (1..4) can be invited
                val friends = it.list?.filter { member ->
                    member.intimacy_relation !in arrayOf(1, 2, 3, 4)
                }
                friends?.let { members ->
                    inviteFriends.addAll(members)
                    inviteAdapter?.getDataItemList()?.clear()
                    inviteAdapter?.getDataItemList()?.addAll(members)
                    inviteAdapter?.notifyDataSetChanged()
                    pageNumber++
                }

                // If it.list is null, friends is null, so the list is hidden and the empty text is
                // shown.
                mBinding?.recyclerView?.isVisible = friends?.isNotEmpty() == true
                mBinding?.textView?.isVisible = friends?.isNotEmpty() != true
            }

            // A null emission shows the empty state without clearing the rows already in the
            // adapter.
            if (friendList == null) {
                mBinding?.recyclerView?.isVisible = false
                mBinding?.textView?.isVisible = true
            }
        }

        inviteFriendsViewModel?.memberList?.observeLiveData(false, viewLifecycleOwner) { memberList ->
            setRefreshed()

            // Unlike friendList, these members are appended without the intimacy filter.
            memberList?.let {
                inviteFriends.addAll(it)
                inviteAdapter?.getDataItemList()?.addAll(it)
                inviteAdapter?.notifyDataSetChanged()
                pageNumber++
            }
        }

        // The invite result only stops the refresh indicators here.
        inviteFriendsViewModel?.inviteSignal?.observeLiveData(false, viewLifecycleOwner) {
            setRefreshed()
        }
    }

    private fun initListener() {
        mBinding?.titleBar?.leftImg?.setOnClickListener {
            NavManager.instance.popBackStack()
        }
    }

    private fun initView() {
        val binding = mBinding ?: return
        binding.titleBar.apply {
            setMiddleTitle("选择好友")
            setBottomDivideWithVisibility(View.GONE)
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        inviteAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
                // getOrNull returns null for a position beyond inviteFriends instead of throwing,
                // and MemberIntimacyAdapter receives that null.
                return MemberIntimacyAdapter(requireContext(), inviteFriends.getOrNull(position))
            }
        }

        binding.recyclerView.adapter = inviteAdapter

        // Pull-to-refresh restarts from page 1 and reloads the friend list, whose emission
        // replaces all rows.
        binding.refreshLayout.setListener({
            pageNumber = 1
            inviteFriendsViewModel?.loadFriendList()
        })
        binding.refreshLayout.setRefreshEnable(true)
        // Load-more is turned off, so this view offers no gesture that appends pages.
        binding.refreshLayout.setLoadMoreEnable(false)
    }

    private fun setRefreshed() {
        mBinding?.refreshLayout?.apply {
            stopRefreshAndLoadMore()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (inviteFriendsViewModel == null) {
            inviteFriendsViewModel = ViewModelProvider(this).get(MemberInviteFriendViewModel::class.java)
        }

        // Observers follow each new view's lifecycle, so they are added on every view; views and
        // the first load are set up only when no binding exists yet.
        addDataObserver()
        if (mBinding == null) {
            mBinding = FragmentMemberInviteFriendBinding.inflate(inflater, container, false)
            initView()
            initListener()
            inviteFriendsViewModel?.loadFriendList()
        }

        // After the view is recreated, the same root from the first inflation is returned.
        return mBinding?.root
    }

    companion object {
        /**
         * Takes no arguments and returns a new fragment with default state.
         */
        fun create(): MemberInviteFriendFragment = MemberInviteFriendFragment()
    }
}
