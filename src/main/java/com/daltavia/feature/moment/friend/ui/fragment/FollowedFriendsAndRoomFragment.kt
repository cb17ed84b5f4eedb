/*
 * Hosts two pages in a ViewPager: the follow list (type 0) and the followed rooms. It keeps the
 * two titles' selected state in step with the current page. Tapping a title jumps to its page
 * without animation, and swiping between pages updates the titles through the page listener.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.adapter.CommonSimplePagerAdapter
import com.daltavia.feature.moment.friend.databinding.FragmentFollowedFriendsAndRoomBinding

/**
 * 邀请密友页的 "我的关注" tab: two pages, the members I follow and the rooms I follow, switched by
 * the two titles.
 */
class FollowedFriendsAndRoomFragment : BaseFragment() {

    companion object {
        fun newInstance() = FollowedFriendsAndRoomFragment()
    }

    private var mBinding: FragmentFollowedFriendsAndRoomBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is made once and reused on later view creations.
        if (mBinding == null) {
            mBinding = FragmentFollowedFriendsAndRoomBinding.inflate(inflater, container, false)
        }
        // Runs on every view creation, so new child fragments and a new adapter are made each
        // time.
        initView()
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            val fragmentList = arrayListOf<Fragment>(
                FollowFriendListFragment.newInstance(0),
                FollowedRoomListFragment.newInstance()
            )
            viewPager.adapter = CommonSimplePagerAdapter(childFragmentManager, fragmentList)
            followedTitle.setOnClickListener { viewPager.setCurrentItem(0, false) }
            roomTitle.setOnClickListener { viewPager.setCurrentItem(1, false) }
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    selectTitle(position)
                }
            })
            // Marks the title for the page shown now, since the listener only fires on later
            // changes.
            selectTitle(viewPager.currentItem)
        }
    }

    private fun selectTitle(position: Int) {
        mBinding?.followedTitle?.isSelected = position == 0
        mBinding?.roomTitle?.isSelected = position == 1
    }
}
