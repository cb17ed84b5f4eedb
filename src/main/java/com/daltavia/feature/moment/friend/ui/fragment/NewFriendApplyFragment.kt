/*
 * Shows three application lists as tabs over a ViewPager, with a back button in the title bar. The
 * router injects topId in onCreate, before the view is built, so the close-friend tab is created
 * with it. The view and its child fragments are built only once, when the binding is first made.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.live.cpgift.NavManager
import app.router.Router2
import app.util.dpToPx
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.adapter.CommonSimplePagerAdapter
import com.daltavia.feature.moment.friend.databinding.MomentFragmentNewFriendApplyBinding

/**
 * The new friend applications page ("/moment/close_friend/new_apply_list"): close-friend, playmate
 * and follow applications, one tab each. [topId] (route "top_id") is the application a push or
 * notification opened; the close-friend list shows it first.
 */
class NewFriendApplyFragment : BaseFragment(false) {

    var topId: String? = null

    private var mBinding: MomentFragmentNewFriendApplyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because initView passes topId to the first tab.
        Router2.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView only runs with a new binding, so the pages are not rebuilt on a reused view.
        if (mBinding == null) {
            mBinding = MomentFragmentNewFriendApplyBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            titleBar.setMiddleTitle(getString(com.fennevik.R.string.moment_new_friend_apply_title))
            titleBar.leftImg.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Back pops NavManager's back stack.
                    NavManager.popBackStack()
                }
            })
            val fragments = arrayListOf<Fragment>(
                NewCloseFriendApplyFragment.newInstance(topId),
                NewPlaymateApplyFragment.newInstance(),
                NewFollowFriendApplyFragment.newInstance()
            )
            // The titles are in the same order as the fragments: tab i shows page i.
            val titles = arrayListOf(
                getString(com.fennevik.R.string.moment_new_friend_apply_tab_friend),
                getString(com.fennevik.R.string.moment_new_friend_apply_tab_playmate),
                getString(com.fennevik.R.string.moment_new_friend_apply_tab_follow)
            )
            viewPager.adapter = CommonSimplePagerAdapter(childFragmentManager, fragments)
            tabLayout.setTabSize(14f, 14f)
            tabLayout.setViewPager(requireContext(), viewPager, titles, 4.dpToPx())
        }
    }
}
