/*
 * Shows a paged list of recent friends that the user can tick to invite. onCreateView inflates the
 * layout once and requests the first page. Each successful non-empty response is appended to
 * mFriendLists, the adapter is built on the first such page, and mPage moves forward; pulling up
 * requests the next page. Ticking a row updates that member's is_checked flag and mSelectCount and
 * relabels the host activity's finish button. getInviteIds later reads the ticks back from the
 * same list.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.common.InviteFriendListActivity
import cn.com.cydanix.feature.maskedball.maskedball_api.common.adapter.LiveGroupInviteRecentListAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.data.api.RecentFriendsApi
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import app.net.request.ApiErrorHandler as ErrorHandler
import app.network.ApiServiceHolder as ApiService
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InviteRecentFriendsFragment : DaltaviaBaseFragment() {
    private var mContext: Context? = null
    /**
     * Single list for the whole fragment: it is appended to and never cleared or replaced, so
     * ticks on loaded rows survive later page loads.
     */
    private var mFriendLists = ArrayList<CydaNixMember>()
    private var mLiveGroupInviteGoodListAdapter: LiveGroupInviteRecentListAdapter? = null
    private var mView: View? = null
    /**
     * Next page to request. It advances only after a successful, non-empty page, so a failed or
     * empty load asks for the same page again.
     */
    private var mPage = 1
    /**
     * Running number of ticked rows, kept in step by the item listener; it is not recomputed from
     * the list.
     */
    var mSelectCount = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The inflated view is cached, so recreating the view reuses it without reloading data or
        // adding the empty-data view again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.live_group_invite_member_fragment, null)
            initView()
            getGoodFriendsList()
            // Tags the root with the "fragment_type" argument; the tag is null when no argument
            // was passed.
            mView?.setTag(arguments?.getInt("fragment_type"))
        }
        val view = mView
        AsmActivityHelper.recordFragmentInflateEnd(javaClass.name)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView() {
        addEmptyDataView(mView!!.findViewById<View>(R.id.rl_invite_member) as RelativeLayout?, 0)
    }

    //获取最近的好朋友列表
    private fun getGoodFriendsList() {
        ApiService.createApi(RecentFriendsApi::class.java).getGoodFriendsList(mPage).enqueue(object : Callback<List<CydaNixMember>> {
            override fun onFailure(call: Call<List<CydaNixMember>>, t: Throwable) {
                // "请求失败" is the fallback text if the handler cannot derive a message from the
                // throwable.
                val error = ErrorHandler.getErrorMessage(this@InviteRecentFriendsFragment.mContext, t, "请求失败")
                setRequestComplete()
                showEmptyDataView(mFriendLists.isNullOrEmpty(), error)
            }

            override fun onResponse(call: Call<List<CydaNixMember>>, response: Response<List<CydaNixMember>>) {
                setRequestComplete()
                // Starts as a failure message and is cleared only for a successful response. An
                // empty successful page therefore shows the empty view with no error text.
                var error: String? = "请求失败"
                if (response.isSuccessful) {
                    error = null
                    if (!response.body().isNullOrEmpty()) {
                        response.body()?.let { mFriendLists.addAll(it) }
                        initList(mFriendLists)
                        mLiveGroupInviteGoodListAdapter?.notifyDataSetChanged()
                        mPage++
                    }
                } else {
                    ErrorHandler.handleResponseError(this@InviteRecentFriendsFragment.mContext, response)
                }
                showEmptyDataView(mFriendLists.isNullOrEmpty(), error)
            }
        })
    }

    private fun initList(b: ArrayList<CydaNixMember>) {
        if (mLiveGroupInviteGoodListAdapter == null) {
            mView!!.findViewById<RecyclerView>(R.id.xrv_invite_friends).layoutManager = LinearLayoutManager(mContext)
            // The adapter holds the same list object that each page is appended to, so later pages
            // reach it through appends followed by notifyDataSetChanged; the adapter is built only on the
            // first non-empty page.
            mLiveGroupInviteGoodListAdapter = LiveGroupInviteRecentListAdapter(this.mContext!!, b)
            mView!!.findViewById<RecyclerView>(R.id.xrv_invite_friends).adapter = mLiveGroupInviteGoodListAdapter
            //上拉加载下拉刷新
            mView!!.findViewById<UiKitRefreshLayout>(R.id.refreshView).setRefreshEnable(false)
            mView!!.findViewById<UiKitRefreshLayout>(R.id.refreshView).setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
                override fun onRefresh() {
                }

                override fun onLoadMore() {
                    getGoodFriendsList()
                }
            })
            //更新数据
           mLiveGroupInviteGoodListAdapter?.notifyDataSetChanged()
            //选中状态监听
            mLiveGroupInviteGoodListAdapter?.setOnItemClickListener(object : LiveGroupInviteRecentListAdapter.OnItemClickListener {
                override fun onItemCheckedChange(item_index: Int, is_checked: Boolean) {
                    // b is the same list as mFriendLists, so this tick is what getInviteIds later
                    // reads.
                    b[item_index].is_checked = is_checked
                    if (is_checked) {
                        mSelectCount++
                    } else {
                        mSelectCount--
                    }
                    // Skips the label update while the view is detached. The count still changes.
                    if (mView!=null&&mView!!.parent != null) {
                        mSelectCount.let {
                            // Example: two rows ticked gives "完成 2" with the button enabled, and
                            // unticking both gives plain "完成" disabled. The context must be an
                            // InviteFriendListActivity for the cast to succeed.
                            when(it>0){
                                true->{
                                    (mContext as InviteFriendListActivity).setRightText("完成 $mSelectCount", true)
                                }
                                else->{
                                    (mContext as InviteFriendListActivity).setRightText("完成", false)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun setRequestComplete() {
        // Runs before the response is inspected, so the spinner and the load-more footer stop on
        // success, error and failure alike.
        mView!!.findViewById<UiKitLoadingView>(R.id.loading).hide()
        mView!!.findViewById<UiKitRefreshLayout>(R.id.refreshView).stopRefreshAndLoadMore()
    }


    override fun getDataWithRefresh() {
       // Fetches page mPage and appends it. mPage and the list are not reset, so this adds the
       // next page rather than reloading.
       getGoodFriendsList()
    }

    fun getInviteIds():ArrayList<String>{
        var member_ids = ArrayList<String>()
        // Example: A ticked with id "7", B not ticked, C ticked with a null id gives ["7", ""].
        // Ticked members with no id are still counted, as empty strings.
        mFriendLists.forEach {
            if (it.is_checked) {
                member_ids.add(it.id.let { it?:"" })
            }
        }
        return member_ids
    }

}
