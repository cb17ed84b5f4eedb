/*
 * Shows a paged list of FollowMeBean entries from FollowApplyPresenter and lets each row's user be
 * followed or unfollowed. The fragment builds its view once, creates the presenter with itself as
 * the FollowMeListener, and asks for page 1. The presenter answers through notifyApplyList and
 * notifyFollowStatusChanged. pageNum is shared state: pull-to-refresh resets it to 1, and each
 * refresh result moves it forward.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.EventBus
import app.callback.FollowMeListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.friend.bean.FollowMeBean
import com.daltavia.feature.moment.friend.databinding.MomentFragmentNewFollowFriendApplyBinding
import com.daltavia.feature.moment.friend.ui.adapter.NewFollowApplyFriendListAdapter
import app.event.EmptyEventI
import app.live.cpgift.NavManager
import app.friend.invite.FollowApplyPresenter
import app.router.Router2

/**
 * 新好友申请界面
 */

class NewFollowFriendApplyFragment : BaseFragment(false), FollowMeListener {

    companion object {

        fun newInstance() = NewFollowFriendApplyFragment()
    }

    /**
     * Null means the view was never built; once set, it is reused when the view is created again.
     */
    private var mBinding: MomentFragmentNewFollowFriendApplyBinding? = null
    private var mAdapter: NewFollowApplyFriendListAdapter = NewFollowApplyFriendListAdapter()
    private var mPresenter: FollowApplyPresenter? = null

    /**
     * Next page to request, starting at 1.
     */
    var pageNum = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates, creates the presenter and loads page 1; later calls return
        // the same root, so the list and presenter are kept.
        if (mBinding == null) {
            mBinding = MomentFragmentNewFollowFriendApplyBinding.inflate(inflater, container, false)
            mPresenter = FollowApplyPresenter(context, this)
            initView()
            mPresenter?.loadFollowMeList(true, pageNum)
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = mAdapter
        mAdapter.listener = (object : NewFollowApplyFriendListAdapter.NewFollowApplyListener {
            override fun onFollowClick(bean: FollowMeBean) {
                when {
                    // follow_type 0 or 2 sends applyFollow with 1, and 3 opens a confirmation that
                    // sends 2; any other value, such as 1, does nothing.
                    bean?.follow_type?.toInt() == 2 || bean?.follow_type?.toInt() == 0 -> {
                        mPresenter?.applyFollow(bean?.user?.id, 1)
                    }
                    bean?.follow_type?.toInt() == 3 -> {
                        // 取消关注前先弹窗确认
                        val dialog = hintDialog {
                            this.setTitle("确定取消关注吗？")
                            this.setSubtitle("取关后将解除密友、亲密度清零哦，确定取消关注吗？")
                            // This button has an empty action, so choosing it sends no request;
                            // only the negative button unfollows.
                            this.positiveButton("继续关注") {}
                            this.negativeButton("不关注") {
                                mPresenter?.applyFollow(bean?.user?.id, 2)
                            }
                        }
                        NavManager.showDialog(dialog)
                    }
                }
            }

            override fun onItemClick(bean: FollowMeBean) {
                Router2.build3("/member/info").addParameter("id", bean?.user?.id).execute()
            }
        })
        // The first lambda handles pull-to-refresh and the second load-more, which passes refresh
        // false with the current pageNum.
        mBinding?.refreshLayout?.setListener({
            pageNum = 1
            mPresenter?.loadFollowMeList(true, pageNum)
        }, {
            mPresenter?.loadFollowMeList(false, pageNum)
        })
    }

    private fun setEmptyDataView() {
        mBinding?.linearLayout?.visibility = if (mAdapter.items.size > 0) View.GONE else View.VISIBLE
    }

    private fun setRefreshed() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun notifyApplyList(refresh: Boolean, empty: Boolean, applyList: MutableList<FollowMeBean>?) {
        // Items are replaced and pageNum advanced only when refresh is true; after the first load
        // pageNum goes from 1 to 2, so the next load-more asks for page 2.
        if (refresh) {
            mAdapter.setItems(applyList, empty)
            pageNum++
        }
        if (empty) {
            EventBus.post(EmptyEventI())
        }
        // Runs for every result, refresh or load-more, so the indicators stop and the empty view
        // follows the adapter's item count.
        setRefreshed()
        setEmptyDataView()
    }

    override fun notifyFollowStatusChanged(id: String?, followType: Int?) {
        // Updates the matching row in place, so a follow change shows without reloading the list.
        mAdapter.updateFollowType(id, followType)
    }
}
