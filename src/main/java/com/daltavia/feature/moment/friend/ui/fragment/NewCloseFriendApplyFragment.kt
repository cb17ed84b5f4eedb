/*
 * Shows incoming friend applications in a paged list and lets the user accept or ignore each one.
 * onCreate reads the optional top id from the arguments, onCreateView builds the binding,
 * presenter and listeners once, and every onResume reloads the first page. User actions go to
 * FriendApplyPresenter, which reports back through the FriendListener callbacks that update the
 * adapter, the refresh state and the empty view.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import app.analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.FriendListener
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.friend.bean.ApplyFriendBean
import com.daltavia.feature.moment.friend.databinding.MomentFragmentNewCloseFriendApplyBinding
import com.daltavia.feature.moment.friend.ui.adapter.NewFriendApplyFriendListAdapter
import app.coroutine2.Globals.AppContext
import toast.showToast
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.event.EmptyEventI
import app.base2.EventBus
import app.friend.invite.FriendApplyPresenter
import router.Router
import session.UserSession

class NewCloseFriendApplyFragment : BaseFragment(false), FriendListener {

    private val TAG = NewCloseFriendApplyFragment::class.java.simpleName

    companion object {

        /**
         * The id is stored under "top_id" even when null, and onCreate reads it back from that
         * key.
         */
        fun newInstance(topId: String?): NewCloseFriendApplyFragment {
            return NewCloseFriendApplyFragment().apply {
                // A new fragment has no arguments yet, so create them before storing the id
                arguments = (arguments ?: Bundle()).apply {
                    putString("top_id", topId)
                }
            }
        }
    }

    /**
     * Passed to every loadApplyList call; it stays null when the argument is absent.
     */
    var topId: String? = null
    private var mBinding: MomentFragmentNewCloseFriendApplyBinding? = null
    private var mPresenter: FriendApplyPresenter? = null
    /**
     * Created with the fragment rather than the view, so the items survive view recreation
     * together with the cached binding.
     */
    private var mAdapter = NewFriendApplyFriendListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            if (containsKey("top_id")) {
                topId = getString("top_id")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only once, so a recreated view reuses the same root and the
        // presenter and listeners are set up only the first time.
        if (mBinding == null) {
            mBinding = MomentFragmentNewCloseFriendApplyBinding.inflate(inflater, container, false)
            mPresenter = FriendApplyPresenter(context, this)
            initView()
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()

        // Passing true reloads from the first page, so returning to this screen shows the current
        // applications.
        mPresenter?.loadApplyList(true, topId)
        EventTracker.reportPageView("friend_request", UserSession.isLoggedIn())
    }

    private fun initView() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = mAdapter

        mAdapter.listener = object : NewFriendApplyFriendListAdapter.ApplyFriendListener {
            override fun onAgreeClick(bean: ApplyFriendBean) {
                // A missing config or flag counts as false, so agree falls back to the plain
                // applyFriend call.
                val openC = ConfigManager.getModuleConfigPref().get()?.recommend_function?.c_popup == true
                val openD = ConfigManager.getModuleConfigPref().get()?.recommend_function?.d_popup == true

                if (openC || openD) {
                    // Action code 2 means accept, which is the code notifyFriendStatusChanged
                    // checks for the toast.
                    mPresenter?.applyFriendWithRecommend(bean, 2)
                } else {
                    mPresenter?.applyFriend(bean, 2)
                }
                EventTracker.reportEvent(
                    title = "friend_request",
                    key = "accept",
                    value = bean?.user?.id
                )
            }

            override fun onItemClick(bean: ApplyFriendBean) {
                Router.build("/member/info").addParameter("id", bean?.user?.id).execute()
            }

            override fun onIgnoreClick(bean: ApplyFriendBean) {
                // Action code 3 means ignore.
                mPresenter?.applyFriend(bean, 3)
                EventTracker.reportEvent(
                    title = "friend_request",
                    key = "ignore",
                    value = bean?.user?.id
                )
            }

        }
        // The first lambda handles pull-to-refresh and reloads from the start; the second handles
        // load-more and fetches the next page.
        mBinding?.refreshLayout?.setListener({
            mPresenter?.loadApplyList(true, topId)
        }, {
            mPresenter?.loadApplyList(false, topId)
        })
    }

    override fun notifyApplyList(updateList: Boolean, isFinished: Boolean, list: MutableList<ApplyFriendBean>?) {
        // When updateList is false the items stay unchanged, but the refresh indicators and the
        // empty view are still reset.
        if (updateList) {
            mAdapter.updateItems(list, isFinished)
        }
        if (isFinished) {
            // Posted once the presenter reports that no more pages remain.
            EventBus.post(EmptyEventI())
        }
        setRefreshed()
        setEmptyDataView()
    }

    override fun notifyFriendStatusChanged(targetId: String?, action: Int?) {
        // Maps the action to an adapter status: 2 becomes 1, 3 becomes 2, and any other value,
        // including null, becomes 0.
        var status = 0
        when (action) {
            2 -> {
                status = 1
            }
            3 -> {
                status = 2
            }
        }
        mAdapter.updateStatus(targetId, status)
        // The toast, which includes the app name, appears only for accepted applications.
        if (action == 2) {
            showToast("你们已经成为${AppContext.computeAppName()}密友啦～")
        }
    }

    override fun showFriendLimitDialog(msg: String?, url: String?) {
        val dialog = HintDialogFactory.createTextHintDialog {
            title("密友人数已满")
            subtitle(msg.orEmpty())
            setCancelable(true)
            singleButton("扩充密友位") {
                // The button opens the web page only for an http or https url; otherwise tapping
                // it opens nothing.
                if (URLUtil.isNetworkUrl(url)) {
                    Router.build("/webview")
                        .addParameter("url", url)
                        .addParameter("show_title_bar", false)
                        .execute()
                }

            }
        }
        NavManager.show(dialog)
    }

    private fun setRefreshed() {
        // Stops both the refresh and the load-more indicators, whichever one started the request.
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    private fun setEmptyDataView() {
        // The empty-state layout is visible only while the adapter holds no items.
        mBinding?.linearLayout?.isVisible = ((mAdapter.items.size ?: 0) <= 0)
    }
}
