/*
 * Fragment that loads the user's friends one page at a time into a checkbox list and tracks which
 * ones are selected for an invite. onCreateView inflates and caches the view once, then requests
 * page 1. Each successful response with members is appended to mFriendLists. The first such
 * response builds the adapter, which shares that same list, and wires load-more to fetch the next
 * page. Toggling a row writes is_checked back into the shared list and updates the selection count
 * shown in the host InviteFriendListActivity. getInviteIds later reads the checked entries.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.FollowMember
import cn.com.cydanix.feature.maskedball.maskedball_api.common.InviteFriendListActivity
import cn.com.cydanix.feature.maskedball.maskedball_api.common.adapter.LiveGroupInviteFriendListAdapter

import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.view.UiKitRefreshLayout

import app.torvodex.InviteApi

import app.net.request.ApiErrorHandler as ErrorHandler
import sdk.base.common.kit.api.ApiCall.fetch
import app.network.ApiServiceHolder

import kotlinx.android.synthetic.main.live_group_invite_member_fragment.view.*

class InviteGoodFriendsFragment : DaltaviaBaseFragment() {
    private var mContext: Context? = null
    // Cached view, so repeated onCreateView calls return the same view without requesting data
    // again.
    private var mView: View? = null
    private var mLiveGroupInviteFriendListAdapter: LiveGroupInviteFriendListAdapter? = null
    // The adapter holds this same list instance, so appending here and calling
    // notifyDataSetChanged is enough to show new rows.
    private var mFriendLists = arrayListOf<FollowMember>()
    // Changed by one on each checkbox toggle; it drives the label on the activity's right-side
    // button.
    var mSelectCount = 0
    // The next page to request. It only advances after a page returns at least one member, so an
    // empty page is requested again on the next load-more.
    private var mPage = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        if (mView == null) {
            mView = inflater.inflate(R.layout.live_group_invite_member_fragment, null)
            initView()
            getGoodFriendsList()
            // The tag is null when the fragment has no arguments, and 0 when the key is missing,
            // because Bundle.getInt defaults to 0.
            mView?.tag = arguments?.getInt("fragment_type")
        }
        AsmActivityHelper.recordFragmentInflateEnd(this.javaClass.name)
        return mView
    }

    private fun initView() {
        addEmptyDataView(mView!!.rl_invite_member, 0)
    }

    /**
     * 分页加载好友列表
     */
    private fun getGoodFriendsList() {
        // Both the response and failure paths hide this again through setRequestComplete.
        mView!!.loading.show()
        fetch(ApiServiceHolder.create(InviteApi::class.java).getFriendList(mPage)) {
            onResponse { _, it ->
                var errorTips: String? = null
                // Runs before the body is checked, so the loading and load-more indicators stop
                // whatever the result.
                setRequestComplete()
                if (it.isSuccessful) {
                    val body = it.body()!!
                    // For example, if page 1 returns 20 members, the list grows to 20 and mPage
                    // becomes 2. If page 2 then returns none, nothing is appended and mPage stays
                    // at 2.
                    if ((body.member_list?.size ?: 0) > 0) {
                        mFriendLists.addAll(body.member_list!!)
                        // Only the first call creates the adapter; after that it does nothing and
                        // the notify on the next line refreshes the rows.
                        initList(mFriendLists)
                        mLiveGroupInviteFriendListAdapter?.notifyDataSetChanged()
                        mPage++
                    }
                } else {
                    ErrorHandler.handleResponseError(context, it)
                    errorTips = "请求失败"
                }
                // The empty view depends on the whole accumulated list. If earlier pages loaded, a
                // failed later page still passes false.
                showEmptyDataView(mFriendLists.isEmpty(), errorTips)
            }

            onFailure { _, throwable ->
                val resultMessage = ErrorHandler.getErrorMessage(context, throwable!!, "请求失败")
                setRequestComplete()
                showEmptyDataView(mFriendLists.isEmpty(), resultMessage)
            }
        }
    }

    private fun initList(friends: ArrayList<FollowMember>) {
        // Guards one-time setup: the layout manager, the adapter, the refresh callbacks and the
        // checkbox listener.
        if (mLiveGroupInviteFriendListAdapter == null) {
            mView!!.xrv_invite_friends.layoutManager = LinearLayoutManager(mContext)
            mLiveGroupInviteFriendListAdapter = LiveGroupInviteFriendListAdapter(mContext!!, friends)
            mView!!.xrv_invite_friends.adapter = mLiveGroupInviteFriendListAdapter
            // Pull-to-refresh is turned off and onRefresh is empty; only load-more fetches data.
            mView!!.refreshView.setRefreshEnable(false)
            mView!!.refreshView.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
                override fun onRefresh() {

                }

                override fun onLoadMore() {
                    getGoodFriendsList()
                }

            })
            mLiveGroupInviteFriendListAdapter?.notifyDataSetChanged()
            mLiveGroupInviteFriendListAdapter?.setOnItemClickListener(
                object : LiveGroupInviteFriendListAdapter.OnItemClickListener {
                    override fun onItemCheckedChange(position: Int, isChecked: Boolean) {
                        // Writing the state back into the shared list keeps rebinding and
                        // getInviteIds consistent with what the user checked.
                        friends[position].is_checked = isChecked
                        if (isChecked) mSelectCount++
                        else mSelectCount--
                        if (mView != null  && mView?.parent != null) {
                            // For example, checking two rows sets an enabled "完成 2". Unchecking
                            // both sets a disabled "完成".
                            if (mSelectCount > 0) {
                                (mContext as InviteFriendListActivity).setRightText("完成 $mSelectCount", true)
                            } else {
                                (mContext as InviteFriendListActivity).setRightText("完成", false)
                            }
                        }
                    }
                })
        }
    }

    private fun setRequestComplete() {
        // Both calls need mView to be non-null, so this must only run after the view has been
        // inflated.
        mView!!.loading.hide()
        mView!!.refreshView.stopRefreshAndLoadMore()
    }

    override fun getDataWithRefresh() {
        // Loads the current mPage onto the existing list; it does not reset paging or clear the
        // friends already loaded.
        getGoodFriendsList()
    }

    /**
     * 获取要邀请的friendIds
     */
    fun getInviteIds(): ArrayList<String> {
        // Collects the member ids of checked entries in list order, using "0" when an entry has no
        // member or the id is null.
        val listString = arrayListOf<String>()
        mFriendLists.forEach {
            if (it.is_checked) {
                listString.add(it.member?.id ?: "0")
            }
        }
        return listString
    }
}
